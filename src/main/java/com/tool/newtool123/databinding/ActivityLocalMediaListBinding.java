/*
 * Finds the views of the local media list screen by id once, keeps them as fields, and lets the
 * screen hang a single click listener on its four tappable views. BaseActivity calls the static
 * bind(View) by reflection, so that method's name and signature must stay as they are.
 */
package com.tool.newtool123.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gysh.spacelhg.R;

/**
 * Binding of activity_local_media_list, written as data binding would generate it.
 */
public class ActivityLocalMediaListBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvTitleRight;
    public final SwipeRefreshLayout swipeFresh;
    public final RecyclerView ry;
    public final LinearLayout llBottom;
    public final TextView tvBottomLeft;
    public final TextView tvBottomCenter;

    /**
     * A field is null when the layout has no view with that id, because findViewById returns null
     * in that case.
     */
    private ActivityLocalMediaListBinding(View root) {
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        tvTitleRight = root.findViewById(R.id.tv_title_right);
        swipeFresh = root.findViewById(R.id.swipe_fresh);
        ry = root.findViewById(R.id.ry);
        llBottom = root.findViewById(R.id.ll_bottom);
        tvBottomLeft = root.findViewById(R.id.tv_bottom_left);
        tvBottomCenter = root.findViewById(R.id.tv_bottom_center);
    }

    public static ActivityLocalMediaListBinding bind(View root) {
        return new ActivityLocalMediaListBinding(root);
    }

    /**
     * The back icon, the title's right text and the two bottom texts share one listener, so that
     * listener must tell them apart by the view's id.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        ivBack.setOnClickListener(listener);
        tvTitleRight.setOnClickListener(listener);
        tvBottomLeft.setOnClickListener(listener);
        tvBottomCenter.setOnClickListener(listener);
    }
}
