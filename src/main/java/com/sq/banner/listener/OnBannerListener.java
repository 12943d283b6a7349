package com.sq.banner.listener;

/**
 * Told when a banner page is tapped.
 */
public interface OnBannerListener {

    /**
     * @param position index of the tapped image in the list given to {@code Banner.setImages}
     */
    void OnBannerClick(int position);
}
