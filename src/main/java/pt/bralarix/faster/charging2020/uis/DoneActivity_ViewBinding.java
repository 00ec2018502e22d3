/*
 * Binds DoneActivity's view fields by id, connects the done button to its click method, and
 * clears both again on unbind.
 */
package pt.bralarix.faster.charging2020.uis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import pt.bralarix.faster.charging2020.R;

/**
 * The binding keeps the activity so that unbind can reach its fields. Once unbind has run, target
 * is null, so a second call throws instead of clearing twice.
 */
public class DoneActivity_ViewBinding implements Unbinder {
  private DoneActivity target;

  /**
   * The view is held apart from target.btnDone because unbind nulls the activity's fields before
   * it removes the listener from this view.
   */
  private View viewBtnDone;

  @UiThread
  public DoneActivity_ViewBinding(DoneActivity target) {
    // The decor view covers the whole window, so this constructor needs setContentView to have run
    // first. A missing id makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoneActivity_ViewBinding(final DoneActivity target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // The button is found as a plain View first, so one reference can both fill the typed field
    // and carry the click listener. The description string, naming field and method, goes into the
    // error if the id is absent.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'btnDoneClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    viewBtnDone = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled on the main thread. Rapid double taps therefore reach btnDoneClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDoneClicked();
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.adViewNE = Utils.findRequiredViewAsType(source, R.id.adViewNE, "field 'adViewNE'", NativeExpressAdView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.btnDone = null;
    target.frameLayout = null;
    target.adViewNE = null;
    target.adView = null;

    // The anonymous listener captures target, so removing it stops the button from keeping the
    // activity reachable after unbind.
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
  }
}
