/*
 * Sets the runtime's REPL flag and opens each screen. Each screen must describe itself the same as
 * when built normally, and its queue of components to create must stay empty, because every
 * component was added live instead.
 */
package io.zaldatec.nepaliappsg.NepaliFunnyStatusAndQuotes;

import static org.junit.Assert.assertEquals;

import com.google.appinventor.components.runtime.Form;
import com.google.youngandroid.runtime;

import gnu.lists.LList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With the Companion's REPL flag on, each screen builds itself live and comes out the same.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplTest {
  @After
  public void leaveTheRepl() {
    // The flag is a static of runtime, so it is reset after each test; otherwise later tests in
    // the same JVM would build their screens in REPL mode.
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
  }

  @Test
  public void eachScreenBuildsItselfLive() throws Exception {
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    final String[][] pages = {
        {"status1", "https://funny-status.example/p/funny-status-quotes-1.html"},
        {"status2", "https://blog.example/p/funny-status-quotes-2.html"},
        {"status3", "https://app-pages.example/p/funny-status-quotes-3.html"},
        {"status4", "https://app-host.example/p/funny-status-quotes-4.html"}};
    for (final String[] page : pages) {
      final Form form = Start.open(page[0]);
      assertEquals(ScreensTest.shows(page[0], page[1]), Start.describe(form));
      // Nothing was queued for $define: the components were added live.
      final String queue = form instanceof status4 ? "componentsToCreate" : "components$Mnto$Mncreate";
      assertEquals(LList.Empty, form.getClass().getField(queue).get(form));
    }
  }
}
