package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's ad service: it shows no ads, and lets each action behind an
 * interstitial ad go ahead at once.
 */
public class AdService {
    private static final AdService INSTANCE = new AdService();

    public static AdService getInstance() {
        return INSTANCE;
    }

    /** Would show a banner in container; leaves it empty. */
    public void showBanner(Activity activity, ViewGroup container) {
    }

    /** Would show an interstitial ad first; calls callback.onFinish() at once. */
    public void showInterstitial(Activity activity, AdCallback callback) {
        callback.onFinish();
    }

    public interface AdCallback {
        void onFinish();
    }
}
