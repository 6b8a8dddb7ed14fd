/*
 * Fills each grid cell from a ZFileBean: a picture that Glide loads from the file path, the file
 * name, and a check mark that shows only in edit mode. The selection is a list kept here. Every
 * change to it, or to the mode, asks RecyclerView to rebind, and convert redraws the mark from
 * that state. Taps on the check mark go to the base adapter's button-click listener; taps on the
 * rest of the cell go to its item-click listener.
 */
package com.tool.newtool123.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gysh.spacelhg.R;
import com.kathline.library.content.ZFileBean;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid items of local videos: thumbnail and name, and in edit mode a check mark.
 */
public class LocalMediaAdapter extends BaseRecylerAdapter<ZFileBean> {
    private boolean editMode;
    /**
     * Searched with contains and remove, so ZFileBean's equals decides which entries match. The
     * list's order is the order in which items were selected.
     */
    private final List<ZFileBean> selected = new ArrayList<>();

    public LocalMediaAdapter(Context context, List<ZFileBean> list, int itemLayoutId, int type) {
        super(context, list, itemLayoutId);
    }

    @Override
    protected void convert(ViewHolder holder, ZFileBean item, int position) {
        // Glide is handed the path itself. The name shown is the last part of the path, so
        // a/b/c.mp4 shows as c.mp4.
        Glide.with(mContext).load(item.getFilePath()).into((ImageView) holder.itemView.findViewById(R.id.iv_cover));
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(new File(item.getFilePath()).getName());
        ImageView select = holder.itemView.findViewById(R.id.iv_select);
        select.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Recomputed on every bind, so a recycled cell never keeps the mark of the item it showed
        // before.
        select.setSelected(selected.contains(item));
        // Each bind replaces the check mark's listener, so the listener always carries this cell's
        // current position and item.
        setButtonClick(select, position, item);
    }

    /** Turns edit mode on or off; leaving it clears the selection. */
    public void changeEditStatus(boolean edit) {
        editMode = edit;
        // Leaving edit mode empties the selection, so entering it again starts with nothing
        // checked. The full rebind then shows or hides every mark.
        if (!edit) {
            selected.clear();
        }
        notifyDataSetChanged();
    }

    /** Whether edit mode is on. */
    public boolean isEditMode() {
        return editMode;
    }

    /** Selects the item, or unselects it when it was selected. */
    public void addSelected(ZFileBean item) {
        // remove returns false when the item was not selected, so one call toggles it: the first
        // tap adds the item and the second removes it.
        if (!selected.remove(item)) {
            selected.add(item);
        }
        // Only the cell at the item's index in mDatas is redrawn.
        notifyItemChanged(mDatas.indexOf(item));
    }

    public void selectAll() {
        // Clearing first keeps each item in the selection only once. Afterwards the selection
        // equals mDatas, in the same order.
        selected.clear();
        selected.addAll(mDatas);
        notifyDataSetChanged();
    }

    public List<ZFileBean> getSelectedData() {
        // Returns a copy, so the caller can keep or change it while the selection goes on
        // changing.
        return new ArrayList<>(selected);
    }
}
