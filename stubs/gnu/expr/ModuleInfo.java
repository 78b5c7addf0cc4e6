// Stand-in for Kawa's gnu.expr.ModuleInfo, with only what this app's screens use.
package gnu.expr;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The loaded module instances, by class name.
 */
public class ModuleInfo {
  private static final ConcurrentHashMap<String, Object> instances = new ConcurrentHashMap<>();

  /**
   * Records the instance as its class's module.
   */
  public static void register(final Object instance) {
    instances.put(instance.getClass().getName(), instance);
  }

  /**
   * The module of the named class, or null if none is registered.
   */
  public static Object find(final String className) {
    return instances.get(className);
  }
}
