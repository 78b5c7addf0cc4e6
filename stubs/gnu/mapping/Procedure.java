// Stand-in for Kawa's gnu.mapping.Procedure, with only what this app's screens use.
package gnu.mapping;

/**
 * Something that can be applied to arguments. Every fixed-count apply goes to applyN.
 */
public abstract class Procedure {
  public abstract Object applyN(Object[] args) throws Throwable;

  public Object apply0() throws Throwable {
    return applyN(new Object[] {});
  }

  public Object apply1(final Object arg1) throws Throwable {
    return applyN(new Object[] {arg1});
  }

  public Object apply2(final Object arg1, final Object arg2) throws Throwable {
    return applyN(new Object[] {arg1, arg2});
  }

  public Object apply3(final Object arg1, final Object arg2, final Object arg3) throws Throwable {
    return applyN(new Object[] {arg1, arg2, arg3});
  }
}
