package com.viterbi.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks the user to confirm: OK calls the listener's a(), cancel its cancel().
 */
public class a_2 extends AlertDialog {

    public a_2(Context context, String title, String message, c_2 listener) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> listener.a());
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> listener.cancel());
    }

    public interface c_2 {
        void a();

        void cancel();
    }
}
