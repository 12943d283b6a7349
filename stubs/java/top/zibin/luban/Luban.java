/*
 * Stand-in for Luban's top.zibin.luban.Luban (image compression before upload), written from the
 * app's callers. It really compresses: the image is decoded at a reduced size, turned upright by
 * its EXIF orientation and saved as a JPEG in the target folder, with android.graphics.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Compresses one image: {@code Luban.with(ctx).load(path).ignoreBy(kb).setTargetDir(dir)
 * .filter(p).setCompressListener(l).launch()}. The work runs on a background thread; the
 * listener is told on the main thread.
 */
public final class Luban {

    /** The decoded image's longer side is halved while it stays at least this long. */
    private static final int MAX_SIDE = 1280;
    /** JPEG quality of the output. */
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private String path;
        private int ignoreByKb = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /** The image file to compress. */
        public Builder load(String path) {
            this.path = path;
            return this;
        }

        /** Images of at most this many KB are passed on uncompressed. */
        public Builder ignoreBy(int kb) {
            this.ignoreByKb = kb;
            return this;
        }

        /** Folder for the output (made if missing); the app's cache folder when not set. */
        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        /** Images for which it answers false are passed on uncompressed. */
        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Starts the compression; the result goes to the listener. */
        public void launch() {
            post(() -> listener.onStart());
            new Thread(() -> {
                try {
                    File result = run();
                    post(() -> listener.onSuccess(result));
                } catch (Exception | OutOfMemoryError e) {
                    post(() -> listener.onError(e));
                }
            }, "Luban").start();
        }

        private void post(Runnable r) {
            if (listener != null) {
                mainHandler.post(r);
            }
        }

        private File run() throws IOException {
            if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
                throw new IOException("no image at " + path);
            }
            File src = new File(path);
            if ((predicate != null && !predicate.apply(path)) || src.length() <= ignoreByKb * 1024L) {
                return src;
            }
            File dir = TextUtils.isEmpty(targetDir) ? new File(context.getCacheDir(), "luban") : new File(targetDir);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot make " + dir);
            }
            return compress(src, new File(dir, System.currentTimeMillis() + "_" + src.getName().hashCode() + ".jpg"));
        }
    }

    /**
     * Decodes src at a power-of-two reduction that keeps the longer side at least MAX_SIDE
     * (when it was), applies its EXIF rotation and writes it to out as JPEG.
     */
    static File compress(File src, File out) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getPath(), bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        if (longer <= 0) {
            throw new IOException("not an image: " + src);
        }
        int sample = 1;
        while (longer / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + src);
        }
        int degrees = rotationOf(src);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                throw new IOException("cannot encode " + out);
            }
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    /** @return the clockwise rotation the image's EXIF data asks for (0 when none or unreadable) */
    private static int rotationOf(File file) {
        try {
            switch (new ExifInterface(file.getPath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
