package com.huantansheng.easyphotos.c;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Stand-in for EasyPhotos' result callback: b gets the picked photos, a is called when none was
 * picked.
 */
public abstract class b_2 {
    public abstract void a();

    public abstract void b(ArrayList<Photo> resultPhotos, boolean isOriginal);
}
