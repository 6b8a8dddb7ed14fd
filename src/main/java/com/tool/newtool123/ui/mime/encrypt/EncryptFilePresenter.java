/*
 * Runs a move job on RxJava's io scheduler. It creates an encrypt folder under the app's files
 * directory, then for each file writes an XOR-ed copy there under the same name and deletes the
 * source. It reports to Callback on the main thread. The call returns at once: onSuccess gets back
 * the same list that was passed in, and any IOException or other failure goes to onError instead.
 * XOR-ing the stored bytes with KEY again gives the original bytes.
 */
package com.tool.newtool123.ui.mime.encrypt;

import android.content.Context;

import com.kathline.library.content.ZFileBean;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Moves files into the app's private space: each is written there encrypted, and the original is
 * deleted.
 */
public class EncryptFilePresenter {
    /** Each byte is stored XOR this key. */
    private static final int KEY = 0x5A;
    private final Context context;
    private final Callback callback;

    public EncryptFilePresenter(Context context, Callback callback) {
        // Only the application context is kept, so a job still running on the io thread does not
        // keep the calling screen reachable.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    /** Encrypts the files off the main thread, then calls back on it. */
    public void encryptFiles(List<ZFileBean> list) {
        Observable.fromCallable(() -> {
                    File dir = new File(context.getFilesDir(), "encrypt");
                    // isDirectory is checked first because mkdirs returns false for a folder that
                    // already exists.
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("can't create " + dir);
                    }
                    for (ZFileBean bean : list) {
                        File source = new File(bean.getFilePath());
                        // The copy is finished and its streams are closed before the source is
                        // deleted, so a failed write throws here and the source stays in place.
                        encrypt(source, new File(dir, source.getName()));
                        // Any failure stops the loop. Files already handled stay moved, later
                        // files are not touched, and onError gets the exception.
                        if (!source.delete()) {
                            throw new IOException("can't delete " + source);
                        }
                    }
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onError);
    }

    private static void encrypt(File source, File target) throws IOException {
        try (InputStream in = new BufferedInputStream(new FileInputStream(source));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
            byte[] buffer = new byte[8192];
            int count;
            // Only the first count bytes of the buffer are changed and written, because the last
            // read usually fills only part of it. For a 10000-byte file the reads return 8192,
            // then 1808, then -1, which ends the loop.
            while ((count = in.read(buffer)) != -1) {
                for (int index = 0; index < count; index++) {
                    buffer[index] ^= KEY;
                }
                out.write(buffer, 0, count);
            }
        }
    }

    /**
     * Both methods are called on the main thread, and only one of them is called per encryptFiles
     * call.
     */
    public interface Callback {
        void onSuccess(List<ZFileBean> list);

        void onError(Throwable e);
    }
}
