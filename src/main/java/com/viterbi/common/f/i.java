package com.viterbi.common.f;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from anywhere, shown with the application context that init gives.
 */
public class i {
    private static Context context;

    public static void init(Context applicationContext) {
        context = applicationContext;
    }

    public static void b(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
