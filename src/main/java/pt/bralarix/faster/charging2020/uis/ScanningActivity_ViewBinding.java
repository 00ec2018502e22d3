/*
 * Binds ScanningActivity's view fields by id and clears them again on unbind.
 */
package pt.bralarix.faster.charging2020.uis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.bralarix.faster.charging2020.R;

public class ScanningActivity_ViewBinding implements Unbinder {
  private ScanningActivity target;

  @UiThread
  public ScanningActivity_ViewBinding(ScanningActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanningActivity_ViewBinding(ScanningActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has another type, and
    // names the field in the message.
    target.imgRadar = Utils.findRequiredViewAsType(source, R.id.imgRadar, "field 'imgRadar'", ImageView.class);
    target.bgScan = Utils.findRequiredViewAsType(source, R.id.bg_scan, "field 'bgScan'", ImageView.class);
    target.bgClean = Utils.findRequiredViewAsType(source, R.id.bg_clean, "field 'bgClean'", ImageView.class);
    target.bgConfig = Utils.findRequiredViewAsType(source, R.id.bg_config, "field 'bgConfig'", ImageView.class);
    target.tvRadar = Utils.findRequiredViewAsType(source, R.id.txtRadarProgress, "field 'tvRadar'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
    // viewTrong is a plain View, so only its presence is checked, not its type.
    target.viewTrong = Utils.findRequiredView(source, R.id.viewTrong, "field 'viewTrong'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanningActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRadar = null;
    target.bgScan = null;
    target.bgClean = null;
    target.bgConfig = null;
    target.tvRadar = null;
    target.parent = null;
    target.linearLayout3 = null;
    target.viewTrong = null;
  }
}
