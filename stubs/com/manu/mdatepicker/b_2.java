package com.manu.mdatepicker;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * Stand-in for MDatePicker's builder: b() makes android's own date-picker dialog, which opens on
 * today and hands the picked day's time in millis to the listener. Of the settings, the dialog
 * takes cancel on touch outside (c) and gravity (f); the others change nothing.
 */
public class b_2 {
    private final Context context;
    private boolean canceledOnTouchOutside;
    private int gravity;
    private c_2 listener;

    private b_2(Context context) {
        this.context = context;
    }

    public static b_2 t(Context context) {
        return new b_2(context);
    }

    public b_2 c(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public b_2 f(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public b_2 h(boolean value) {
        return this;
    }

    public b_2 i(boolean value) {
        return this;
    }

    public b_2 e(String value) {
        return this;
    }

    public b_2 d(int color) {
        return this;
    }

    public b_2 g(c_2 listener) {
        this.listener = listener;
        return this;
    }

    public DatePickerDialog b() {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, dayOfMonth);
            listener.a(picked.getTimeInMillis());
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setGravity(gravity);
        return dialog;
    }

    public interface c_2 {
        void a(long timeInMillis);
    }
}
