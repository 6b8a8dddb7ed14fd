/*
 * Holds the back icon, the title text and the right icon of the shared title bar. They are found
 * inside the view this binding is bound to, and setTitleStr writes the text in the middle.
 */
package com.tool.newtool123.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gysh.spacelhg.R;

/**
 * Binding of layout_title_bar, written as data binding would generate it.
 */
public class LayoutTitleBarBinding {
    public final ImageView ivTitleBack;
    public final TextView tvTitleStr;
    public final ImageView ivTitleRight;

    /**
     * Ids are searched for only under root, the included bar's own view.
     */
    private LayoutTitleBarBinding(View root) {
        ivTitleBack = root.findViewById(R.id.iv_title_back);
        tvTitleStr = root.findViewById(R.id.tv_title_str);
        ivTitleRight = root.findViewById(R.id.iv_title_right);
    }

    public static LayoutTitleBarBinding bind(View root) {
        return new LayoutTitleBarBinding(root);
    }

    public void setTitleStr(String titleStr) {
        tvTitleStr.setText(titleStr);
    }
}
