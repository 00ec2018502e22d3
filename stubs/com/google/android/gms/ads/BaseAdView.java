/*
 * Stand-in for the ad SDK's ad views. There is no ad server here, so loadAd tells the listener,
 * if one is set, that the ad failed to load.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BaseAdView extends View {
    private static final int NO_AD_SERVER = 3;
    private AdListener adListener;

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(NO_AD_SERVER);
        }
    }
}
