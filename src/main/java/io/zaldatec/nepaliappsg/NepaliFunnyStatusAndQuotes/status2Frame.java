/*
 * Connects Kawa calls on the status2 procedures to the status2 object in form. A call is first
 * matched: matchN checks types by selector and saves the arguments and their count in the
 * CallContext. It is then applied: applyN of the same arity calls the status2 member and turns a
 * void or boolean result into a Scheme value. Of the zero-argument selectors 17 to 24, six call
 * static status2 members and two call form. Selectors a method does not handle go to ModuleBody.
 */
package io.zaldatec.nepaliappsg.NepaliFunnyStatusAndQuotes;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Dispatch table for the form's ModuleMethods. Each selector number assigned in the status2
 * constructor picks one case in the match and apply methods below.
 */
public class status2Frame extends ModuleBody {
   /**
    * Set by the status2 constructor; every instance call is forwarded through it.
    */
   status2 form;

   @Override
   public int match1(ModuleMethod proc, Object value1, CallContext context) {
      // A match method checks argument types, stores the arguments in the context and sets pc to
      // their count. Zero accepts the call; a nonzero code rejects it.
      switch(proc.selector) {
      // Selectors 1, 2, 11 and 12 test no type, so any value, null included, is accepted.
      case 1:
         context.value1 = value1;
         context.proc = proc;
         context.pc = 1;
         return 0;
      case 2:
         context.value1 = value1;
         context.proc = proc;
         context.pc = 1;
         return 0;
      // Selector 4 appears here and in match2 because lookup-in-form-environment takes one or two
      // arguments. With one, apply1 uses the Boolean.FALSE default.
      case 4:
         // Environment functions accept only Symbol names, so other values are rejected before
         // apply casts them.
         if (!(value1 instanceof Symbol)) {
            return -786431;
         }

         context.value1 = value1;
         context.proc = proc;
         context.pc = 1;
         return 0;
      case 6:
         if (!(value1 instanceof Symbol)) {
            return -786431;
         }

         context.value1 = value1;
         context.proc = proc;
         context.pc = 1;
         return 0;
      case 11:
         context.value1 = value1;
         context.proc = proc;
         context.pc = 1;
         return 0;
      case 12:
         context.value1 = value1;
         context.proc = proc;
         context.pc = 1;
         return 0;
      case 13:
         // Only Throwable values pass this test. apply1 hands the value to processException
         // without a cast, so this is its only check.
         if (!(value1 instanceof Throwable)) {
            return -786431;
         }

         context.value1 = value1;
         context.proc = proc;
         context.pc = 1;
         return 0;
      // Unknown selectors defer to ModuleBody.
      default:
         return super.match1(proc, value1, context);
      }
   }

   @Override
   public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context) {
      switch(proc.selector) {
      case 3:
         if (!(value1 instanceof Symbol)) {
            return -786431;
         }

         context.value1 = value1;
         context.value2 = value2;
         context.proc = proc;
         context.pc = 2;
         return 0;
      case 4:
         if (!(value1 instanceof Symbol)) {
            return -786431;
         }

         context.value1 = value1;
         context.value2 = value2;
         context.proc = proc;
         context.pc = 2;
         return 0;
      case 7:
         if (!(value1 instanceof Symbol)) {
            return -786431;
         }

         context.value1 = value1;
         context.value2 = value2;
         context.proc = proc;
         context.pc = 2;
         return 0;
      // Selectors 8, 10 and 16 take both values unchecked.
      case 8:
         context.value1 = value1;
         context.value2 = value2;
         context.proc = proc;
         context.pc = 2;
         return 0;
      case 10:
         context.value1 = value1;
         context.value2 = value2;
         context.proc = proc;
         context.pc = 2;
         return 0;
      case 16:
         context.value1 = value1;
         context.value2 = value2;
         context.proc = proc;
         context.pc = 2;
         return 0;
      default:
         return super.match2(proc, value1, value2, context);
      }
   }

   @Override
   public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context) {
      switch(proc.selector) {
      case 9:
         context.value1 = value1;
         context.value2 = value2;
         context.value3 = value3;
         context.value4 = value4;
         context.proc = proc;
         context.pc = 4;
         return 0;
      // Each argument is checked in turn, and a failing position returns its own code.
      case 14:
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
         // A String[] also passes this instanceof Object[] test, but an int[] does not.
         if (!(value4 instanceof Object[])) {
            return -786428;
         }

         context.value4 = value4;
         context.proc = proc;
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
         // value4 is not tested for selector 15, so a non-array is caught only by the cast in
         // apply4, where it is reported as WrongType position 4.
         context.value4 = value4;
         context.proc = proc;
         context.pc = 4;
         return 0;
      default:
         return super.match4(proc, value1, value2, value3, value4, context);
      }
   }

   @Override
   public Object apply1(ModuleMethod method, Object value) {
      try {
         switch(method.selector) {
         case 1:
            return this.form.getSimpleName(value);
         case 2:
            this.form.androidLogForm(value);
            // Void methods return Values.empty, the Scheme no-value result.
            return Values.empty;
         case 4:
            // A null value passes this cast, although match1 rejects null for selector 4.
            return this.form.lookupInFormEnvironment((Symbol)value);
         case 6:
            // Converts the Java boolean to the Boolean constants that Scheme code tests against.
            return this.form.isBoundInFormEnvironment((Symbol)value) ? Boolean.TRUE : Boolean.FALSE;
         case 11:
            this.form.addToFormDoAfterCreation(value);
            return Values.empty;
         case 12:
            this.form.sendError(value);
            return Values.empty;
         case 13:
            this.form.processException(value);
            return Values.empty;
         default:
            return super.apply1(method, value);
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   @Override
   public Object apply2(ModuleMethod method, Object value1, Object value2) {
      try {
         switch(method.selector) {
         case 3:
            this.form.addToFormEnvironment((Symbol)value1, value2);
            return Values.empty;
         case 4:
            // With two arguments, selector 4 picks the overload that also receives value2.
            return this.form.lookupInFormEnvironment((Symbol)value1, value2);
         case 7:
            this.form.addToGlobalVarEnvironment((Symbol)value1, value2);
            return Values.empty;
         case 8:
            this.form.addToEvents(value1, value2);
            return Values.empty;
         case 10:
            this.form.addToGlobalVars(value1, value2);
            return Values.empty;
         case 16:
            return this.form.lookupHandler(value1, value2);
         default:
            return super.apply2(method, value1, value2);
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   @Override
   public Object apply4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4) {
      try {
         switch(method.selector) {
         case 9:
            this.form.addToComponents(value1, value2, value3, value4);
            return Values.empty;
         case 14: {

            Component component;
            try {
               component = (Component)value1;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchEvent", 1, value1);
            }

            String componentName;
            try {
               componentName = (String)value2;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchEvent", 2, value2);
            }

            String eventName;
            try {
               eventName = (String)value3;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchEvent", 3, value3);
            }

            Object[] args;
            try {
               args = (Object[])value4;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchEvent", 4, value4);
            }

            // The Java boolean result is mapped to Boolean.TRUE or Boolean.FALSE.
            return this.form.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
         }
         case 15: {

            Component component;
            try {
               component = (Component)value1;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchGenericEvent", 1, value1);
            }

            String eventName;
            try {
               eventName = (String)value2;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchGenericEvent", 2, value2);
            }

            // Any value other than Boolean.FALSE counts as true, following Scheme truth.
            boolean notAlreadyHandled = value3 != Boolean.FALSE;

            Object[] args;
            try {
               args = (Object[])value4;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchGenericEvent", 4, value4);
            }

            this.form.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
            return Values.empty;
         }
         default:
            return super.apply4(method, value1, value2, value3, value4);
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   @Override
   public Object apply0(ModuleMethod method) throws Throwable {
      switch(method.selector) {
      case 17:
         return status2.nullValue();
      case 18:
         // $define has no result, so Values.empty is returned for it.
         this.form.$define();
         return Values.empty;
      case 19:
         return status2.setFormProperties();
      case 20:
         return this.form.status2$Initialize();
      case 21:
         return status2.setWebViewerReplProperties();
      case 22:
         return status2.setWebViewerProperties();
      case 23:
         return status2.setStartAppBannerReplAppId();
      case 24:
         return status2.setStartAppBannerAppId();
      default:
         return super.apply0(method);
      }
   }

   @Override
   public int match0(ModuleMethod proc, CallContext context) {
      switch(proc.selector) {
      case 17:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 18:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 19:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 20:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 21:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 22:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 23:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 24:
         context.proc = proc;
         context.pc = 0;
         return 0;
      default:
         return super.match0(proc, context);
      }
   }

   /**
    * Throws any Throwable unchecked; it never returns, and the return type only allows throw
    * rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast to T is erased, so the throwable is thrown as is; callers infer T as
      // RuntimeException and need no throws clause.
      throw (T) thrown;
   }
}
