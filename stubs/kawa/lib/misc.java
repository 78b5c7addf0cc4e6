// Stand-in for Kawa's kawa.lib.misc, with only what this app's screens use.
package kawa.lib;

import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;

import kawa.lang.Promise;

/**
 * Scheme's symbol and promise procedures.
 */
public class misc {
  /**
   * The interned symbol of that name.
   */
  public static SimpleSymbol string$To$Symbol(final CharSequence name) {
    return (SimpleSymbol) new SimpleSymbol(name.toString()).readResolve();
  }

  public static String symbol$To$String(final Symbol symbol) {
    return symbol.getName();
  }

  /**
   * A promise's value; any other value is itself.
   */
  public static Object force(final Object value) throws Throwable {
    return value instanceof Promise ? ((Promise) value).getValue() : value;
  }
}
