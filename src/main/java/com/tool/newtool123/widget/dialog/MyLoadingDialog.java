/*
 * Shows a bare ProgressBar as the whole content of a DialogFragment. Showing and hiding both
 * commit with state loss allowed, so calling them after the activity has saved its state does not
 * throw.
 */
package com.tool.newtool123.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A progress indicator shown while something loads.
 */
public class MyLoadingDialog extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ProgressBar(inflater.getContext());
    }

    /**
     * The add is committed asynchronously, so the dialog is not attached yet when this call
     * returns. The tag lets the manager find the dialog later.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public void hideDialog() {
        dismissAllowingStateLoss();
    }
}
