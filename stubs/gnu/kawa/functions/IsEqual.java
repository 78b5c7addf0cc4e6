// Stand-in for Kawa's gnu.kawa.functions.IsEqual, with only what this app's screens use.
package gnu.kawa.functions;

import java.util.Objects;

/**
 * Scheme's equal?.
 */
public class IsEqual {
  /**
   * Whether two values are equal; two strings are when their characters are.
   */
  public static boolean apply(final Object first, final Object second) {
    if (first instanceof CharSequence && second instanceof CharSequence) {
      return first.toString().equals(second.toString());
    }
    return Objects.equals(first, second);
  }
}
