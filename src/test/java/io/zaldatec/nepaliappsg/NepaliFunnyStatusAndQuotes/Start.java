package io.zaldatec.nepaliappsg.NepaliFunnyStatusAndQuotes;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.KodularStartAppBanner;
import com.google.appinventor.components.runtime.WebViewer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start under Robolectric: opens the launcher screen from the manifest, or the screen
 * named as the first argument, and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  public static void main(final String[] args) {
    if (args.length > 0) {
      System.setProperty("screen", args[0]);
    }
    final Result result = JUnitCore.runClasses(Start.class);
    result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
    // Robolectric leaves its main looper thread running.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void show() throws Exception {
    System.out.print(describe(open(System.getProperty("screen"))));
  }

  /**
   * Starts a screen as the app does: with no name the launcher activity, else the named screen by
   * its class name in the package, as App Inventor opens another screen.
   */
  static Form open(final String screen) throws ClassNotFoundException {
    final Context app = RuntimeEnvironment.getApplication();
    final Intent intent = screen == null
        ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
        : new Intent().setClassName(app, app.getPackageName() + "." + screen);
    final Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return (Form) Robolectric.buildActivity(type, intent).setup().get();
  }

  /**
   * The screen's title and whether its title bar shows, the page its web viewer loaded, its
   * banner's AppId and whether an ad was asked for, and any alert.
   */
  static String describe(final Form form) throws ReflectiveOperationException {
    final ActionBar titleBar = form.getActionBar();
    final WebViewer viewer = (WebViewer) form.getClass().getField("Web_Viewer1").get(form);
    final KodularStartAppBanner banner = (KodularStartAppBanner) form.getClass().getField("StartApp_Banner1").get(form);
    final AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    return "screen: " + form.getClass().getSimpleName() + "\n"
        + "title: " + form.getTitle() + "\n"
        + "title bar shows: " + (titleBar != null && titleBar.isShowing()) + "\n"
        + "page: " + (viewer == null ? null : Shadows.shadowOf(viewer).getLastLoadedUrl()) + "\n"
        + "banner AppId: " + (banner == null ? null : banner.AppId()) + "\n"
        + "ad requested: " + (banner != null && banner.isAdRequested()) + "\n"
        + "alert: " + (alert == null ? "none" : Shadows.shadowOf(alert).getTitle() + ": " + ((TextView) alert.findViewById(android.R.id.message)).getText()) + "\n";
  }
}
