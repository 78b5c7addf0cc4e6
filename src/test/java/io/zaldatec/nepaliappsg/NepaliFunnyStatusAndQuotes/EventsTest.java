/*
 * Opens a real status1 screen under Robolectric and binds recording Handler procedures in its form
 * environment under names such as Web_Viewer1$PageLoaded. It then raises events through
 * EventDispatcher to check which handlers run and with what arguments. When a handler throws, the
 * tests read the title and message of the latest AlertDialog. A PermissionException from a
 * component event instead reaches the screen's PermissionDenied handler.
 */
package io.zaldatec.nepaliappsg.NepaliFunnyStatusAndQuotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;

import gnu.lists.LList;
import gnu.mapping.Procedure;

import java.util.ArrayList;
import java.util.List;

import kawa.lib.misc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Events raised through the dispatcher reach the handlers bound in a real screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
  /**
   * A handler that records its arguments, then runs its action.
   */
  static class Handler extends Procedure {
    /**
     * Each call's argument array is appended in order, so calls.get(0) holds the first dispatch.
     */
    final List<Object[]> calls = new ArrayList<>();
    private final Runnable action;

    Handler(final Runnable action) {
      this.action = action;
    }

    @Override
    public Object applyN(final Object[] args) {
      calls.add(args);
      action.run();
      return null;
    }
  }

  /**
   * Binds the handler under the symbol for name. Binding the same name again replaces the earlier
   * handler, and aFailingHandlerShowsTheRuntimeErrorAlert relies on this to swap actions between
   * dispatches.
   */
  private static Handler bind(final status1 form, final String name, final Runnable action) {
    final Handler handler = new Handler(action);
    form.addToFormEnvironment(misc.string$To$Symbol(name), handler);
    return handler;
  }

  private static status1 open() throws Exception {
    // The cast throws ClassCastException unless Start.open returns a status1.
    return (status1) Start.open("status1");
  }

  private static void assertAlert(final String title, final String message) {
    // Only the newest dialog is read, so each check must come right after the dispatch that raised
    // its alert.
    final AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(title, Shadows.shadowOf(alert).getTitle());
    assertEquals(message, ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
  }

  @Test
  public void anEventReachesItsHandlerAndTheGenericOne() throws Exception {
    final status1 form = open();
    final Handler named = bind(form, "Web_Viewer1$PageLoaded", () -> { });
    final Handler generic = bind(form, "any$WebViewer$PageLoaded", () -> { });
    EventDispatcher.registerEventForDelegation(form, "Web_Viewer1", "PageLoaded");

    // The named handler receives only "url" and 2. The generic any$WebViewer$PageLoaded handler
    // receives Web_Viewer1 and Boolean.FALSE ahead of the same two values.
    assertTrue(EventDispatcher.dispatchEvent(form.Web_Viewer1, "PageLoaded", "url", 2));
    assertArrayEquals(new Object[] {"url", 2}, named.calls.get(0));
    assertArrayEquals(new Object[] {form.Web_Viewer1, Boolean.FALSE, "url", 2}, generic.calls.get(0));
  }

  @Test
  public void aNameTheScreenDoesNotBindIsUnregistered() throws Exception {
    final status1 form = open();
    EventDispatcher.registerEventForDelegation(form, "Button1", "Click");
    // Registering Button1 alone is not enough: with nothing bound under it, dispatching Click from
    // Web_Viewer1 returns false.
    assertFalse(EventDispatcher.dispatchEvent(form.Web_Viewer1, "Click"));

    // Even with Button1 bound to Web_Viewer1 and a Button1$Click handler, the dispatch still
    // returns false and the handler is never called.
    form.addToFormEnvironment(misc.string$To$Symbol("Button1"), form.Web_Viewer1);
    final Handler handler = bind(form, "Button1$Click", () -> { });
    assertFalse(EventDispatcher.dispatchEvent(form.Web_Viewer1, "Click"));
    assertTrue(handler.calls.isEmpty());
  }

  @Test
  public void aFailingHandlerShowsTheRuntimeErrorAlert() throws Exception {
    final status1 form = open();
    EventDispatcher.registerEventForDelegation(form, "Web_Viewer1", "PageLoaded");
    bind(form, "Web_Viewer1$PageLoaded", () -> {
      throw new YailRuntimeError("no such list item", "Bad index");
    });
    // A failing handler makes dispatchEvent return false. A YailRuntimeError's second argument
    // becomes the alert title and its first argument the message.
    assertFalse(EventDispatcher.dispatchEvent(form.Web_Viewer1, "PageLoaded"));
    assertAlert("Bad index", "no such list item");

    bind(form, "Web_Viewer1$PageLoaded", () -> {
      throw new IllegalStateException("broken");
    });
    // Any other exception gets the title Runtime Error with the exception's own message.
    EventDispatcher.dispatchEvent(form.Web_Viewer1, "PageLoaded");
    assertAlert("Runtime Error", "broken");

    // A property or method that the component lacks is a runtime error too.
    bind(form, "Web_Viewer1$PageLoaded", () -> runtime.setAndCoerceProperty$Ex(misc.string$To$Symbol("Web_Viewer1"), misc.string$To$Symbol("FontSize"), 12, misc.string$To$Symbol("number")));
    EventDispatcher.dispatchEvent(form.Web_Viewer1, "PageLoaded");
    assertAlert("Invalid property", "Web_Viewer1 has no FontSize");
    bind(form, "Web_Viewer1$PageLoaded", () -> runtime.callComponentMethod(misc.string$To$Symbol("StartApp_Banner1"), misc.string$To$Symbol("ShowAd"), LList.Empty, LList.Empty));
    EventDispatcher.dispatchEvent(form.Web_Viewer1, "PageLoaded");
    assertAlert("Invalid method", "StartApp_Banner1 has no ShowAd");

    ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    // Draining the main looper runs the work posted by the neutral-button click, after which the
    // screen is expected to be finishing.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    assertTrue(form.isFinishing());
  }

  @Test
  public void aMissingPermissionRaisesPermissionDenied() throws Exception {
    final status1 form = open();
    EventDispatcher.registerEventForDelegation(form, "status1", "PermissionDenied");
    final Handler denied = bind(form, "status1$PermissionDenied", () -> { });
    EventDispatcher.registerEventForDelegation(form, "Web_Viewer1", "PageLoaded");
    bind(form, "Web_Viewer1$PageLoaded", () -> {
      throw new PermissionException("android.permission.CAMERA");
    });
    // The failed dispatch returns false and passes the component, the event name and the
    // permission string to status1$PermissionDenied.
    assertFalse(EventDispatcher.dispatchEvent(form.Web_Viewer1, "PageLoaded"));
    assertArrayEquals(new Object[] {form.Web_Viewer1, "PageLoaded", "android.permission.CAMERA"}, denied.calls.get(0));

    // For the screen's own PermissionNeeded event the alert shows instead.
    EventDispatcher.registerEventForDelegation(form, "status1", "PermissionNeeded");
    bind(form, "status1$PermissionNeeded", () -> {
      throw new PermissionException("android.permission.CAMERA");
    });
    EventDispatcher.dispatchEvent(form, "PermissionNeeded");
    // The count stays at 1, so PermissionDenied is not raised for the screen's own
    // PermissionNeeded event.
    assertEquals(1, denied.calls.size());
    assertAlert("Runtime Error", "Unable to complete the operation because the user denied permission: android.permission.CAMERA");
  }
}
