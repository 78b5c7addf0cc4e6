// Stand-in for Kawa's gnu.kawa.reflect.SlotGet, with only what this app's screens use.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

/**
 * field: reads an object's public field, named by a symbol or string.
 */
public class SlotGet extends Procedure {
  public static final SlotGet field = new SlotGet();

  /**
   * Takes the object and the field's name.
   */
  @Override
  public Object applyN(final Object[] args) throws Throwable {
    return args[0].getClass().getField(args[1].toString()).get(args[0]);
  }
}
