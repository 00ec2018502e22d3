/*
 * Binds SettingActivity's three plug-in option rows and its toolbar by id, and clears them again
 * on unbind.
 */
package pt.bralarix.faster.charging2020.uis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import customview.CustomLinearLayout;

import pt.bralarix.faster.charging2020.R;

/**
 * Only fields are bound here; no listener is attached. So unbind has nothing to detach and keeps
 * no view references of its own.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // Binding against the decor view needs setContentView to have run, or the required lookups
    // throw.
    this.target = target;

    // Each option row must be a CustomLinearLayout. A view with the right id but another class
    // makes findRequiredViewAsType throw instead of binding the wrong type.
    target.rdbShowDialog = Utils.findRequiredViewAsType(source, R.id.rdb_show_dialog, "field 'rdbShowDialog'", CustomLinearLayout.class);
    target.rdbAutoOptimize = Utils.findRequiredViewAsType(source, R.id.rdb_auto_optimize, "field 'rdbAutoOptimize'", CustomLinearLayout.class);
    target.rdbDoNotRunApp = Utils.findRequiredViewAsType(source, R.id.rdb_do_not_run_app, "field 'rdbDoNotRunApp'", CustomLinearLayout.class);
    // The field is named toolbar but its id is tb_setting. The description string carries the
    // field name for the error raised when that id is absent.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_setting, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A repeated unbind throws here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rdbShowDialog = null;
    target.rdbAutoOptimize = null;
    target.rdbDoNotRunApp = null;
    target.toolbar = null;
  }
}
