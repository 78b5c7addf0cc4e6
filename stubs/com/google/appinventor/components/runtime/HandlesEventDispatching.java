// Stand-in for App Inventor's HandlesEventDispatching, with only what this app's screens use.
package com.google.appinventor.components.runtime;

/**
 * Runs the event handlers that a screen defines.
 */
public interface HandlesEventDispatching {
  /**
   * Runs the handler for eventName of the component registered as componentName; true if it ran.
   */
  boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  /**
   * Runs the handler for eventName of any component of this component's type, if there is one.
   */
  void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);
}
