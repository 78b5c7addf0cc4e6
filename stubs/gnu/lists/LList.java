// Stand-in for Kawa's gnu.lists.LList, with only what this app's screens use.
package gnu.lists;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A Scheme list: Empty, or a Pair whose cdr is a list. Iterating gives the elements.
 */
public class LList implements Iterable<Object> {
  public static final LList Empty = new LList();

  LList() {
  }

  /**
   * The list of array's elements from index start on.
   */
  public static LList makeList(final Object[] array, final int start) {
    LList list = Empty;
    for (int i = array.length; --i >= start; ) {
      list = new Pair(array[i], list);
    }
    return list;
  }

  public static Pair list2(final Object first, final Object second) {
    return new Pair(first, new Pair(second, Empty));
  }

  public static Pair list4(final Object first, final Object second, final Object third, final Object fourth) {
    return new Pair(first, new Pair(second, list2(third, fourth)));
  }

  /**
   * Reverses a list by relinking its pairs.
   */
  public static LList reverseInPlace(final Object list) {
    LList reversed = Empty;
    Object rest = list;
    while (rest != Empty) {
      final Pair pair = (Pair) rest;
      rest = pair.cdr;
      pair.cdr = reversed;
      reversed = pair;
    }
    return reversed;
  }

  @Override
  public Iterator<Object> iterator() {
    return new Iterator<Object>() {
      private Object rest = LList.this;

      @Override
      public boolean hasNext() {
        return rest != Empty;
      }

      @Override
      public Object next() {
        if (rest == Empty) {
          throw new NoSuchElementException();
        }
        final Pair pair = (Pair) rest;
        rest = pair.cdr;
        return pair.car;
      }
    };
  }
}
