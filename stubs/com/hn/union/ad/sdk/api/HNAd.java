// Stand-in for the com.hn.union ad SDK (not rebuilt): it logs what it receives. A load finishes
// later on the main thread, as a network load would; a ready video or interstitial plays to the end
// at once, and one not ready fails.
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNAd {
    private static final String TAG = "HNAd";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IHNAdListener listener;
    private final HNAdType type;
    private boolean ready;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.listener = listener;
        this.type = type;
        log("created");
    }

    public void loadAd(String adId) {
        log("loadAd " + adId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public void showAd(String adId) {
        log("showAd " + adId);
        if (type == HNAdType.BANNER || type == HNAdType.FEED) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ready = true;
                    listener.onAdReady();
                    listener.onAdShow();
                }
            });
            return;
        }
        if (!ready) {
            listener.onAdFailed(new HNAdError(type + " " + adId + " is not ready"));
            return;
        }
        listener.onAdShow();
        if (type == HNAdType.REWARDVIDEO || type == HNAdType.FULLVIDEO) {
            listener.onAdReward();
        }
        ready = false;
        listener.onAdDismissed();
    }

    public boolean isReady() {
        return ready;
    }

    public void setVisibility(boolean visible) {
        log("setVisibility " + visible);
    }

    public void onStart() {
        log("onStart");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onStop() {
        log("onStop");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent " + intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged " + newConfig);
    }

    public void onSaveInstanceState(Bundle outState) {
        log("onSaveInstanceState");
    }

    private void log(String message) {
        Log.i(TAG, type + " " + message);
    }
}
