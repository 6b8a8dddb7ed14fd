package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Stand-in for EasyPhotos' result callback: onResult gets the picked photos, onCancel is called
 * when none was picked.
 */
public abstract class SelectCallback {
    public abstract void onCancel();

    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);
}
