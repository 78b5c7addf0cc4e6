// Stand-in for App Inventor's Form, the screen activity, with only what this app's screens use.
package com.google.appinventor.components.runtime;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.youngandroid.runtime;

import gnu.mapping.Symbol;

import java.lang.reflect.InvocationTargetException;

/**
 * A screen. On creation it becomes the current form, builds itself with $define, then raises
 * its Initialize event.
 */
public abstract class Form extends Activity implements Component, HandlesEventDispatching {
  private static Form activeForm;

  /**
   * Holds the screen's visible components, one under another.
   */
  LinearLayout layout;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    activeForm = this;
    runtime.setThisForm();
    $define();
    EventDispatcher.dispatchEvent(this, "Initialize");
  }

  /**
   * The form created last.
   */
  public static Form getActiveForm() {
    return activeForm;
  }

  /**
   * Creates the screen's components and sets its and their properties.
   */
  public abstract void $define();

  /**
   * The value bound to name in the screen's environment, or false.
   */
  public abstract Object lookupInFormEnvironment(Symbol name);

  public abstract void addToFormEnvironment(Symbol name, Object value);

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return this;
  }

  /**
   * Runs the component's own Initialize method, if it has one.
   */
  public void callInitialize(final Object component) throws Throwable {
    try {
      component.getClass().getMethod("Initialize").invoke(component);
    } catch (final NoSuchMethodException none) {
      // Nothing to initialize.
    } catch (final InvocationTargetException e) {
      throw e.getCause();
    }
  }

  /**
   * Raises the screen's PermissionDenied event for a component's function that lacked a
   * permission.
   */
  public void PermissionDenied(final Component component, final String functionName, final String permissionName) {
    EventDispatcher.dispatchEvent(this, "PermissionDenied", component, functionName, permissionName);
  }

  /**
   * 1 puts the components at the left, 2 at the right, 3 in the centre.
   */
  public void AlignHorizontal(final int alignment) {
    layout.setGravity(alignment == 3 ? Gravity.CENTER_HORIZONTAL : alignment == 2 ? Gravity.RIGHT : Gravity.LEFT);
  }

  /**
   * AppId, AppName and ReceiveSharedText are packaging settings: a running screen has nothing
   * to do with them.
   */
  public void AppId(final String appId) {
  }

  public void AppName(final String appName) {
  }

  public void ReceiveSharedText(final String receiveSharedText) {
  }

  /**
   * This stand-in has no options menu to show or hide.
   */
  public void ShowOptionsMenu(final boolean showOptionsMenu) {
  }

  /**
   * The colour, as ARGB, of the title bar.
   */
  public void PrimaryColor(final int color) {
    final ActionBar titleBar = getActionBar();
    if (titleBar != null) {
      titleBar.setBackgroundDrawable(new ColorDrawable(color));
    }
  }

  /**
   * The colour, as ARGB, of the status bar.
   */
  public void PrimaryColorDark(final int color) {
    getWindow().setStatusBarColor(color);
  }

  public void Title(final String title) {
    setTitle(title);
  }

  public void TitleVisible(final boolean visible) {
    final ActionBar titleBar = getActionBar();
    if (titleBar != null && visible) {
      titleBar.show();
    } else if (titleBar != null) {
      titleBar.hide();
    }
  }
}
