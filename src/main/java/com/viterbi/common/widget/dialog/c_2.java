package com.viterbi.common.widget.dialog;

import android.content.Context;

public class c_2 {

    public static void a(Context context, String title, String message, a_2.c_2 listener) {
        new a_2(context, title, message, listener).show();
    }
}
