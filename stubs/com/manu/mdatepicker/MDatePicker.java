package com.manu.mdatepicker;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * Stand-in for MDatePicker and its builder: build() makes android's own date-picker dialog, which
 * opens on today and hands the picked day's time in millis to the listener. Of the settings, the
 * dialog takes cancel on touch outside and gravity; the others change nothing.
 */
public class MDatePicker {
    private final Context context;
    private boolean canceledOnTouchOutside;
    private int gravity;
    private OnDateResultListener listener;

    private MDatePicker(Context context) {
        this.context = context;
    }

    public static MDatePicker create(Context context) {
        return new MDatePicker(context);
    }

    public MDatePicker setCanceledTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public MDatePicker setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public MDatePicker setSupportTime(boolean supportTime) {
        return this;
    }

    public MDatePicker setTwelveHour(boolean twelveHour) {
        return this;
    }

    public MDatePicker setFontType(String fontType) {
        return this;
    }

    public MDatePicker setConfirmTextColor(int color) {
        return this;
    }

    public MDatePicker setOnDateResultListener(OnDateResultListener listener) {
        this.listener = listener;
        return this;
    }

    public DatePickerDialog build() {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, dayOfMonth);
            listener.onDateResult(picked.getTimeInMillis());
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setGravity(gravity);
        return dialog;
    }

    public interface OnDateResultListener {
        void onDateResult(long timeInMillis);
    }
}
