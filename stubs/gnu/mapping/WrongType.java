// Stand-in for Kawa's gnu.mapping.WrongType, with only what this app's screens use.
package gnu.mapping;

/**
 * An argument of the wrong type given to a procedure. number counts arguments from 1.
 */
public class WrongType extends IllegalArgumentException {
  public final String procname;
  public final int number;

  public WrongType(final ClassCastException cause, final String procname, final int number, final Object argValue) {
    super("Value for argument #" + number + " of '" + procname + "' has wrong type (" + argValue + ")", cause);
    this.procname = procname;
    this.number = number;
  }
}
