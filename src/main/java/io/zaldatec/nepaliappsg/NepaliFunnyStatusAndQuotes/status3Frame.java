/*
 * Executes calls on the procedure handles that status3's constructor creates. Kawa first calls a
 * matchN method, which checks the argument count and types and stores the arguments in the
 * CallContext. It then calls applyN, which switches on the handle's selector and forwards to the
 * owner instance or to a static method of status3. Selectors without a case fall through to
 * ModuleBody's defaults.
 */
package io.zaldatec.nepaliappsg.NepaliFunnyStatusAndQuotes;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

public class status3Frame extends ModuleBody {
  /**
   * Set by the status3 constructor. Instance selectors dereference it on every call.
   */
  status3 owner;

  @Override
  public int match2(final ModuleMethod proc$Mnname, final Object arg1, final Object arg2, final CallContext ctx) {
    switch (proc$Mnname.selector) {
      case 3:// add-to-form-environment
        if (!(arg1 instanceof Symbol)) {
          // A negative result rejects the call. The code varies with the position of the failing
          // argument, as match4 shows for arguments one through four.
          return -786431;
        }
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc$Mnname;
        ctx.pc = 2;
        return 0;
      // lookup-in-form-environment also appears in match1, because it accepts one or two
      // arguments. The one-argument form defaults to Boolean.FALSE.
      case 4:// lookup-in-form-environment
        if (!(arg1 instanceof Symbol)) {
          return -786431;
        }
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc$Mnname;
        ctx.pc = 2;
        return 0;
      case 7:// add-to-global-var-environment
        if (!(arg1 instanceof Symbol)) {
          return -786431;
        }
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc$Mnname;
        ctx.pc = 2;
        return 0;
      case 8:// add-to-events
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc$Mnname;
        ctx.pc = 2;
        return 0;
      case 10:// add-to-global-vars
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc$Mnname;
        ctx.pc = 2;
        return 0;
      case 16:// lookup-handler
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc$Mnname;
        ctx.pc = 2;
        return 0;
      default:
        return super.match2(proc$Mnname, arg1, arg2, ctx);
    }
  }

  @Override
  public int match1(final ModuleMethod proc$Mnname, final Object arg1, final CallContext ctx) {
    switch (proc$Mnname.selector) {
      case 1:// get-simple-name
        ctx.value1 = arg1;
        ctx.proc = proc$Mnname;
        ctx.pc = 1;
        return 0;
      case 2:// android-log-form
        ctx.value1 = arg1;
        ctx.proc = proc$Mnname;
        ctx.pc = 1;
        return 0;
      case 4:// lookup-in-form-environment
        if (!(arg1 instanceof Symbol)) {
          return -786431;
        }
        ctx.value1 = arg1;
        ctx.proc = proc$Mnname;
        ctx.pc = 1;
        return 0;
      case 6:// is-bound-in-form-environment
        if (!(arg1 instanceof Symbol)) {
          return -786431;
        }
        ctx.value1 = arg1;
        ctx.proc = proc$Mnname;
        ctx.pc = 1;
        return 0;
      case 11:// add-to-form-do-after-creation
        ctx.value1 = arg1;
        ctx.proc = proc$Mnname;
        ctx.pc = 1;
        return 0;
      case 12:// send-error
        ctx.value1 = arg1;
        ctx.proc = proc$Mnname;
        ctx.pc = 1;
        return 0;
      case 13:// process-exception
        // Requires a Throwable here, though processException itself accepts any Object.
        if (!(arg1 instanceof Throwable)) {
          return -786431;
        }
        ctx.value1 = arg1;
        ctx.proc = proc$Mnname;
        ctx.pc = 1;
        return 0;
      default:
        return super.match1(proc$Mnname, arg1, ctx);
    }
  }

  @Override
  public Object apply1(final ModuleMethod proc$Mnname, final Object arg1) {
    try {
      switch (proc$Mnname.selector) {
        case 1:// get-simple-name
          return owner.getSimpleName(arg1);
        case 2:// android-log-form
          owner.androidLogForm(arg1);
          return Values.empty;
        case 4:// lookup-in-form-environment
          return owner.lookupInFormEnvironment((Symbol) arg1);
        case 6:// is-bound-in-form-environment
          return owner.isBoundInFormEnvironment((Symbol) arg1) ? Boolean.TRUE : Boolean.FALSE;
        case 11:// add-to-form-do-after-creation
          owner.addToFormDoAfterCreation(arg1);
          return Values.empty;
        case 12:// send-error
          owner.sendError(arg1);
          return Values.empty;
        case 13:// process-exception
          owner.processException(arg1);
          return Values.empty;
        default:
          return super.apply1(proc$Mnname, arg1);
      }
    } catch (final Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public int match4(final ModuleMethod proc$Mnname, final Object arg1, final Object arg2, final Object arg3, final Object arg4, final CallContext ctx) {
    switch (proc$Mnname.selector) {
      // add-to-components stores all four values unchecked.
      case 9:// add-to-components
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.value3 = arg3;
        ctx.value4 = arg4;
        ctx.proc = proc$Mnname;
        ctx.pc = 4;
        return 0;
      case 14:// dispatchEvent
        // Checks the arguments in order and stops at the first mismatch, so a bad third argument
        // is reported after the first two have already been stored.
        if (!(arg1 instanceof Component)) {
          return -786431;
        }
        ctx.value1 = arg1;
        if (!(arg2 instanceof String)) {
          return -786430;
        }
        ctx.value2 = arg2;
        if (!(arg3 instanceof String)) {
          return -786429;
        }
        ctx.value3 = arg3;
        if (!(arg4 instanceof Object[])) {
          return -786428;
        }
        ctx.value4 = arg4;
        ctx.proc = proc$Mnname;
        ctx.pc = 4;
        return 0;
      case 15:// dispatchGenericEvent
        if (!(arg1 instanceof Component)) {
          return -786431;
        }
        ctx.value1 = arg1;
        if (!(arg2 instanceof String)) {
          return -786430;
        }
        ctx.value2 = arg2;
        // The flag takes any value: apply4 reads it by Scheme truth.
        ctx.value3 = arg3;
        if (!(arg4 instanceof Object[])) {
          return -786428;
        }
        ctx.value4 = arg4;
        ctx.proc = proc$Mnname;
        ctx.pc = 4;
        return 0;
      default:
        return super.match4(proc$Mnname, arg1, arg2, arg3, arg4, ctx);
    }
  }

  @Override
  public Object apply4(final ModuleMethod proc$Mnname, final Object arg1, final Object arg2, final Object arg3, final Object arg4) {
    try {
      switch (proc$Mnname.selector) {
        case 9:// add-to-components
          owner.addToComponents(arg1, arg2, arg3, arg4);
          return Values.empty;
        case 14:// dispatchEvent
          return owner.dispatchEvent((Component) arg1, (String) arg2, (String) arg3, (Object[]) arg4) ? Boolean.TRUE : Boolean.FALSE;
        case 15:// dispatchGenericEvent
          // Only Boolean.FALSE gives false. For example, Boolean.TRUE, 0 or null all give true.
          owner.dispatchGenericEvent((Component) arg1, (String) arg2, arg3 != Boolean.FALSE, (Object[]) arg4);
          return Values.empty;
        default:
          return super.apply4(proc$Mnname, arg1, arg2, arg3, arg4);
      }
    } catch (final Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public Object apply2(final ModuleMethod proc$Mnname, final Object arg1, final Object arg2) {
    try {
      switch (proc$Mnname.selector) {
        case 3:// add-to-form-environment
          owner.addToFormEnvironment((Symbol) arg1, arg2);
          return Values.empty;
        case 4:// lookup-in-form-environment
          return owner.lookupInFormEnvironment((Symbol) arg1, arg2);
        case 7:// add-to-global-var-environment
          owner.addToGlobalVarEnvironment((Symbol) arg1, arg2);
          return Values.empty;
        case 8:// add-to-events
          owner.addToEvents(arg1, arg2);
          return Values.empty;
        case 10:// add-to-global-vars
          owner.addToGlobalVars(arg1, arg2);
          return Values.empty;
        case 16:// lookup-handler
          return owner.lookupHandler(arg1, arg2);
        default:
          return super.apply2(proc$Mnname, arg1, arg2);
      }
    } catch (final Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public Object apply0(final ModuleMethod proc$Mnname) throws Throwable {
    switch (proc$Mnname.selector) {
      case 17:
        // Selectors 17, 19 and 21 to 24 call static methods; 18 and 20 go through owner.
        return status3.nullValue();
      case 18:// $define
        owner.$define();
        return Values.empty;
      case 19:
        return status3.setupScreen();
      case 20:// status3$Initialize
        return owner.status3$Initialize();
      case 21:
        return status3.configureWebViewerRepl();
      case 22:
        return status3.configureWebViewer();
      case 23:
        return status3.configureBannerRepl();
      case 24:
        return status3.configureBanner();
      default:
        return super.apply0(proc$Mnname);
    }
  }

  @Override
  public int match0(final ModuleMethod proc$Mnname, final CallContext ctx) {
    switch (proc$Mnname.selector) {
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
        ctx.proc = proc$Mnname;
        ctx.pc = 0;
        return 0;
      default:
        return super.match0(proc$Mnname, ctx);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    // Never returns normally. The RuntimeException return type only allows the throw rethrow(x)
    // form used by the apply methods.
    throw (T) thrown;
  }
}
