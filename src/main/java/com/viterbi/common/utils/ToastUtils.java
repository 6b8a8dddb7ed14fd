/*
 * Keeps one context, set by init, and shows short toasts with it, so code without a context of its
 * own can still show text.
 */
package com.viterbi.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from anywhere, shown with the application context that init gives.
 */
public class ToastUtils {
    /**
     * Stays null until init runs. BaseActivity.onCreate calls init.
     */
    private static Context context;

    public static void init(Context applicationContext) {
        context = applicationContext;
    }

    public static void showShort(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
