/*
 * Drives MeetingMinutesActivity under Robolectric through what a user does: creating a note,
 * editing a passed note, picking a date and a cover image, refusing storage permission, viewing
 * the cover and leaving. Each test opens the screen through start, clicks its views, and checks
 * toasts, dialogs, started intents and the "note" table that DatabaseManager reads. Dialog buttons
 * and work posted back to the main thread take effect only once the main looper runs, so clickOk
 * idles it and waitUntil advances it while polling. The helpers assume that the dialog just opened
 * is the latest one ShadowDialog recorded.
 */
package com.tool.newtool123.ui.mime.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gysh.spacelhg.R;
import com.tool.newtool123.dao.DatabaseManager;
import com.tool.newtool123.entitys.NoteEntity;
import com.yuruiyin.richeditor.richEdit.ImageShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MeetingMinutesActivityTest {

    /**
     * Puts the note under the "data" extra, the same key the screen's result intent is read with
     * below. setup runs the activity until it is resumed and visible, so tests can touch its views
     * at once. Passing null starts a blank new note.
     */
    private static MeetingMinutesActivity start(NoteEntity note) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetingMinutesActivity.class);
        if (note != null) {
            intent.putExtra("data", note);
        }
        return Robolectric.buildActivity(MeetingMinutesActivity.class, intent).setup().get();
    }

    /**
     * Polls the condition up to 500 times. Each round sleeps 10 ms of real time so other threads
     * can progress, then moves the main looper's clock 10 ms so their posted callbacks run. After
     * about 5 seconds without success, the final assert fails the test instead of letting it hang.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int tries = 0; tries < 500 && !condition.getAsBoolean(); tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The month is zero-based as in Calendar, so 2024, 2, 5 picks 5 March 2024. The tv_date click
     * must open a DatePickerDialog, which is then the latest dialog.
     */
    private static void pickDate(Activity activity, int year, int month, int day) {
        activity.findViewById(R.id.tv_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        clickOk(picker);
    }

    /**
     * Works only once title, content and date are all filled in, because only then does the save
     * click open the confirm dialog that is cast and accepted here.
     */
    private static void confirmSave(Activity activity) {
        activity.findViewById(R.id.iv_title_right).performClick();
        clickOk((AlertDialog) ShadowDialog.getLatestDialog());
    }

    /** A dialog's buttons answer through a message on the main looper. */
    private static void clickOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts every row of the "note" table. Tests compare the count before and after a save to
     * tell an insert from an update.
     */
    private static long noteCount(Activity activity) {
        return DatabaseUtils.queryNumEntries(DatabaseManager.getInstance(activity).getReadableDatabase(), "note");
    }

    @Test
    public void newNoteIsCheckedThenSavedAfterConfirm() throws Exception {
        MeetingMinutesActivity activity = start(null);
        View save = activity.findViewById(R.id.iv_title_right);
        // The checks run in the order title, content, date. Each click stops at the first empty
        // field with its own toast, and the assertNull below shows that none of them opened the
        // confirm dialog.
        save.performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_title)).setText(" 周会 ");
        save.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_content)).setText("排期");
        save.performClick();
        assertEquals("想选择时间", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        pickDate(activity, 2024, 2, 5);
        long before = noteCount(activity);
        confirmSave(activity);
        // Waits for the screen to finish, which the save may do from a posted callback, before
        // reading its result and the table.
        waitUntil(activity::isFinishing);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result carries the saved entity, and its id locates the new row. A count one higher
        // than before shows that a fresh row was inserted.
        NoteEntity note = (NoteEntity) shadow.getResultIntent().getSerializableExtra("data");
        assertEquals(before + 1, noteCount(activity));
        try (Cursor row = DatabaseManager.getInstance(activity).getReadableDatabase().rawQuery(
                "SELECT title, content, date FROM note WHERE id = ?", new String[]{String.valueOf(note.getId())})) {
            assertTrue(row.moveToFirst());
            // The title was typed with a space on each side, so this shows the stored value is
            // trimmed.
            assertEquals("周会", row.getString(0));
            assertEquals("排期", row.getString(1));
            assertEquals(note.getDate(), row.getLong(2));
        }
    }

    @Test
    public void passedNoteIsPrefilledAndSavedToTheSameRow() throws Exception {
        NoteEntity note = new NoteEntity();
        note.setTitle("旧标题");
        note.setContent("旧内容");
        note.setDate(1700000000000L);
        note.setCreateTime(1600000000000L);
        // Inserting through the DAO first gives the note an id and an existing row. Saving must
        // then update that row rather than add one.
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getNoteEntityDao().insert(note);
        MeetingMinutesActivity activity = start(note);

        assertEquals("编辑", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        EditText title = activity.findViewById(R.id.et_title);
        assertEquals("旧标题", title.getText().toString());
        assertEquals("旧内容", ((EditText) activity.findViewById(R.id.et_content)).getText().toString());
        // The stored millis 1700000000000 must appear as a yyyy-MM-dd day, which this test expects
        // to be 2023-11-14.
        assertEquals("2023-11-14", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());

        title.setText("新标题");
        long before = noteCount(activity);
        confirmSave(activity);
        waitUntil(activity::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // An unchanged count and an unchanged create_time show that the existing row was updated,
        // not copied into a second insert.
        assertEquals(before, noteCount(activity));
        try (Cursor row = DatabaseManager.getInstance(activity).getReadableDatabase().rawQuery(
                "SELECT title, create_time FROM note WHERE id = ?", new String[]{String.valueOf(note.getId())})) {
            assertTrue(row.moveToFirst());
            assertEquals("新标题", row.getString(0));
            assertEquals(1600000000000L, row.getLong(1));
        }
    }

    @Test
    public void pickedDateShowsAsYearMonthDay() {
        MeetingMinutesActivity activity = start(null);
        pickDate(activity, 2024, 2, 5);
        assertEquals("2024-03-05", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void pickedCoverShowsWithWatchButton() throws Exception {
        MeetingMinutesActivity activity = start(null);
        ImageView cover = activity.findViewById(R.id.iv_cover);
        View watch = activity.findViewById(R.id.tv_watch);
        assertEquals(R.mipmap.ic_06, shadowOf(cover.getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, watch.getVisibility());

        // Granting both storage permissions first makes the cover click go straight to the image
        // picker, skipping the dialog that the refused-permission test has to accept.
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cover.performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A real 8x8 red PNG in the cache dir gives the picker result a file uri that decodes. Its
        // pixel colour can only come from this file, not from the ic_06 placeholder.
        File image = new File(activity.getCacheDir(), "cover.png");
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(image)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The picked image appears asynchronously, so this waits until the cover holds a bitmap
        // not created from ic_06 before checking the pixel and the watch button's visibility.
        waitUntil(() -> cover.getDrawable() instanceof BitmapDrawable
                && shadowOf(cover.getDrawable()).getCreatedFromResId() != R.mipmap.ic_06);

        assertEquals(Color.RED, ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(0, 0));
        assertEquals(View.VISIBLE, watch.getVisibility());
    }

    @Test
    public void refusedStoragePermissionPicksNothing() {
        MeetingMinutesActivity activity = start(null);
        activity.findViewById(R.id.iv_cover).performClick();
        // Without granted permissions, the cover click first opens an AlertDialog, and accepting
        // it is what issues the permission request read below.
        clickOk((AlertDialog) ShadowDialog.getLatestDialog());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Robolectric records the request but does not answer it, so the test feeds two denials
        // back by hand. The screen must then toast and start no picker.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertEquals("请授予存储权限", ShadowToast.getTextOfLatestToast());
        // Only the permission request was started, no picker.
        assertEquals(request.requestCode, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void watchOpensTheCoverFullScreen() {
        NoteEntity note = new NoteEntity();
        // The note is never saved. Only its image path matters, and it must reach
        // ImageShowActivity under EXTRA_PATH unchanged.
        note.setImgUrl("/sdcard/cover.png");
        MeetingMinutesActivity activity = start(note);
        activity.findViewById(R.id.tv_watch).performClick();

        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("/sdcard/cover.png", shown.getStringExtra(ImageShowActivity.EXTRA_PATH));
    }

    @Test
    public void backClosesTheScreen() {
        MeetingMinutesActivity activity = start(null);
        activity.findViewById(R.id.iv_title_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
