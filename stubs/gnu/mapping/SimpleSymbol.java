// Stand-in for Kawa's gnu.mapping.SimpleSymbol, with only what this app's screens use.
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A symbol that readResolve interns, so two interned symbols of one name are the same object.
 */
public class SimpleSymbol extends Symbol {
  private static final ConcurrentHashMap<String, SimpleSymbol> interned = new ConcurrentHashMap<>();

  public SimpleSymbol(final String name) {
    super(name);
  }

  /**
   * The interned symbol of this name: this one if it is the first of its name.
   */
  public Object readResolve() {
    final SimpleSymbol first = interned.putIfAbsent(name, this);
    return first == null ? this : first;
  }
}
