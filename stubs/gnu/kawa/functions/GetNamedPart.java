// Stand-in for Kawa's gnu.kawa.functions.GetNamedPart, with only what this app's screens use.
package gnu.kawa.functions;

import gnu.mapping.Procedure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * obj:name, a public method of an object, as a procedure.
 */
public class GetNamedPart extends Procedure {
  public static final GetNamedPart getNamedPart = new GetNamedPart();

  /**
   * Given an object and a name, returns a procedure that calls the object's public method of that
   * name taking as many arguments as it is given. An object with no method of that name is
   * refused with IllegalArgumentException.
   */
  @Override
  public Object applyN(final Object[] args) {
    final Object target = args[0];
    final String name = args[1].toString();
    for (final Method method : target.getClass().getMethods()) {
      if (method.getName().equals(name)) {
        return new Procedure() {
          @Override
          public Object applyN(final Object[] methodArgs) throws Throwable {
            return invoke(target, name, methodArgs);
          }
        };
      }
    }
    throw new IllegalArgumentException("no method " + name + " in " + target.getClass().getSimpleName());
  }

  static Object invoke(final Object target, final String name, final Object[] args) throws Throwable {
    for (final Method method : target.getClass().getMethods()) {
      if (method.getName().equals(name) && method.getParameterCount() == args.length) {
        final Class<?>[] types = method.getParameterTypes();
        final Object[] converted = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
          converted[i] = convert(args[i], types[i]);
        }
        try {
          return method.invoke(target, converted);
        } catch (final InvocationTargetException e) {
          throw e.getCause();
        }
      }
    }
    throw new IllegalArgumentException("no method " + name + " of " + args.length + " arguments in " + target.getClass().getSimpleName());
  }

  /**
   * Turns a Scheme number or string into the Java type of a parameter.
   */
  private static Object convert(final Object value, final Class<?> type) {
    if (value instanceof Number) {
      final Number number = (Number) value;
      if (type == int.class || type == Integer.class) {
        return number.intValue();
      } else if (type == double.class || type == Double.class) {
        return number.doubleValue();
      }
    }
    return value instanceof CharSequence && type == String.class ? value.toString() : value;
  }
}
