// Stand-in for App Inventor's YailRuntimeError, with only what this app's screens use.
package com.google.appinventor.components.runtime.errors;

/**
 * An error of a running screen's blocks, with the type shown as its alert's title.
 */
public class YailRuntimeError extends RuntimeException {
  private final String errorType;

  public YailRuntimeError(final String message, final String errorType) {
    super(message);
    this.errorType = errorType;
  }

  public String getErrorType() {
    return errorType;
  }
}
