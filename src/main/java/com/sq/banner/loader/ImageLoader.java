package com.sq.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image into the ImageView that {@link com.sq.banner.Banner} made for a page.
 * The banner holds no image code of its own; callers pass a subclass (e.g. a Glide-based one)
 * through {@code Banner.setImageLoader}.
 */
public abstract class ImageLoader {

    /**
     * Shows the image at {@code path} (the element given to {@code Banner.setImages}, usually a
     * URL string) in {@code imageView}. Called on the main thread.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
