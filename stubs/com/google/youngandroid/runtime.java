// Stand-in for App Inventor's YAIL runtime module, with only what this app's screens use.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kawa.standard.Scheme;

/**
 * What the screens call to reach their components: names resolve against the current form.
 */
public class runtime extends ModuleBody implements Runnable {
  public static final runtime $instance = new runtime();

  /**
   * True while the Companion (the REPL) builds the screen live; false in a built app.
   */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;

  /**
   * The form whose environment component names are looked up in.
   */
  public static Object $Stthis$Mnform$St;

  private runtime() {
    ModuleInfo.register(this);
  }

  /**
   * The module body. The runtime's definitions are Java statics here, so there is nothing left
   * to run.
   */
  @Override
  public void run() {
  }

  /**
   * Makes the form on top the current one.
   */
  public static void setThisForm() {
    $Stthis$Mnform$St = Form.getActiveForm();
  }

  /**
   * Called at the end of a screen's body, so that the screen built next resolves its names.
   */
  public static void initRuntime() {
    setThisForm();
  }

  public static void addToCurrentFormEnvironment(final Symbol name, final Object value) {
    ((Form) $Stthis$Mnform$St).addToFormEnvironment(name, value);
  }

  /**
   * Sets a component's property, named by a symbol, to the value coerced to the property's type
   * (number, text or boolean). The component is one, or the name of one in the current form.
   */
  public static Object setAndCoerceProperty$Ex(final Object component, final Object propName, final Object propValue, final Object propType) {
    try {
      return member(component, propName, "Invalid property").apply1(coerce(propValue, propType));
    } catch (final Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Calls a component's method with the arguments (a list) coerced to the types (a list).
   */
  public static Object callComponentMethod(final Object componentName, final Object methodName, final Object args, final Object types) {
    try {
      final List<Object> coerced = new ArrayList<>();
      final Iterator<Object> type = ((LList) types).iterator();
      for (final Object arg : (LList) args) {
        coerced.add(coerce(arg, type.next()));
      }
      return member(componentName, methodName, "Invalid method").applyN(coerced.toArray());
    } catch (final Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Creates a component of the named class in the named container, binds it under its name in
   * the current form's environment and field, then runs the thunk that sets its properties.
   */
  public static Object addComponentWithinRepl(final Object containerName, final Object componentType, final Object componentName, final Object initPropsThunk) {
    try {
      final Form form = (Form) $Stthis$Mnform$St;
      final Object component = Invoke.make.apply2(componentType, lookupComponent(containerName));
      SlotSet.set$Mnfield$Ex.apply3(form, componentName, component);
      form.addToFormEnvironment((Symbol) componentName, component);
      Scheme.applyToArgs.apply1(initPropsThunk);
      return Values.empty;
    } catch (final Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * A component, or the one bound to a name in the current form. The form's own name is the form
   * even before the form binds itself.
   */
  private static Object lookupComponent(final Object component) {
    if (!(component instanceof Symbol)) {
      return component;
    }
    final Form form = (Form) $Stthis$Mnform$St;
    final Object found = form.lookupInFormEnvironment((Symbol) component);
    if (found == Boolean.FALSE && component.toString().equals(form.getClass().getSimpleName())) {
      return form;
    } else if (found == Boolean.FALSE) {
      throw new YailRuntimeError("There is no component named " + component + " in " + form.getClass().getSimpleName(), "Invalid component");
    }
    return found;
  }

  private static Procedure member(final Object component, final Object name, final String errorType) throws Throwable {
    final Object target = lookupComponent(component);
    try {
      return (Procedure) GetNamedPart.getNamedPart.apply2(target, name);
    } catch (final IllegalArgumentException missing) {
      throw new YailRuntimeError(component + " has no " + name, errorType);
    }
  }

  private static Object coerce(final Object value, final Object type) {
    final String typeName = type.toString();
    if (typeName.equals("number") && !(value instanceof Number)) {
      try {
        return Double.valueOf(String.valueOf(value));
      } catch (final NumberFormatException e) {
        throw new YailRuntimeError("Cannot use " + value + " as a number", "Bad value");
      }
    } else if (typeName.equals("text")) {
      return String.valueOf(value);
    } else if (typeName.equals("boolean") && !(value instanceof Boolean)) {
      throw new YailRuntimeError("Cannot use " + value + " as a boolean", "Bad value");
    }
    return value;
  }

  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
