/*
 * Routes calls on the procedure objects built in the status4 constructor to the form's Java
 * methods, with each object's selector number picking the target. For every arity the runtime
 * first calls a matchN method, which checks argument types, stores the arguments and procedure in
 * the CallContext and returns 0, or else a negative code. It then calls the matching applyN, which
 * casts the arguments back and invokes either an instance method on mainForm or a static setup
 * body on status4. Selectors that no switch handles fall through to ModuleBody.
 */
package io.zaldatec.nepaliappsg.NepaliFunnyStatusAndQuotes;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class status4Frame extends ModuleBody
{
  /**
   * Back-reference set by the status4 constructor right after this frame is created; every
   * instance-method case dereferences it, so it must be set before any procedure is applied.
   */
  status4 mainForm;
  
  /**
   * Zero-argument procedures take no type checks, so every selector from 17 to 24 is accepted and
   * pc records the argument count 0.
   */
  public int match0(ModuleMethod method, CallContext context)
  {
    switch (method.selector)
    {
    case 17: 
    case 18: 
    case 19: 
    case 20: 
    case 21: 
    case 22: 
    case 23: 
    case 24: 
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    // An unknown selector is left to ModuleBody, which reports the mismatch itself.
    return super.match0(method, context);
  }
  
  /**
   * Selectors 17 and 19 to 24 return the body's own result, for example the last property set.
   * Selector 18 runs the form's void $define and so returns Values.empty as its Scheme result.
   */
  public Object apply0(ModuleMethod method)
    throws Throwable
  {
    switch (method.selector)
    {
    case 17: 
      return status4.nullThunkBody();
    case 18: 
      this.mainForm.$define();
      return Values.empty;
    case 19: 
      return status4.setFormProperties();
    case 20: 
      return this.mainForm.status4Initialize();
    case 21: 
      return status4.webViewer1ReplSetup();
    case 22: 
      return status4.webViewer1Setup();
    case 23: 
      return status4.startAppBanner1ReplSetup();
    case 24: 
      return status4.startAppBanner1Setup();
    }
    return super.apply0(method);
  }
  
  /**
   * Selectors 1, 2, 11 and 12 accept any argument. Selectors 4, 6 and 13 reject a wrong type here,
   * before apply1 is reached, by returning a nonzero code instead of 0.
   */
  public int match1(ModuleMethod method, Object value1, CallContext context)
  {
    switch (method.selector)
    {
    case 1: 
      context.value1 = value1;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 2: 
      context.value1 = value1;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 4: 
      // Selector 4 is also handled by match2, so lookup-in-form-environment can be called with one
      // argument (not-found value false) or two (caller-supplied not-found value).
      if (!(value1 instanceof Symbol)) {
        return -786431;
      }
      context.value1 = value1;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 6: 
      if (!(value1 instanceof Symbol)) {
        return -786431;
      }
      context.value1 = value1;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 11: 
      context.value1 = value1;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 12: 
      context.value1 = value1;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 13: 
      if (!(value1 instanceof Throwable)) {
        return -786431;
      }
      context.value1 = value1;
      context.proc = method;
      context.pc = 1;
      return 0;
    }
    return super.match1(method, value1, context);
  }
  
  /**
   * The cases marked void in the form (log, defer, send error, process exception) return
   * Values.empty so the Scheme caller still gets a value.
   */
  public Object apply1(ModuleMethod method, Object arg)
  {
    try
    {
      switch (method.selector)
      {
      case 1: 
        return this.mainForm.getSimpleName(arg);
      case 2: 
        this.mainForm.androidLogForm(arg);
        return Values.empty;
      case 4: 
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg;
        } catch (ClassCastException e) {
          // Normally unreachable after match1's instanceof check; it matters only when apply1 is
          // called without matching first. The WrongType then passes unchanged through the outer
          // catch.
          throw new WrongType(e, "lookup-in-form-environment", 1, arg);
        }
        return this.mainForm.lookupInFormEnvironment(symbol);
      }
      case 6: 
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg;
        } catch (ClassCastException e) {
          throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
        }
        // Converts the Java boolean to the Boolean objects Scheme tests against; the form methods
        // compare results with Boolean.FALSE by identity.
        return this.mainForm.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
      }
      case 11: 
        this.mainForm.addToFormDoAfterCreation(arg);
        return Values.empty;
      case 12: 
        this.mainForm.sendError(arg);
        return Values.empty;
      case 13: 
        this.mainForm.processException(arg);
        return Values.empty;
      }
      return super.apply1(method, arg);
    }
    catch (Throwable undeclared)
    {
      // Rethrows the original Throwable unwrapped, so Scheme code and the form's dispatch methods
      // see the real exception type.
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Selectors 3, 4 and 7 require a Symbol first argument, because the environment methods key
   * bindings by Symbol. Selectors 8, 10 and 16 take any two values and convert or store them
   * later.
   */
  public int match2(ModuleMethod method, Object value1, Object value2, CallContext context)
  {
    switch (method.selector)
    {
    case 3: 
      if (!(value1 instanceof Symbol)) {
        return -786431;
      }
      context.value1 = value1;
      context.value2 = value2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 4: 
      if (!(value1 instanceof Symbol)) {
        return -786431;
      }
      context.value1 = value1;
      context.value2 = value2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 7: 
      if (!(value1 instanceof Symbol)) {
        return -786431;
      }
      context.value1 = value1;
      context.value2 = value2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 8: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 10: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 16: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = method;
      context.pc = 2;
      return 0;
    }
    return super.match2(method, value1, value2, context);
  }
  
  /**
   * Selectors 3, 7, 8 and 10 only mutate form state, so they return Values.empty. Selectors 4 and
   * 16 return the binding found, or the not-found value (false for 16).
   */
  public Object apply2(ModuleMethod method, Object arg1, Object arg2)
  {
    try
    {
      switch (method.selector)
      {
      case 3: 
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-form-environment", 1, arg1);
        }
        this.mainForm.addToFormEnvironment(symbol, arg2);
        return Values.empty;
      }
      case 4: 
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
        }
        return this.mainForm.lookupInFormEnvironment(symbol, arg2);
      }
      case 7: 
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
        }
        this.mainForm.addToGlobalVarEnvironment(symbol, arg2);
        return Values.empty;
      }
      case 8: 
        this.mainForm.addToEvents(arg1, arg2);
        return Values.empty;
      case 10: 
        this.mainForm.addToGlobalVars(arg1, arg2);
        return Values.empty;
      case 16: 
        return this.mainForm.lookupHandler(arg1, arg2);
      }
      return super.apply2(method, arg1, arg2);
    }
    catch (Throwable undeclared)
    {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Selector 9 defers a component with no checks. Selector 14 checks all four arguments in order
   * and stops at the first bad one, and the code it returns depends on that argument's position.
   */
  public int match4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4, CallContext context)
  {
    switch (method.selector)
    {
    case 9: 
      context.value1 = value1;
      context.value2 = value2;
      context.value3 = value3;
      context.value4 = value4;
      context.proc = method;
      context.pc = 4;
      return 0;
    case 14: 
      // The component must be a Component because dispatchEvent compares it by identity against
      // the object bound under the component's name.
      if (!(value1 instanceof Component)) {
        return -786431;
      }
      context.value1 = value1;
      if (!(value2 instanceof String)) {
        return -786430;
      }
      context.value2 = value2;
      if (!(value3 instanceof String)) {
        return -786429;
      }
      context.value3 = value3;
      if (!(value4 instanceof Object[])) {
        return -786428;
      }
      context.value4 = value4;
      context.proc = method;
      context.pc = 4;
      return 0;
    case 15: 
      if (!(value1 instanceof Component)) {
        return -786431;
      }
      context.value1 = value1;
      if (!(value2 instanceof String)) {
        return -786430;
      }
      context.value2 = value2;
      // The flag takes any value: apply4 reads it by Scheme truth.
      context.value3 = value3;
      context.value4 = value4;
      context.proc = method;
      context.pc = 4;
      return 0;
    }
    return super.match4(method, value1, value2, value3, value4, context);
  }
  
  /**
   * Both dispatch cases repeat the casts that match4 already checked, so a direct apply4 call with
   * bad arguments still raises WrongType with the argument's position.
   */
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4)
  {
    try
    {
      switch (method.selector)
      {
      case 9: 
        this.mainForm.addToComponents(arg1, arg2, arg3, arg4);
        return Values.empty;
      case 14: 
      {
        Component component;
        try {
          component = (Component)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 1, arg1);
        }
        String componentName;
        try {
          componentName = (String)arg2;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 2, arg2);
        }
        String eventName;
        try {
          eventName = (String)arg3;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 3, arg3);
        }
        Object[] args;
        try {
          args = (Object[])arg4;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 4, arg4);
        }
        // The Boolean result tells the caller whether the handler ran without error. It is false
        // when the name is unknown, when the bound component differs, or when the handler threw.
        return this.mainForm.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
      }
      case 15: 
      {
        Component component;
        try {
          component = (Component)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
        }
        String eventName;
        try {
          eventName = (String)arg2;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
        }
        // For example, passing null or Boolean.TRUE gives true, and only the Boolean.FALSE object
        // gives false.
        boolean notAlreadyHandled = arg3 != Boolean.FALSE;
        Object[] args;
        try {
          args = (Object[])arg4;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
        }
        this.mainForm.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
        return Values.empty;
      }
      }
      return super.apply4(method, arg1, arg2, arg3, arg4);
    }
    catch (Throwable undeclared)
    {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Generic erasure makes the cast unchecked, so any Throwable, checked or not, leaves a method
   * that declares no throws clause. The RuntimeException return type only lets callers write throw
   * rethrow(e) to satisfy the compiler's flow checks.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T) thrown;
  }
}
