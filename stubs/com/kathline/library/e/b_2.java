package com.kathline.library.e;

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
 * Stand-in for ZFile's file loader: g lists, on a background thread, the files under the device's
 * external storage with one of the given extensions, and hands them to the callback on the main
 * thread.
 */
public class b_2 {
    private final a_2.b_2 callback;

    public b_2(Context context, a_2.b_2 callback) {
        this.callback = callback;
    }

    public void g(String[] extensions) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<ZFileBean> list = new ArrayList<>();
            collect(Environment.getExternalStorageDirectory(), extensions, list);
            main.post(() -> callback.a(list));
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
