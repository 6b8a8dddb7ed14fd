/*
 * Hands out one shared GlideEngine, built when the class loads, as the image engine for the photo
 * picker.
 */
package com.tool.newtool123.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The image engine handed to the photo picker.
 */
public class GlideEngine implements ImageEngine {
    private static final GlideEngine INSTANCE = new GlideEngine();

    public static GlideEngine getInstance() {
        return INSTANCE;
    }
}
