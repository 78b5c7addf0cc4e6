// Stand-in for Kawa's gnu.kawa.reflect.Invoke, with only what this app's screens use.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Scheme's make: a new instance of a class.
 */
public class Invoke extends Procedure {
  public static final Invoke make = new Invoke();

  /**
   * Given a class name and the constructor's arguments, returns a new instance from the public
   * constructor that takes them.
   */
  @Override
  public Object applyN(final Object[] args) throws Throwable {
    final Class<?> type = Class.forName(args[0].toString());
    constructors:
    for (final Constructor<?> constructor : type.getConstructors()) {
      final Class<?>[] parameters = constructor.getParameterTypes();
      if (parameters.length != args.length - 1) {
        continue;
      }
      for (int i = 0; i < parameters.length; i++) {
        if (!parameters[i].isInstance(args[i + 1])) {
          continue constructors;
        }
      }
      try {
        return constructor.newInstance(java.util.Arrays.copyOfRange(args, 1, args.length));
      } catch (final InvocationTargetException e) {
        throw e.getCause();
      }
    }
    throw new IllegalArgumentException("no constructor of " + type.getName() + " takes these arguments");
  }
}
