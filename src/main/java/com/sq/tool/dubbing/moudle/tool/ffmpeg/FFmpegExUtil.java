package com.sq.tool.dubbing.moudle.tool.ffmpeg;

import com.sq.tool.dubbing.moudle.core.audio.SqAudioTranscriber;

import java.util.List;
import java.util.Locale;

/**
 * Builds the FFmpeg command lines for the audio jobs; {@link FFmpegCmdUtil#runCmd} runs them.
 * Paths are double-quoted so names with spaces survive. Every command overwrites its output
 * ("-y") and picks the encoder from the output's extension.
 */
public final class FFmpegExUtil {

    private FFmpegExUtil() {
    }

    /** Re-encodes any audio (or the sound of a video) into the format of {@code out}'s extension. */
    public static String transformAudio(String in, String out) {
        return "ffmpeg -y -i " + quote(in) + " -vn " + encoderFor(out) + quote(out);
    }

    /** Extracts the sound track of a video into the audio format of {@code out}'s extension. */
    public static String translateVideoToAudio(String in, String out) {
        return transformAudio(in, out);
    }

    /**
     * Cuts the part between two absolute times of {@code in} (split calls (0, cut) and
     * (cut, duration)). Re-encoding keeps the cut exact to the millisecond.
     */
    public static String cutAudio(String in, String out, long startMs, long endMs) {
        long length = Math.max(0, endMs - startMs);
        return "ffmpeg -y -ss " + seconds(startMs) + " -i " + quote(in) + " -t " + seconds(length)
                + " -vn " + encoderFor(out) + quote(out);
    }

    /**
     * Joins the inputs one after the other. Each is first brought to 44.1 kHz stereo so files of
     * different rates and channel counts can be joined.
     */
    public static String concatAudio(List<String> inputs, String out) {
        StringBuilder cmd = new StringBuilder("ffmpeg -y");
        StringBuilder filter = new StringBuilder();
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < inputs.size(); i++) {
            cmd.append(" -i ").append(quote(inputs.get(i)));
            filter.append('[').append(i).append(":a]aresample=44100,")
                    .append("aformat=sample_fmts=fltp:channel_layouts=stereo[a").append(i).append("];");
            labels.append("[a").append(i).append(']');
        }
        filter.append(labels).append("concat=n=").append(inputs.size()).append(":v=0:a=1[out]");
        return cmd.append(" -filter_complex ").append(quote(filter.toString()))
                .append(" -map \"[out]\" ").append(encoderFor(out)).append(quote(out)).toString();
    }

    /** Encodes the raw recording of {@link SqAudioTranscriber} (16-bit little-endian PCM) as mp3. */
    public static String mergePcmToMp3(String pcm, String mp3) {
        return "ffmpeg -y -f s16le -ar " + SqAudioTranscriber.SAMPLE_RATE + " -ac "
                + SqAudioTranscriber.CHANNELS + " -i " + quote(pcm) + " " + encoderFor(mp3) + quote(mp3);
    }

    /** Encoder options for the output's extension, ending with a space. */
    private static String encoderFor(String out) {
        int dot = out.lastIndexOf('.');
        String ext = dot < 0 ? "" : out.substring(dot + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "mp3":
                return "-c:a libmp3lame -b:a 128k ";
            case "wav":
                return "-c:a pcm_s16le ";
            case "aac":
                return "-c:a aac -b:a 128k -f adts ";
            case "m4a":
                return "-c:a aac -b:a 128k ";
            case "flac":
                return "-c:a flac ";
            case "ogg":
                return "-c:a libvorbis ";
            case "opus":
                return "-c:a libopus ";
            default:
                return "";
        }
    }

    private static String seconds(long ms) {
        return String.format(Locale.ROOT, "%d.%03d", ms / 1000, ms % 1000);
    }

    /** Double-quotes an argument for {@link FFmpegCmdUtil}'s splitter (escapes \ and "). */
    static String quote(String arg) {
        return '"' + arg.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
