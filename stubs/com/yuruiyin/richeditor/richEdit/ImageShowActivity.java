package com.yuruiyin.richeditor.richEdit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Stand-in for RichEditor's image viewer: shows one image, a file path or uri, full screen.
 */
public class ImageShowActivity extends Activity {
    public static final String EXTRA_PATH = "path";

    public static void startActivity(Context context, String path) {
        context.startActivity(new Intent(context, ImageShowActivity.class).putExtra(EXTRA_PATH, path));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setImageURI(Uri.parse(getIntent().getStringExtra(EXTRA_PATH)));
        setContentView(image);
    }
}
