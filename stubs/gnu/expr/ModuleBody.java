// Stand-in for Kawa's gnu.expr.ModuleBody, with only what this app's screens use.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

/**
 * Holds the code of a module's procedures. A ModuleMethod first asks matchN whether the body
 * takes its arguments (0 for yes, else a refusal code), then calls applyN. A subclass overrides
 * the counts that it takes; the rest refuse.
 */
public class ModuleBody {
  /**
   * The refusal for an argument count that no procedure of the body takes.
   */
  static final int NO_MATCH = 0xfff10000;

  public int match0(final ModuleMethod proc, final CallContext ctx) {
    return matchN(proc, new Object[] {}, ctx);
  }

  public int match1(final ModuleMethod proc, final Object arg1, final CallContext ctx) {
    return matchN(proc, new Object[] {arg1}, ctx);
  }

  public int match2(final ModuleMethod proc, final Object arg1, final Object arg2, final CallContext ctx) {
    return matchN(proc, new Object[] {arg1, arg2}, ctx);
  }

  public int match4(final ModuleMethod proc, final Object arg1, final Object arg2, final Object arg3, final Object arg4, final CallContext ctx) {
    return matchN(proc, new Object[] {arg1, arg2, arg3, arg4}, ctx);
  }

  public int matchN(final ModuleMethod proc, final Object[] args, final CallContext ctx) {
    return NO_MATCH;
  }

  public Object apply0(final ModuleMethod proc) throws Throwable {
    return applyN(proc, new Object[] {});
  }

  public Object apply1(final ModuleMethod proc, final Object arg1) throws Throwable {
    return applyN(proc, new Object[] {arg1});
  }

  public Object apply2(final ModuleMethod proc, final Object arg1, final Object arg2) throws Throwable {
    return applyN(proc, new Object[] {arg1, arg2});
  }

  public Object apply4(final ModuleMethod proc, final Object arg1, final Object arg2, final Object arg3, final Object arg4) throws Throwable {
    return applyN(proc, new Object[] {arg1, arg2, arg3, arg4});
  }

  public Object applyN(final ModuleMethod proc, final Object[] args) throws Throwable {
    throw new IllegalArgumentException("no procedure " + proc + " in " + getClass().getName());
  }

  /**
   * Ends a module body's run: gives the context back its consumer, then rethrows what the body
   * threw, if anything.
   */
  public static void runCleanup(final CallContext ctx, final Throwable thrown, final Consumer saved) {
    ctx.consumer = saved;
    if (thrown != null) {
      throw ModuleBody.<RuntimeException>rethrow(thrown);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
