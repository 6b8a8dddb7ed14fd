/*
 * An AlertDialog with the given title and message whose two buttons call the listener and then
 * close the dialog. Closing it any other way, such as with back or an outside tap, calls neither
 * method.
 */
package com.viterbi.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks the user to confirm: OK calls the listener's onConfirm(), cancel its cancel().
 */
public class ConfirmDialog extends AlertDialog {

    public ConfirmDialog(Context context, String title, String message, OnConfirmListener listener) {
        super(context);
        setTitle(title);
        setMessage(message);
        // The listener must not be null, because both buttons call it without a check.
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> listener.onConfirm());
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> listener.cancel());
    }

    public interface OnConfirmListener {
        void onConfirm();

        void cancel();
    }
}
