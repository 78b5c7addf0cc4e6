// Stand-in for Kawa's kawa.lib.strings, with only what this app's screens use.
package kawa.lib;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.FString;
import gnu.mapping.CallContext;

/**
 * Scheme's string procedures.
 */
public class strings extends ModuleBody {
  /**
   * string-append as a procedure of any number of strings.
   */
  public static final ModuleMethod string$Mnappend = new ModuleMethod(new strings(), 1, "string-append", -4096);

  /**
   * A new string of the given strings' characters, one after another.
   */
  public static FString stringAppend(final Object... parts) {
    final StringBuilder joined = new StringBuilder();
    for (final Object part : parts) {
      joined.append((CharSequence) part);
    }
    return new FString(joined);
  }

  @Override
  public int matchN(final ModuleMethod proc, final Object[] args, final CallContext ctx) {
    for (int i = 0; i < args.length; i++) {
      if (!(args[i] instanceof CharSequence)) {
        return 0xfff40000 | (i + 1);
      }
    }
    ctx.values = args;
    ctx.proc = proc;
    ctx.pc = -1;
    return 0;
  }

  @Override
  public Object applyN(final ModuleMethod proc, final Object[] args) {
    return stringAppend(args);
  }
}
