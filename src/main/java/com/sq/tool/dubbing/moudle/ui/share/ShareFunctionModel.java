/*
 * Routes a share of a FileItem's link to WeChat, QQ or the system chooser. The public onShare
 * records its arguments in fields, then a private overload picks the channel by type. Each channel
 * uses the item's file name as the title and the given URL as the link. The WeChat route goes
 * through WeChatShareModel.request(), and the request is built only inside the callback that
 * receives the API object.
 */
package com.sq.tool.dubbing.moudle.ui.share;

import android.app.Activity;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.moudle.ui.util.ActivityUtil;

import java.io.File;

public class ShareFunctionModel {

    private String                 tag = "ShareFunctionModel";
    private FileItem   mCacheItem;
    private Activity            mActivity;
    private EnShareFunctionModelType enShareType = EnShareFunctionModelType.WECHAT;

    /**
     * Selects the channel; WECHAT also covers any value that is not matched.
     */
    public enum EnShareFunctionModelType {
        WECHAT, QQ, SYSTEM
    }

    private String shareUrl;

    public void onShare(Activity activity,
                        FileItem cacheItem,
                        EnShareFunctionModelType type,
                        String shareUrl) {
        this.mCacheItem = cacheItem;
        this.mActivity = activity;
        this.enShareType = type;
        this.shareUrl = shareUrl;
        onShare(activity, cacheItem, this.shareUrl, type);
    }

    /**
     * Anything other than QQ or SYSTEM, including a null type, takes the WeChat branch, because
     * the == tests against a null enum are simply false.
     */
    private void onShare(Activity activity,
                         FileItem cacheItem,
                         String shareUrl,
                         EnShareFunctionModelType enShareType) {
        if (enShareType == EnShareFunctionModelType.QQ) {
            onQQShare(activity, cacheItem, shareUrl);
        } else if (enShareType == EnShareFunctionModelType.SYSTEM) {
            onSystemShare(activity, cacheItem, shareUrl);
        } else {
            onWeChatShare(activity, cacheItem, shareUrl);
        }
    }

    private void onWeChatShare(Activity activity, FileItem cacheItem, String shareUrl) {
        // The activity is checked inside the callback, just before the request is built. The page
        // always goes to the friend scene with a fixed description string.
        WeChatShareModel model = new WeChatShareModel(iwxapi -> {
            if (ActivityUtil.isActivityRunning(activity)) {
                WeChatShareModel.share(activity,
                                       shareUrl,
                                       cacheItem.getFileName(),
                                       activity.getString(R.string.share_description_1),
                                       ShareType.WE_CHAT_FRIEND);
            }
        });
        model.request(activity);
    }

    private void onSystemShare(Activity activity, FileItem cacheItem, String shareUrl) {
        if (ActivityUtil.isActivityRunning(activity)) {
            // The link is appended to the end of the description, so the chooser shares one
            // plain-text message with the URL last.
            String systemShareDescription =
                activity.getString(R.string.system_share_description) + shareUrl;
            ShareUtil.shareTextAction(activity, cacheItem.getFileName(), systemShareDescription);
        }
    }

    private void onQQShare(Activity activity, FileItem cacheItem, String shareUrl) {
        if (ActivityUtil.isActivityRunning(activity)) {
            File file = new File(cacheItem.getMp3FilePath());
            QQShareModel model = new QQShareModel();
            model.share(activity,
                        shareUrl,
                        cacheItem.getFileName(),
                        activity.getString(R.string.share_description_1));
        }
    }

}
