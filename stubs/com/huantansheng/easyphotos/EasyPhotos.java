package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Stand-in for EasyPhotos' album builder: it opens the system's image picker, which returns one
 * image, and hands that image to the callback.
 */
public class EasyPhotos {
    private final FragmentActivity activity;

    private EasyPhotos(FragmentActivity activity) {
        this.activity = activity;
    }

    public static EasyPhotos createAlbum(Context context, boolean isShowCamera, boolean useWidth,
                                         ImageEngine imageEngine) {
        // isShowCamera, useWidth and imageEngine are ignored here, so no camera entry is offered.
        // EasyPhotos' own album shows a camera entry when isShowCamera is true.
        return new EasyPhotos((FragmentActivity) context);
    }

    /** The maximum count; the system's picker returns one image. */
    public EasyPhotos setCount(int count) {
        return this;
    }

    public void start(SelectCallback callback) {
        PickFragment fragment = new PickFragment();
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "easyphotos").commitNowAllowingStateLoss();
    }

    /**
     * Holds the picker's request and hands its result to the callback.
     */
    public static class PickFragment extends Fragment {
        SelectCallback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                ArrayList<Photo> photos = new ArrayList<>();
                photos.add(new Photo(data.getData().toString()));
                callback.onResult(photos, false);
            } else {
                callback.onCancel();
            }
        }
    }
}
