/*
 * Creates or edits one meeting-minutes note, stored as a NoteEntity of type 1 with a title,
 * content, a chosen date and one optional image. initView reads an optional "data" extra. When
 * that extra is present, it fills in the fields and sets noteId, which later makes save update the
 * note instead of inserting a new one. The save button first shows an interstitial ad. Then
 * addNote validates the input and asks for confirmation, and save writes to the database on an IO
 * thread. Finally the activity returns the note under the same "data" key with RESULT_OK.
 */
package com.tool.newtool123.ui.mime.meeting;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.gysh.spacelhg.R;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.manu.mdatepicker.MDatePicker;
import com.tool.newtool123.dao.DatabaseManager;
import com.tool.newtool123.dao.NoteEntityDao;
import com.tool.newtool123.databinding.ActivityMeetingMinutesBinding;
import com.tool.newtool123.entitys.NoteEntity;
import com.tool.newtool123.utils.GlideEngine;
import com.tool.newtool123.utils.VTBStringUtils;
import com.viterbi.basecore.AdService;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.PermissionUtils;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtils;
import com.yuruiyin.richeditor.richEdit.ImageShowActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 会议记录
 */
public class MeetingMinutesActivity extends BaseActivity<ActivityMeetingMinutesBinding, BasePresenter> {
    int max = 9;

    /**
     * The entity being edited, taken from the launch intent, or null when a new note is being
     * created.
     */
    private NoteEntity noteEntity;
    /**
     * Local path of the picked image. When null or empty, setImageUrl shows the placeholder cover.
     */
    private String imageUrl;
    /**
     * Chosen date in milliseconds. The value 0 means no date has been picked, and addNote rejects
     * it.
     */
    private long date;
    /**
     * Stays -1 for a new note and takes the stored id in edit mode. save reads it to choose
     * between update and insert.
     */
    private long noteId = -1;

    /**
     * Checks title, content and date in that order and stops at the first one missing. Text is
     * trimmed, so whitespace-only input counts as empty. Saving happens only after the confirm
     * dialog's onConfirm() callback.
     */
    private void addNote() {
        String title = binding.etTitle.getText().toString().trim();
        String content = binding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入内容");
            return;
        }
        // An edited note whose stored date is 0 is treated the same as one with no date picked.
        if (date == 0) {
            ToastUtils.showShort("想选择时间");
            return;
        }
        DialogUtils.showConfirmDialog(mContext, "", "是否保存", new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                save();
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * A max below 1 opens nothing. Even when more photos are allowed, only the first result is
     * kept, because a note holds a single image.
     */
    private void addPhoto(int max) {
        if (max < 1) {
            return;
        }
        EasyPhotos
                .createAlbum(mContext, false, true,GlideEngine.getInstance())
                .setCount(max)
                .start(new SelectCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                        if (!resultPhotos.isEmpty()) {
                            // Overwrites any earlier image, and setImageUrl refreshes the cover
                            // and the view button at once.
                            imageUrl = resultPhotos.get(0).path;
                            setImageUrl();
                        }
                    }
                });
    }

    /**
     * Only when both storage permissions are granted does the picker open, limited to one photo. A
     * refusal shows a toast and leaves imageUrl unchanged.
     */
    private void requestPersmissions() {
        PermissionUtils
                .requestPermissions(mContext, true, true, "", "当前功能需要使用存储权限, 点击确定查看授权详细信息和服务的具体功能用途", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onResult(boolean isAllow) {
                        if (isAllow) {
                            addPhoto(1);
                        } else {
                            ToastUtils.showShort("请授予存储权限");
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Re-reads the text fields instead of taking them from addNote, so it saves what is on screen
     * when the user confirms. Reusing the loaded entity keeps its id and its original creation
     * time. Only a new entity gets createTime.
     */
    private void save() {
        String title = binding.etTitle.getText().toString().trim();
        String content = binding.etContent.getText().toString().trim();
        NoteEntity noteEntity = this.noteEntity;
        if (noteEntity == null) {
            noteEntity = new NoteEntity();
            noteEntity.setCreateTime(System.currentTimeMillis());
        }
        noteEntity.setType(1);
        noteEntity.setTitle(title);
        noteEntity.setContent(content);
        noteEntity.setImgUrl(imageUrl);
        noteEntity.setUpdateTime(System.currentTimeMillis());
        noteEntity.setDate(date);
        // Year, month and day come from the current clock, not from the picked date.
        // Calendar.MONTH is zero-based, so March reads 2 and is stored as 3.
        Calendar calendar = Calendar.getInstance();
        noteEntity.setYear(calendar.get(Calendar.YEAR));
        noteEntity.setMonth(calendar.get(Calendar.MONTH) + 1);
        noteEntity.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        // Effectively final copy so the anonymous subscriber classes below can capture it.
        NoteEntity note = noteEntity;
        Observable
                .create(new ObservableOnSubscribe<NoteEntity>() {
                    @Override
                    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<NoteEntity> emitter) throws Throwable {
                        NoteEntityDao noteEntityDao = DatabaseManager
                                .getInstance(getApplicationContext())
                                .getNoteEntityDao();
                        // The choice between update and insert depends only on noteId, which is
                        // set solely by initView in edit mode.
                        if (noteId != -1) {
                            noteEntityDao.update(note);
                        } else {
                            noteEntityDao.insert(note);
                        }
                        // Emits the note once. onNext then runs on the main thread, where it shows
                        // the toast and finishes.
                        emitter.onNext(note);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoteEntity>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull NoteEntity noteEntity) {
                        // noteId picks the edit or new-note message.
                        ToastUtils.showShort(noteId != -1 ? "修改成功" : "保存成功");
                        Intent it = new Intent();
                        // Uses the same "data" key that initView reads, so the caller gets the
                        // saved entity back.
                        it.putExtra("data", note);
                        setResult(RESULT_OK, it);
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setDateTime(long date) {
        // Only the calendar date is shown, which matches the picker being built with
        // setSupportTime(false).
        binding.tvDate.setText(TimeUtils.millis2String(date, "yyyy-MM-dd"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_meeting_minutes);
    }

    @Override
    public void initView() {
        binding.include.setTitleStr("会议记录");
        binding.include.ivTitleRight.setImageResource(R.mipmap.ic_save);
        // Returns null when the extra is absent, which keeps the screen in new-note mode.
        noteEntity = (NoteEntity) getIntent().getSerializableExtra("data");
        if (noteEntity != null) {
            binding.tvTitle.setText("编辑");
            noteId = noteEntity.getId();
            date = noteEntity.getDate();
            imageUrl = noteEntity.getImgUrl();
            binding.etTitle.setText(noteEntity.getTitle());
            binding.etContent.setText(noteEntity.getContent());
            // Shows the stored date and image so that the edit form matches the saved note.
            setDateTime(date);
            setImageUrl();
        }
        AdService.getInstance().showBanner(this, binding.container5);
    }

    private void setImageUrl() {
        // An empty path resets the cover to the placeholder. tvWatch uses INVISIBLE rather than
        // GONE, so it keeps its layout space.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide
                    .with(mContext)
                    .load(imageUrl)
                    .into(binding.ivCover);
            binding.tvWatch.setVisibility(View.VISIBLE);
        } else {
            binding.ivCover.setImageResource(R.mipmap.ic_06);
            binding.tvWatch.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.iv_title_back) {
            finish();
        } else if (id == R.id.iv_title_right) {
            // addNote runs from the callback passed to showInterstitial(), not directly on the click.
            AdService.getInstance().showInterstitial(this, new AdService.AdCallback() {
                @Override
                public void onFinish() {
                    addNote();
                }
            });

        } else if (id == R.id.tv_date) {
            // The picker is limited to dates and writes its result into date, which addNote
            // checks.
            MDatePicker.create(mContext)// Context.
                    .setCanceledTouchOutside(true)
                    .setGravity(Gravity.CENTER)
                    .setSupportTime(false)
                    .setTwelveHour(true)
                    .setFontType("medium")
                    .setConfirmTextColor(ContextCompat.getColor(mContext, R.color.accent))
                    .setOnDateResultListener(new MDatePicker.OnDateResultListener() {
                        @Override
                        public void onDateResult(long timeInMillis) {
                            MeetingMinutesActivity.this.date = timeInMillis;
                            setDateTime(timeInMillis);
                        }
                    })
                    .build()// create picker
                    .show();
        } else if (id == R.id.iv_cover) {

            // Tapping the cover goes through the permission request before the picker can open.
            requestPersmissions();
        } else if (id == R.id.tv_watch) {
            // The watch button is visible only when imageUrl is non-empty, so the viewer gets a
            // real path.
            ImageShowActivity.startActivity(mContext, imageUrl);
        }
    }

    /**
     * Maps Calendar.DAY_OF_WEEK values to weekday labels, with 1 for Sunday through 7 for
     * Saturday. For example, Calendar.MONDAY, which is 2, gives the second label, and any other
     * value gives an empty string.
     */
    private String getWeekday(int day) {
        switch (day) {
            case 1:
                return "周日";
            case 2:
                return "周一";
            case 3:
                return "周二";
            case 4:
                return "周三";
            case 5:
                return "周四";
            case 6:
                return "周五";
            case 7:
                return "周六";
            default:
                return "";
        }
    }
}
