// Stand-in for App Inventor's RetValManager, the Companion's result channel, with only what this
// app's screens use.
package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the errors that a screen sends until the Companion reads them.
 */
public class RetValManager {
  private static final List<String> errors = new ArrayList<>();

  public static synchronized void sendError(final String error) {
    errors.add(error);
  }

  /**
   * The errors sent since the last fetch.
   */
  public static synchronized List<String> fetch() {
    final List<String> sent = new ArrayList<>(errors);
    errors.clear();
    return sent;
  }
}
