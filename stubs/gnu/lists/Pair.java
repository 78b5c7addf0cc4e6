// Stand-in for Kawa's gnu.lists.Pair, with only what this app's screens use.
package gnu.lists;

/**
 * A cons cell.
 */
public class Pair extends LList {
  Object car;
  Object cdr;

  public Pair(final Object car, final Object cdr) {
    this.car = car;
    this.cdr = cdr;
  }

  public static Pair make(final Object car, final Object cdr) {
    return new Pair(car, cdr);
  }

  public Object getCar() {
    return car;
  }

  public Object getCdr() {
    return cdr;
  }
}
