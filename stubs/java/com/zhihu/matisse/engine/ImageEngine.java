/*
 * Stand-in for Matisse's com.zhihu.matisse.engine.ImageEngine (how the picker grid draws
 * thumbnails), written from the app's callers.
 */
package com.zhihu.matisse.engine;

/**
 * Thumbnail loader of the app. The stand-in picker hands the choice to the system's own picker,
 * which draws its own thumbnails, so an engine is accepted and not used.
 */
public interface ImageEngine {
}
