package com.huantansheng.easyphotos.engine;

/**
 * Stand-in for EasyPhotos' image engine type, handed to EasyPhotos.createAlbum. The system's
 * picker that the stand-in opens draws its own thumbnails, so nothing is asked of the engine.
 */
public interface ImageEngine {
}
