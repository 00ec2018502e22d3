/*
 * Connects the restore prompt's btn_no and btn_yes views to clickNo and clickYes, and keeps the
 * two views so unbind can detach their listeners later.
 */
package pt.bralarix.faster.charging2020.uis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.bralarix.faster.charging2020.R;

public class DialogAskToRestore_ViewBinding implements Unbinder {
  private DialogAskToRestore target;

  private View view2131427492;

  private View view2131427493;

  @UiThread
  public DialogAskToRestore_ViewBinding(DialogAskToRestore target) {
    // Searches the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogAskToRestore_ViewBinding(final DialogAskToRestore target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the bound method in its message.
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'clickNo'");
    view2131427492 = view;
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
    // A second unbind fails instead of passing silently; target is cleared first, then each
    // listener is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131427492.setOnClickListener(null);
    view2131427492 = null;
    view2131427493.setOnClickListener(null);
    view2131427493 = null;
  }
}
