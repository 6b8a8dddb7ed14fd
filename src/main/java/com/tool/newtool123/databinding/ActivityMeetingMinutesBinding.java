/*
 * Finds the views of the meeting minutes screen once, including the title bar that the layout
 * includes, and routes taps on five of them to one listener. Like the other bindings, it is built
 * only through the static bind(View) that BaseActivity looks up.
 */
package com.tool.newtool123.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gysh.spacelhg.R;

/**
 * Binding of activity_meeting_minutes, written as data binding would generate it.
 */
public class ActivityMeetingMinutesBinding {
    public final LayoutTitleBarBinding include;
    public final TextView tvTitle;
    public final EditText etTitle;
    public final EditText etContent;
    public final TextView tvDate;
    public final ImageView ivCover;
    public final TextView tvWatch;
    public final FrameLayout container5;

    private ActivityMeetingMinutesBinding(View root) {
        // The included title bar gets its own binding, rooted at the view with id include. Its
        // icons are reached as include.ivTitleBack and include.ivTitleRight.
        include = LayoutTitleBarBinding.bind(root.findViewById(R.id.include));
        tvTitle = root.findViewById(R.id.tv_title);
        etTitle = root.findViewById(R.id.et_title);
        etContent = root.findViewById(R.id.et_content);
        tvDate = root.findViewById(R.id.tv_date);
        ivCover = root.findViewById(R.id.iv_cover);
        tvWatch = root.findViewById(R.id.tv_watch);
        container5 = root.findViewById(R.id.container5);
    }

    public static ActivityMeetingMinutesBinding bind(View root) {
        return new ActivityMeetingMinutesBinding(root);
    }

    /**
     * The two edit texts and the title text get no listener here. The shared listener must switch
     * on the view's id.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        include.ivTitleBack.setOnClickListener(listener);
        include.ivTitleRight.setOnClickListener(listener);
        tvDate.setOnClickListener(listener);
        ivCover.setOnClickListener(listener);
        tvWatch.setOnClickListener(listener);
    }
}
