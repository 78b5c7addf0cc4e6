// Stand-in for Kawa's kawa.standard.require, with only what this app's screens use.
package kawa.standard;

import gnu.expr.ModuleInfo;

/**
 * Scheme's require: finding the instance of a module.
 */
public class require {
  /**
   * Loads the named module class, which registers its instance, and returns that instance.
   */
  public static Object find(final String className) {
    try {
      Class.forName(className);
    } catch (final ClassNotFoundException e) {
      throw new IllegalArgumentException("no module " + className, e);
    }
    return ModuleInfo.find(className);
  }
}
