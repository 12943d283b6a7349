/*
 * Static helpers that start the Android share chooser for plain text, an audio file or any file.
 * File shares pick a URI by API level: from Android N on, a FileProvider content URI with a read
 * grant, because bare file URIs handed to other apps fail there; below N, a file URI. The file and
 * PDF shares first check the context and the file. A failed launch is reported with a toast that
 * appends the exception message.
 */
package com.sq.tool.dubbing.moudle.ui.share;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;

import java.io.File;

public class ShareUtil {
    private ShareUtil() {}

    /**
     * No file is involved, so no URI grant is needed; the title becomes the chooser heading.
     */
    public static void shareTextAction(Context context, String title, String shareContent) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareContent);
        context.startActivity(Intent.createChooser(intent, title));
    }

    public static void shareVoiceAction(Context context, String title, String fileName) {
        Intent intent = new Intent(Intent.ACTION_SEND);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority string must match the provider declared in the app manifest, and the
            // path must lie in a directory that provider exposes, or getUriForFile throws.
            Uri apkURI = FileProvider.getUriForFile(context,
                                                    "com.sq.tool.dubbing.fileprovider",
                                                    new File(fileName));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, apkURI);
            intent.setType("application/wav");
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(fileName)));
            intent.setType("application/wav");
        }
        try {
            context.startActivity(Intent.createChooser(intent, title));
        } catch (Exception e) {
            ToastUtils.showToast(context,
                                 context.getString(R.string.toast_share_failed) + e.getMessage());
        }
    }

    /**
     * A null context returns silently with no toast, since showing a toast needs a context.
     */
    public static void shareFile(Context context, File shareFile, String title) {

        if (context == null) {
            return;
        }
        if(shareFile==null || !shareFile.exists()){
            ToastUtils.showToast(context,
                                 context.getString(R.string.toast_share_file_not_exist));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkURI = FileProvider.getUriForFile(context,
                                                    "com.sq.tool.dubbing.fileprovider",
                                                    shareFile);
            intent.putExtra(Intent.EXTRA_STREAM, apkURI);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type is read from the file's media metadata; if the retriever cannot open
            // the file, the wildcard type is used.
            intent.setType(getMimeType(shareFile.getAbsolutePath()));
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
            intent.setType(getMimeType(shareFile.getAbsolutePath()));
        }
        try {
            // NEW_TASK lets the chooser start from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, title));
        } catch (Exception ex) {
            ToastUtils.showToast(context,
                                 context.getString(R.string.toast_share_failed) + ex.getMessage());
        }
    }

    public static void sharePdf(Context context, File shareFile, String title) {

        if (context == null) {
            return;
        }
        if(shareFile==null || !shareFile.exists()){
            ToastUtils.showToast(context,
                                 context.getString(R.string.toast_share_file_not_exist));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkURI = FileProvider.getUriForFile(context,
                                                    "com.sq.tool.dubbing.fileprovider",
                                                    shareFile);
            intent.putExtra(Intent.EXTRA_STREAM, apkURI);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // On N and above the type is the wildcard rather than a detected one; below N it is
            // still read from the file's metadata.
            intent.setType("*/*");
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
            intent.setType(getMimeType(shareFile.getAbsolutePath()));
        }
        try {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, title));
        } catch (Exception ex) {
            ToastUtils.showToast(context,
                                 context.getString(R.string.toast_share_failed) + ex.getMessage());
        }
    }

    /**
     * Starts from the wildcard type and replaces it with the MIME type the media retriever
     * reports. A null path, or any error while reading the source, keeps the wildcard.
     * Try-with-resources closes the retriever in both cases.
     */
    private static String getMimeType(String path) {
        String mimeType = "*/*";
        if (path != null) {
            try (MediaMetadataRetriever retr = new MediaMetadataRetriever()) {
                retr.setDataSource(path);
                mimeType = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (Exception ex) { }
        }
        return mimeType;
    }
}
