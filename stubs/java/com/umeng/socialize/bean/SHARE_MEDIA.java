/*
 * Stand-in for the Umeng social SDK's com.umeng.socialize.bean.SHARE_MEDIA, written from the app's
 * callers.
 */
package com.umeng.socialize.bean;

/**
 * Third-party platforms used for sign-in.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    QQ
}
