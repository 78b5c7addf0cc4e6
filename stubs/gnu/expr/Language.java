// Stand-in for Kawa's gnu.expr.Language, with only what this app's screens use.
package gnu.expr;

/**
 * A language that module bodies are evaluated in.
 */
public abstract class Language {
  private static Language defaultLanguage;

  /**
   * Makes the language the default one for the bodies that run next.
   */
  public static void setDefaults(final Language language) {
    defaultLanguage = language;
  }
}
