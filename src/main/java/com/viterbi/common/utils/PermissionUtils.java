/*
 * Checks every permission first; if all are already granted, the callback gets true at once and no
 * dialog appears. Otherwise a dialog shows the title and the message with the prompt on a new
 * line. Its positive button adds a RequestFragment, which sends the system request and passes on
 * the result. The negative button, or cancelling the dialog, reports false. Each path calls the
 * callback once.
 */
package com.viterbi.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for runtime permissions. Granted ones answer at once; otherwise a dialog tells why they are
 * needed, and OK hands the request to the system.
 */
public class PermissionUtils {

    /**
     * context must be a FragmentActivity, because the positive button casts it to reach the
     * fragment manager. With no permissions listed, the check passes and onResult(true) comes at
     * once.
     */
    public static void requestPermissions(Context context, boolean b1, boolean b2, String title, String message,
                                          boolean b3, String prompt, OnPermissionListener callback,
                                          String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            // With &=, one denied permission makes the whole check false, while the loop still
            // runs over the rest.
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onResult(true);
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message + "\n" + prompt)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The fragment's fields are set before it is added, because its onCreate reads
                    // them to send the request.
                    RequestFragment fragment = new RequestFragment();
                    fragment.callback = callback;
                    // Committed now, so the fragment is added and its onCreate has sent the
                    // request before the click handler returns.
                    fragment.permissions = permissions;
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                            .add(fragment, "permissions").commitNowAllowingStateLoss();
                })
                .setNegativeButton("取消", (dialog, which) -> callback.onResult(false))
                .setOnCancelListener(dialog -> callback.onResult(false))
                .show();
    }

    /**
     * Holds the system's permission request and hands its result to the callback.
     */
    public static class RequestFragment extends Fragment {
        OnPermissionListener callback;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Uses request code 1. The result method does not check the code.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            // An empty result, which the system gives when the request is interrupted, counts as
            // denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment has no view and carries only this one request, so it removes itself
            // once the answer arrives.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            callback.onResult(granted);
        }
    }

    public interface OnPermissionListener {
        void onResult(boolean isAllow);
    }
}
