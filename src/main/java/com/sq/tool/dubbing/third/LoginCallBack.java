package com.sq.tool.dubbing.third;

/**
 * Result of a WeChat/QQ sign-in through {@link UMLoginUtil}.
 */
public interface LoginCallBack {

    /**
     * @param img_url  avatar URL
     * @param union_id union id across the platform's apps ("" when the platform gives none)
     * @param name     nickname
     * @param gender   the platform's gender value ("0"/"1" or text), never null
     * @param openId   the user's id for this app
     * @param token    the platform access token
     */
    void onSuccess(String img_url, String union_id, String name, String gender, String openId, String token);

    void onFailed(String error);
}
