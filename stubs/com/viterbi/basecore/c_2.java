package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's ad service: it shows no ads, and lets each action behind an
 * interstitial ad go ahead at once.
 */
public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 d() {
        return INSTANCE;
    }

    /** Would show a banner in container; leaves it empty. */
    public void n(Activity activity, ViewGroup container) {
    }

    /** Would show an interstitial ad first; calls callback.a() at once. */
    public void m(Activity activity, h callback) {
        callback.a();
    }

    public interface h {
        void a();
    }
}
