package com.huantansheng.easyphotos.models.album.entity;

/**
 * Stand-in for EasyPhotos' picked photo.
 */
public class Photo {
    /** The picked image's uri string, which Glide and ImageView.setImageURI can open. */
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
