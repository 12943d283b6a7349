/*
 * Loads images into ImageViews with Glide, using a drawable resource id as the placeholder and
 * error image. Loads can crop to a circle, center-crop with rounded corners, or cross-fade in.
 * Most overloads fill in defaults and pass on to the six-argument loadImage,
 * loadRoundedCornersImage or loadCircleImage. Each call starts a new Glide request scoped by
 * Glide.with(context).
 */
package com.sq.tool.dubbing.moudle.ui.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.sq.tool.dubbing.R;

public class GlideUtils {

    //显示圆形的头像
    public static void loadCircleImage(Context context, String url, int defaultImage, ImageView imageView) {
        // The same resource is shown while loading and on failure, and CircleCrop replaces any
        // default transformation.
        RequestOptions options = new RequestOptions()
                .placeholder(defaultImage)
                .error(defaultImage)
                .transforms(new CircleCrop());
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Passes 0 for both placeholder and error, which Glide treats as no drawable, so the view
        // stays empty while loading or after a failure.
        loadImage(context, url, 0, 0, false, imageView);
    }


    /**
     * 加载圆角图像
     */
    public static void loadRoundedCornersImage(Context context, String imageUrl, int defaultImage, ImageView imageView) {
        // Glide's RoundedCorners takes its radius in pixels, so the default 16 is not scaled for
        // screen density.
        loadRoundedCornersImage(context, 16, imageUrl, defaultImage, imageView);
    }

    public static void loadRoundedCornersImage(Context context, int cornerRadius, String imageUrl, int defaultImage, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(defaultImage)
                .error(defaultImage)
                .transforms(new CenterCrop(), new RoundedCorners(cornerRadius));
        Glide.with(context).load(imageUrl).apply(options).into(imageView);
    }

    //显示圆形的头像
    public static void loadRingCircleImage(Context context, String url, int defaultImage, ImageView imageView) {
        // Draws no border: it behaves exactly like loadCircleImage.
        loadCircleImage(context, url, defaultImage, imageView);
    }

    //直接显示图像
    public static void loadImage(Context context, String url, int defaultImage, boolean isNeedFadeAnimation, ImageView imageView) {
        // Uses one resource for both the placeholder and the error image.
        loadImage(context, url, defaultImage, defaultImage, isNeedFadeAnimation, imageView);
    }

    //直接显示图像
    public static void loadImage(Context context, String url, int defaultImage, ImageView imageView) {
        loadImage(context, url, defaultImage, defaultImage, false, imageView);
    }

    /**
     * Gives callers a resource id to pass as defaultImage.
     */
    public static int getDefaultImg() {
        return R.mipmap.mine_deauflt_bg;
    }

    //直接显示图像
    public static void loadImage(Context context, String url, int defaultImage, int errorImage, boolean isNeedFadeAnimation, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(defaultImage)
                .error(errorImage);
        // The two branches differ only in the cross-fade transition; without it Glide uses its
        // default transition.
        if (isNeedFadeAnimation) {
            Glide.with(context)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }


}
