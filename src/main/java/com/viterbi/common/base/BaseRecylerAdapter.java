/*
 * Adapter base that inflates itemLayoutId for every cell and leaves filling the cell to convert.
 * Each bind sets the cell's own click listener, and subclasses route taps on inner views through
 * setButtonClick. Both listeners are read when the tap happens, so they can be set before or after
 * the list is shown.
 */
package com.viterbi.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of T, each item in the layout itemLayoutId; subclasses fill an item in convert.
 */
public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<BaseRecylerAdapter.ViewHolder> {
    protected final Context mContext;
    protected final List<T> mDatas;
    private final int itemLayoutId;
    private OnItemClickListener<T> onItemClickListener;
    private OnButtonClickListener<T> buttonClickListener;

    public BaseRecylerAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.mContext = context;
        // The list passed in is kept as it is, not copied, so changes made through the adapter
        // show in the caller's list and the other way round. A null list becomes a new empty list.
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        this.itemLayoutId = itemLayoutId;
    }

    public void addAllAndClear(List<T> list) {
        // The list is cleared before copying, so passing mDatas itself leaves the list empty.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickListener<T> listener) {
        // Taps are ignored while this listener is null, because it is checked at click time.
        this.onItemClickListener = listener;
    }

    public void setButtonClickListener(OnButtonClickListener<T> listener) {
        this.buttonClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with false gives the cell the parent's layout params while leaving the
        // attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = mDatas.get(position);
        // The listener captures position and item as they are at this bind, and every rebind
        // replaces it.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position, item);
            }
        });
        // convert runs after the cell's own listener is set, so a subclass may replace that
        // listener in convert.
        convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    /**
     * Hands taps on a child view of an item to the button-click listener.
     */
    protected void setButtonClick(View view, int position, T item) {
        // Passes the tapped child view itself, so one listener can tell apart several inner views
        // of the same cell.
        view.setOnClickListener(v -> {
            if (buttonClickListener != null) {
                buttonClickListener.onButtonClick(v, position, item);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }

    public interface OnButtonClickListener<T> {
        void onButtonClick(View v, int position, T data);
    }
}
