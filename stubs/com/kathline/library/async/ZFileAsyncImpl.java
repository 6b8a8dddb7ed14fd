package com.kathline.library.async;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.kathline.library.content.ZFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for ZFile's file loader: start lists, on a background thread, the files under the device's
 * external storage with one of the given extensions, and hands them to the callback on the main
 * thread.
 */
public class ZFileAsyncImpl {
    private final ZFileAsync.CallBack callback;

    public ZFileAsyncImpl(Context context, ZFileAsync.CallBack callback) {
        this.callback = callback;
    }

    public void start(String[] extensions) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<ZFileBean> list = new ArrayList<>();
            collect(Environment.getExternalStorageDirectory(), extensions, list);
            main.post(() -> callback.invoke(list));
        }).start();
    }

    private static void collect(File dir, String[] extensions, List<ZFileBean> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, extensions, out);
                continue;
            }
            String name = file.getName().toLowerCase(Locale.ROOT);
            for (String extension : extensions) {
                if (name.endsWith("." + extension.toLowerCase(Locale.ROOT))) {
                    out.add(new ZFileBean(file.getPath()));
                    break;
                }
            }
        }
    }
}
