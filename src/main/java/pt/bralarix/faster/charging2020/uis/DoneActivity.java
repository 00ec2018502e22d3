/*
 * Completion screen that plays a staged entrance, shows ads to non-premium users, and starts
 * ChargingManagerTam when the user leaves. onCreate scales the image in, then fades in the Done
 * button, then animates the ad frame in, each stage launched from the previous one's end callback.
 * The ad listener and onPause share isPressAds: opening an ad stops later pauses from starting the
 * manager, while leaving through Done or back starts it via thoatActivityDone.
 */
package pt.bralarix.faster.charging2020.uis;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

import pt.content.helper.AdsHelper;
import pt.content.helper.RateHelper;
import pt.bralarix.faster.charging2020.R;
import pt.bralarix.faster.charging2020.functions.ChargingManagerTam;

public class DoneActivity extends BaseActivity implements AdsHelper.AdLoadFailListener {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.adViewNE)
    NativeExpressAdView adViewNE;
    @BindView(R.id.adView)
    AdView adView;
    /**
     * Starts true and only onAdOpened changes it, to false; nothing sets it back, so after an ad
     * is opened onPause skips the manager for the rest of this instance.
     */
    Boolean isPressAds = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RateHelper.actionStart(this);

        // Premium users skip both SDK initialisation and ad loading, so neither ad view receives a
        // request, though the ad frame still animates in.
        if (!RateHelper.isPremium(this)) {
            MobileAds.initialize(this, getString(R.string.appID));
            loadAds();
        }

        // Stages run strictly in order: the Done button and ad frame are set VISIBLE only when
        // their stage starts, from the previous animation's onAnimationEnd.
        Animation anim_scale_in = AnimationUtils.loadAnimation(this, R.anim.anim_72111_scale_in);
        imageView.startAnimation(anim_scale_in);
        anim_scale_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                btnDone.setVisibility(View.VISIBLE);
                Animation anim_fade_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_72111_fade_in);
                btnDone.startAnimation(anim_fade_in);

                anim_fade_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        frameLayout.setVisibility(View.VISIBLE);
                        Animation anim_ads = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_72111_ads);
                        frameLayout.startAnimation(anim_ads);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    private void loadAds() {
        final AdRequest request = new AdRequest.Builder().build();
        // The native express ad is tried first; the banner adView is requested only if that fails.
        adViewNE.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // INVISIBLE rather than GONE keeps the failed ad's space in the layout.
                adViewNE.setVisibility(View.INVISIBLE);

                AdRequest request = new AdRequest.Builder().build();
                adView.loadAd(request);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                // Cleared as soon as an ad opens, so any later pause of this screen does not start
                // ChargingManagerTam.
                isPressAds = false;
                super.onAdOpened();
            }
        });
        adViewNE.loadAd(request);


    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_done;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @OnClick(R.id.btnDone)
    public void btnDoneClicked() {
        thoatActivityDone();
    }

    @Override
    public void onLoadAds(View adView) {
    }

    @Override
    public void onAdLoadFail() {
    }

    //TODO: THOÁT KHỎI MÀN HÌNH DONE
    private void thoatActivityDone() {
        finish();
        new ChargingManagerTam(this).start();

        //TODO: anim activity out + btnDone out
        overridePendingTransition(R.anim.slide_in_alpha, R.anim.slide_out_button);
    }
    @Override
    public void onBackPressed() {
        // Both paths call finish.
        thoatActivityDone();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Runs on every pause unless an ad was opened first, or the screen is finishing:
        // thoatActivityDone has started it then, and a second start would save Wi-Fi as off.
        if (isPressAds && !isFinishing()) {
            new ChargingManagerTam(this).start();
        }
        super.onPause();
    }

}
