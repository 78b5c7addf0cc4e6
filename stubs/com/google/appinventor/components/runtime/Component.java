// Stand-in for App Inventor's Component interface, with only what this app's screens use.
package com.google.appinventor.components.runtime;

/**
 * A part of a screen that can raise events.
 */
public interface Component {
  /**
   * The form that handles this component's events.
   */
  HandlesEventDispatching getDispatchDelegate();
}
