package com.sq.tool.dubbing.moudle.ui.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sq.banner.loader.ImageLoader;

/**
 * Banner image loader backed by Glide. The load is tied to the ImageView, so it stops when the
 * banner's screen goes away.
 */
public class BannerGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(imageView).load(path).into(imageView);
    }
}
