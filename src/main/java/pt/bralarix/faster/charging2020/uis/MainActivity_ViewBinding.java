/*
 * Binds MainActivity's view fields by id, connects the start button and the settings control to
 * their click methods, and clears both again on unbind.
 */
package pt.bralarix.faster.charging2020.uis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import pt.bralarix.faster.charging2020.R;

/**
 * The binding holds the activity and the two clickable views. Unbind clears the activity's fields
 * first and then detaches both listeners, and a second unbind throws because target is already
 * null.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * This view is kept apart from target.btnStart because unbind nulls the activity's fields before
   * it detaches the listener from this view.
   */
  private View viewBtnStart;

  /**
   * The settings control has no field on the activity, so this reference is the only one unbind
   * can use to detach its listener.
   */
  private View viewBgSettings;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // This form binds against the decor view, so setContentView must already have run. Otherwise
    // every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.arcProgress = Utils.findRequiredViewAsType(source, R.id.arc_progress, "field 'arcProgress'", ArcProgress.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.adViewNE = Utils.findRequiredViewAsType(source, R.id.adViewNE, "field 'adViewNE'", NativeExpressAdView.class);
    target.loWarning = Utils.findRequiredViewAsType(source, R.id.loWarning, "field 'loWarning'", ConstraintLayout.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtVoltage = Utils.findRequiredViewAsType(source, R.id.txtVoltage, "field 'txtVoltage'", TextView.class);
    target.txtTemperature = Utils.findRequiredViewAsType(source, R.id.txtTemperature, "field 'txtTemperature'", TextView.class);
    // The start button is looked up once as a View, so that the same object fills the Button field
    // and receives the click listener.
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'btnOptimizeClicked'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", Button.class);
    viewBtnStart = view;
    // The debouncing drops a second tap that arrives before the first has been handled on the main
    // thread, so btnOptimizeClicked runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOptimizeClicked();
      }
    });
    // bgSettings is bound only for its click, so its description names just the method. The view
    // is still required, and binding throws if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.bgSettings, "method 'bgSettingsClicked'");
    viewBgSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bgSettingsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arcProgress = null;
    target.adView = null;
    target.adViewNE = null;
    target.loWarning = null;
    target.txtStatus = null;
    target.txtVoltage = null;
    target.txtTemperature = null;
    target.btnStart = null;

    // Both listeners capture target, so they are removed here to stop the views from keeping the
    // activity alive.
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
    viewBgSettings.setOnClickListener(null);
    viewBgSettings = null;
  }
}
