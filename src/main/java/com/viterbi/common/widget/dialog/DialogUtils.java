/*
 * Builds a ConfirmDialog and shows it in a single call.
 */
package com.viterbi.common.widget.dialog;

import android.content.Context;

public class DialogUtils {

    public static void showConfirmDialog(Context context, String title, String message, ConfirmDialog.OnConfirmListener listener) {
        new ConfirmDialog(context, title, message, listener).show();
    }
}
