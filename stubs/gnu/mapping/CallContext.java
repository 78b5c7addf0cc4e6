// Stand-in for Kawa's gnu.mapping.CallContext, with only what this app's screens use.
package gnu.mapping;

import gnu.lists.Consumer;
import gnu.lists.VoidConsumer;

/**
 * A thread's call state: where results are written, and the procedure and arguments that a
 * match has accepted. pc is the count of accepted arguments held in value1 to value4, or any
 * other number for those held in values.
 */
public class CallContext {
  private static final ThreadLocal<CallContext> current = ThreadLocal.withInitial(CallContext::new);

  public Consumer consumer = VoidConsumer.instance;
  public Procedure proc;
  public int pc;
  public Object value1;
  public Object value2;
  public Object value3;
  public Object value4;
  public Object[] values;

  public static CallContext getInstance() {
    return current.get();
  }
}
