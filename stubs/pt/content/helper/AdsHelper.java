/*
 * Stand-in for the maker's ad helper: loads a banner through the ad SDK stand-in.
 */
package pt.content.helper;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdsHelper {
    public interface AdLoadFailListener {
        void onAdLoadFail();

        void onLoadAds(View adView);
    }

    public static void loadAdsWithoutGone(Activity activity, AdView adView, String name, AdLoadFailListener listener) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
