/*
 * Lists local video files in a three-column grid and lets the user select some of them and hand
 * them to EncryptFilePresenter for encryption. initView builds the adapter and starts an
 * asynchronous scan through ZFileAsyncImpl with a filter of file extensions. Each non-empty result
 * replaces the adapter's contents, and an empty one closes the screen. The title-right button
 * toggles edit mode, kept in isEdit and the adapter. In edit mode item taps select instead of
 * opening the file, and the bottom bar appears. The bottom-center button sends the selection for
 * encryption, and success sets RESULT_OK and finishes.
 */
package com.tool.newtool123.ui.mime.media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.gysh.spacelhg.R;
import com.kathline.library.async.ZFileAsync;
import com.kathline.library.async.ZFileAsyncImpl;
import com.kathline.library.common.ZFileTypeManage;
import com.kathline.library.content.ZFileBean;
import com.tool.newtool123.databinding.ActivityLocalMediaListBinding;
import com.tool.newtool123.ui.adapter.LocalMediaAdapter;
import com.tool.newtool123.ui.mime.encrypt.EncryptFilePresenter;
import com.tool.newtool123.widget.dialog.MyLoadingDialog;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.view.GridSpacesItemDecoration;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.List;

public class LocalMediaListActivity extends WrapperBaseActivity<ActivityLocalMediaListBinding, BasePresenter> {

    public final static String KEY_TYPE = "FILE_TYPE";
    private LocalMediaAdapter adapter;
    private int type;
    private EncryptFilePresenter encryptFilePresenter;

    /**
     * Leaves edit mode before reloading, because changeEditStatus flips the flag and the call only
     * runs when isEdit is true. The loading dialog is hidden only when the scan returns files. On
     * an empty or null list the activity finishes instead. For example, the initial call scans for
     * the extensions {"mp4", "3gp"}.
     */
    private void initDatas(String[] filterArr) {
        if (isEdit) {
            changeEditStatus();
        }
        MyLoadingDialog dialog = new MyLoadingDialog();
        dialog.showAllowingStateLoss(getSupportFragmentManager(), "  ");
        new ZFileAsyncImpl(mContext, new ZFileAsync.CallBack() {
            @Override
            public void invoke(List<ZFileBean> list) {
                if (list != null && list.size() > 0) {
                    // Replaces the whole list rather than appending, so a pull-to-refresh reload
                    // does not duplicate items.
                    adapter.addAllAndClear(list);
                    dialog.hideDialog();
                } else {
                    ToastUtils.showShort("没有相关数据");
                    finish();

                }
            }
        }).start(filterArr);
    }

    /**
     * Puts no extras on the intent, so initView finds no "title" and the layout's default title
     * text stays.
     */
    public static void startActivity(Context mContext) {
        Intent it = new Intent(mContext, LocalMediaListActivity.class);
        mContext.startActivity(it);
    }


    /**
     * Mirrors the adapter's edit mode and is flipped only by changeEditStatus, which also updates
     * the button label and the bottom bar.
     */
    private boolean isEdit;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.swipeFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs one second later on the looper of the thread that handles the
                // refresh, and this pass also includes "mkv".
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        initDatas(new String[]{"mp4", "mkv", "3gp"});
                    }
                }, 1000);
                // The swipe spinner is cleared at once, before the delayed reload starts, and the
                // loading dialog covers the wait instead.
                binding.swipeFresh.setRefreshing(false);
            }
        });
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<ZFileBean>() {
            @Override
            public void onItemClick(View view, int position, ZFileBean data) {
                // When isEditMode() is false, the tap opens the file through ZFileTypeManage.
                // Otherwise the item only goes through addSelected.
                if (!adapter.isEditMode()) {
                    ZFileTypeManage
                            .getTypeManager()
                            .openFile(data.getFilePath(), view);
                } else {
                    adapter.addSelected(data);
                }
            }
        });
        adapter.setButtonClickListener(new BaseRecylerAdapter.OnButtonClickListener<ZFileBean>() {
            @Override
            public void onButtonClick(View v, int position, ZFileBean data) {
                // Only the select icon inside an item toggles selection, whatever the edit mode
                // is.
                if (v.getId() == R.id.iv_select) {
                    adapter.addSelected(data);
                }
            }
        });

    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        // The adapter starts with no data. bindEvent dereferences it, so it must exist before the
        // listeners are attached.
        adapter = new LocalMediaAdapter(mContext, null, R.layout.item_local_video, 1);
        // The span count of 3 matches the first argument of GridSpacesItemDecoration, so the 10dp
        // spacing lines up with the columns.
        binding.ry.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.ry.addItemDecoration(
                new GridSpacesItemDecoration(3,
                        SizeUtils.dp2px(10), false));
        binding.ry.setAdapter(adapter);
        initDatas(new String[]{"mp4", "3gp"});
        encryptFilePresenter = new EncryptFilePresenter(this, new EncryptFilePresenter.Callback() {
            @Override
            public void onSuccess(List<ZFileBean> list) {
                ToastUtils.showShort("加密成功");
                // RESULT_OK tells the caller that files were encrypted, and the screen closes
                // right after.
                setResult(RESULT_OK);
                LocalMediaListActivity.this.finish();
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        });
    }

    private void changeEditStatus() {
        isEdit = !isEdit;
        binding.tvTitleRight.setText(isEdit ? "取消" : "选择");
        adapter.changeEditStatus(isEdit);
        binding.llBottom.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        // Two different back icons both close the screen.
        if (id == R.id.iv_back||id==R.id.iv_title_back) {
            finish();
        }else if(id==R.id.tv_title_right){
            changeEditStatus();
        }else if(id==R.id.tv_bottom_left){
            adapter.selectAll();
        }else if(id==R.id.tv_bottom_center){
            List<ZFileBean> list = adapter.getSelectedData();
            // An empty selection only shows a toast, so the presenter is never called with an
            // empty list.
            if(list.size()>0){
                encryptFilePresenter.encryptFiles(list);
            }else{
                ToastUtils.showShort("请选择视频");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_local_media_list);
    }

    private void set() {
    }
}
