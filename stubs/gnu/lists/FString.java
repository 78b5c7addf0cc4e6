// Stand-in for Kawa's gnu.lists.FString, with only what this app's screens use.
package gnu.lists;

/**
 * A Scheme string.
 */
public class FString implements CharSequence {
  private final String text;

  public FString(final CharSequence text) {
    this.text = text.toString();
  }

  @Override
  public int length() {
    return text.length();
  }

  @Override
  public char charAt(final int index) {
    return text.charAt(index);
  }

  @Override
  public CharSequence subSequence(final int start, final int end) {
    return new FString(text.subSequence(start, end));
  }

  @Override
  public String toString() {
    return text;
  }
}
