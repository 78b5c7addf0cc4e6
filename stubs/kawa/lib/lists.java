// Stand-in for Kawa's kawa.lib.lists, with only what this app's screens use.
package kawa.lib;

import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;

/**
 * Scheme's list procedures.
 */
public class lists {
  public static final Procedure car = new Procedure() {
    @Override
    public Object applyN(final Object[] args) {
      return ((Pair) args[0]).getCar();
    }
  };

  public static final Procedure cdr = new Procedure() {
    @Override
    public Object applyN(final Object[] args) {
      return ((Pair) args[0]).getCdr();
    }
  };

  public static final Procedure cadr = element(1);

  public static final Procedure caddr = element(2);

  public static final Procedure cadddr = element(3);

  /**
   * The procedure that gives a list's element at index, counting from 0.
   */
  private static Procedure element(final int index) {
    return new Procedure() {
      @Override
      public Object applyN(final Object[] args) {
        Object rest = args[0];
        for (int i = 0; i < index; i++) {
          rest = ((Pair) rest).getCdr();
        }
        return ((Pair) rest).getCar();
      }
    };
  }

  public static Pair cons(final Object car, final Object cdr) {
    return new Pair(car, cdr);
  }

  /**
   * A new list of the same elements in reverse order.
   */
  public static LList reverse(final LList list) {
    LList reversed = LList.Empty;
    for (final Object element : list) {
      reversed = new Pair(element, reversed);
    }
    return reversed;
  }
}
