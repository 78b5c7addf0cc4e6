// Stand-in for Kawa's gnu.mapping.Symbol, with only what this app's screens use.
package gnu.mapping;

/**
 * A Scheme symbol: a name.
 */
public abstract class Symbol {
  final String name;

  Symbol(final String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return name;
  }
}
