package com.sq.tool.dubbing.moudle.tool;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;

import com.sq.tool.dubbing.configs.profiles.AppInitContext;
import com.sq.tool.dubbing.moudle.ui.share.FileRWExtUtil;
import com.sq.tool.dubbing.moudle.ui.share.IOUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

/**
 * File helpers of the library: where files go, sizes, audio durations, text and asset reads.
 * Library files live in {@code <external files dir>/SqDubbing/import} (internal files dir when
 * no external storage is mounted).
 */
public class FileUtils {

    private static final String ROOT_DIR = "SqDubbing";
    private static final String IMPORT_DIR = "import";

    private FileUtils() {
    }

    /**
     * Creates the library directory if it is missing.
     */
    public static void createRootDir(Context context) {
        getImportDir(context).mkdirs();
    }

    /**
     * The absolute path for a library file named fileName; the directory is created.
     */
    public static String getImportFilePath(Context context, String fileName) {
        File dir = getImportDir(context);
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }

    private static File getImportDir(Context context) {
        if (context == null) {
            context = AppInitContext.INSTANCE.getContext();
        }
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(new File(base, ROOT_DIR), IMPORT_DIR);
    }

    /**
     * Size in bytes of a file, or of everything under a directory; 0 for null or missing.
     */
    public static long getFormatFilesLongSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFormatFilesLongSize(child);
            }
        }
        return size;
    }

    /**
     * The size as text, e.g. "512B", "12.30KB", "3.51MB".
     */
    public static String getFormatFilesSize(File file) {
        double size = getFormatFilesLongSize(file);
        if (size < 1024) {
            return (long) size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        int unit = -1;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    /**
     * Deletes one file; false for an empty path or when nothing was deleted.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * Deletes one file through java.nio where the platform has it (API 26+).
     */
    public static boolean deleteFileByNio(File file) {
        if (file == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                return Files.deleteIfExists(file.toPath());
            } catch (IOException e) {
                return false;
            }
        }
        return file.delete();
    }

    /**
     * Writes text (UTF-8) to file, replacing it; the parent directory is created.
     */
    public static void saveTxt2File(String text, File file) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        FileRWExtUtil.saveText(text == null ? "" : text, file.getAbsolutePath());
    }

    /**
     * The text of a file, each line ending in "\n"; "" for a null, missing or unreadable path.
     */
    public static String readFileOnLine(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return FileRWExtUtil.readFileOnLine(path);
    }

    /**
     * The text of an asset file (UTF-8); "" when it cannot be read.
     */
    public static String getJson(Context context, String assetName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        } finally {
            IOUtil.safeClose(in);
        }
    }

    /**
     * Length of an audio file in milliseconds; 0 when it is missing or not readable audio. The
     * platform's MediaMetadataRetriever answers first; when it has no answer the file's own
     * headers are read (WAV, MP3, ADTS AAC, MP4/M4A).
     */
    public static long getAudioDuration(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(ms) && Long.parseLong(ms) > 0) {
                return Long.parseLong(ms);
            }
        } catch (Exception ignored) {
            // read the headers below
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            return readDurationMs(in);
        } catch (Exception e) {
            return 0;
        } finally {
            IOUtil.safeClose(in);
        }
    }

    /**
     * Reads an audio stream's duration from its headers/frames; 0 when the format is not known.
     */
    public static long readDurationMs(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(stream, 64 * 1024));
        byte[] head = new byte[12];
        in.readFully(head);
        if (tag(head, 0, "RIFF") && tag(head, 8, "WAVE")) {
            return wavDuration(in);
        }
        if (tag(head, 4, "ftyp")) {
            long firstSize = u32(head, 0);
            skipFully(in, firstSize - 12);
            return mp4Duration(in, Long.MAX_VALUE);
        }
        int offset = 0;
        if (tag(head, 0, "ID3")) {
            // ID3v2 tag: 10-byte header, size as four 7-bit bytes
            long tagSize = ((head[6] & 0x7f) << 21) | ((head[7] & 0x7f) << 14)
                    | ((head[8] & 0x7f) << 7) | (head[9] & 0x7f);
            skipFully(in, tagSize + 10 - 12);
        } else {
            offset = 12;
        }
        return frameDuration(in, offset == 12 ? head : null);
    }

    private static long wavDuration(DataInputStream in) throws IOException {
        long byteRate = 0;
        byte[] chunk = new byte[8];
        while (true) {
            in.readFully(chunk);
            long size = u32le(chunk, 4);
            if (tag(chunk, 0, "fmt ")) {
                byte[] fmt = new byte[(int) Math.min(size, 64)];
                in.readFully(fmt);
                skipFully(in, size - fmt.length + (size & 1));
                byteRate = u32le(fmt, 8);
            } else if (tag(chunk, 0, "data")) {
                return byteRate > 0 ? size * 1000 / byteRate : 0;
            } else {
                skipFully(in, size + (size & 1));
            }
        }
    }

    /**
     * Looks for moov/mvhd in the boxes that follow, up to limit bytes.
     */
    private static long mp4Duration(DataInputStream in, long limit) throws IOException {
        byte[] box = new byte[8];
        long read = 0;
        while (read + 8 <= limit) {
            in.readFully(box);
            long size = u32(box, 0);
            long headerLen = 8;
            if (size == 1) {
                size = in.readLong();
                headerLen = 16;
            }
            if (tag(box, 4, "moov")) {
                return mp4Duration(in, size - headerLen);
            }
            if (tag(box, 4, "mvhd")) {
                int version = in.readUnsignedByte();
                skipFully(in, 3 + (version == 1 ? 16 : 8));
                long timescale = in.readInt() & 0xffffffffL;
                long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                return timescale > 0 ? duration * 1000 / timescale : 0;
            }
            if (size < headerLen) {
                return 0;
            }
            skipFully(in, size - headerLen);
            read += size;
        }
        return 0;
    }

    private static final int[][] MPEG_BITRATES = {
            {0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448},  // v1 layer I
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},     // v1 layer II
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},      // v1 layer III
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256},     // v2 layer I
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};         // v2 layer II/III
    private static final int[] ADTS_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000,
            22050, 16000, 12000, 11025, 8000, 7350};

    /**
     * Sums the frames of an MP3 (MPEG audio) or ADTS AAC stream. Bytes that are not a frame
     * header are skipped one at a time. first holds bytes already read from the stream, or null.
     */
    private static long frameDuration(DataInputStream in, byte[] first) throws IOException {
        java.io.PushbackInputStream pin = new java.io.PushbackInputStream(in, 16);
        if (first != null) {
            pin.unread(first);
        }
        double seconds = 0;
        int frames = 0;
        int junk = 0;
        byte[] h = new byte[7];
        while (true) {
            int n = readUpTo(pin, h);
            if (n < 4) {
                break;
            }
            int b0 = h[0] & 0xff, b1 = h[1] & 0xff, b2 = h[2] & 0xff, b3 = h[3] & 0xff;
            int frameLen = 0;
            double frameSec = 0;
            if (b0 == 0xff && (b1 & 0xf6) == 0xf0 && n == 7) {
                // ADTS: 12-bit sync, layer 00
                int rateIdx = (b2 >> 2) & 0x0f;
                frameLen = ((b3 & 0x03) << 11) | ((h[4] & 0xff) << 3) | ((h[5] & 0xe0) >> 5);
                int blocks = (h[6] & 0x03) + 1;
                if (rateIdx < ADTS_RATES.length && frameLen >= 7) {
                    frameSec = 1024.0 * blocks / ADTS_RATES[rateIdx];
                } else {
                    frameLen = 0;
                }
            } else if (b0 == 0xff && (b1 & 0xe0) == 0xe0) {
                int version = (b1 >> 3) & 0x03;   // 3 = MPEG1, 2 = MPEG2, 0 = MPEG2.5
                int layer = (b1 >> 1) & 0x03;     // 3 = I, 2 = II, 1 = III
                int brIdx = (b2 >> 4) & 0x0f;
                int srIdx = (b2 >> 2) & 0x03;
                int padding = (b2 >> 1) & 0x01;
                if (version != 1 && layer != 0 && brIdx != 0 && brIdx != 15 && srIdx != 3) {
                    int sampleRate = new int[]{44100, 48000, 32000}[srIdx] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
                    int table = version == 3 ? 3 - layer : (layer == 3 ? 3 : 4);
                    int bitrate = MPEG_BITRATES[table][brIdx] * 1000;
                    int samples = layer == 3 ? 384 : (layer == 2 || version == 3 ? 1152 : 576);
                    frameLen = layer == 3 ? (12 * bitrate / sampleRate + padding) * 4
                            : samples / 8 * bitrate / sampleRate + padding;
                    frameSec = (double) samples / sampleRate;
                }
            }
            if (frameLen > 0) {
                pin.unread(h, 0, n);
                if (skipFully(pin, frameLen) < frameLen) {
                    break;
                }
                seconds += frameSec;
                frames++;
            } else {
                pin.unread(h, 1, n - 1);
                if (++junk > 256 * 1024 && frames == 0) {
                    break;
                }
            }
        }
        return (long) (seconds * 1000);
    }

    private static int readUpTo(InputStream in, byte[] buf) throws IOException {
        int n = 0;
        while (n < buf.length) {
            int r = in.read(buf, n, buf.length - n);
            if (r < 0) {
                break;
            }
            n += r;
        }
        return n;
    }

    private static long skipFully(InputStream in, long n) throws IOException {
        long done = 0;
        while (done < n) {
            long s = in.skip(n - done);
            if (s <= 0) {
                if (in.read() < 0) {
                    if (in instanceof DataInputStream) {
                        throw new EOFException();
                    }
                    break;
                }
                s = 1;
            }
            done += s;
        }
        return done;
    }

    private static boolean tag(byte[] b, int off, String t) {
        for (int i = 0; i < t.length(); i++) {
            if (b[off + i] != (byte) t.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private static long u32(byte[] b, int off) {
        return ((b[off] & 0xffL) << 24) | ((b[off + 1] & 0xffL) << 16) | ((b[off + 2] & 0xffL) << 8) | (b[off + 3] & 0xffL);
    }

    private static long u32le(byte[] b, int off) {
        return ((b[off + 3] & 0xffL) << 24) | ((b[off + 2] & 0xffL) << 16) | ((b[off + 1] & 0xffL) << 8) | (b[off] & 0xffL);
    }
}
