// Stand-in for App Inventor's WebViewer, with only what this app's screens use: an Android
// WebView placed on its screen.
package com.google.appinventor.components.runtime;

import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * Shows web pages.
 */
public class WebViewer extends WebView implements Component {
  private final Form container;

  public WebViewer(final Form container) {
    super(container);
    this.container = container;
    container.layout.addView(this, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
  }

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return container;
  }

  /**
   * Loads the page that the viewer starts on.
   */
  public void HomeUrl(final String url) {
    loadUrl(url);
  }

  /**
   * In pixels, or -1 for automatic, or -2 to fill the parent.
   */
  public void Width(final int width) {
    getLayoutParams().width = length(width);
    requestLayout();
  }

  /**
   * In pixels, or -1 for automatic, or -2 to fill the parent.
   */
  public void Height(final int height) {
    getLayoutParams().height = length(height);
    requestLayout();
  }

  private static int length(final int length) {
    return length == -2 ? LinearLayout.LayoutParams.MATCH_PARENT : length == -1 ? LinearLayout.LayoutParams.WRAP_CONTENT : length;
  }
}
