/*
 * Stand-in for StartApp's StartAppAd (an ad service, not rebuilt here): no ad is ever served.
 * loadAd logs the request and reports failure to its listener on the main thread.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd(final AdEventListener listener) {
        Log.i("StartAppAd", "loadAd: no ad is served");
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
    }

    public void onBackPressed() {
    }
}
