/*
 * Defines one app screen on the App Inventor runtime using Kawa Scheme data structures: a web
 * viewer that loads a fixed page, and a banner ad component that loads an ad when the screen
 * initializes. The body that run() executes records screen properties, the Initialize handler,
 * event registrations and component descriptors. It applies them at once when the runtime is a
 * REPL, and queues them in lists otherwise. $define then replays those lists in a fixed order:
 * register events, construct and bind components, create global variables, apply queued screen
 * properties, run each component's property thunk, then call callInitialize on each component. At
 * run time, dispatchEvent and dispatchGenericEvent find handlers by symbol in the form environment
 * and route failures to PermissionDenied or an error alert.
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

/**
 * Implements Runnable through run(), which executes the module body. callInitialize and
 * PermissionDenied, called below but not defined here, are inherited from Form.
 */
public class status2 extends Form implements Runnable {
   /**
    * Symbol constants are built in the static initializer and name the procedures, properties,
    * components and value types that the runtime looks up by symbol.
    */
   static final SimpleSymbol LOOKUP_HANDLER_SYMBOL;
   static final SimpleSymbol DISPATCH_GENERIC_EVENT_SYMBOL;
   static final SimpleSymbol DISPATCH_EVENT_SYMBOL;
   /**
    * Static handle to the current screen. run(CallContext) clears it, and $define sets it to this
    * only after the body has run, so it is null while the body executes.
    */
   public static status2 status2;
   /**
    * Both component fields are assigned by name through SlotSet in $define, so each field name
    * must equal the component symbol passed to addToComponents.
    */
   public KodularStartAppBanner StartApp_Banner1;
   public WebViewer Web_Viewer1;
   static final SimpleSymbol SEND_ERROR_SYMBOL;
   static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL;
   static final SimpleSymbol ADD_TO_GLOBAL_VARS_SYMBOL;
   static final SimpleSymbol ADD_TO_COMPONENTS_SYMBOL;
   static final SimpleSymbol ADD_TO_EVENTS_SYMBOL;
   static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL;
   static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL;
   static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL;
   static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT_SYMBOL;
   static final SimpleSymbol ANDROID_LOG_FORM_SYMBOL;
   static final SimpleSymbol GET_SIMPLE_NAME_SYMBOL;
   /**
    * Fully qualified class names that Invoke.make instantiates in $define; the REPL variants are
    * passed to addComponentWithinRepl instead.
    */
   static final FString START_APP_BANNER_TYPE;
   static final FString START_APP_BANNER_REPL_TYPE;
   static final FString WEB_VIEWER_TYPE;
   static final SimpleSymbol WIDTH_SYMBOL;
   /**
    * The same value is set on both Height and Width of the web viewer.
    */
   static final IntNum WEB_VIEWER_SIZE;
   static final SimpleSymbol HEIGHT_SYMBOL;
   static final FString WEB_VIEWER_REPL_TYPE;
   static final SimpleSymbol INITIALIZE_SYMBOL;
   static final SimpleSymbol INITIALIZE_HANDLER_SYMBOL;
   static final SimpleSymbol LOAD_AD_SYMBOL;
   static final SimpleSymbol START_APP_BANNER1_SYMBOL;
   static final SimpleSymbol HOME_URL_SYMBOL;
   static final SimpleSymbol WEB_VIEWER1_SYMBOL;
   static final SimpleSymbol TITLE_VISIBLE_SYMBOL;
   static final SimpleSymbol TITLE_SYMBOL;
   static final SimpleSymbol BOOLEAN_TYPE_SYMBOL;
   static final SimpleSymbol SHOW_OPTIONS_MENU_SYMBOL;
   static final SimpleSymbol RECEIVE_SHARED_TEXT_SYMBOL;
   static final IntNum PRIMARY_COLOR_DARK_VALUE;
   static final SimpleSymbol PRIMARY_COLOR_DARK_SYMBOL;
   static final IntNum PRIMARY_COLOR_VALUE;
   static final SimpleSymbol PRIMARY_COLOR_SYMBOL;
   static final SimpleSymbol APP_NAME_SYMBOL;
   static final SimpleSymbol TEXT_TYPE_SYMBOL;
   static final SimpleSymbol APP_ID_SYMBOL;
   static final SimpleSymbol NUMBER_TYPE_SYMBOL;
   /**
    * AlignHorizontal value applied to the screen in both the REPL branch and setFormProperties.
    */
   static final IntNum ALIGN_HORIZONTAL_VALUE;
   static final SimpleSymbol ALIGN_HORIZONTAL_SYMBOL;
   static final SimpleSymbol THE_NULL_VALUE_SYMBOL;
   static final SimpleSymbol GET_MESSAGE_SYMBOL;
   static final SimpleSymbol STATUS2_SYMBOL;
   /**
    * Zero-argument thunks queued by run(CallContext): setPropertiesThunk inside a Promise, and the
    * component thunks as the fourth element of each descriptor. They are static but assigned in
    * the constructor, so each new instance replaces them.
    */
   static ModuleMethod nullValueThunk;
   static ModuleMethod setPropertiesThunk;
   static ModuleMethod webViewerReplThunk;
   static ModuleMethod webViewerThunk;
   static ModuleMethod startAppBannerReplThunk;
   static ModuleMethod startAppBannerThunk;
   /**
    * Pending work recorded by run(CallContext) and consumed by $define. Each add method conses
    * onto the front, so every list holds entries newest first.
    */
   public LList events$Mnto$Mnregister;
   /**
    * Entries are four-element lists: container symbol, class name, component symbol and init
    * thunk.
    */
   public LList components$Mnto$Mncreate;
   /**
    * Entries are two-element lists: a variable symbol and a thunk that produces its initial value.
    */
   public LList global$Mnvars$Mnto$Mncreate;
   /**
    * Holds Promises that $define forces in recording order, after components and global variables
    * exist.
    */
   public LList form$Mndo$Mnafter$Mncreation;
   /**
    * Scheme-callable wrappers around the instance methods of the same names, built in the
    * constructor.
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
   public final ModuleMethod status2$Initialize;
   public Boolean $Stdebug$Mnform$St;
   /**
    * Binds symbols to the form itself, its components and its event handlers; dispatchEvent and
    * the component loop in $define depend on these bindings.
    */
   public Environment form$Mnenvironment;
   /**
    * Holds global variables separately from the form environment, so a global variable cannot
    * shadow a component of the same name.
    */
   public Environment global$Mnvar$Mnenvironment;
   public Symbol form$Mnname$Mnsymbol;

   // Builds the form description: properties, event handlers and components to create
   public final void run(CallContext $ctx) {
      // When called through run(), this consumer is a VoidConsumer, so values written to it are
      // dropped.
      Consumer $result = $ctx.consumer;
      runtime.$instance.run();
      this.$Stdebug$Mnform$St = Boolean.FALSE;
      this.form$Mnenvironment = Environment.make(misc.symbol$To$String(STATUS2_SYMBOL));
      // Builds the environment name by appending; for example, status2 gives status2-global-vars.
      FString globalVarsName = strings.stringAppend(new Object[]{misc.symbol$To$String(STATUS2_SYMBOL), "-global-vars"});
      this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
      // Cleared here, and set to this only in $define after the body returns.
      status2 = null;
      this.form$Mnname$Mnsymbol = STATUS2_SYMBOL;
      this.events$Mnto$Mnregister = LList.Empty;
      this.components$Mnto$Mncreate = LList.Empty;
      this.global$Mnvars$Mnto$Mncreate = LList.Empty;
      this.form$Mndo$Mnafter$Mncreation = LList.Empty;
      runtime.$instance.run();
      // In a REPL, every property is set immediately on the live form. Otherwise the same settings
      // are queued as a Promise around setPropertiesThunk and applied in $define once the
      // components exist. Both paths must keep the same values as setFormProperties.
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.setAndCoerceProperty$Ex(STATUS2_SYMBOL, ALIGN_HORIZONTAL_SYMBOL, ALIGN_HORIZONTAL_VALUE, NUMBER_TYPE_SYMBOL);
         runtime.setAndCoerceProperty$Ex(STATUS2_SYMBOL, APP_ID_SYMBOL, "YOUR_APP_ID", TEXT_TYPE_SYMBOL);
         runtime.setAndCoerceProperty$Ex(STATUS2_SYMBOL, APP_NAME_SYMBOL, "NepaliFunnyStatusAndQuotes", TEXT_TYPE_SYMBOL);
         runtime.setAndCoerceProperty$Ex(STATUS2_SYMBOL, PRIMARY_COLOR_SYMBOL, PRIMARY_COLOR_VALUE, NUMBER_TYPE_SYMBOL);
         runtime.setAndCoerceProperty$Ex(STATUS2_SYMBOL, PRIMARY_COLOR_DARK_SYMBOL, PRIMARY_COLOR_DARK_VALUE, NUMBER_TYPE_SYMBOL);
         runtime.setAndCoerceProperty$Ex(STATUS2_SYMBOL, RECEIVE_SHARED_TEXT_SYMBOL, "none", TEXT_TYPE_SYMBOL);
         runtime.setAndCoerceProperty$Ex(STATUS2_SYMBOL, SHOW_OPTIONS_MENU_SYMBOL, Boolean.FALSE, BOOLEAN_TYPE_SYMBOL);
         runtime.setAndCoerceProperty$Ex(STATUS2_SYMBOL, TITLE_SYMBOL, "Nepali Funny Status & Quotes", TEXT_TYPE_SYMBOL);
         // Only the result of the last setter goes to the consumer.
         Values.writeValues(runtime.setAndCoerceProperty$Ex(STATUS2_SYMBOL, TITLE_VISIBLE_SYMBOL, Boolean.FALSE, BOOLEAN_TYPE_SYMBOL), $result);
      } else {
         this.addToFormDoAfterCreation(new Promise(setPropertiesThunk));
      }

      // The handler ModuleMethod is bound under status2$Initialize, which is the name
      // lookupHandler must build for the form's Initialize event.
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.addToCurrentFormEnvironment(INITIALIZE_HANDLER_SYMBOL, this.status2$Initialize);
      } else {
         this.addToFormEnvironment(INITIALIZE_HANDLER_SYMBOL, this.status2$Initialize);
      }

      // In a REPL, the event is registered for delegation at once against the current form.
      // Otherwise the (component . event) pair waits in events$Mnto$Mnregister until $define.
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "status2", "Initialize");
      } else {
         this.addToEvents(STATUS2_SYMBOL, INITIALIZE_SYMBOL);
      }

      // Set to null before registration; the non-REPL path assigns it reflectively in $define.
      this.Web_Viewer1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         // The REPL adds the component at once with its own property thunk. Otherwise a descriptor
         // is queued, and Web_Viewer1 comes before StartApp_Banner1 once $define reverses the
         // list.
         Values.writeValues(runtime.addComponentWithinRepl(STATUS2_SYMBOL, WEB_VIEWER_REPL_TYPE, WEB_VIEWER1_SYMBOL, webViewerReplThunk), $result);
      } else {
         this.addToComponents(STATUS2_SYMBOL, WEB_VIEWER_TYPE, WEB_VIEWER1_SYMBOL, webViewerThunk);
      }

      this.StartApp_Banner1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addComponentWithinRepl(STATUS2_SYMBOL, START_APP_BANNER_REPL_TYPE, START_APP_BANNER1_SYMBOL, startAppBannerReplThunk), $result);
      } else {
         this.addToComponents(STATUS2_SYMBOL, START_APP_BANNER_TYPE, START_APP_BANNER1_SYMBOL, startAppBannerThunk);
      }

      runtime.initRuntime();
   }

   /**
    * Non-REPL copy of the screen property settings, reached through setPropertiesThunk. It returns
    * the result of the TitleVisible setter, and its values must stay in step with the REPL branch
    * of run(CallContext).
    */
   static Object setFormProperties() {
      runtime.setAndCoerceProperty$Ex(STATUS2_SYMBOL, ALIGN_HORIZONTAL_SYMBOL, ALIGN_HORIZONTAL_VALUE, NUMBER_TYPE_SYMBOL);
      runtime.setAndCoerceProperty$Ex(STATUS2_SYMBOL, APP_ID_SYMBOL, "YOUR_APP_ID", TEXT_TYPE_SYMBOL);
      runtime.setAndCoerceProperty$Ex(STATUS2_SYMBOL, APP_NAME_SYMBOL, "NepaliFunnyStatusAndQuotes", TEXT_TYPE_SYMBOL);
      runtime.setAndCoerceProperty$Ex(STATUS2_SYMBOL, PRIMARY_COLOR_SYMBOL, PRIMARY_COLOR_VALUE, NUMBER_TYPE_SYMBOL);
      runtime.setAndCoerceProperty$Ex(STATUS2_SYMBOL, PRIMARY_COLOR_DARK_SYMBOL, PRIMARY_COLOR_DARK_VALUE, NUMBER_TYPE_SYMBOL);
      runtime.setAndCoerceProperty$Ex(STATUS2_SYMBOL, RECEIVE_SHARED_TEXT_SYMBOL, "none", TEXT_TYPE_SYMBOL);
      runtime.setAndCoerceProperty$Ex(STATUS2_SYMBOL, SHOW_OPTIONS_MENU_SYMBOL, Boolean.FALSE, BOOLEAN_TYPE_SYMBOL);
      runtime.setAndCoerceProperty$Ex(STATUS2_SYMBOL, TITLE_SYMBOL, "Nepali Funny Status & Quotes", TEXT_TYPE_SYMBOL);
      return runtime.setAndCoerceProperty$Ex(STATUS2_SYMBOL, TITLE_VISIBLE_SYMBOL, Boolean.FALSE, BOOLEAN_TYPE_SYMBOL);
   }

   /**
    * Handler bound as status2$Initialize. setThisForm comes first so that the property set and
    * method call that follow resolve component symbols against this form. LoadAd is called with
    * empty argument and type lists.
    */
   public Object status2$Initialize() {
      runtime.setThisForm();
      runtime.setAndCoerceProperty$Ex(WEB_VIEWER1_SYMBOL, HOME_URL_SYMBOL, "https://blog.example/p/funny-status-quotes-2.html", TEXT_TYPE_SYMBOL);
      return runtime.callComponentMethod(START_APP_BANNER1_SYMBOL, LOAD_AD_SYMBOL, LList.Empty, LList.Empty);
   }

   /**
    * The REPL and non-REPL variants set identical values, so a change to one must be made in both.
    */
   static Object setWebViewerReplProperties() {
      runtime.setAndCoerceProperty$Ex(WEB_VIEWER1_SYMBOL, HEIGHT_SYMBOL, WEB_VIEWER_SIZE, NUMBER_TYPE_SYMBOL);
      runtime.setAndCoerceProperty$Ex(WEB_VIEWER1_SYMBOL, WIDTH_SYMBOL, WEB_VIEWER_SIZE, NUMBER_TYPE_SYMBOL);
      return runtime.setAndCoerceProperty$Ex(WEB_VIEWER1_SYMBOL, HOME_URL_SYMBOL, "https://blog.example/p/funny-status-quotes-2.html", TEXT_TYPE_SYMBOL);
   }

   static Object setWebViewerProperties() {
      runtime.setAndCoerceProperty$Ex(WEB_VIEWER1_SYMBOL, HEIGHT_SYMBOL, WEB_VIEWER_SIZE, NUMBER_TYPE_SYMBOL);
      runtime.setAndCoerceProperty$Ex(WEB_VIEWER1_SYMBOL, WIDTH_SYMBOL, WEB_VIEWER_SIZE, NUMBER_TYPE_SYMBOL);
      return runtime.setAndCoerceProperty$Ex(WEB_VIEWER1_SYMBOL, HOME_URL_SYMBOL, "https://blog.example/p/funny-status-quotes-2.html", TEXT_TYPE_SYMBOL);
   }

   static Object setStartAppBannerReplAppId() {
      return runtime.setAndCoerceProperty$Ex(START_APP_BANNER1_SYMBOL, APP_ID_SYMBOL, "YOUR_STARTAPP_APP_ID", TEXT_TYPE_SYMBOL);
   }

   /**
    * Init thunk for the banner descriptor; $define runs it after the screen properties and before
    * callInitialize.
    */
   static Object setStartAppBannerAppId() {
      return runtime.setAndCoerceProperty$Ex(START_APP_BANNER1_SYMBOL, APP_ID_SYMBOL, "YOUR_STARTAPP_APP_ID", TEXT_TYPE_SYMBOL);
   }

   /**
    * Gives the class simple name that dispatchGenericEvent uses to build handler names; a null
    * component throws NullPointerException.
    */
   public String getSimpleName(Object component) {
      return component.getClass().getSimpleName();
   }

   public void androidLogForm(Object message) {
   }

   /**
    * A later call with the same symbol rebinds it; $define binds the form and each component this
    * way.
    */
   public void addToFormEnvironment(Symbol name, Object object) {
      this.androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, object}));
      this.form$Mnenvironment.put(name, object);
   }

   public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
      // Only read the binding when the environment exists and binds the name
      // Returns defaultValue when the environment is null or the name is unbound, so this works
      // even before run builds the environment.
      return this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name) ? this.form$Mnenvironment.get(name) : defaultValue;
   }

   /**
    * Single-argument form used by dispatch. It returns Boolean.FALSE for an unbound name, which
    * dispatchGenericEvent treats as no handler.
    */
   public Object lookupInFormEnvironment(Symbol symbol) {
      return this.lookupInFormEnvironment(symbol, Boolean.FALSE);
   }

   /**
    * Unlike lookupInFormEnvironment, this reads the environment without a null test, so
    * run(CallContext) must have created it first.
    */
   public boolean isBoundInFormEnvironment(Symbol name) {
      return this.form$Mnenvironment.isBound(name);
   }

   public void addToGlobalVarEnvironment(Symbol name, Object object) {
      this.androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, object}));
      this.global$Mnvar$Mnenvironment.put(name, object);
   }

   /**
    * Stores a (component . event) pair at the head. $define walks this list without reversing it,
    * so events register newest first.
    */
   public void addToEvents(Object componentName, Object eventName) {
      this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
   }

   /**
    * The descriptor order (container, type, name, thunk) matches the car, cadr, caddr and cadddr
    * reads in $define.
    */
   public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
      this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
   }

   /**
    * Stores a thunk rather than a value; $define calls it when it fills the global environment.
    */
   public void addToGlobalVars(Object var, Object valThunk) {
      this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), this.global$Mnvars$Mnto$Mncreate);
   }

   /**
    * Each entry must be forceable, because $define passes every entry to force.
    */
   public void addToFormDoAfterCreation(Object thunk) {
      this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
   }

   /**
    * Converts the error to a string; a null error is passed on as null.
    */
   public void sendError(Object error) {
      RetValManager.sendError(error == null ? null : error.toString());
   }

   /**
    * Calls getMessage on ex through Kawa named-part lookup. The alert uses the error type of a
    * YailRuntimeError, or the text Runtime Error otherwise, with an End Application button.
    * Throwables raised on the way are rethrown unchecked.
    */
   public void processException(Object ex) {
      try {
         Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE_SYMBOL));
         RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error", "End Application");
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   /**
    * Returns true only when a handler ran without throwing. The name must be bound to this exact
    * component object. A name bound to another object returns false and keeps its registration,
    * while an unbound name is unregistered so the dispatcher stops sending it here.
    */
   @Override
   public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
      SimpleSymbol componentSymbol = misc.string$To$Symbol(componentName);
      if (this.isBoundInFormEnvironment(componentSymbol)) {
         if (this.lookupInFormEnvironment(componentSymbol) == component) {
            Object handler = this.lookupHandler(componentName, eventName);

            try {
               // The event arguments become a Scheme list, which is applied to the handler as its
               // arguments.
               Scheme.apply.apply2(handler, LList.makeList(args, 0));
               return true;
            } catch (PermissionException e) {
               e.printStackTrace();
               // A PermissionNeeded event raised by the form itself is shown as an error alert.
               // Every other case is reported through PermissionDenied with the permission that
               // the exception names.
               if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
                  this.processException(e);
               } else {
                  this.PermissionDenied(component, eventName, e.getPermissionNeeded());
               }

               return false;
            } catch (Throwable th) {
               // Other failures are logged, printed and shown as an alert, and the event counts as
               // unhandled.
               this.androidLogForm(th.getMessage());
               th.printStackTrace();
               this.processException(th);
               return false;
            }
         }
      } else {
         EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
      }

      return false;
   }

   /**
    * Finds one handler for every component of a class, named any$<class simple name>$<event>; for
    * example, a WebViewer with event Initialize gives any$WebViewer$Initialize. The handler
    * receives the component, notAlreadyHandled as a Boolean, and then the event arguments.
    */
   @Override
   public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
      SimpleSymbol handlerSymbol = misc.string$To$Symbol(strings.stringAppend(new Object[]{"any$", this.getSimpleName(component), "$", eventName}));
      Object handler = this.lookupInFormEnvironment(handlerSymbol);
      // Boolean.FALSE is the default for an unbound name, so a missing handler means nothing runs.
      if (handler != Boolean.FALSE) {
         try {
            Scheme.apply.apply2(handler, lists.cons(component, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
         } catch (PermissionException e) {
            e.printStackTrace();
            if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
               this.processException(e);
            } else {
               this.PermissionDenied(component, eventName, e.getPermissionNeeded());
            }
         } catch (Throwable th) {
            this.androidLogForm(th.getMessage());
            th.printStackTrace();
            this.processException(th);
         }
      }

   }

   /**
    * Builds the handler symbol with EventDispatcher.makeFullEventName, which must produce the name
    * the handler was bound under, such as status2$Initialize. Null names are passed on as null
    * strings, and an unbound name yields Boolean.FALSE.
    */
   public Object lookupHandler(Object componentName, Object eventName) {
      return this.lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
   }

   // Registers events, creates the components and global variables, then initializes everything
   @Override
   public void $define() {
      try {
         // Scheme defaults are set first so that the list and apply calls below follow Scheme
         // semantics.
         Language.setDefaults(Scheme.getInstance());

         try {
            // A failure in the body is shown as an alert but does not stop the steps below, which
            // then use whatever was recorded before the failure.
            this.run();
         } catch (Exception e) {
            this.androidLogForm(e.getMessage());
            this.processException(e);
         }

         // Binding the form under status2 lets descriptors that name status2 as their container
         // find it.
         status2 = this;
         this.addToFormEnvironment(STATUS2_SYMBOL, this);
         Pair eventPair;
         // Events register in list order, newest first, because this list is not reversed.
         for (Object event = this.events$Mnto$Mnregister; event != LList.Empty; event = eventPair.getCdr()) {
            try {
               eventPair = (Pair)event;
            } catch (ClassCastException e) {
               throw new WrongType(e, "arg0", -2, event);
            }

            Object eventInfo = eventPair.getCar();
            Object componentName = lists.car.apply1(eventInfo);
            Object eventName = lists.cdr.apply1(eventInfo);
            EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
         }

         try {
            // Reversed once and reused by the three component loops, so components are built,
            // given properties and initialized in declaration order: Web_Viewer1, then
            // StartApp_Banner1.
            LList components = lists.reverse(this.components$Mnto$Mncreate);
            // Added before the global list is reversed, so this entry goes to the head and ends up
            // last after reversing.
            this.addToGlobalVars(THE_NULL_VALUE_SYMBOL, nullValueThunk);

            Pair componentPair;
            for (Object descriptor = components; descriptor != LList.Empty; descriptor = componentPair.getCdr()) {
               try {
                  componentPair = (Pair)descriptor;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, descriptor);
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

               // The container must already be bound: the form is bound above, and a nested
               // component would need its container earlier in the list.
               Object container = this.lookupInFormEnvironment(containerSymbol);
               // Constructs the named class with the container object as its constructor argument.
               Object componentObject = Invoke.make.apply2(componentType, container);
               // Stores the component in the Java field of the same name, then binds it in the
               // form environment, where dispatchEvent compares it by identity.
               SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
               Symbol componentSymbol;
               try {
                  componentSymbol = (Symbol)componentName;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "add-to-form-environment", 0, componentName);
               }

               this.addToFormEnvironment(componentSymbol, componentObject);
            }

            LList globalVars = lists.reverse(this.global$Mnvars$Mnto$Mncreate);

            Pair varPair;
            for (Object entry = globalVars; entry != LList.Empty; entry = varPair.getCdr()) {
               try {
                  varPair = (Pair)entry;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, entry);
               }

               Object varVal = varPair.getCar();
               Object var = lists.car.apply1(varVal);
               Object valThunk = lists.cadr.apply1(varVal);
               Symbol varSymbol;
               try {
                  varSymbol = (Symbol)var;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "add-to-global-var-environment", 0, var);
               }

               // Each thunk runs now, and its result becomes the variable's value.
               this.addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
            }

            Pair thunkPair;
            // Forcing the queued Promise applies the screen properties only after components and
            // global variables exist.
            for (Object entry = lists.reverse(this.form$Mndo$Mnafter$Mncreation); entry != LList.Empty; entry = thunkPair.getCdr()) {
               try {
                  thunkPair = (Pair)entry;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, entry);
               }

               misc.force(thunkPair.getCar());
            }

            Pair initPair;
            for (Object descriptor = components; descriptor != LList.Empty; descriptor = initPair.getCdr()) {
               try {
                  initPair = (Pair)descriptor;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, descriptor);
               }

               Object componentInfo = initPair.getCar();
               lists.caddr.apply1(componentInfo);
               Object initThunk = lists.cadddr.apply1(componentInfo);
               // A descriptor whose thunk is Boolean.FALSE gets no property setter.
               if (initThunk != Boolean.FALSE) {
                  Scheme.applyToArgs.apply1(initThunk);
               }
            }

            Pair callPair;
            // Last pass: calls callInitialize on each component, read back from its field, after
            // all properties are applied.
            for (Object descriptor = components; descriptor != LList.Empty; descriptor = callPair.getCdr()) {
               try {
                  callPair = (Pair)descriptor;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, descriptor);
               }

               Object componentInfo = callPair.getCar();
               Object componentName = lists.caddr.apply1(componentInfo);
               lists.cadddr.apply1(componentInfo);
               this.callInitialize(SlotGet.field.apply2(this, componentName));
            }
         } catch (YailRuntimeError exception) {
            this.processException(exception);
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   /**
    * Joins the names of the given symbols into one symbol; for example, status2 and Initialize
    * give status2Initialize. The strings are consed in reverse while walking, and reverseInPlace
    * restores argument order before string-append. A non-symbol argument raises WrongType.
    */
   public static SimpleSymbol symbolAppend(Object[] symbols$Mnas$Mnobjs) {
      try {
         LList symbols = LList.makeList(symbols$Mnas$Mnobjs, 0);
         LList symbolStrings = LList.Empty;
         Object rest = symbols;
         while (rest != LList.Empty) {
            Pair pair;
            try {
               pair = (Pair)rest;
            } catch (ClassCastException e) {
               throw new WrongType(e, "arg0", -2, rest);
            }

            rest = pair.getCdr();
            Object car = pair.getCar();
            Symbol symbol;
            try {
               symbol = (Symbol)car;
            } catch (ClassCastException e) {
               throw new WrongType(e, "symbol->string", 1, car);
            }

            symbolStrings = Pair.make(misc.symbol$To$String(symbol), symbolStrings);
         }

         Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(symbolStrings));
         CharSequence sequence;
         try {
            sequence = (CharSequence)appended;
         } catch (ClassCastException e) {
            throw new WrongType(e, "string->symbol", 1, appended);
         }

         return misc.string$To$Symbol(sequence);
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   /**
    * Target of nullValueThunk, so the *the-null-value* global is bound to Java null.
    */
   static Object nullValue() {
      return null;
   }

   public status2() {
      // The selector given to each ModuleMethod must match a case label in status2Frame. A
      // mismatch calls the wrong method or falls through to ModuleBody.
      ModuleInfo.register(this);
      status2Frame $frame = new status2Frame();
      $frame.form = this;
      // The last argument packs arity as the maximum shifted left 12 bits plus the minimum: 4097
      // is exactly one argument, 8193 is one or two (the two lookupInFormEnvironment overloads),
      // 16388 is exactly four, and 0 is none.
      this.get$Mnsimple$Mnname = new ModuleMethod($frame, 1, GET_SIMPLE_NAME_SYMBOL, 4097);
      this.android$Mnlog$Mnform = new ModuleMethod($frame, 2, ANDROID_LOG_FORM_SYMBOL, 4097);
      this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod($frame, 3, ADD_TO_FORM_ENVIRONMENT_SYMBOL, 8194);
      this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod($frame, 4, LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL, 8193);
      this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod($frame, 6, IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL, 4097);
      this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod($frame, 7, ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL, 8194);
      this.add$Mnto$Mnevents = new ModuleMethod($frame, 8, ADD_TO_EVENTS_SYMBOL, 8194);
      this.add$Mnto$Mncomponents = new ModuleMethod($frame, 9, ADD_TO_COMPONENTS_SYMBOL, 16388);
      this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod($frame, 10, ADD_TO_GLOBAL_VARS_SYMBOL, 8194);
      this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod($frame, 11, ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL, 4097);
      this.send$Mnerror = new ModuleMethod($frame, 12, SEND_ERROR_SYMBOL, 4097);
      this.process$Mnexception = new ModuleMethod($frame, 13, "process-exception", 4097);
      this.dispatchEvent = new ModuleMethod($frame, 14, DISPATCH_EVENT_SYMBOL, 16388);
      this.dispatchGenericEvent = new ModuleMethod($frame, 15, DISPATCH_GENERIC_EVENT_SYMBOL, 16388);
      this.lookup$Mnhandler = new ModuleMethod($frame, 16, LOOKUP_HANDLER_SYMBOL, 8194);
      nullValueThunk = new ModuleMethod($frame, 17, null, 0);
      nullValueThunk.setProperty("source-location", "/tmp/runtime2571877094186782281.scm:615");
      this.$define = new ModuleMethod($frame, 18, "$define", 0);
      setPropertiesThunk = new ModuleMethod($frame, 19, null, 0);
      this.status2$Initialize = new ModuleMethod($frame, 20, INITIALIZE_HANDLER_SYMBOL, 0);
      webViewerReplThunk = new ModuleMethod($frame, 21, null, 0);
      webViewerThunk = new ModuleMethod($frame, 22, null, 0);
      startAppBannerReplThunk = new ModuleMethod($frame, 23, null, 0);
      startAppBannerThunk = new ModuleMethod($frame, 24, null, 0);
   }

   // Runs the form body with output discarded
   @Override
   public void run() {
      // The saved consumer and the caught throwable (or null on success) are both handed to
      // runCleanup, so the caller's consumer is passed back there.
      CallContext context = CallContext.getInstance();
      Consumer consumer = context.consumer;
      context.consumer = VoidConsumer.instance;
      Throwable error;
      try {
         this.run(context);
         error = null;
      } catch (Throwable thrown) {
         error = thrown;
      }

      ModuleBody.runCleanup(context, error, consumer);
   }

   /**
    * Throws any Throwable unchecked: T is inferred as RuntimeException at call sites, so checked
    * exceptions pass without a throws clause. It never returns, and the return type only lets
    * callers write throw rethrow(x).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      try {
         // readResolve returns the canonical instance for each name, so these constants are the
         // same objects as symbols made elsewhere by string->symbol and work as environment keys.
         LOOKUP_HANDLER_SYMBOL = (SimpleSymbol)(new SimpleSymbol("lookup-handler")).readResolve();
         DISPATCH_GENERIC_EVENT_SYMBOL = (SimpleSymbol)(new SimpleSymbol("dispatchGenericEvent")).readResolve();
         DISPATCH_EVENT_SYMBOL = (SimpleSymbol)(new SimpleSymbol("dispatchEvent")).readResolve();
         SEND_ERROR_SYMBOL = (SimpleSymbol)(new SimpleSymbol("send-error")).readResolve();
         ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL = (SimpleSymbol)(new SimpleSymbol("add-to-form-do-after-creation")).readResolve();
         ADD_TO_GLOBAL_VARS_SYMBOL = (SimpleSymbol)(new SimpleSymbol("add-to-global-vars")).readResolve();
         ADD_TO_COMPONENTS_SYMBOL = (SimpleSymbol)(new SimpleSymbol("add-to-components")).readResolve();
         ADD_TO_EVENTS_SYMBOL = (SimpleSymbol)(new SimpleSymbol("add-to-events")).readResolve();
         ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL = (SimpleSymbol)(new SimpleSymbol("add-to-global-var-environment")).readResolve();
         IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol)(new SimpleSymbol("is-bound-in-form-environment")).readResolve();
         LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol)(new SimpleSymbol("lookup-in-form-environment")).readResolve();
         ADD_TO_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol)(new SimpleSymbol("add-to-form-environment")).readResolve();
         ANDROID_LOG_FORM_SYMBOL = (SimpleSymbol)(new SimpleSymbol("android-log-form")).readResolve();
         GET_SIMPLE_NAME_SYMBOL = (SimpleSymbol)(new SimpleSymbol("get-simple-name")).readResolve();
         // Both the REPL and non-REPL variants name the same component class.
         START_APP_BANNER_TYPE = new FString("com.google.appinventor.components.runtime.KodularStartAppBanner");
         START_APP_BANNER_REPL_TYPE = new FString("com.google.appinventor.components.runtime.KodularStartAppBanner");
         WEB_VIEWER_TYPE = new FString("com.google.appinventor.components.runtime.WebViewer");
         WIDTH_SYMBOL = (SimpleSymbol)(new SimpleSymbol("Width")).readResolve();
         WEB_VIEWER_SIZE = IntNum.make(-2);
         HEIGHT_SYMBOL = (SimpleSymbol)(new SimpleSymbol("Height")).readResolve();
         WEB_VIEWER_REPL_TYPE = new FString("com.google.appinventor.components.runtime.WebViewer");
         INITIALIZE_SYMBOL = (SimpleSymbol)(new SimpleSymbol("Initialize")).readResolve();
         INITIALIZE_HANDLER_SYMBOL = (SimpleSymbol)(new SimpleSymbol("status2$Initialize")).readResolve();
         LOAD_AD_SYMBOL = (SimpleSymbol)(new SimpleSymbol("LoadAd")).readResolve();
         START_APP_BANNER1_SYMBOL = (SimpleSymbol)(new SimpleSymbol("StartApp_Banner1")).readResolve();
         HOME_URL_SYMBOL = (SimpleSymbol)(new SimpleSymbol("HomeUrl")).readResolve();
         WEB_VIEWER1_SYMBOL = (SimpleSymbol)(new SimpleSymbol("Web_Viewer1")).readResolve();
         TITLE_VISIBLE_SYMBOL = (SimpleSymbol)(new SimpleSymbol("TitleVisible")).readResolve();
         TITLE_SYMBOL = (SimpleSymbol)(new SimpleSymbol("Title")).readResolve();
         BOOLEAN_TYPE_SYMBOL = (SimpleSymbol)(new SimpleSymbol("boolean")).readResolve();
         SHOW_OPTIONS_MENU_SYMBOL = (SimpleSymbol)(new SimpleSymbol("ShowOptionsMenu")).readResolve();
         RECEIVE_SHARED_TEXT_SYMBOL = (SimpleSymbol)(new SimpleSymbol("ReceiveSharedText")).readResolve();
         // Two words with a zero high word keep the color value positive
         PRIMARY_COLOR_DARK_VALUE = IntNum.make(new int[]{-6543440, 0});
         PRIMARY_COLOR_DARK_SYMBOL = (SimpleSymbol)(new SimpleSymbol("PrimaryColorDark")).readResolve();
         PRIMARY_COLOR_VALUE = IntNum.make(new int[]{-16537101, 0});
         PRIMARY_COLOR_SYMBOL = (SimpleSymbol)(new SimpleSymbol("PrimaryColor")).readResolve();
         APP_NAME_SYMBOL = (SimpleSymbol)(new SimpleSymbol("AppName")).readResolve();
         TEXT_TYPE_SYMBOL = (SimpleSymbol)(new SimpleSymbol("text")).readResolve();
         APP_ID_SYMBOL = (SimpleSymbol)(new SimpleSymbol("AppId")).readResolve();
         NUMBER_TYPE_SYMBOL = (SimpleSymbol)(new SimpleSymbol("number")).readResolve();
         ALIGN_HORIZONTAL_VALUE = IntNum.make(3);
         ALIGN_HORIZONTAL_SYMBOL = (SimpleSymbol)(new SimpleSymbol("AlignHorizontal")).readResolve();
         // Name of the global variable that $define binds to null.
         THE_NULL_VALUE_SYMBOL = (SimpleSymbol)(new SimpleSymbol("*the-null-value*")).readResolve();
         GET_MESSAGE_SYMBOL = (SimpleSymbol)(new SimpleSymbol("getMessage")).readResolve();
         STATUS2_SYMBOL = (SimpleSymbol)(new SimpleSymbol("status2")).readResolve();
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }
}
