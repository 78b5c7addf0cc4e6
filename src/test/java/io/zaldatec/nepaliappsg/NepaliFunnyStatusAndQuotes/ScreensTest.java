/*
 * Opens each screen with Start.open and compares Start.describe's text with what shows() expects.
 * Opening with no name goes through the launcher intent, so theAppStartsOnStatus1 also checks that
 * status1 is the launcher activity and that its title bar and status bar colour are set.
 */
package io.zaldatec.nepaliappsg.NepaliFunnyStatusAndQuotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.appinventor.components.runtime.Form;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each screen opened as the app's start opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
  /**
   * The expected describe text: every screen shares the title, the hidden title bar, the banner
   * AppId, the requested ad and the absence of an alert, so only the screen name and the page
   * differ. ReplTest reuses it.
   */
  static String shows(final String screen, final String page) {
    return "screen: " + screen + "\n"
        + "title: Nepali Funny Status & Quotes\n"
        + "title bar shows: false\n"
        + "page: " + page + "\n"
        + "banner AppId: YOUR_STARTAPP_APP_ID\n"
        + "ad requested: true\n"
        + "alert: none\n";
  }

  @Test
  public void theAppStartsOnStatus1() throws Exception {
    // A null name makes Start.open use the package's launch intent from the manifest.
    final Form form = Start.open(null);
    assertEquals(shows("status1", "https://funny-status.example/p/funny-status-quotes-1.html"), Start.describe(form));
    // The title bar exists and is hidden; the colours are the two-word constants.
    assertNotNull(form.getActionBar());
    // PrimaryColorDark writes this value to the window's status bar colour.
    assertEquals(0xFF9C27B0, form.getWindow().getStatusBarColor());
  }

  @Test
  public void status2ShowsItsPage() throws Exception {
    assertEquals(shows("status2", "https://blog.example/p/funny-status-quotes-2.html"), Start.describe(Start.open("status2")));
  }

  @Test
  public void status3ShowsItsPage() throws Exception {
    assertEquals(shows("status3", "https://app-pages.example/p/funny-status-quotes-3.html"), Start.describe(Start.open("status3")));
  }

  @Test
  public void status4ShowsItsPage() throws Exception {
    assertEquals(shows("status4", "https://app-host.example/p/funny-status-quotes-4.html"), Start.describe(Start.open("status4")));
  }
}
