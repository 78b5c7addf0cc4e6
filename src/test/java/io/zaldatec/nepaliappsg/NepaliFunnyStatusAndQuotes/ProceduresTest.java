/*
 * For each of the four screens, checks the Scheme procedures the screen keeps in public fields:
 * binding and looking up names in its environment, refusing a call whose arguments don't fit,
 * handing named and generic events to handlers, turning a runtime error into an alert, and passing
 * errors to RetValManager. Each test opens the screen with Start.open and reads the procedure by
 * reflection through procedure(), which picks the field name by screen. symbolAppend is called as
 * a static method of each screen class.
 */
package io.zaldatec.nepaliappsg.NepaliFunnyStatusAndQuotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.AlertDialog;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;

import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;

import java.util.List;
import java.util.function.Function;

import kawa.lib.misc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A screen's Scheme procedures, applied as procedures, reach it through its frame.
 */
@RunWith(RobolectricTestRunner.class)
public class ProceduresTest {
  /**
   * The order matters: sendErrorGoesToTheCompanion expects the errors in this order.
   */
  private static final String[] screens = {"status1", "status2", "status3", "status4"};

  /**
   * The screen's procedure in the field that status1 to status3 name one way and status4 another.
   */
  private static Procedure procedure(final Form form, final String field, final String status4Field) throws Exception {
    // getField sees only public fields and throws NoSuchFieldException when the name is absent;
    // the cast fails if the field holds no Procedure.
    return (Procedure) form.getClass().getField(form instanceof status4 ? status4Field : field).get(form);
  }

  @Test
  public void aBoundValueIsLookedUpAgain() throws Throwable {
    for (final String screen : screens) {
      final Form form = Start.open(screen);
      final SimpleSymbol name = misc.string$To$Symbol("greeting");
      // Binds the symbol to the text, so the lookups below must find it under the same symbol.
      procedure(form, "add$Mnto$Mnform$Mnenvironment", "addToFormEnvironmentProc").apply2(name, "namaste");
      final Procedure lookup = procedure(form, "lookup$Mnin$Mnform$Mnenvironment", "lookupInFormEnvironmentProc");
      assertEquals(screen, "namaste", lookup.apply1(name));
      // With one argument an unbound name gives Boolean.FALSE; with a second argument that
      // argument is returned instead.
      assertEquals(screen, Boolean.FALSE, lookup.apply1(misc.string$To$Symbol("missing")));
      assertEquals(screen, "none", lookup.apply2(misc.string$To$Symbol("missing"), "none"));
    }
  }

  @Test
  public void aCallTheFrameDoesNotMatchIsRefused() throws Exception {
    for (final String screen : screens) {
      final Procedure lookup = procedure(Start.open(screen), "lookup$Mnin$Mnform$Mnenvironment", "lookupInFormEnvironmentProc");
      // A string where a symbol is expected is refused as a WrongType naming the procedure and the
      // first argument.
      final WrongType wrongType = assertThrows(screen, WrongType.class, () -> lookup.apply2("greeting", "none"));
      assertEquals("lookup-in-form-environment", wrongType.procname);
      assertEquals(1, wrongType.number);
      // assertThrows also accepts subclasses, so comparing the class pins the exception to
      // IllegalArgumentException itself when a third argument is passed.
      assertEquals(IllegalArgumentException.class, assertThrows(screen, IllegalArgumentException.class, () -> lookup.apply3(misc.string$To$Symbol("a"), 1, 2)).getClass());
    }
  }

  @Test
  public void eventsAndExceptionsReachTheScreen() throws Throwable {
    for (final String screen : screens) {
      final Form form = Start.open(screen);
      final Object viewer = form.getClass().getField("Web_Viewer1").get(form);
      final EventsTest.Handler named = new EventsTest.Handler(() -> { });
      final EventsTest.Handler generic = new EventsTest.Handler(() -> { });
      // The handlers are bound straight into the environment under the full event names, so
      // dispatch finds them by those symbols.
      form.addToFormEnvironment(misc.string$To$Symbol("Web_Viewer1$PageLoaded"), named);
      form.addToFormEnvironment(misc.string$To$Symbol("any$WebViewer$PageLoaded"), generic);

      // True means a handler registered for this component name ran, and that handler receives
      // only the event's own arguments.
      assertEquals(screen, Boolean.TRUE, procedure(form, "dispatchEvent", "dispatchEventProc").applyN(new Object[] {viewer, "Web_Viewer1", "PageLoaded", new Object[] {"url"}}));
      assertArrayEquals(screen, new Object[] {"url"}, named.calls.get(0));
      procedure(form, "dispatchGenericEvent", "dispatchGenericEventProc").applyN(new Object[] {viewer, "PageLoaded", Boolean.TRUE, new Object[] {"url"}});
      // The generic handler receives the component and the flag first, then the event's arguments:
      // viewer, TRUE, "url".
      assertArrayEquals(screen, new Object[] {viewer, Boolean.TRUE, "url"}, generic.calls.get(0));

      procedure(form, "process$Mnexception", "processExceptionProc").apply1(new YailRuntimeError("no such list item", "Bad index"));
      // The alert's title is the error type given to YailRuntimeError, not its message.
      assertEquals(screen, "Bad index", Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
  }

  @Test
  public void sendErrorGoesToTheCompanion() throws Throwable {
    // RetValManager keeps its errors in a static list, so this fetch drops whatever earlier tests
    // sent.
    RetValManager.fetch();
    for (final String screen : screens) {
      procedure(Start.open(screen), "send$Mnerror", "sendErrorProc").apply1(screen + " failed");
    }
    assertEquals(List.of("status1 failed", "status2 failed", "status3 failed", "status4 failed"), RetValManager.fetch());
  }

  @Test
  public void symbolAppendJoinsSymbols() {
    final List<Function<Object[], SimpleSymbol>> appends = List.of(status1::symbolAppend, status2::symbolAppend, status3::symbolAppend, status4::symbolAppend);
    for (final Function<Object[], SimpleSymbol> append : appends) {
      // assertSame requires the very symbol that string$To$Symbol returns for "abc", not an equal
      // copy.
      assertSame(misc.string$To$Symbol("abc"), append.apply(new Object[] {misc.string$To$Symbol("a"), misc.string$To$Symbol("b"), misc.string$To$Symbol("c")}));
      // A plain string among the symbols makes the append throw.
      assertThrows(RuntimeException.class, () -> append.apply(new Object[] {misc.string$To$Symbol("a"), "b"}));
    }
  }
}
