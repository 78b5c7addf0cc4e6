// Stand-in for Kawa's gnu.mapping.Values, with only what this app's screens use.
package gnu.mapping;

import gnu.lists.Consumer;

/**
 * Multiple results; here only the empty one, "no value".
 */
public class Values {
  public static final Values empty = new Values();

  private Values() {
  }

  /**
   * Writes a result to the consumer; the empty result writes nothing.
   */
  public static void writeValues(final Object value, final Consumer out) {
    if (value != empty) {
      out.writeObject(value);
    }
  }
}
