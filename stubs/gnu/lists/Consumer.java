// Stand-in for Kawa's gnu.lists.Consumer, with only what this app's screens use.
package gnu.lists;

/**
 * Where a body writes its results.
 */
public interface Consumer {
  void writeObject(Object value);
}
