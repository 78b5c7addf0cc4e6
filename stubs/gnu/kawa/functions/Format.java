// Stand-in for Kawa's gnu.kawa.functions.Format, with only what this app's screens use.
package gnu.kawa.functions;

/**
 * Common Lisp style formatting.
 */
public class Format {
  /**
   * Formats args[0] with the arguments after it: ~A and ~S print the next argument, ~% is a
   * newline and ~~ a tilde. The first parameter names an output column and is not used.
   */
  public static String formatToString(final int column, final Object[] args) {
    final String format = args[0].toString();
    final StringBuilder out = new StringBuilder();
    int next = 1;
    for (int i = 0; i < format.length(); i++) {
      final char c = format.charAt(i);
      if (c != '~' || i + 1 == format.length()) {
        out.append(c);
        continue;
      }
      final char directive = Character.toUpperCase(format.charAt(++i));
      if (directive == 'A' || directive == 'S') {
        out.append(args[next++]);
      } else {
        out.append(directive == '%' ? '\n' : directive);
      }
    }
    return out.toString();
  }
}
