/*
 * Builds and sends WeChat share requests for text, web pages, music and files through one IWXAPI
 * kept in a static field. request() makes sure that object exists, creating it with initWXAction
 * when needed, then hands it to the callback given to the constructor. Every sender first calls
 * judgeCanGo, which reads the same static field, so that field must already hold an object. Each
 * request gets a timestamp-based transaction id and the scene value of the chosen ShareType.
 */
package com.sq.tool.dubbing.moudle.ui.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.wxapi.WXApiConsts;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

public class WeChatShareModel {

    /**
     * 10 * 1024 * 1024 is 10,485,760 bytes; the time limit below is 5 * 60 * 1000, which is
     * 300,000 milliseconds.
     */
    public static final long    WECHAT_VIDEO_SIZE_LIMIT = 10 * 1024 * 1024;     // 10MB
    public static final long    WECHAT_VIDEO_TIME_LIMIT = 5 * 60 * 1000;        // 5min
    private static final String TAG                     = "WeChatShareModel";
    /**
     * Shared by every instance and static method; initWXAction overwrites it, so a later init
     * replaces the object that all senders use.
     */
    private static IWXAPI iwxapi = WXApiConsts.getInstance().getWXAPIInstance();
    private WeChatSharePrepareCallback mCallback;

    public WeChatShareModel(WeChatSharePrepareCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Both paths end in the callback: with no API object yet, the init calls it; otherwise the
     * existing object is passed straight away. A null callback still lets the init run.
     */
    public void request(Context context) {
        if (iwxapi == null) {
            initWXAction(context, "YOUR_WECHAT_APP_ID");
        } else {
            if (mCallback != null) {
                mCallback.onWeChatSharePrepareReady(iwxapi);
            }
        }

    }

    /**
     * text share
     */
    public static void WxTextShare(Context context, String text, ShareType shareType) {
        if (judgeCanGo(context)) {
            WXTextObject textObject = new WXTextObject();
            textObject.text = text;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObject;
            msg.description = text;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds is the transaction id, so two requests made in the
            // same millisecond share it.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = shareType.value();
            iwxapi.sendReq(req);
        }
    }

    /**
     * webPage share
     *
     * @param shareType 分享到 微信好友 或 微信朋友圈
     */
    public static void share(Context context,
                             String url,
                             String title,
                             String description,
                             ShareType shareType) {
        if (judgeCanGo(context)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = shareType.value();
            iwxapi.sendReq(req);
        }
    }

    /**
     * music share
     */
    public void shareMusic(Context context,
                           String filePath,
                           String title,
                           String description,
                           ShareType shareType) {
        if (judgeCanGo(context)) {
            WXMusicObject mediaObject = new WXMusicObject();
            // The file path is put in musicUrl as given, and the launcher icon becomes the
            // thumbnail.
            mediaObject.musicUrl = filePath;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = mediaObject;
            msg.title = title;
            msg.description = description;
            msg.thumbData = bmpToByteArray(BitmapFactory.decodeResource(context.getResources(),
                                                                        R.mipmap.ic_launcher),
                                           true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("music");
            req.message = msg;
            req.scene = shareType.value();
            iwxapi.sendReq(req);
        }
    }

    /**
     * file Share
     */
    public static void shareFile(Context context,
                                 String filePath,
                                 String title,
                                 String description,
                                 String transaction,
                                 ShareType shareType) {
        if (judgeCanGo(context)) {
            WXFileObject fileObj = new WXFileObject();
            fileObj.filePath = filePath;
            WXMediaMessage msg = new WXMediaMessage(fileObj);
            msg.title = title;
            msg.description = description;
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
                                                        R.mipmap.ic_launcher);
            // The decoded icon is recycled once compressed, so thumb must not be used after this
            // line.
            msg.thumbData = bmpToByteArray(thumb, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction(transaction);
            req.message = msg;
            req.scene = shareType.value();
            iwxapi.sendReq(req);
        }
    }

    /**
     * Reads the static API object directly, so request() or an earlier init must have set it. When
     * WeChat is not installed, it shows a toast and the sender stops.
     */
    private static boolean judgeCanGo(Context context) {
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtils.showToast(context, R.string.we_chat_not_install);
            return false;
        }
        return true;
    }

    public void initWXAction(Context context, String appId) {
        // A null context ends here without calling the callback, so a caller waiting on request()
        // gets no signal.
        if (context == null) {
            return;
        }

        iwxapi = WXApiConsts.getInstance().initWXAction(context, appId);
        if (mCallback != null) {
            mCallback.onWeChatSharePrepareReady(iwxapi);
        }
    }

    /**
     * A null type gives only the timestamp; otherwise the type comes first, so "music" at 12345 ms
     * becomes "music12345".
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                                                                             + System.currentTimeMillis();
    }

    /**
     * Encodes the bitmap as PNG, which ignores the quality argument, and can recycle it
     * afterwards, since by then the bytes are already in the stream. A failed close of the
     * in-memory stream is ignored.
     */
    public static byte[] bmpToByteArray(Bitmap image, boolean isRecycled) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (isRecycled) {
            image.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Receives the IWXAPI object once it is available.
     */
    public interface WeChatSharePrepareCallback {
        void onWeChatSharePrepareReady(IWXAPI iwxapi);
    }

}
