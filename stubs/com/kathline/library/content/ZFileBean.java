package com.kathline.library.content;

/**
 * Stand-in for ZFile's file entry: one file on the device.
 */
public class ZFileBean {
    private final String path;

    public ZFileBean(String path) {
        this.path = path;
    }

    /** The file's path. */
    public String getFilePath() {
        return path;
    }
}
