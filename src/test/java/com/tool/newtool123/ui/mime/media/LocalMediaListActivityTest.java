/*
 * Robolectric tests that write small files under the emulated external storage and start
 * LocalMediaListActivity the way the app does. They then drive the screen with clicks and check
 * the list, toasts, started intents and the files left on disk. Loading and encryption run on
 * other threads, so the helpers let real time pass while stepping the main looper, and they check
 * views only after the looper has run.
 */
package com.tool.newtool123.ui.mime.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gysh.spacelhg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LocalMediaListActivityTest {
    /**
     * Every test file gets this same content, so the stored copy can be compared with it byte for
     * byte.
     */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p'};

    private static File write(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates folders such as Movies first, so Files.write does not fail on a missing parent.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), VIDEO);
        return file;
    }

    /** Starts the screen as the app does, and waits for its first load. */
    private static LocalMediaListActivity start(String title) throws Exception {
        // A plain activity acts as the caller, so the intent that startActivity builds can be
        // caught instead of run.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LocalMediaListActivity.startActivity(caller);
        // The title extra is added afterwards, so start(null) shows the screen with no title
        // extra.
        Intent intent = shadowOf(caller).getNextStartedActivity().putExtra("title", title);
        LocalMediaListActivity activity = Robolectric.buildActivity(LocalMediaListActivity.class, intent).setup().get();
        // Waits for either outcome of the first load: cells in the list, or the screen closing
        // when nothing is found.
        waitUntil(() -> items(activity).getAdapter().getItemCount() > 0 || activity.isFinishing());
        return activity;
    }

    private static RecyclerView items(Activity activity) {
        return activity.findViewById(R.id.ry);
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds in all. The real sleep lets the io threads
        // work, and idleFor runs what they posted to the main thread, such as results delivered
        // through observeOn.
        for (int tries = 0; tries < 500 && !condition.getAsBoolean(); tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // One more 100 ms of looper time runs work posted in the last round, such as a toast or
        // finish, before the final check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(condition.getAsBoolean());
    }

    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = items(activity);
        // Only cells that RecyclerView has laid out are read; for the few files these tests write,
        // that is all of them.
        for (int index = 0; index < list.getChildCount(); index++) {
            names.add(((TextView) list.getChildAt(index).findViewById(R.id.tv_name)).getText().toString());
        }
        // Sorted, so the result does not depend on the order in which the screen lists files.
        Collections.sort(names);
        return names;
    }

    private static View item(Activity activity, String name) {
        RecyclerView list = items(activity);
        for (int index = 0; index < list.getChildCount(); index++) {
            View item = list.getChildAt(index);
            if (name.equals(((TextView) item.findViewById(R.id.tv_name)).getText().toString())) {
                return item;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private static void click(View view) {
        // performClick runs the listener at once, and the idle then runs anything it posted, such
        // as the rebinding after a data change.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Files ending in mp4 and 3GP are listed whatever their case, including one in a subfolder,
     * while mkv and txt files are not. The title shown comes from the extra.
     */
    @Test
    public void listsMp4And3gpFilesUnderTheTitle() throws Exception {
        write("a.mp4");
        write("Movies/b.3GP");
        write("c.mkv");
        write("d.txt");
        LocalMediaListActivity activity = start("我的视频");
        assertEquals("我的视频", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(List.of("a.mp4", "b.3GP"), names(activity));
    }

    /**
     * With no matching file, the screen shows the toast below and closes itself.
     */
    @Test
    public void noVideoShowsToastAndCloses() throws Exception {
        write("d.txt");
        LocalMediaListActivity activity = start(null);
        assertEquals("没有相关数据", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullToRefreshAddsMkvASecondLater() throws Exception {
        write("a.mp4");
        write("c.mkv");
        LocalMediaListActivity activity = start(null);
        // Robolectric draws no frames, so the spinner's animation never ends and never calls the
        // listener that a pull sets off: the test calls that listener itself.
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_fresh);
        // Reads SwipeRefreshLayout's private mListener field, so this test depends on that field's
        // name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // 900 ms after the refresh, the spinner is off and the list still holds only a.mp4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(swipe.isRefreshing());
        assertEquals(List.of("a.mp4"), names(activity));

        // Another 200 ms, 1100 ms in all, passes the point at which the mkv file joins the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitUntil(() -> items(activity).getAdapter().getItemCount() == 2);
        assertEquals(List.of("a.mp4", "c.mkv"), names(activity));
    }

    /**
     * Outside edit mode, a tap on a cell starts ACTION_VIEW for that file with type video/mp4.
     */
    @Test
    public void tapInBrowseModeOpensTheVideo() throws Exception {
        write("a.mp4");
        LocalMediaListActivity activity = start(null);
        item(activity, "a.mp4").performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());
        assertTrue(view.getData().getPath().endsWith("/a.mp4"));
    }

    /**
     * The title's right text switches between two labels, and with it the bottom bar and every
     * check mark show or hide.
     */
    @Test
    public void selectTurnsEditModeOnAndOff() throws Exception {
        write("a.mp4");
        LocalMediaListActivity activity = start(null);
        TextView button = activity.findViewById(R.id.tv_title_right);
        click(activity.findViewById(R.id.tv_title_right));
        assertEquals("取消", button.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.VISIBLE, item(activity, "a.mp4").findViewById(R.id.iv_select).getVisibility());

        click(activity.findViewById(R.id.tv_title_right));
        assertEquals("选择", button.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.GONE, item(activity, "a.mp4").findViewById(R.id.iv_select).getVisibility());
    }

    /**
     * In edit mode, a tap on the cell and a tap on its check mark toggle the same selection. The
     * bottom left text selects every item, and none of these taps opens a video.
     */
    @Test
    public void tapsSelectAndUnselectAndSelectAllSelectsEvery() throws Exception {
        write("a.mp4");
        write("b.mp4");
        LocalMediaListActivity activity = start(null);
        click(activity.findViewById(R.id.tv_title_right));
        click(item(activity, "a.mp4"));
        assertTrue(item(activity, "a.mp4").findViewById(R.id.iv_select).isSelected());
        click(item(activity, "a.mp4").findViewById(R.id.iv_select));
        assertFalse(item(activity, "a.mp4").findViewById(R.id.iv_select).isSelected());

        click(activity.findViewById(R.id.tv_bottom_left));
        assertTrue(item(activity, "a.mp4").findViewById(R.id.iv_select).isSelected());
        assertTrue(item(activity, "b.mp4").findViewById(R.id.iv_select).isSelected());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * With nothing selected, the bottom centre text only shows a toast and the screen stays open.
     * With b.mp4 selected, it closes the screen with RESULT_OK, deletes b.mp4, leaves a.mp4, and
     * stores a copy of the same length but with different bytes.
     */
    @Test
    public void encryptMovesSelectedVideosIntoPrivateSpace() throws Exception {
        File kept = write("a.mp4");
        File moved = write("b.mp4");
        LocalMediaListActivity activity = start(null);
        click(activity.findViewById(R.id.tv_title_right));
        click(activity.findViewById(R.id.tv_bottom_center));
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        click(item(activity, "b.mp4"));
        click(activity.findViewById(R.id.tv_bottom_center));
        waitUntil(activity::isFinishing);

        assertEquals("加密成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(kept.exists());
        assertFalse(moved.exists());
        // The same path that EncryptFilePresenter writes to: the encrypt folder under filesDir,
        // plus the source file's name.
        byte[] stored = Files.readAllBytes(new File(activity.getFilesDir(), "encrypt/b.mp4").toPath());
        assertEquals(VIDEO.length, stored.length);
        assertFalse(Arrays.equals(VIDEO, stored));
    }

    /**
     * The back icon closes the screen.
     */
    @Test
    public void backClosesTheScreen() throws Exception {
        write("a.mp4");
        LocalMediaListActivity activity = start(null);
        click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
