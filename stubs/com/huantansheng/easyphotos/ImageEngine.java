package com.huantansheng.easyphotos;

/**
 * Stand-in for EasyPhotos' image engine type, handed to b_2.b. The system's picker that the
 * stand-in opens draws its own thumbnails, so nothing is asked of the engine.
 */
public interface ImageEngine {
}
