// Stand-in for Kawa's gnu.kawa.reflect.SlotSet, with only what this app's screens use.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

/**
 * set-field!: sets an object's public field, named by a symbol or string.
 */
public class SlotSet extends Procedure {
  public static final SlotSet set$Mnfield$Ex = new SlotSet();

  /**
   * Takes the object, the field's name and the value.
   */
  @Override
  public Object applyN(final Object[] args) throws Throwable {
    args[0].getClass().getField(args[1].toString()).set(args[0], args[2]);
    return null;
  }
}
