// Stand-in for Kawa's kawa.lang.Promise, with only what this app's screens use.
package kawa.lang;

import gnu.mapping.Procedure;

/**
 * A delayed value: its thunk runs once, the first time the value is asked for.
 */
public class Promise {
  private Procedure thunk;
  private Object value;

  public Promise(final Procedure thunk) {
    this.thunk = thunk;
  }

  public Object getValue() throws Throwable {
    if (thunk != null) {
      value = thunk.apply0();
      thunk = null;
    }
    return value;
  }
}
