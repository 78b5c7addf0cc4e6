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

public class status4 extends Form implements Runnable {
  public static status4 status4;
  static final SimpleSymbol symLookupHandler;
  static final SimpleSymbol symDispatchGenericEvent;
  static final SimpleSymbol symDispatchEvent;
  static final SimpleSymbol symSendError;
  static final SimpleSymbol symAddToFormDoAfterCreation;
  static final SimpleSymbol symAddToGlobalVars;
  static final SimpleSymbol symAddToComponents;
  static final SimpleSymbol symAddToEvents;
  static final SimpleSymbol symAddToGlobalVarEnvironment;
  static final SimpleSymbol symIsBoundInFormEnvironment;
  static final SimpleSymbol symLookupInFormEnvironment;
  static final SimpleSymbol symAddToFormEnvironment;
  static final SimpleSymbol symAndroidLogForm;
  static final SimpleSymbol symGetSimpleName;
  static final FString startAppBannerType = new FString("com.google.appinventor.components.runtime.KodularStartAppBanner");
  static final FString startAppBannerReplType = new FString("com.google.appinventor.components.runtime.KodularStartAppBanner");
  static final FString webViewerType = new FString("com.google.appinventor.components.runtime.WebViewer");
  static final SimpleSymbol symWidth;
  static final IntNum fillParent = IntNum.make(-2);
  static final SimpleSymbol symHeight;
  static final FString webViewerReplType = new FString("com.google.appinventor.components.runtime.WebViewer");
  static final SimpleSymbol symInitialize;
  static final SimpleSymbol symStatus4Initialize;
  static final SimpleSymbol symLoadAd;
  static final SimpleSymbol symStartAppBanner1;
  static final SimpleSymbol symHomeUrl;
  static final SimpleSymbol symWebViewer1;
  static final SimpleSymbol symTitleVisible;
  static final SimpleSymbol symTitle;
  static final SimpleSymbol symBoolean;
  static final SimpleSymbol symShowOptionsMenu;
  static final SimpleSymbol symReceiveSharedText;
  // Two words with a zero high word: the color as an unsigned value.
  static final IntNum primaryColorDarkValue = IntNum.make(new int[]{-6543440, 0});
  static final SimpleSymbol symPrimaryColorDark;
  static final IntNum primaryColorValue = IntNum.make(new int[]{-16537101, 0});
  static final SimpleSymbol symPrimaryColor;
  static final SimpleSymbol symAppName;
  static final SimpleSymbol symText;
  static final SimpleSymbol symAppId;
  static final SimpleSymbol symNumber;
  static final IntNum alignCenter = IntNum.make(3);
  static final SimpleSymbol symAlignHorizontal;
  static final SimpleSymbol symTheNullValue;
  static final SimpleSymbol symGetMessage;
  static final SimpleSymbol symStatus4;

  static {
    try {
      symLookupHandler = (SimpleSymbol) (new SimpleSymbol("lookup-handler")).readResolve();
      symDispatchGenericEvent = (SimpleSymbol) (new SimpleSymbol("dispatchGenericEvent")).readResolve();
      symDispatchEvent = (SimpleSymbol) (new SimpleSymbol("dispatchEvent")).readResolve();
      symSendError = (SimpleSymbol) (new SimpleSymbol("send-error")).readResolve();
      symAddToFormDoAfterCreation = (SimpleSymbol) (new SimpleSymbol("add-to-form-do-after-creation")).readResolve();
      symAddToGlobalVars = (SimpleSymbol) (new SimpleSymbol("add-to-global-vars")).readResolve();
      symAddToComponents = (SimpleSymbol) (new SimpleSymbol("add-to-components")).readResolve();
      symAddToEvents = (SimpleSymbol) (new SimpleSymbol("add-to-events")).readResolve();
      symAddToGlobalVarEnvironment = (SimpleSymbol) (new SimpleSymbol("add-to-global-var-environment")).readResolve();
      symIsBoundInFormEnvironment = (SimpleSymbol) (new SimpleSymbol("is-bound-in-form-environment")).readResolve();
      symLookupInFormEnvironment = (SimpleSymbol) (new SimpleSymbol("lookup-in-form-environment")).readResolve();
      symAddToFormEnvironment = (SimpleSymbol) (new SimpleSymbol("add-to-form-environment")).readResolve();
      symAndroidLogForm = (SimpleSymbol) (new SimpleSymbol("android-log-form")).readResolve();
      symGetSimpleName = (SimpleSymbol) (new SimpleSymbol("get-simple-name")).readResolve();
      symWidth = (SimpleSymbol) (new SimpleSymbol("Width")).readResolve();
      symHeight = (SimpleSymbol) (new SimpleSymbol("Height")).readResolve();
      symInitialize = (SimpleSymbol) (new SimpleSymbol("Initialize")).readResolve();
      symStatus4Initialize = (SimpleSymbol) (new SimpleSymbol("status4$Initialize")).readResolve();
      symLoadAd = (SimpleSymbol) (new SimpleSymbol("LoadAd")).readResolve();
      symStartAppBanner1 = (SimpleSymbol) (new SimpleSymbol("StartApp_Banner1")).readResolve();
      symHomeUrl = (SimpleSymbol) (new SimpleSymbol("HomeUrl")).readResolve();
      symWebViewer1 = (SimpleSymbol) (new SimpleSymbol("Web_Viewer1")).readResolve();
      symTitleVisible = (SimpleSymbol) (new SimpleSymbol("TitleVisible")).readResolve();
      symTitle = (SimpleSymbol) (new SimpleSymbol("Title")).readResolve();
      symBoolean = (SimpleSymbol) (new SimpleSymbol("boolean")).readResolve();
      symShowOptionsMenu = (SimpleSymbol) (new SimpleSymbol("ShowOptionsMenu")).readResolve();
      symReceiveSharedText = (SimpleSymbol) (new SimpleSymbol("ReceiveSharedText")).readResolve();
      symPrimaryColorDark = (SimpleSymbol) (new SimpleSymbol("PrimaryColorDark")).readResolve();
      symPrimaryColor = (SimpleSymbol) (new SimpleSymbol("PrimaryColor")).readResolve();
      symAppName = (SimpleSymbol) (new SimpleSymbol("AppName")).readResolve();
      symText = (SimpleSymbol) (new SimpleSymbol("text")).readResolve();
      symAppId = (SimpleSymbol) (new SimpleSymbol("AppId")).readResolve();
      symNumber = (SimpleSymbol) (new SimpleSymbol("number")).readResolve();
      symAlignHorizontal = (SimpleSymbol) (new SimpleSymbol("AlignHorizontal")).readResolve();
      symTheNullValue = (SimpleSymbol) (new SimpleSymbol("*the-null-value*")).readResolve();
      symGetMessage = (SimpleSymbol) (new SimpleSymbol("getMessage")).readResolve();
      symStatus4 = (SimpleSymbol) (new SimpleSymbol("status4")).readResolve();
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  
  
  static ModuleMethod nullThunk = null;
  static ModuleMethod formPropertiesThunk = null;
  static ModuleMethod webViewer1ReplThunk = null;
  static ModuleMethod webViewer1Thunk = null;
  static ModuleMethod startAppBanner1ReplThunk = null;
  static ModuleMethod startAppBanner1Thunk = null;
  public Boolean debugForm;
  public Symbol formNameSymbol;
  public Environment formEnvironment;
  public Environment globalVarEnvironment;
  public LList eventsToRegister;
  public LList componentsToCreate;
  public LList globalVarsToCreate;
  public LList formDoAfterCreation;
  public KodularStartAppBanner StartApp_Banner1;
  
  public WebViewer Web_Viewer1;
  
  public final ModuleMethod getSimpleNameProc;
  
  /**
   * dispatchGenericEvent builds its any$ names from this, so it must return the unqualified class
   * name.
   */
  public String getSimpleName(Object component) {
    return component.getClass().getSimpleName();
  }
  
  public final ModuleMethod androidLogFormProc;
  
  public void androidLogForm(Object message) {
    
  }
  
  public final ModuleMethod addToFormEnvironmentProc;
  
  /**
   * Add the given symbol and value to the form environment.
   *
   * @param symbol the symbol name for the variable.
   * @param value  the value of the variable.
   */
  public void addToFormEnvironment(Symbol symbol, Object value) {
    // androidLogForm has an empty body, but the message is still formatted on every call.
    androidLogForm(
      Format.formatToString(0,
        new Object[]{"Adding ~A to env ~A with value ~A", symbol, formEnvironment,
          value}));
    formEnvironment.put(symbol, value);
  }
  
  public final ModuleMethod lookupInFormEnvironmentProc;
  
  /**
   * Look up the current binding for the given variable symbol in the
   * form environment.
   *
   * @param symbol   the symbol for variable
   * @param notFound the value to return if there is no environment or no binding
   * @return the current binding for the variable symbol
   */
  public Object lookupInFormEnvironment(Symbol symbol, Object notFound) {
    // Both a missing environment and an unbound symbol give notFound, so this can be called before
    // run() creates formEnvironment.
    return formEnvironment != null && formEnvironment.isBound(symbol)
      ? formEnvironment.get(symbol)
      : notFound;
  }
  
  /**
   * Look up the current binding for the given variable symbol in the
   * form environment and return false if not found.
   *
   * @param symbol the symbol for variable
   * @return the current binding for the variable symbol
   */
  public Object lookupInFormEnvironment(Symbol symbol) {
    return this.lookupInFormEnvironment(symbol, Boolean.FALSE);
  }
  
  public final ModuleMethod isBoundInFormEnvironmentProc;
  
  /**
   * test if a variable symbol is bound in the form environment of this
   * form.
   *
   * @param symbol the symbol for variable
   */
  public boolean isBoundInFormEnvironment(Symbol symbol) {
    // Unlike lookupInFormEnvironment, this has no null check, so it needs run() to have created
    // formEnvironment first.
    return formEnvironment.isBound(symbol);
  }
  
  public final ModuleMethod addToGlobalVarEnvironmentProc;
  
  /**
   * Add to the global variable environment the given symbol and value.
   *
   * @param symbol the symbol for variable.
   * @param value  the value of the variable.
   */
  public void addToGlobalVarEnvironment(Symbol symbol, Object value) {
    androidLogForm(
      Format.formatToString(0,
        new Object[]{"Adding ~A to env ~A with value ~A", symbol, globalVarEnvironment,
          value}));
    globalVarEnvironment.put(symbol, value);
  }
  
  public final ModuleMethod addToEventsProc;
  
  /**
   * Defer the event to the eventsToRegister list to be registered for
   * delegation later in $define.
   *
   * @param componentName the name of the component
   * @param eventName     the name of the event
   */
  public void addToEvents(Object componentName, Object eventName) {
    // Prepends, so the list holds events newest first, and $define walks it in that order.
    eventsToRegister = lists.cons(lists.cons(componentName, eventName),
      this.eventsToRegister);
  }
  
  public final ModuleMethod addToComponentsProc;
  
  /**
   * Defer the component to the components list to be created later in $define.
   *
   * @param container the name of the container
   * @param component the component type
   * @param theName   the name of the component
   * @param initThunk thunk that sets the component's properties
   */
  public void addToComponents(Object container, Object component,
                              Object theName, Object initThunk) {
    // Each entry is (container type name initThunk). $define reads these positions with car, cadr,
    // caddr and cadddr.
    componentsToCreate = lists.cons(LList.list4(container, component, theName,
        initThunk),
      componentsToCreate);
  }
  
  public final ModuleMethod addToGlobalVarsProc;
  
  /**
   * Defer the variable to the globalVarsToCreate list to be created later
   * in $define.
   *
   * @param symbol the symbol for variable
   * @param thunk  thunk that returns the value of the variable
   */
  public void addToGlobalVars(Object symbol, Object thunk) {
    // Prepends (symbol thunk). $define reverses the list, so globals are computed in the order
    // they were added.
    globalVarsToCreate = lists.cons(LList.list2(symbol, thunk),
      this.globalVarsToCreate);
  }
  
  public final ModuleMethod addToFormDoAfterCreationProc;
  
  public void addToFormDoAfterCreation(Object thunk) {
    // Prepends; $define reverses the list before forcing, so thunks run in the order they were
    // added.
    formDoAfterCreation = lists.cons(thunk, formDoAfterCreation);
  }
  
  public final ModuleMethod sendErrorProc;
  
  public void sendError(Object error) {
    // A null error is sent as null, not as the string "null".
    RetValManager.sendError(error == null ? null : error.toString());
  }
  
  public final ModuleMethod processExceptionProc;
  
  public void processException(Object exception) {
    try {
      // getMessage is called by name, so any object with that method works, not only a Throwable.
      // The dialog title is the YailRuntimeError's error type, or "Runtime Error" for anything
      // else.
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, symGetMessage));
      RuntimeErrorAlert.alert(this,
        message == null ? null : message.toString(),
        exception instanceof YailRuntimeError ? ((YailRuntimeError) exception).getErrorType() : "Runtime Error",
        "End Application");
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  
  public final ModuleMethod dispatchEventProc;
  
  /**
   * Override Form's dispatchEvent method.
   * <p/>
   * Dispatches the event to the handler registered for the component and event.
   *
   * @param componentObject the component object where the event occurred
   * @param componentName   the name of the component
   * @param eventName       the name of the event
   * @param args            optional list of event arguments, depends on event
   * @return true if the handler ran without an error
   */
  @Override
  public boolean dispatchEvent(Component componentObject, String componentName,
    String eventName, Object[] args) {
    Symbol componentNameSymbol = misc.string$To$Symbol(componentName);
    boolean result = false;
    // Only dispatch events to our form if this component is known to us
    if (this.isBoundInFormEnvironment(componentNameSymbol)) {
      Object component = this.lookupInFormEnvironment(componentNameSymbol);
      // Only dispatch events for the component if it is known to us under the
      // given name (AND it is the same component!).
      if (component == componentObject) {
        Object proc = this.lookupHandler(componentName, eventName);
        try {
          Scheme.apply.apply2(proc, LList.makeList(args, 0));
          // result becomes true only when the handler returns normally; every caught exception
          // leaves it false.
          result = true;
        } catch (PermissionException e) {
          e.printStackTrace();
          boolean handled = false;
          if (this == componentObject) { // The form itself raised the event
            if (IsEqual.apply(eventName, "PermissionNeeded")) {
              processException(e);
              handled = true;
            }
          }
          // Any other permission failure goes to PermissionDenied, along with the permission the
          // exception names.
          if (!handled) {
            PermissionDenied(componentObject, eventName, e.getPermissionNeeded());
          }
        } catch (Throwable e) {
          this.androidLogForm(e.getMessage());
          e.printStackTrace();
          this.processException(e);
        }
      } else {
        result = false;
      }
    } else {
      // An event for a name never bound here stops being delegated to this form, so it is not
      // dispatched again.
      EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
    }
    return result;
  }
  
  public final ModuleMethod dispatchGenericEventProc;
  
  /**
   * Override Form's dispatchGenericEvent method.
   * <p/>
   * Dispatches the event to the "any component" handler for the component's type, if any.
   *
   * @param componentObject   the component object where the event occurred
   * @param eventName         the name of the event
   * @param notAlreadyHandled true unless the event was already handled by a normal event handler
   * @param args              optional list of event arguments, depends on event
   */
  @Override
  public void dispatchGenericEvent(Component componentObject,
    String eventName,
    boolean notAlreadyHandled, Object[] args) {
    // For a WebViewer raising Click, the symbol is any$WebViewer$Click. Without such a binding the
    // lookup yields false and nothing runs.
    Symbol symEventName =
      misc.string$To$Symbol(
        strings.stringAppend(
          new Object[]{"any$", getSimpleName(componentObject), "$",
            eventName}));
    Object proc = this.lookupInFormEnvironment(symEventName);
    if (proc != Boolean.FALSE) {
      try {
        // The handler receives the component, then notAlreadyHandled as a Scheme boolean, then the
        // event arguments.
        Scheme.apply.apply2(
          proc,
          lists.cons(
            componentObject,
            lists.cons(
              (notAlreadyHandled
                ? Boolean.TRUE
                : Boolean.FALSE),
              LList.makeList(args, 0))));
      } catch (PermissionException e) {
        e.printStackTrace();
        boolean handled = false;
        if (this == componentObject) { // The form itself raised the event
          if (IsEqual.apply(eventName, "PermissionNeeded")) {
            processException(e);
            handled = true;
          }
        }
        if (!handled) {
          PermissionDenied(componentObject, eventName, e.getPermissionNeeded());
        }
      } catch (Throwable e) {
        this.androidLogForm(e.getMessage());
        e.printStackTrace();
        this.processException(e);
      }
    }
  }
  
  public final ModuleMethod lookupHandlerProc;
  
  /**
   * Look up the event handler for the given component name and event name.
   *
   * @param componentName the name of the component
   * @param eventName     the name of the event
   * @return the handler, or false if there is none
   */
  public Object lookupHandler(Object componentName, Object eventName) {
    // The full name must equal the symbol the handler was bound under; for example, component
    // status4 and event Initialize must give status4$Initialize. Null names are passed through as
    // null.
    return this.lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(
      componentName == null ? null : componentName.toString(),
      eventName == null ? null : eventName.toString())));
  }
  
  public final ModuleMethod defineProc;
  
  @Override
  public void $define() {
    try {
      Language.setDefaults(Scheme.getInstance());
      try {
        // A failure in the form body is reported, and creation then continues with whatever was
        // deferred before the failure.
        this.run();
      } catch (Exception ex) {
        this.androidLogForm(ex.getMessage());
        this.processException(ex);
      }
      // run() clears this static field, so it refers to the form only from this point on.
      status4 = this;
      // Binding the form under its own name lets components whose container is status4 find it
      // below. It also lets dispatchEvent match events raised by the form itself.
      this.addToFormEnvironment(symStatus4, this);
      // Register the deferred events for delegation.
      for (Object eventPair : this.eventsToRegister) {
        // Pairs come from addToEvents, newest first. The car is the component name and the cdr is
        // the event name.
        Object componentName = lists.car.apply1(eventPair);
        Object eventName = lists.cdr.apply1(eventPair);
        EventDispatcher.registerEventForDelegation(this,
          componentName == null ? null : componentName.toString(),
          eventName == null ? null : eventName.toString());
      }
      try {
        // Create the components in the order they were added
        LList reverseCreate = lists.reverse(this.componentsToCreate);
        // This is prepended after the user globals, so once the list is reversed below,
        // *the-null-value* is bound last.
        this.addToGlobalVars(symTheNullValue, nullThunk);
        for (Object componentInfo : reverseCreate) {
          Object theName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          // The container is looked up by symbol, so it must already be bound in the form
          // environment. The form itself is bound above, and a nested container must have been
          // added before its children. An unbound container yields false here, not an error.
          Object container =
            lookupInFormEnvironment((Symbol) lists.car.apply1(componentInfo));
          final Object comp = Invoke.make.apply2(componentType, container);
          // The component is stored into the public field whose name equals the symbol.
          // Web_Viewer1 and StartApp_Banner1 must therefore keep matching the names passed to
          // addToComponents.
          SlotSet.set$Mnfield$Ex.apply3(
            this, theName, comp);
          this.addToFormEnvironment(
            (Symbol) theName,
            comp);
        }
        // Now that the component fields have been set in the form,
        // we can add all the globals
        for (Object global : lists.reverse(this.globalVarsToCreate)) {
          // variable symbol
          Object varName = lists.car.apply1(global);
          // thunk that computes the value for the variable
          Object valueThunk = lists.cadr.apply1(global);
          // Globals are computed only after every component field and binding exists, so a value
          // thunk may refer to components.
          this.addToGlobalVarEnvironment(
            (Symbol) varName,
            (Scheme.applyToArgs.apply1(valueThunk)));
        }
        // The deferred promises are forced in the order they were added. Outside the REPL, this is
        // where setFormProperties sets the form's own properties.
        for (Object doit : lists.reverse(this.formDoAfterCreation)) {
          misc.force(doit);
        }
        
        // Property thunks run only once every component exists and the globals are bound. A false
        // entry means the component has no thunk.
        for (Object componentInfo : reverseCreate) {
          lists.caddr.apply1(componentInfo);
          Object initThunk = lists.cadddr.apply1(componentInfo);
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        // Call each component's Initialize
        for (Object componentInfo : reverseCreate) {
          Object theName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          // The component is read back from its field, not from the form environment.
          final Object component = SlotGet.field.apply2(this, theName);
          this.callInitialize(component);
        }
      } catch (YailRuntimeError re) {
        processException(re);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  
  public final ModuleMethod status4InitializeProc;
  
  /**
   * The REPL and non-REPL setups set the same three properties, with Height and Width both taking
   * fillParent (-2). Keep the two in step.
   */
  static Object webViewer1ReplSetup() {
    runtime.setAndCoerceProperty$Ex(
      symWebViewer1,
      symHeight,
      fillParent,
      symNumber);
    runtime.setAndCoerceProperty$Ex(
      symWebViewer1,
      symWidth,
      fillParent,
      symNumber);
    return runtime.setAndCoerceProperty$Ex(
      symWebViewer1,
      symHomeUrl,
      "https://app-host.example/p/funny-status-quotes-4.html",
      symText);
  }
  
  static Object webViewer1Setup() {
    
    runtime.setAndCoerceProperty$Ex(
      symWebViewer1,
      symHeight,
      fillParent,
      symNumber);
    runtime.setAndCoerceProperty$Ex(
      symWebViewer1,
      symWidth,
      fillParent,
      symNumber);
    return runtime.setAndCoerceProperty$Ex(
      symWebViewer1,
      symHomeUrl,
      "https://app-host.example/p/funny-status-quotes-4.html",
      symText);
  }
  
  /**
   * Both banner setups set the same AppId; keep them in step.
   */
  static Object startAppBanner1ReplSetup() {
    return runtime.setAndCoerceProperty$Ex(
      symStartAppBanner1,
      symAppId,
      "YOUR_STARTAPP_APP_ID",
      symText);
  }
  
  static Object startAppBanner1Setup() {
    
    return runtime.setAndCoerceProperty$Ex(
      symStartAppBanner1,
      symAppId,
      "YOUR_STARTAPP_APP_ID",
      symText);
  }
  
  
  /**
   * Runs the form body with its output discarded.
   */
  @Override
  public void run() {
    CallContext ctx = CallContext.getInstance();
    // Output written during the form body goes to VoidConsumer and is dropped. runCleanup receives
    // the saved consumer and any failure caught here.
    Consumer savedConsumer = ctx.consumer;
    ctx.consumer = VoidConsumer.instance;
    Throwable failure = null;
    try {
      run(ctx);
    } catch (Throwable caught) {
      failure = caught;
    }
    ModuleBody.runCleanup(ctx, failure, savedConsumer);
  }
  
  
  public status4() {
    ModuleInfo.register(this);
    status4Frame frame = new status4Frame();
    frame.mainForm = this;
    // The last argument packs how many arguments the method accepts, as the minimum plus the
    // maximum shifted left by 12. So 4097 means exactly one, 8194 exactly two, 8193 one or two,
    // 16388 exactly four, and 0 none. Each selector number must match a case in status4Frame, or
    // the call falls through to ModuleBody.
    getSimpleNameProc = new ModuleMethod(frame, 1, symGetSimpleName, 4097);
    androidLogFormProc = new ModuleMethod(frame, 2, symAndroidLogForm, 4097);
    addToFormEnvironmentProc = new ModuleMethod(frame, 3, symAddToFormEnvironment, 8194);
    lookupInFormEnvironmentProc = new ModuleMethod(frame, 4, symLookupInFormEnvironment, 8193);
    isBoundInFormEnvironmentProc = new ModuleMethod(frame, 6, symIsBoundInFormEnvironment, 4097);
    addToGlobalVarEnvironmentProc = new ModuleMethod(frame, 7, symAddToGlobalVarEnvironment, 8194);
    addToEventsProc = new ModuleMethod(frame, 8, symAddToEvents, 8194);
    addToComponentsProc = new ModuleMethod(frame, 9, symAddToComponents, 16388);
    addToGlobalVarsProc = new ModuleMethod(frame, 10, symAddToGlobalVars, 8194);
    addToFormDoAfterCreationProc = new ModuleMethod(frame, 11, symAddToFormDoAfterCreation, 4097);
    sendErrorProc = new ModuleMethod(frame, 12, symSendError, 4097);
    processExceptionProc = new ModuleMethod(frame, 13, "process-exception",
      4097);
    dispatchEventProc = new ModuleMethod(frame, 14, symDispatchEvent, 16388);
    dispatchGenericEventProc = new ModuleMethod(frame, 15, symDispatchGenericEvent, 16388);
    lookupHandlerProc = new ModuleMethod(frame, 16, symLookupHandler, 8194);
    nullThunk = new ModuleMethod(frame, 17, null, 0);
    nullThunk.setProperty(
      "source-location",
      "/tmp/runtime2571877094186782281.scm:615");
    defineProc = new ModuleMethod(frame, 18, "$define", 0);
    formPropertiesThunk = new ModuleMethod(frame, 19, null, 0);
    status4InitializeProc = new ModuleMethod(frame, 20, symStatus4Initialize, 0);
    webViewer1ReplThunk = new ModuleMethod(frame, 21, null, 0);
    webViewer1Thunk = new ModuleMethod(frame, 22, null, 0);
    startAppBanner1ReplThunk = new ModuleMethod(frame, 23, null, 0);
    startAppBanner1Thunk = new ModuleMethod(frame, 24, null, 0);
  }
  
  /**
   * Throws any Throwable, checked or not, unchanged and without wrapping. The RuntimeException
   * return type only exists so callers can write throw rethrow(x).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T {
    throw ((T) thrown);
  }
  
  public final void run(CallContext context) {
    Consumer result = context.consumer;
    runtime.$instance.run();
    debugForm = Boolean.FALSE;
    // The environments are named after the form: status4 and status4-global-vars.
    formEnvironment = Environment.make(misc.symbol$To$String(symStatus4));
    Object[] globalVarsName = new Object[2];
    globalVarsName[0] = misc.symbol$To$String(symStatus4);
    globalVarsName[1] = "-global-vars";
    FString str;
    globalVarEnvironment =
      Environment.make((str = strings.stringAppend(globalVarsName)) == null
        ? null
        : str.toString());
    // Every deferred list is reset to empty on each run, so entries from an earlier run are not
    // kept.
    status4 = null;
    formNameSymbol = symStatus4;
    eventsToRegister = LList.Empty;
    componentsToCreate = LList.Empty;
    globalVarsToCreate = LList.Empty;
    formDoAfterCreation = LList.Empty;
    runtime.$instance.run();
    // In the REPL the form properties are set at once; otherwise after creation.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(symStatus4, symAlignHorizontal, alignCenter, symNumber);
      runtime.setAndCoerceProperty$Ex(symStatus4, symAppId, "YOUR_APP_ID", symText);
      runtime.setAndCoerceProperty$Ex(symStatus4, symAppName, "NepaliFunnyStatusAndQuotes", symText);
      runtime.setAndCoerceProperty$Ex(symStatus4, symPrimaryColor, primaryColorValue, symNumber);
      runtime.setAndCoerceProperty$Ex(symStatus4, symPrimaryColorDark, primaryColorDarkValue, symNumber);
      runtime.setAndCoerceProperty$Ex(symStatus4, symReceiveSharedText, "none", symText);
      runtime.setAndCoerceProperty$Ex(symStatus4, symShowOptionsMenu, Boolean.FALSE, symBoolean);
      runtime.setAndCoerceProperty$Ex(symStatus4, symTitle, "Nepali Funny Status & Quotes", symText);
      Values.writeValues(
        runtime.setAndCoerceProperty$Ex(symStatus4, symTitleVisible, Boolean.FALSE, symBoolean), result);
    } else {
      // The promise wraps formPropertiesThunk and is forced once, in $define, after the components
      // exist.
      addToFormDoAfterCreation(new Promise(formPropertiesThunk));
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(symStatus4Initialize, status4InitializeProc);
    } else {
      addToFormEnvironment(symStatus4Initialize, status4InitializeProc);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St,
        "status4", "Initialize");
    } else {
      // Outside the REPL, the Initialize event is only queued here and gets registered in $define.
      addToEvents(symStatus4, symInitialize);
    }
    // The field stays null until $define creates the component and stores it.
    Web_Viewer1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(
        runtime.addComponentWithinRepl(symStatus4, webViewerReplType, symWebViewer1, webViewer1ReplThunk), result);
    } else {
      // The order of these calls is the creation order, because $define reverses the prepended
      // list.
      addToComponents(symStatus4, webViewerType, symWebViewer1, webViewer1Thunk);
    }
    StartApp_Banner1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(
        runtime.addComponentWithinRepl(symStatus4, startAppBannerReplType, symStartAppBanner1, startAppBanner1ReplThunk), result);
    } else {
      addToComponents(symStatus4, startAppBannerType, symStartAppBanner1, startAppBanner1Thunk);
    }
    runtime.initRuntime();
  }
  
  /**
   * Joins the names of the given symbols into one interned symbol; for example, a and b give ab.
   * Every element must be a Symbol, or the cast fails.
   */
  public static SimpleSymbol symbolAppend(Object[] symbols) {
    try {
      LList names = LList.Empty;
      Object rest = LList.makeList(symbols, 0);
      while (rest != LList.Empty) {
        Object symbol = ((Pair) rest).getCar();
        rest = ((Pair) rest).getCdr();
        names = Pair.make(misc.symbol$To$String((Symbol) (symbol)), names);
      }
      // names was built newest first, so it is reversed to keep the argument order.
      names = LList.reverseInPlace(names);
      return misc.string$To$Symbol((CharSequence) Scheme.apply.apply2(
        strings.string$Mnappend, names));
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  
  static Object setFormProperties() {
    runtime.setAndCoerceProperty$Ex(symStatus4, symAlignHorizontal, alignCenter, symNumber);
    runtime.setAndCoerceProperty$Ex(symStatus4, symAppId, "YOUR_APP_ID", symText);
    runtime.setAndCoerceProperty$Ex(symStatus4, symAppName, "NepaliFunnyStatusAndQuotes", symText);
    runtime.setAndCoerceProperty$Ex(symStatus4, symPrimaryColor, primaryColorValue, symNumber);
    runtime.setAndCoerceProperty$Ex(symStatus4, symPrimaryColorDark, primaryColorDarkValue, symNumber);
    runtime.setAndCoerceProperty$Ex(symStatus4, symReceiveSharedText, "none", symText);
    runtime.setAndCoerceProperty$Ex(symStatus4, symShowOptionsMenu, Boolean.FALSE, symBoolean);
    runtime.setAndCoerceProperty$Ex(symStatus4, symTitle, "Nepali Funny Status & Quotes", symText);
    return runtime.setAndCoerceProperty$Ex(symStatus4, symTitleVisible, Boolean.FALSE, symBoolean);
  }
  
  static Object nullThunkBody() {
    return null;
  }
  
  /**
   * This is the form's Initialize handler: it sets HomeUrl again, then loads the banner ad.
   */
  public Object status4Initialize() {
    runtime.setThisForm();
    runtime.setAndCoerceProperty$Ex(
      symWebViewer1,
      symHomeUrl,
      "https://app-host.example/p/funny-status-quotes-4.html",
      symText);
    return runtime.callComponentMethod(symStartAppBanner1, symLoadAd, LList.Empty, LList.Empty);
  }
}
