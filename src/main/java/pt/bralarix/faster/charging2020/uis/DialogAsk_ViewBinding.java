/*
 * Wires DialogAsk's No and Yes buttons to clickNo and clickYes through debouncing listeners,
 * holding both views until unbind clears them.
 */
package pt.bralarix.faster.charging2020.uis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.bralarix.faster.charging2020.R;

public class DialogAsk_ViewBinding implements Unbinder {
  private DialogAsk target;

  /**
   * Holds the btn_no view so unbind can remove its listener; the field after it does the same for
   * btn_yes.
   */
  private View view2131427492;

  private View view2131427493;

  @UiThread
  public DialogAsk_ViewBinding(DialogAsk target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogAsk_ViewBinding(final DialogAsk target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'clickNo'");
    view2131427492 = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'clickYes'");
    view2131427493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickYes();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws; listeners are removed as well as the fields, so the buttons no
    // longer reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131427492.setOnClickListener(null);
    view2131427492 = null;
    view2131427493.setOnClickListener(null);
    view2131427493 = null;
  }
}
