/*
 * Builds a screen holding a web viewer and a banner component, and routes the runtime's component
 * events to handlers stored in a per-form environment. The constructor creates the ModuleMethod
 * handles that status3Frame dispatches by selector. run(CallContext) resets the form state and
 * then either applies each setting at once (REPL) or queues screen setup, the Initialize handler,
 * the event registration and both components onto lists. $define runs that body and then drains
 * the lists in a fixed order: events, component creation, global variables, deferred screen setup,
 * component init thunks, callInitialize. Afterwards dispatchEvent and dispatchGenericEvent find
 * handlers by symbol in form$Mnenvironment and send any failure to processException.
 */
package io.zaldatec.nepaliappsg.NepaliFunnyStatusAndQuotes;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.KodularStartAppBanner;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

public class status3 extends Form implements Runnable {
  /**
   * Zero-argument handle (selector 17) that returns null; $define queues it as the value thunk of
   * the *the-null-value* global.
   */
  static ModuleMethod nullValueThunk = null;

  /**
   * Order matters here: components must exist before their init thunks set properties, and
   * properties must be set before callInitialize. A failure inside run() is alerted but setup
   * continues. A YailRuntimeError during creation stops the remaining steps.
   */
  @Override
  public void $define() {
    try {
      // Makes Scheme the default Kawa language before the module body and the Scheme apply calls
      // below run.
      Language.setDefaults(Scheme.getInstance());
      try {
        // Fills the queues. An exception here is logged and alerted, and the form then registers
        // whatever was queued before the failure.
        run();
      } catch (final Exception $ex) {
        androidLogForm($ex.getMessage());
        processException($ex);
      }
      // Must come after run(), which sets this static field to null.
      status3 = this;
      // Binds the form under its own name. Component creation below looks up each container by
      // that name, so this must happen first.
      addToFormEnvironment(formName, this);
      // addToEvents prepends, and this list is not reversed, so registration runs newest-first.
      // Here the only entry is (status3 . Initialize).
      for (Object cursor = events$Mnto$Mnregister; cursor != LList.Empty; cursor = ((Pair) cursor).getCdr()) {
        final Object current$Mnevent = ((Pair) cursor).getCar();
        final Object eventComponent = lists.car.apply1(current$Mnevent);
        final Object eventName = lists.cdr.apply1(current$Mnevent);
        EventDispatcher.registerEventForDelegation(this, eventComponent == null ? null : eventComponent.toString(), eventName == null ? null : eventName.toString());
      }
      try {
        // The components list is newest-first. Reversing it restores declaration order
        // (Web_Viewer1, then StartApp_Banner1), and the same reversed list drives all three
        // component loops.
        final LList $orig$Mncomponents$Mnto$Mncreate = lists.reverse(components$Mnto$Mncreate);
        // Queued after run(), so this entry sits at the head of the globals list and comes last
        // once the list is reversed at the loop below.
        addToGlobalVars(nullValueSymbol, nullValueThunk);
        // Create every component and bind it to its field and form-environment name.
        for (Object cursor = $orig$Mncomponents$Mnto$Mncreate; cursor != LList.Empty; cursor = ((Pair) cursor).getCdr()) {
          final Object component$Mninfo = ((Pair) cursor).getCar();
          // Entries follow the list4 layout from addToComponents: car is the container, cadr the
          // class name, caddr the field name, cadddr the init thunk.
          final Object component$Mnname = lists.caddr.apply1(component$Mninfo);
          lists.cadddr.apply1(component$Mninfo);
          final Object component$Mntype = lists.cadr.apply1(component$Mninfo);
          // Both components name formName as container, which resolves to this form. An unbound
          // name would yield Boolean.FALSE, and that would then be passed to the constructor.
          final Object component$Mncontainer = lookupInFormEnvironment((Symbol) lists.car.apply1(component$Mninfo));
          // Constructs an instance of the class named by the type string, passing the container as
          // the constructor argument.
          final Object component = Invoke.make.apply2(component$Mntype, component$Mncontainer);
          // Stores the component in the public field whose name equals the symbol, so the field
          // names must match the symbols interned in the static block.
          SlotSet.set$Mnfield$Ex.apply3(this, component$Mnname, component);
          addToFormEnvironment((Symbol) component$Mnname, component);
        }
        for (Object cursor = lists.reverse(global$Mnvars$Mnto$Mncreate); cursor != LList.Empty; cursor = ((Pair) cursor).getCdr()) {
          final Object global$Mnvariable$Mninfo = ((Pair) cursor).getCar();
          final Object var = lists.car.apply1(global$Mnvariable$Mninfo);
          final Object val$Mnthunk = lists.cadr.apply1(global$Mnvariable$Mninfo);
          // Calls each value thunk and binds the result; *the-null-value* gets null from
          // nullValueThunk.
          addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(val$Mnthunk));
        }
        for (Object cursor = lists.reverse(form$Mndo$Mnafter$Mncreation); cursor != LList.Empty; cursor = ((Pair) cursor).getCdr()) {
          // Outside the REPL this list holds the Promise around setupScreen, so forcing it applies
          // the screen properties once.
          misc.force(((Pair) cursor).getCar());
        }
        for (Object cursor = $orig$Mncomponents$Mnto$Mncreate; cursor != LList.Empty; cursor = ((Pair) cursor).getCdr()) {
          final Object component$Mninfo = ((Pair) cursor).getCar();
          lists.caddr.apply1(component$Mninfo);
          final Object init$Mnthunk = lists.cadddr.apply1(component$Mninfo);
          // Boolean.FALSE marks a component without an init thunk. Here both have one:
          // configureWebViewer and configureBanner.
          if (init$Mnthunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(init$Mnthunk);
          }
        }
        for (Object cursor = $orig$Mncomponents$Mnto$Mncreate; cursor != LList.Empty; cursor = ((Pair) cursor).getCdr()) {
          final Object component$Mninfo = ((Pair) cursor).getCar();
          final Object component$Mnname = lists.caddr.apply1(component$Mninfo);
          lists.cadddr.apply1(component$Mninfo);
          // Runs only after every component exists and has its properties set.
          callInitialize(SlotGet.field.apply2(this, component$Mnname));
        }
      } catch (final YailRuntimeError error) {
        processException(error);
      }
    } catch (final Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Selector 19, run through a Promise on the queued path. Its settings and values must stay equal
   * to the REPL branch in run(CallContext), which sets the same properties directly. Each call
   * passes a type tag that tells the runtime how to coerce the value.
   */
  static Object setupScreen() {
    runtime.setAndCoerceProperty$Ex(formName, alignHorizontalProp, alignHorizontalValue, numberType);
    runtime.setAndCoerceProperty$Ex(formName, appIdProp, "YOUR_APP_ID", textType);
    runtime.setAndCoerceProperty$Ex(formName, appNameProp, "NepaliFunnyStatusAndQuotes", textType);
    runtime.setAndCoerceProperty$Ex(formName, primaryColorProp, primaryColorValue, numberType);
    runtime.setAndCoerceProperty$Ex(formName, primaryColorDarkProp, primaryColorDarkValue, numberType);
    runtime.setAndCoerceProperty$Ex(formName, receiveSharedTextProp, "none", textType);
    runtime.setAndCoerceProperty$Ex(formName, showOptionsMenuProp, Boolean.FALSE, booleanType);
    runtime.setAndCoerceProperty$Ex(formName, titleProp, "Nepali Funny Status & Quotes", textType);
    return runtime.setAndCoerceProperty$Ex(formName, titleVisibleProp, Boolean.FALSE, booleanType);
  }

  /**
   * Handle for setupScreen (selector 19), wrapped in a Promise by run(CallContext).
   */
  static ModuleMethod screenSetupThunk = null;

  /**
   * Selector 21, used by the REPL path. Its body is identical to configureWebViewer (selector
   * 22, queued path), so an edit must go into both.
   */
  static Object configureWebViewerRepl() {
    runtime.setAndCoerceProperty$Ex(webViewer1Sym, heightProp, minusTwo, numberType);
    runtime.setAndCoerceProperty$Ex(webViewer1Sym, widthProp, minusTwo, numberType);
    return runtime.setAndCoerceProperty$Ex(webViewer1Sym, homeUrlProp, "https://app-pages.example/p/funny-status-quotes-3.html", textType);
  }

  /**
   * Passed to addComponentWithinRepl as the init thunk for Web_Viewer1 on the REPL path.
   */
  static ModuleMethod configureWebViewerReplThunk = null;

  static Object configureWebViewer() {
    runtime.setAndCoerceProperty$Ex(webViewer1Sym, heightProp, minusTwo, numberType);
    runtime.setAndCoerceProperty$Ex(webViewer1Sym, widthProp, minusTwo, numberType);
    return runtime.setAndCoerceProperty$Ex(webViewer1Sym, homeUrlProp, "https://app-pages.example/p/funny-status-quotes-3.html", textType);
  }

  static final SimpleSymbol nullValueSymbol;

  /**
   * numberType, textType and booleanType are the coercion tags passed with each property value.
   */
  static final SimpleSymbol numberType;

  static final IntNum alignHorizontalValue;

  static final SimpleSymbol alignHorizontalProp;

  static final SimpleSymbol textType;

  static final SimpleSymbol appIdProp;

  static final SimpleSymbol appNameProp;

  static final SimpleSymbol primaryColorProp;

  static final IntNum primaryColorValue;

  static final SimpleSymbol primaryColorDarkProp;

  static final IntNum primaryColorDarkValue;

  static final SimpleSymbol receiveSharedTextProp;

  static final SimpleSymbol showOptionsMenuProp;

  static final SimpleSymbol booleanType;

  static final SimpleSymbol titleProp;

  static final SimpleSymbol titleVisibleProp;

  /**
   * Must equal the Web_Viewer1 field name, because $define writes the field through this symbol.
   */
  static final SimpleSymbol webViewer1Sym;

  static final SimpleSymbol homeUrlProp;

  static final SimpleSymbol startAppBanner1Sym;

  static final SimpleSymbol loadAdMethod;

  /**
   * Handler for the form's Initialize event, which dispatchEvent reaches through lookupHandler. It
   * makes this form current, sets HomeUrl again (configureWebViewer also sets it), and calls
   * LoadAd on the banner with empty argument and type lists.
   */
  public Object status3$Initialize() {
    runtime.setThisForm();
    runtime.setAndCoerceProperty$Ex(webViewer1Sym, homeUrlProp, "https://app-pages.example/p/funny-status-quotes-3.html", textType);
    return runtime.callComponentMethod(startAppBanner1Sym, loadAdMethod, LList.Empty, LList.Empty);
  }

  /**
   * Must equal the full event name built from "status3" and "Initialize", because the handler is
   * bound and looked up under this symbol.
   */
  static final SimpleSymbol status3InitializeSymbol;

  static final SimpleSymbol initializeEvent;

  /**
   * The REPL and queued class-name strings are identical, so both paths create the same component
   * classes.
   */
  static final FString webViewerReplClassName;

  static final IntNum minusTwo;

  static final SimpleSymbol widthProp;

  static final FString webViewerClassName;

  static final SimpleSymbol heightProp;

  static final FString startAppBannerReplClassName;

  static final FString startAppBannerClassName;

  /**
   * Selector 23 (REPL path). It must match configureBanner, selector 24, which the queued
   * path uses.
   */
  static Object configureBannerRepl() {
    return runtime.setAndCoerceProperty$Ex(startAppBanner1Sym, appIdProp, "YOUR_STARTAPP_APP_ID", textType);
  }

  static Object configureBanner() {
    return runtime.setAndCoerceProperty$Ex(startAppBanner1Sym, appIdProp, "YOUR_STARTAPP_APP_ID", textType);
  }

  static ModuleMethod configureWebViewerThunk = null;

  static ModuleMethod configureBannerReplThunk = null;

  static ModuleMethod configureBannerThunk = null;

  /**
   * Symbols naming the procedure handles built in the constructor.
   */
  static final SimpleSymbol getSimpleNameSymbol;

  static final SimpleSymbol androidLogFormSymbol;

  static final SimpleSymbol addToFormEnvironmentSymbol;

  static final SimpleSymbol lookupInFormEnvironmentSymbol;

  static final SimpleSymbol isBoundInFormEnvironmentSymbol;

  static final SimpleSymbol addToGlobalVarEnvironmentSymbol;

  static final SimpleSymbol addToEventsSymbol;

  static final SimpleSymbol addToComponentsSymbol;

  static final SimpleSymbol addToGlobalVarsSymbol;

  static final SimpleSymbol addToFormDoAfterCreationSymbol;

  static final SimpleSymbol sendErrorSymbol;

  static final SimpleSymbol dispatchEventSymbol;

  static final SimpleSymbol dispatchGenericEventSymbol;

  static final SimpleSymbol lookupHandlerSymbol;

  static final SimpleSymbol getMessageName;

  /**
   * Throws on a null argument. dispatchGenericEvent uses the result to build names: a WebViewer
   * yields "WebViewer".
   */
  public String getSimpleName(final Object component$Mnobj) {
    return component$Mnobj.getClass().getSimpleName();
  }

  /**
   * Empty body, so every message its callers format is dropped.
   */
  public void androidLogForm(final Object message) {
  }

  /**
   * put replaces any earlier binding for the same symbol.
   */
  public void addToFormEnvironment(final Symbol name, final Object value) {
    androidLogForm(Format.formatToString(0, new Object[] {"Adding ~A to env ~A with value ~A", name, form$Mnenvironment, value}));
    form$Mnenvironment.put(name, value);
  }

  /**
   * Returns the default when the environment is not yet created or the name is unbound. The
   * one-argument form uses Boolean.FALSE as the not-found marker, which dispatchGenericEvent tests
   * for.
   */
  public Object lookupInFormEnvironment(final Symbol name, final Object default$Mnvalue) {
    return (form$Mnenvironment != null && form$Mnenvironment.isBound(name)) ? form$Mnenvironment.get(name) : default$Mnvalue;
  }

  public Object lookupInFormEnvironment(final Symbol name) {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  /**
   * Unlike lookup, this has no null check, so it requires run(CallContext) to have created the
   * environment.
   */
  public boolean isBoundInFormEnvironment(final Symbol name) {
    return form$Mnenvironment.isBound(name);
  }

  public void addToGlobalVarEnvironment(final Symbol name, final Object value) {
    androidLogForm(Format.formatToString(0, new Object[] {"Adding ~A to env ~A with value ~A", name, global$Mnvar$Mnenvironment, value}));
    global$Mnvar$Mnenvironment.put(name, value);
  }

  /**
   * All four add methods prepend with cons, so each list is newest-first. $define reverses every
   * list except the events list.
   */
  public void addToEvents(final Object component$Mnname, final Object event$Mnname) {
    events$Mnto$Mnregister = lists.cons(lists.cons(component$Mnname, event$Mnname), events$Mnto$Mnregister);
  }

  public void addToComponents(final Object component$Mncontainer, final Object component$Mntype, final Object component$Mnname, final Object init$Mnthunk) {
    // The list4 order (container, type, name, thunk) is what the car/cadr/caddr/cadddr reads in
    // $define expect.
    components$Mnto$Mncreate = lists.cons(LList.list4(component$Mncontainer, component$Mntype, component$Mnname, init$Mnthunk), components$Mnto$Mncreate);
  }

  public void addToGlobalVars(final Object var, final Object val$Mnthunk) {
    global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, val$Mnthunk), global$Mnvars$Mnto$Mncreate);
  }

  public void addToFormDoAfterCreation(final Object thunk) {
    form$Mndo$Mnafter$Mncreation = lists.cons(thunk, form$Mndo$Mnafter$Mncreation);
  }

  public void sendError(final Object error) {
    // A null error is passed on as a null string.
    RetValManager.sendError(error == null ? null : error.toString());
  }

  /**
   * Fetches getMessage as a named part and applies it to get the text. The alert title is the
   * YailRuntimeError's error type, or "Runtime Error" for any other exception.
   */
  public void processException(final Object exception) {
    try {
      final Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, getMessageName));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), (exception instanceof YailRuntimeError) ? ((YailRuntimeError) exception).getErrorType() : "Runtime Error", "End Application");
    } catch (final Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * The handler runs only if the component name is bound in the form environment and bound to this
   * very component. An unbound name also unregisters the delegation, so later events for that pair
   * are not routed here. Returns true only when the handler completes.
   */
  @Override
  public boolean dispatchEvent(final Component component, final String componentName, final String eventName, final Object[] args) {
    final Symbol component$MnsymObj = misc.string$To$Symbol(componentName);
    if (!isBoundInFormEnvironment(component$MnsymObj)) {
      EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
      return false;
    }
    // Identity check: an event from another object registered under the same name is ignored.
    if (lookupInFormEnvironment(component$MnsymObj) != component) {
      return false;
    }
    final Object handler = lookupHandler(componentName, eventName);
    try {
      Scheme.apply.apply2(handler, LList.makeList(args, 0));
      return true;
    } catch (final PermissionException exception) {
      exception.printStackTrace();
      // A PermissionNeeded event raised by the form itself is alerted. Any other permission
      // failure goes to PermissionDenied with the permission the exception names.
      if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
        processException(exception);
      } else {
        PermissionDenied(component, eventName, exception.getPermissionNeeded());
      }
      return false;
    } catch (final Throwable exception) {
      androidLogForm(exception.getMessage());
      exception.printStackTrace();
      processException(exception);
      return false;
    }
  }

  @Override
  public void dispatchGenericEvent(final Component component, final String event$Mnname, final boolean notAlreadyHandled, final Object[] args) {
    // For a WebViewer raising event E, this looks up the symbol any$WebViewer$E.
    final Symbol generic$MnsymObj = misc.string$To$Symbol(strings.stringAppend(new Object[] {"any$", getSimpleName(component), "$", event$Mnname}));
    final Object handler = lookupInFormEnvironment(generic$MnsymObj);
    // Boolean.FALSE means no generic handler is bound, and the event is silently skipped. The
    // handler receives the component, the flag as a Scheme boolean, then the event arguments.
    if (handler != Boolean.FALSE) {
      try {
        Scheme.apply.apply2(handler, lists.cons(component, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
      } catch (final PermissionException exception) {
        exception.printStackTrace();
        if (this == component && IsEqual.apply(event$Mnname, "PermissionNeeded")) {
          processException(exception);
        } else {
          PermissionDenied(component, event$Mnname, exception.getPermissionNeeded());
        }
      } catch (final Throwable exception) {
        androidLogForm(exception.getMessage());
        exception.printStackTrace();
        processException(exception);
      }
    }
  }

  public Object lookupHandler(final Object component$Mnname, final Object event$Mnname) {
    // Null names become null strings. Returns Boolean.FALSE when no handler is bound under the
    // full event name.
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(component$Mnname == null ? null : component$Mnname.toString(), event$Mnname == null ? null : event$Mnname.toString())));
  }

  static Object nullValue() {
    return null;
  }

  /**
   * Prepends each symbol's string, then reverses in place to restore argument order before
   * joining. For example, symbols a and b give the interned symbol ab. A non-Symbol argument fails
   * the cast.
   */
  public static SimpleSymbol symbolAppend(final Object[] argsArray) {
    try {
      final LList symbols = LList.makeList(argsArray, 0);
      LList strs = LList.Empty;
      Object cursor = symbols;
      while (cursor != LList.Empty) {
        final Pair pair = (Pair) cursor;
        cursor = pair.getCdr();
        strs = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), strs);
      }
      return misc.string$To$Symbol((CharSequence) Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(strs)));
    } catch (final Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Each ModuleMethod carries a selector that status3Frame switches on, so these numbers must
   * match the cases there. The frame's owner must be set before any handle is built or called. The
   * static thunk fields are reassigned on every construction.
   */
  public status3() {
    ModuleInfo.register(this);
    final status3Frame frame = new status3Frame();
    frame.owner = this;
    get$Mnsimple$Mnname = new ModuleMethod(frame, 1, getSimpleNameSymbol, 4097);
    android$Mnlog$Mnform = new ModuleMethod(frame, 2, androidLogFormSymbol, 4097);
    add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, addToFormEnvironmentSymbol, 8194);
    lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, lookupInFormEnvironmentSymbol, 8193);
    is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, isBoundInFormEnvironmentSymbol, 4097);
    add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, addToGlobalVarEnvironmentSymbol, 8194);
    add$Mnto$Mnevents = new ModuleMethod(frame, 8, addToEventsSymbol, 8194);
    add$Mnto$Mncomponents = new ModuleMethod(frame, 9, addToComponentsSymbol, 16388);
    add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, addToGlobalVarsSymbol, 8194);
    add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, addToFormDoAfterCreationSymbol, 4097);
    send$Mnerror = new ModuleMethod(frame, 12, sendErrorSymbol, 4097);
    process$Mnexception = new ModuleMethod(frame, 13, "process-exception", 4097);
    dispatchEvent = new ModuleMethod(frame, 14, dispatchEventSymbol, 16388);
    dispatchGenericEvent = new ModuleMethod(frame, 15, dispatchGenericEventSymbol, 16388);
    lookup$Mnhandler = new ModuleMethod(frame, 16, lookupHandlerSymbol, 8194);
    nullValueThunk = new ModuleMethod(frame, 17, null, 0);
    nullValueThunk.setProperty("source-location", "/tmp/runtime2571877094186782281.scm:615");
    $define = new ModuleMethod(frame, 18, "$define", 0);
    screenSetupThunk = new ModuleMethod(frame, 19, null, 0);
    status3$Initialize = new ModuleMethod(frame, 20, status3InitializeSymbol, 0);
    configureWebViewerReplThunk = new ModuleMethod(frame, 21, null, 0);
    configureWebViewerThunk = new ModuleMethod(frame, 22, null, 0);
    configureBannerReplThunk = new ModuleMethod(frame, 23, null, 0);
    configureBannerThunk = new ModuleMethod(frame, 24, null, 0);
  }

  /**
   * Swaps in VoidConsumer, so values that run(CallContext) writes with writeValues are discarded.
   * runCleanup then receives the saved consumer and any caught throwable.
   */
  @Override
  public void run() {
    final CallContext $ctx = CallContext.getInstance();
    final Consumer $result = $ctx.consumer;
    $ctx.consumer = VoidConsumer.instance;
    Throwable $ex;
    try {
      run($ctx);
      $ex = null;
    } catch (final Throwable caught) {
      $ex = caught;
    }
    ModuleBody.runCleanup($ctx, $ex, $result);
  }

  public Boolean $Stdebug$Mnform$St;
  /**
   * Holds the form itself, each component and each event handler, keyed by interned symbols.
   */
  public Environment form$Mnenvironment;
  public Environment global$Mnvar$Mnenvironment;
  public KodularStartAppBanner StartApp_Banner1;
  public WebViewer Web_Viewer1;
  /**
   * Set to null by run(CallContext) and to this instance by $define.
   */
  public static status3 status3;
  public Symbol form$Mnname$Mnsymbol;
  /**
   * Pending setup work, filled by the add methods and drained by $define.
   */
  public LList events$Mnto$Mnregister;
  public LList components$Mnto$Mncreate;
  public LList global$Mnvars$Mnto$Mncreate;
  public LList form$Mndo$Mnafter$Mncreation;
  public final ModuleMethod get$Mnsimple$Mnname;
  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnevents;
  public final ModuleMethod add$Mnto$Mncomponents;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  public final ModuleMethod send$Mnerror;
  public final ModuleMethod process$Mnexception;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod dispatchGenericEvent;
  public final ModuleMethod lookup$Mnhandler;
  public final ModuleMethod $define;
  public final ModuleMethod status3$Initialize;

  static final SimpleSymbol formName;

  // Interned symbols and literals used by the form code.
  static
  {
    try {
      // readResolve returns the interned symbol, so equal names give the same object and
      // environment lookups match.
      lookupHandlerSymbol = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      dispatchGenericEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
      dispatchEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      sendErrorSymbol = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      addToFormDoAfterCreationSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      addToGlobalVarsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      addToComponentsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      addToEventsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      addToGlobalVarEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      isBoundInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      lookupInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      addToFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      androidLogFormSymbol = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      getSimpleNameSymbol = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
      startAppBannerClassName = new FString("com.google.appinventor.components.runtime.KodularStartAppBanner");
      startAppBannerReplClassName = new FString("com.google.appinventor.components.runtime.KodularStartAppBanner");
      webViewerClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
      widthProp = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      minusTwo = IntNum.make(-2);
      heightProp = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
      webViewerReplClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
      initializeEvent = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
      status3InitializeSymbol = (SimpleSymbol) new SimpleSymbol("status3$Initialize").readResolve();
      loadAdMethod = (SimpleSymbol) new SimpleSymbol("LoadAd").readResolve();
      startAppBanner1Sym = (SimpleSymbol) new SimpleSymbol("StartApp_Banner1").readResolve();
      homeUrlProp = (SimpleSymbol) new SimpleSymbol("HomeUrl").readResolve();
      webViewer1Sym = (SimpleSymbol) new SimpleSymbol("Web_Viewer1").readResolve();
      titleVisibleProp = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
      titleProp = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      booleanType = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      showOptionsMenuProp = (SimpleSymbol) new SimpleSymbol("ShowOptionsMenu").readResolve();
      receiveSharedTextProp = (SimpleSymbol) new SimpleSymbol("ReceiveSharedText").readResolve();
      // Two-word form keeps the color value positive.
      primaryColorDarkValue = IntNum.make(new int[] {-6543440, 0});
      primaryColorDarkProp = (SimpleSymbol) new SimpleSymbol("PrimaryColorDark").readResolve();
      primaryColorValue = IntNum.make(new int[] {-16537101, 0});
      primaryColorProp = (SimpleSymbol) new SimpleSymbol("PrimaryColor").readResolve();
      appNameProp = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      textType = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      appIdProp = (SimpleSymbol) new SimpleSymbol("AppId").readResolve();
      numberType = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      alignHorizontalValue = IntNum.make(3);
      alignHorizontalProp = (SimpleSymbol) new SimpleSymbol("AlignHorizontal").readResolve();
      nullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      getMessageName = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      formName = (SimpleSymbol) new SimpleSymbol("status3").readResolve();
    } catch (final Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Creates fresh environments named "status3" and "status3-global-vars" and empties the queues.
   * Each later step tests the REPL flag: when it is set, the step is applied through the runtime
   * immediately; otherwise it is queued for $define.
   */
  public final void run(final CallContext $ctx) {
    final Consumer $result = $ctx.consumer;
    runtime.$instance.run();
    $Stdebug$Mnform$St = Boolean.FALSE;
    form$Mnenvironment = Environment.make(misc.symbol$To$String(formName));
    final FString globalVarsName = strings.stringAppend(new Object[] {misc.symbol$To$String(formName), "-global-vars"});
    global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    status3 = null;
    form$Mnname$Mnsymbol = formName;
    events$Mnto$Mnregister = LList.Empty;
    components$Mnto$Mncreate = LList.Empty;
    global$Mnvars$Mnto$Mncreate = LList.Empty;
    form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    // Applies the same settings as setupScreen directly. Only the last call's result is written to
    // the result consumer.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(formName, alignHorizontalProp, alignHorizontalValue, numberType);
      runtime.setAndCoerceProperty$Ex(formName, appIdProp, "YOUR_APP_ID", textType);
      runtime.setAndCoerceProperty$Ex(formName, appNameProp, "NepaliFunnyStatusAndQuotes", textType);
      runtime.setAndCoerceProperty$Ex(formName, primaryColorProp, primaryColorValue, numberType);
      runtime.setAndCoerceProperty$Ex(formName, primaryColorDarkProp, primaryColorDarkValue, numberType);
      runtime.setAndCoerceProperty$Ex(formName, receiveSharedTextProp, "none", textType);
      runtime.setAndCoerceProperty$Ex(formName, showOptionsMenuProp, Boolean.FALSE, booleanType);
      runtime.setAndCoerceProperty$Ex(formName, titleProp, "Nepali Funny Status & Quotes", textType);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(formName, titleVisibleProp, Boolean.FALSE, booleanType), $result);
    } else {
      // The Promise delays setupScreen until $define forces it, after the global variables exist.
      addToFormDoAfterCreation(new Promise(screenSetupThunk));
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(status3InitializeSymbol, status3$Initialize);
    } else {
      // Binds the Initialize handler under status3$Initialize, where lookupHandler will find it.
      addToFormEnvironment(status3InitializeSymbol, status3$Initialize);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "status3", "Initialize");
    } else {
      addToEvents(formName, initializeEvent);
    }
    // Cleared here. $define fills the field on the queued path, and addComponentWithinRepl creates
    // the component on the REPL path.
    Web_Viewer1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formName, webViewerReplClassName, webViewer1Sym, configureWebViewerReplThunk), $result);
    } else {
      addToComponents(formName, webViewerClassName, webViewer1Sym, configureWebViewerThunk);
    }
    StartApp_Banner1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formName, startAppBannerReplClassName, startAppBanner1Sym, configureBannerReplThunk), $result);
    } else {
      addToComponents(formName, startAppBannerClassName, startAppBanner1Sym, configureBannerThunk);
    }
    // Called last, after every setting and component has been applied or queued.
    runtime.initRuntime();
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    // Never returns normally. The RuntimeException return type only lets callers write throw
    // rethrow(x), so checked throwables escape undeclared.
    throw (T) thrown;
  }
}
