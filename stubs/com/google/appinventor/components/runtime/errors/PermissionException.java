// Stand-in for App Inventor's PermissionException, with only what this app's screens use.
package com.google.appinventor.components.runtime.errors;

/**
 * A component could not act because the user has not granted a permission.
 */
public class PermissionException extends RuntimeException {
  private final String permissionNeeded;

  public PermissionException(final String permissionNeeded) {
    super("Unable to complete the operation because the user denied permission: " + permissionNeeded);
    this.permissionNeeded = permissionNeeded;
  }

  public String getPermissionNeeded() {
    return permissionNeeded;
  }
}
