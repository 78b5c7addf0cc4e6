/*
 * Defines one app screen, status1, holding a web viewer and a banner ad, on top of the App
 * Inventor Form runtime driven through Kawa Scheme. run() builds the form's environments and then
 * either applies properties, handlers, events and components at once when the runtime is a REPL,
 * or queues them in four lists. $define() calls run() and then drains those lists in a fixed
 * order: it registers events, creates components, binds globals, forces deferred form properties,
 * runs each component's property thunk and finally calls Initialize on each component. Later,
 * dispatchEvent and dispatchGenericEvent look handlers up by symbol in the form environment and
 * apply them to the event arguments.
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
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * A Form that is also a Runnable, so the module body in run() can be started through the Kawa
 * module machinery before $define() finishes building the screen.
 */
public class status1 extends Form implements Runnable {
  /**
   * Static handle to the screen. run() sets it to null, and $define() sets it to this only after
   * run() has finished.
   */
  public static status1 status1;
  /**
   * Interned symbols built once in the static initializer. Each one goes through readResolve so
   * that the field holds the symbol instance the Kawa runtime uses for that name, and identity
   * comparisons against runtime symbols can match.
   */
  static final SimpleSymbol lookupHandlerName;
  static final SimpleSymbol dispatchGenericEventName;
  static final SimpleSymbol dispatchEventName;
  static final SimpleSymbol sendErrorName;
  static final SimpleSymbol addToFormDoAfterCreationName;
  static final SimpleSymbol addToGlobalVarsName;
  static final SimpleSymbol addToComponentsName;
  static final SimpleSymbol addToEventsName;
  static final SimpleSymbol addToGlobalVarEnvironmentName;
  static final SimpleSymbol isBoundInFormEnvironmentName;
  static final SimpleSymbol lookupInFormEnvironmentName;
  static final SimpleSymbol addToFormEnvironmentName;
  static final SimpleSymbol androidLogFormName;
  static final SimpleSymbol getSimpleNameName;
  /**
   * Component class names that addToComponents or addComponentWithinRepl use to instantiate
   * components. The REPL and non-REPL variants hold the same class name.
   */
  static final FString startAppBannerClassName;
  static final FString startAppBannerReplClassName;
  static final FString webViewerClassName;
  static final SimpleSymbol widthName;
  /**
   * Shared value used for both the Height and the Width of Web_Viewer1.
   */
  static final IntNum minusTwo;
  static final SimpleSymbol heightName;
  static final FString webViewerReplClassName;
  static final SimpleSymbol initializeName;
  static final SimpleSymbol initializeScreenName;
  static final SimpleSymbol loadAdName;
  static final SimpleSymbol startAppBanner1Name;
  static final SimpleSymbol homeUrlName;
  static final SimpleSymbol webViewer1Name;
  static final SimpleSymbol titleVisibleName;
  static final SimpleSymbol titleName;
  static final SimpleSymbol booleanType;
  static final SimpleSymbol showOptionsMenuName;
  static final SimpleSymbol receiveSharedTextName;
  static final IntNum primaryColorDarkValue;
  static final SimpleSymbol primaryColorDarkName;
  static final IntNum primaryColorValue;
  static final SimpleSymbol primaryColorName;
  static final SimpleSymbol appNameName;
  static final SimpleSymbol textType;
  static final SimpleSymbol appIdName;
  static final SimpleSymbol numberType;
  static final IntNum alignHorizontalValue;
  static final SimpleSymbol alignHorizontalName;
  static final SimpleSymbol nullValueName;
  static final SimpleSymbol getMessageName;
  static final SimpleSymbol formName;
  public Boolean $Stdebug$Mnform$St;
  public Symbol form$Mnname$Mnsymbol;
  /**
   * Component fields that $define() fills through set-field! using the component's symbol name.
   * Each field name must therefore match its symbol (StartApp_Banner1, Web_Viewer1) exactly, or
   * the assignment fails.
   */
  public KodularStartAppBanner StartApp_Banner1;
  public WebViewer Web_Viewer1;
  /**
   * Maps symbols to the form itself, to each component and to event handlers such as
   * status1$Initialize. It is created in run(), so calls that read it must come after run().
   */
  public Environment form$Mnenvironment;
  /**
   * Created in run() under the name "status1-global-vars"; filled in $define() from
   * global$Mnvars$Mnto$Mncreate.
   */
  public Environment global$Mnvar$Mnenvironment;
  /**
   * Work queues built with cons, so each list holds its newest entry first. $define() reverses
   * them to process entries in the order run() queued them.
   */
  public LList events$Mnto$Mnregister;
  public LList components$Mnto$Mncreate;
  public LList global$Mnvars$Mnto$Mncreate;
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Scheme-callable wrappers for this form's methods, created in the constructor. Each one carries
   * a selector number and an argument-count code.
   */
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
  /**
   * Zero-argument thunks that are static but are assigned in the constructor, so an instance must
   * be constructed before run() reads them. Each new construction overwrites them.
   */
  static ModuleMethod nullValueThunk = null;
  static ModuleMethod formPropertiesThunk = null;
  public final ModuleMethod status1$Initialize;
  static ModuleMethod webViewerReplThunk = null;
  static ModuleMethod webViewerThunk = null;
  static ModuleMethod bannerReplThunk = null;
  static ModuleMethod bannerThunk = null;

  static {
    try {
      lookupHandlerName = (SimpleSymbol)(new SimpleSymbol("lookup-handler")).readResolve();
      dispatchGenericEventName = (SimpleSymbol)(new SimpleSymbol("dispatchGenericEvent")).readResolve();
      dispatchEventName = (SimpleSymbol)(new SimpleSymbol("dispatchEvent")).readResolve();
      sendErrorName = (SimpleSymbol)(new SimpleSymbol("send-error")).readResolve();
      addToFormDoAfterCreationName = (SimpleSymbol)(new SimpleSymbol("add-to-form-do-after-creation")).readResolve();
      addToGlobalVarsName = (SimpleSymbol)(new SimpleSymbol("add-to-global-vars")).readResolve();
      addToComponentsName = (SimpleSymbol)(new SimpleSymbol("add-to-components")).readResolve();
      addToEventsName = (SimpleSymbol)(new SimpleSymbol("add-to-events")).readResolve();
      addToGlobalVarEnvironmentName = (SimpleSymbol)(new SimpleSymbol("add-to-global-var-environment")).readResolve();
      isBoundInFormEnvironmentName = (SimpleSymbol)(new SimpleSymbol("is-bound-in-form-environment")).readResolve();
      lookupInFormEnvironmentName = (SimpleSymbol)(new SimpleSymbol("lookup-in-form-environment")).readResolve();
      addToFormEnvironmentName = (SimpleSymbol)(new SimpleSymbol("add-to-form-environment")).readResolve();
      androidLogFormName = (SimpleSymbol)(new SimpleSymbol("android-log-form")).readResolve();
      getSimpleNameName = (SimpleSymbol)(new SimpleSymbol("get-simple-name")).readResolve();
      startAppBannerClassName = new FString("com.google.appinventor.components.runtime.KodularStartAppBanner");
      startAppBannerReplClassName = new FString("com.google.appinventor.components.runtime.KodularStartAppBanner");
      webViewerClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
      widthName = (SimpleSymbol)(new SimpleSymbol("Width")).readResolve();
      minusTwo = IntNum.make(-2);
      heightName = (SimpleSymbol)(new SimpleSymbol("Height")).readResolve();
      webViewerReplClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
      initializeName = (SimpleSymbol)(new SimpleSymbol("Initialize")).readResolve();
      initializeScreenName = (SimpleSymbol)(new SimpleSymbol("status1$Initialize")).readResolve();
      loadAdName = (SimpleSymbol)(new SimpleSymbol("LoadAd")).readResolve();
      startAppBanner1Name = (SimpleSymbol)(new SimpleSymbol("StartApp_Banner1")).readResolve();
      homeUrlName = (SimpleSymbol)(new SimpleSymbol("HomeUrl")).readResolve();
      webViewer1Name = (SimpleSymbol)(new SimpleSymbol("Web_Viewer1")).readResolve();
      titleVisibleName = (SimpleSymbol)(new SimpleSymbol("TitleVisible")).readResolve();
      titleName = (SimpleSymbol)(new SimpleSymbol("Title")).readResolve();
      booleanType = (SimpleSymbol)(new SimpleSymbol("boolean")).readResolve();
      showOptionsMenuName = (SimpleSymbol)(new SimpleSymbol("ShowOptionsMenu")).readResolve();
      receiveSharedTextName = (SimpleSymbol)(new SimpleSymbol("ReceiveSharedText")).readResolve();
      // two words (low, high = 0): the colour as an unsigned 32-bit value
      primaryColorDarkValue = IntNum.make(new int[]{-6543440, 0});
      primaryColorDarkName = (SimpleSymbol)(new SimpleSymbol("PrimaryColorDark")).readResolve();
      primaryColorValue = IntNum.make(new int[]{-16537101, 0});
      primaryColorName = (SimpleSymbol)(new SimpleSymbol("PrimaryColor")).readResolve();
      appNameName = (SimpleSymbol)(new SimpleSymbol("AppName")).readResolve();
      textType = (SimpleSymbol)(new SimpleSymbol("text")).readResolve();
      appIdName = (SimpleSymbol)(new SimpleSymbol("AppId")).readResolve();
      numberType = (SimpleSymbol)(new SimpleSymbol("number")).readResolve();
      alignHorizontalValue = IntNum.make(3);
      alignHorizontalName = (SimpleSymbol)(new SimpleSymbol("AlignHorizontal")).readResolve();
      nullValueName = (SimpleSymbol)(new SimpleSymbol("*the-null-value*")).readResolve();
      getMessageName = (SimpleSymbol)(new SimpleSymbol("getMessage")).readResolve();
      formName = (SimpleSymbol)(new SimpleSymbol("status1")).readResolve();
    } catch (Throwable thrown) {
      // Rethrows any failure from building the symbols unchecked, so class initialization fails
      // instead of leaving the fields null.
      throw rethrow(thrown);
    }
  }

  /**
   * One-argument form that uses Boolean.FALSE as the default. Callers therefore test for FALSE to
   * detect an unbound name, as dispatchGenericEvent does.
   */
  public Object lookupInFormEnvironment(Symbol name) {
    return this.lookupInFormEnvironment(name, Boolean.FALSE);
  }

  @Override
  public void run() {
    // Swaps in VoidConsumer so that values run(context) writes to the consumer are thrown away.
    // The saved consumer and any failure are then passed to ModuleBody.runCleanup.
    CallContext context = CallContext.getInstance();
    Consumer savedConsumer = context.consumer;
    context.consumer = VoidConsumer.instance;

    Throwable failure;
    try {
      this.run(context);
      failure = null;
    } catch (Throwable thrown) {
      failure = thrown;
    }

    ModuleBody.runCleanup(context, failure, savedConsumer);
  }

  public final void run(CallContext context) {
    Consumer result = context.consumer;

    // The youngandroid runtime module must be run before its static state, such as the REPL flag
    // read below, is used.
    Object runtimeModule = require.find("com.google.youngandroid.runtime");
    Runnable runtimeRunnable;
    try {
      runtimeRunnable = (Runnable)runtimeModule;
    } catch (ClassCastException e) {
      throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule);
    }
    runtimeRunnable.run();

    // Resets all per-form state. Both environments are named from the form symbol: "status1" for
    // the form environment and "status1-global-vars" for global variables.
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(formName));
    Object[] envNameParts = new Object[]{misc.symbol$To$String(formName), "-global-vars"};
    this.global$Mnvar$Mnenvironment = Environment.make(strings.stringAppend(envNameParts).toString());
    status1 = null;
    this.form$Mnname$Mnsymbol = formName;
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;

    runtimeModule = require.find("com.google.youngandroid.runtime");
    try {
      runtimeRunnable = (Runnable)runtimeModule;
    } catch (ClassCastException e) {
      throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule);
    }
    runtimeRunnable.run();

    // In the REPL the nine form properties are set immediately on the live form. Otherwise they
    // are wrapped in a Promise, which $define() forces only after the components exist.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(formName, alignHorizontalName, alignHorizontalValue, numberType);
      runtime.setAndCoerceProperty$Ex(formName, appIdName, "YOUR_APP_ID", textType);
      runtime.setAndCoerceProperty$Ex(formName, appNameName, "NepaliFunnyStatusAndQuotes", textType);
      runtime.setAndCoerceProperty$Ex(formName, primaryColorName, primaryColorValue, numberType);
      runtime.setAndCoerceProperty$Ex(formName, primaryColorDarkName, primaryColorDarkValue, numberType);
      runtime.setAndCoerceProperty$Ex(formName, receiveSharedTextName, "none", textType);
      runtime.setAndCoerceProperty$Ex(formName, showOptionsMenuName, Boolean.FALSE, booleanType);
      runtime.setAndCoerceProperty$Ex(formName, titleName, "Nepali Funny Status & Quotes", textType);
      // Only the last setter's result is written to the consumer. When the call comes through
      // run(), that consumer is VoidConsumer, so nothing visible comes out.
      Values.writeValues(runtime.setAndCoerceProperty$Ex(formName, titleVisibleName, Boolean.FALSE, booleanType), result);
    } else {
      this.addToFormDoAfterCreation(new Promise(formPropertiesThunk));
    }

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // Binds the Initialize handler under the symbol status1$Initialize, which is the form name
      // and the event name joined by "$". lookupHandler builds names of that shape through
      // EventDispatcher.makeFullEventName.
      runtime.addToCurrentFormEnvironment(initializeScreenName, this.status1$Initialize);
    } else {
      this.addToFormEnvironment(initializeScreenName, this.status1$Initialize);
    }

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // The REPL registers the event on the current form at once. Otherwise the pair (status1 .
      // Initialize) is queued, and $define() registers it after the form is bound.
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "status1", "Initialize");
    } else {
      this.addToEvents(formName, initializeName);
    }

    this.Web_Viewer1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // Outside the REPL this queues the four-element entry (container, class, name, property
      // thunk), with the form itself as the container. Web_Viewer1 is queued before the banner, so
      // after the reversal in $define() it is created, configured and initialized first.
      Values.writeValues(runtime.addComponentWithinRepl(formName, webViewerReplClassName, webViewer1Name, webViewerReplThunk), result);
    } else {
      this.addToComponents(formName, webViewerClassName, webViewer1Name, webViewerThunk);
    }

    this.StartApp_Banner1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formName, startAppBannerReplClassName, startAppBanner1Name, bannerReplThunk), result);
    } else {
      this.addToComponents(formName, startAppBannerClassName, startAppBanner1Name, bannerThunk);
    }

    runtime.initRuntime();
  }

  /**
   * Applies the same nine form settings, in the same order, as the REPL branch of run(). It
   * returns the result of the final TitleVisible setter.
   */
  static Object setFormProperties() {
    runtime.setAndCoerceProperty$Ex(formName, alignHorizontalName, alignHorizontalValue, numberType);
    runtime.setAndCoerceProperty$Ex(formName, appIdName, "YOUR_APP_ID", textType);
    runtime.setAndCoerceProperty$Ex(formName, appNameName, "NepaliFunnyStatusAndQuotes", textType);
    runtime.setAndCoerceProperty$Ex(formName, primaryColorName, primaryColorValue, numberType);
    runtime.setAndCoerceProperty$Ex(formName, primaryColorDarkName, primaryColorDarkValue, numberType);
    runtime.setAndCoerceProperty$Ex(formName, receiveSharedTextName, "none", textType);
    runtime.setAndCoerceProperty$Ex(formName, showOptionsMenuName, Boolean.FALSE, booleanType);
    runtime.setAndCoerceProperty$Ex(formName, titleName, "Nepali Funny Status & Quotes", textType);
    return runtime.setAndCoerceProperty$Ex(formName, titleVisibleName, Boolean.FALSE, booleanType);
  }

  /**
   * Handler for the screen's Initialize event. It makes this form current, points Web_Viewer1 at
   * its page and then asks StartApp_Banner1 to load an ad, passing empty argument and type lists.
   * It returns whatever LoadAd returns.
   */
  public Object status1$Initialize() {
    runtime.setThisForm();
    runtime.setAndCoerceProperty$Ex(webViewer1Name, homeUrlName, "https://funny-status.example/p/funny-status-quotes-1.html", textType);
    return runtime.callComponentMethod(startAppBanner1Name, loadAdName, LList.Empty, LList.Empty);
  }

  /**
   * REPL and non-REPL property setters for Web_Viewer1 have the same body. Each sets Height and
   * Width to minusTwo and then HomeUrl, and returns the HomeUrl setter's result.
   */
  static Object setWebViewerPropertiesRepl() {
    runtime.setAndCoerceProperty$Ex(webViewer1Name, heightName, minusTwo, numberType);
    runtime.setAndCoerceProperty$Ex(webViewer1Name, widthName, minusTwo, numberType);
    return runtime.setAndCoerceProperty$Ex(webViewer1Name, homeUrlName, "https://funny-status.example/p/funny-status-quotes-1.html", textType);
  }

  static Object setWebViewerProperties() {
    runtime.setAndCoerceProperty$Ex(webViewer1Name, heightName, minusTwo, numberType);
    runtime.setAndCoerceProperty$Ex(webViewer1Name, widthName, minusTwo, numberType);
    return runtime.setAndCoerceProperty$Ex(webViewer1Name, homeUrlName, "https://funny-status.example/p/funny-status-quotes-1.html", textType);
  }

  /**
   * Sets the banner's AppId property. The REPL and non-REPL variants are identical.
   */
  static Object setBannerPropertiesRepl() {
    return runtime.setAndCoerceProperty$Ex(startAppBanner1Name, appIdName, "YOUR_STARTAPP_APP_ID", textType);
  }

  static Object setBannerProperties() {
    return runtime.setAndCoerceProperty$Ex(startAppBanner1Name, appIdName, "YOUR_STARTAPP_APP_ID", textType);
  }

  /**
   * Supplies the class part of generic handler names in dispatchGenericEvent. A null argument
   * throws NullPointerException from getClass().
   */
  public String getSimpleName(Object object) {
    return object.getClass().getSimpleName();
  }

  /**
   * Has an empty body, so every message passed here is dropped, even though callers still format
   * it first.
   */
  public void androidLogForm(Object message) {
  }

  /**
   * Logs the binding and then stores it. A second put for the same name replaces the earlier
   * value, so the latest binding wins.
   */
  public void addToFormEnvironment(Symbol name, Object object) {
    Object[] formatArgs = new Object[]{"Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, object};
    this.androidLogForm(Format.formatToString(0, formatArgs));
    this.form$Mnenvironment.put(name, object);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    // The default comes back when there is no environment or the name is unbound.
    boolean bound = this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name);
    return bound ? this.form$Mnenvironment.get(name) : defaultValue;
  }

  /**
   * Unlike lookupInFormEnvironment, this does not check for a null environment, so it is only
   * valid after run() has created form$Mnenvironment.
   */
  public boolean isBoundInFormEnvironment(Symbol name) {
    return this.form$Mnenvironment.isBound(name);
  }

  /**
   * Same logging-then-put pattern as addToFormEnvironment, applied to the global-variable
   * environment.
   */
  public void addToGlobalVarEnvironment(Symbol name, Object object) {
    Object[] formatArgs = new Object[]{"Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, object};
    this.androidLogForm(Format.formatToString(0, formatArgs));
    this.global$Mnvar$Mnenvironment.put(name, object);
  }

  /**
   * Queues a dotted pair (component . event). $define() walks the list with car for the component
   * and cdr for the event.
   */
  public void addToEvents(Object componentName, Object eventName) {
    this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
  }

  /**
   * Queues the list (container type name thunk). $define() reads the parts back with car, cadr,
   * caddr and cadddr respectively.
   */
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
  }

  /**
   * Queues a two-element list (name thunk). $define() evaluates each thunk and binds the result
   * under the name.
   */
  public void addToGlobalVars(Object varName, Object valThunk) {
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(varName, valThunk), this.global$Mnvars$Mnto$Mncreate);
  }

  /**
   * Thunks are Promises that $define() forces in queue order, after every component has been
   * created and the global variables have been bound.
   */
  public void addToFormDoAfterCreation(Object thunk) {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }

  public void sendError(Object error) {
    // A null error is sent as null; any other value is sent as its toString() text.
    RetValManager.sendError(error == null ? null : error.toString());
  }

  public void processException(Object ex) {
    try {
      // GetNamedPart yields a callable for ex's getMessage member, and applyToArgs then invokes it
      // with no arguments. The alert uses that message as its text. Its title is the error type
      // for a YailRuntimeError and "Runtime Error" otherwise, and its button reads "End
      // Application".
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageName));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error", "End Application");
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
    SimpleSymbol registeredSymbol = misc.string$To$Symbol(registeredComponentName);
    boolean handled;
    if (this.isBoundInFormEnvironment(registeredSymbol)) {
      if (this.lookupInFormEnvironment(registeredSymbol) == componentObject) {
        Object handler = this.lookupHandler(registeredComponentName, eventName);

        try {
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          handled = true;
        } catch (PermissionException exception) {
          exception.printStackTrace();
          if (this == componentObject && IsEqual.apply(eventName, "PermissionNeeded")) {
            this.processException(exception);
          } else {
            this.PermissionDenied(componentObject, eventName, exception.getPermissionNeeded());
          }

          handled = false;
        } catch (Throwable exception) {
          this.androidLogForm(exception.getMessage());
          exception.printStackTrace();
          this.processException(exception);
          handled = false;
        }
      } else {
        handled = false;
      }
    } else {
      EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
      handled = false;
    }

    return handled;
  }

  @Override
  public void dispatchGenericEvent(Component componentObject, String eventName, boolean notAlreadyHandled, Object[] args) {
    Object[] handlerNameParts = new Object[]{"any$", this.getSimpleName(componentObject), "$", eventName};
    SimpleSymbol handlerSymbol = misc.string$To$Symbol(strings.stringAppend(handlerNameParts));
    Object handler;
    if ((handler = this.lookupInFormEnvironment(handlerSymbol)) != Boolean.FALSE) {
      try {
        Scheme.apply.apply2(handler, lists.cons(componentObject, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
      } catch (PermissionException exception) {
        exception.printStackTrace();
        if (this == componentObject && IsEqual.apply(eventName, "PermissionNeeded")) {
          this.processException(exception);
        } else {
          this.PermissionDenied(componentObject, eventName, exception.getPermissionNeeded());
        }
      } catch (Throwable exception) {
        this.androidLogForm(exception.getMessage());
        exception.printStackTrace();
        this.processException(exception);
      }

    }
  }

  public Object lookupHandler(Object componentName, Object eventName) {
    // Null names are passed on as null. The result is the bound handler, or Boolean.FALSE when no
    // handler is bound under the full event name.
    return this.lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
  }

  @Override
  public void $define() {
    try {
      Language.setDefaults(Scheme.getInstance());

      try {
        this.run();
      } catch (Exception exception) {
        this.androidLogForm(exception.getMessage());
        this.processException(exception);
      }

      status1 = this;
      // Binds the form under its own name so that the container lookup for each component, whose
      // container is formName, finds this form.
      this.addToFormEnvironment(formName, this);
      Pair eventPair;
      for (Object rest = this.events$Mnto$Mnregister; rest != LList.Empty; rest = eventPair.getCdr()) {
        try {
          eventPair = (Pair)rest;
        } catch (ClassCastException e) {
          throw new WrongType(e, "arg0", -2, rest);
        }
        Object eventInfo = eventPair.getCar();
        Object componentName = lists.car.apply1(eventInfo);
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
      }

      try {
        // Reversed once into queue order and reused by all three component loops, so components
        // are created, configured and initialized in the order run() queued them.
        LList components = lists.reverse(this.components$Mnto$Mncreate);
        // Added after run(), so *the-null-value* is bound after any globals queued by run(). Its
        // value comes from nullValueThunk.
        this.addToGlobalVars(nullValueName, nullValueThunk);

        // create every component and bind it to its field and name
        Pair componentPair;
        for (Object rest = components; rest != LList.Empty; rest = componentPair.getCdr()) {
          try {
            componentPair = (Pair)rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = componentPair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object containerName = lists.car.apply1(componentInfo);
          Symbol containerSymbol;
          try {
            containerSymbol = (Symbol)containerName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
          }

          // Looks up the container by symbol. A container must therefore be bound, either as the
          // form or as an earlier-created component, before any component inside it is created.
          Object componentContainer = this.lookupInFormEnvironment(containerSymbol);
          // Constructs the component class with its container as the constructor argument, then
          // stores the object both in the same-named field and in the form environment.
          Object componentObject = Invoke.make.apply2(componentType, componentContainer);
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          Symbol componentSymbol;
          try {
            componentSymbol = (Symbol)componentName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 0, componentName);
          }

          this.addToFormEnvironment(componentSymbol, componentObject);
        }

        Pair globalVarPair;
        for (Object rest = lists.reverse(this.global$Mnvars$Mnto$Mncreate); rest != LList.Empty; rest = globalVarPair.getCdr()) {
          try {
            globalVarPair = (Pair)rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object varAndValue = globalVarPair.getCar();
          Object varName = lists.car.apply1(varAndValue);
          Object valThunk = lists.cadr.apply1(varAndValue);
          Symbol varSymbol;
          try {
            varSymbol = (Symbol)varName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 0, varName);
          }

          // The value thunk is called now, so each global variable holds a computed value, not the
          // thunk itself.
          this.addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
        }

        Pair thunkPair;
        for (Object rest = lists.reverse(this.form$Mndo$Mnafter$Mncreation); rest != LList.Empty; rest = thunkPair.getCdr()) {
          try {
            thunkPair = (Pair)rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          // Forcing a Promise runs its thunk. On the non-REPL path this is where
          // setFormProperties' settings take effect.
          misc.force(thunkPair.getCar());
        }

        Pair initPair;
        for (Object rest = components; rest != LList.Empty; rest = initPair.getCdr()) {
          try {
            initPair = (Pair)rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = initPair.getCar();
          lists.caddr.apply1(componentInfo);
          Object initThunk = lists.cadddr.apply1(componentInfo);
          // An entry's fourth element may be FALSE, meaning the component has no property thunk.
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }

        Pair initializePair;
        for (Object rest = components; rest != LList.Empty; rest = initializePair.getCdr()) {
          try {
            initializePair = (Pair)rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = initializePair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          // Reads the component back through its field by name and runs its Initialize after every
          // component has been created and configured.
          this.callInitialize(SlotGet.field.apply2(this, componentName));
        }

      } catch (YailRuntimeError exception) {
        this.processException(exception);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Converts each symbol to a string and prepends it to a list, reverses that list in place to
   * restore argument order, joins the parts with string-append and interns the result. For
   * example, symbols a and bc give the symbol abc. Any non-symbol argument raises WrongType.
   */
  public static SimpleSymbol symbolAppend(Object[] argsArray) {
    try {
      LList symbols = LList.makeList(argsArray, 0);
      LList parts = LList.Empty;
      Object rest = symbols;

      while (rest != LList.Empty) {
        Pair pair;
        try {
          pair = (Pair)rest;
        } catch (ClassCastException e) {
          throw new WrongType(e, "arg0", -2, rest);
        }
        rest = pair.getCdr();
        Object item = pair.getCar();
        Symbol symbol;
        try {
          symbol = (Symbol)item;
        } catch (ClassCastException e) {
          throw new WrongType(e, "symbol->string", 1, item);
        }

        parts = Pair.make(misc.symbol$To$String(symbol), parts);
      }

      Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(parts));
      CharSequence sequence;
      try {
        sequence = (CharSequence)joined;
      } catch (ClassCastException e) {
        throw new WrongType(e, "string->symbol", 1, joined);
      }
      return misc.string$To$Symbol(sequence);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  static Object nullValue() {
    return null;
  }

  /**
   * Each selector number here must match the case of the same number in status1Frame. The last
   * argument packs (max args << 12) | min args; for example 8193 = (2 << 12) | 1 lets lookup take
   * 1 or 2 arguments, and 0 means none.
   */
  public status1() {
    // Registers this module with Kawa, and gives the shared frame a reference to this form.
    ModuleInfo.register(this);
    status1Frame frame = new status1Frame();
    frame.form = this;
    // 4097 = (1 << 12) | 1, so this method takes exactly one argument.
    this.get$Mnsimple$Mnname = new ModuleMethod(frame, 1, getSimpleNameName, 4097);
    this.android$Mnlog$Mnform = new ModuleMethod(frame, 2, androidLogFormName, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, addToFormEnvironmentName, 8194);
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, lookupInFormEnvironmentName, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, isBoundInFormEnvironmentName, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, addToGlobalVarEnvironmentName, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod(frame, 8, addToEventsName, 8194);
    // 16388 = (4 << 12) | 4, so this method takes exactly four arguments, matching the four parts
    // of a component entry.
    this.add$Mnto$Mncomponents = new ModuleMethod(frame, 9, addToComponentsName, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, addToGlobalVarsName, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, addToFormDoAfterCreationName, 4097);
    this.send$Mnerror = new ModuleMethod(frame, 12, sendErrorName, 4097);
    this.process$Mnexception = new ModuleMethod(frame, 13, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod(frame, 14, dispatchEventName, 16388);
    this.dispatchGenericEvent = new ModuleMethod(frame, 15, dispatchGenericEventName, 16388);
    this.lookup$Mnhandler = new ModuleMethod(frame, 16, lookupHandlerName, 8194);
    // These static thunks are replaced on every construction, so they always belong to the most
    // recently built instance's frame.
    nullValueThunk = new ModuleMethod(frame, 17, null, 0);
    nullValueThunk.setProperty("source-location", "/tmp/runtime2571877094186782281.scm:615");
    this.$define = new ModuleMethod(frame, 18, "$define", 0);
    formPropertiesThunk = new ModuleMethod(frame, 19, null, 0);
    this.status1$Initialize = new ModuleMethod(frame, 20, initializeScreenName, 0);
    webViewerReplThunk = new ModuleMethod(frame, 21, null, 0);
    webViewerThunk = new ModuleMethod(frame, 22, null, 0);
    bannerReplThunk = new ModuleMethod(frame, 23, null, 0);
    bannerThunk = new ModuleMethod(frame, 24, null, 0);
  }

  /**
   * The unchecked cast lets any Throwable, checked ones included, escape without a throws clause.
   * It never returns normally; the return type only lets callers write "throw rethrow(x)" so the
   * compiler treats that path as ending there.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
  }
}
