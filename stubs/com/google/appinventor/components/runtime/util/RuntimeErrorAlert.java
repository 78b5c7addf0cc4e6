// Stand-in for App Inventor's RuntimeErrorAlert, with only what this app's screens use.
package com.google.appinventor.components.runtime.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The alert that a screen shows for a runtime error.
 */
public class RuntimeErrorAlert {
  /**
   * Shows message under title, with one button that closes the screen.
   */
  public static void alert(final Object context, final String message, final String title, final String buttonText) {
    final Activity activity = (Activity) context;
    new AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setNeutralButton(buttonText, (dialog, which) -> activity.finish())
        .show();
  }
}
