/*
 * Turns a Uri into a filesystem path string. A null or file scheme is read as a plain path. A
 * content Uri is queried through the ContentResolver for its data column. When the provider
 * returns no such column, the stream is copied into the external cache directory under the Uri's
 * display name, and the copy's path is returned. Errors during that copy are caught and give null.
 */
package com.sq.tool.dubbing.moudle.tool;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ShareFileUtil {

    private ShareFileUtil(){

    }

    public static String getFileFromUri(Context context, Uri uri) {
        if (uri == null)
            return null;
        File file;
        // A Uri with no scheme, such as one parsed from a bare path, is handled like a file Uri;
        // any other scheme also falls to the default branch and uses only getPath().
        switch (uri.getScheme() == null ? ContentResolver.SCHEME_FILE : uri.getScheme()) {
            case ContentResolver.SCHEME_CONTENT:
                return getFilePathFromContentUri(context, uri);
            case ContentResolver.SCHEME_FILE:
            default:
                file = new File(uri.getPath());
                break;
        }

        return file.getAbsolutePath();
    }

    private static String getFilePathFromContentUri(Context context, Uri selectedVideoUri) {
        if (selectedVideoUri == null)
            return null;

        String path = null;
        // Both columns are requested so the fallback can read the display name from the same
        // cursor row without a second query.
        String[] filePathColumn = {MediaStore.Images.Media.DATA, MediaStore.MediaColumns.DISPLAY_NAME};

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(selectedVideoUri, filePathColumn, null, null, null);
        if (cursor != null) {
            // Only the first row is read; an empty cursor leaves path null.
            if (cursor.moveToFirst()) {

                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex gives -1 when the provider did not return the data column, which
                // sends the lookup to the copy fallback.
                if (columnIndex > -1) {

                    path = cursor.getString(columnIndex);
                } else {
                    // 没有文件路径列时，按显示名把内容复制到缓存目录
                    int displayNameColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                    String displayName = cursor.getString(displayNameColumnIndex);
                    path = getPathFromInputStreamUri(context, selectedVideoUri, displayName);
                }
            }
            // The cursor is closed here whichever branch ran, after all values have been read from
            // it.
            cursor.close();
        }
        return path;
    }

    private static String getPathFromInputStreamUri(Context context, Uri uri, String filename) {
        String path = null;

        // A Uri without an authority is not opened and yields null.
        if (uri.getAuthority() != null) {
            InputStream in = null;
            try {

                ContentResolver resolver = context.getContentResolver();
                in = resolver.openInputStream(uri);

                // The stream is only read by the helper; it is closed in the finally below.
                File file = createTemporalFileFrom(context, in, filename);
                if (file != null) {
                    path = file.getPath();
                }

            } catch (Exception e) {
            } finally {
                try {
                    if (in != null)
                        in.close();
                } catch (Exception e) {
                }
            }
        }

        return path;
    }

    private static File createTemporalFileFrom(Context context, InputStream inputStream, String fileName) {
        File targetFile = null;

        if (inputStream != null) {
            int read;
            byte[] buffer = new byte[8 * 1024];

            // getName drops any directory part, so a display name like "dir/a.mp3" becomes "a.mp3"
            // and the copy lands directly in the cache directory; "." and ".." are rejected
            // because they would name the directory itself or its parent.
            String name = fileName == null ? null : new File(fileName).getName();
            if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
                return null;
            }
            targetFile = new File(context.getExternalCacheDir(), name);
            // An earlier copy with the same name is deleted first, so importing the same display
            // name again replaces it.
            if (targetFile.exists()) {
                FileUtils.deleteFileByNio(targetFile);
            }
            try (OutputStream outputStream = new FileOutputStream(targetFile)) {

                // Copies in 8 KB chunks until read returns -1 at end of stream.
                while ((read = inputStream.read(buffer)) != -1) {

                    outputStream.write(buffer, 0, read);
                }

                outputStream.flush();
            } catch (Exception e) {
                // On any write or read failure the partial file is removed and null is returned,
                // so a half-written copy is not handed back.
                FileUtils.deleteFileByNio(targetFile);
                targetFile = null;
            }
        }

        return targetFile;
    }
}
