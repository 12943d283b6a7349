/*
 * Small UTF-8 file helpers: write a string to a path, read a file back line by line, turn a JSON
 * array into a list of string maps, and copy a file byte by byte. Failures are swallowed: writing
 * reports nothing, reading returns what it has read so far, and copying returns false.
 */
package com.sq.tool.dubbing.moudle.ui.share;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件读取工具类
 **/
public class FileRWExtUtil {
    private static final String TAG = "FileRWExtUtil";

    private FileRWExtUtil() {
    }

    /**
     * 保存
     */
    public static void saveText(String content, String path) {
        OutputStreamWriter osw = null;
        BufferedWriter bw = null;
        // FileOutputStream creates the file or truncates an existing one, so the content replaces
        // whatever was there before.
        try (FileOutputStream fos = new FileOutputStream(path)) {
            osw = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
            bw = new BufferedWriter(osw);

            // 写入内容
            bw.write(content);
            // 刷新缓冲区以确保所有数据被写入
            bw.flush();

            osw.flush();
            fos.flush();
        } catch (Exception e) {
            // 写入失败时忽略
        } finally {
            IOUtil.safeClose(bw);
            IOUtil.safeClose(osw);
        }
    }

    /**
     * 读取
     */
    public static String readFileOnLine(String filePath) {
        StringBuilder sb = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader br = null;
        try (FileInputStream fis = new FileInputStream(filePath)) {
            isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
            br = new BufferedReader(isr);
            String line;
            // 逐行读取字符串内容
            while ((line = br.readLine()) != null) {
                // A newline follows every line, the last one included: a file holding "a\nb" reads
                // back as "a\nb\n". A missing file yields an empty string.
                sb.append(line).append("\n");
            }
        } catch (Exception e) {
            // 读取失败时返回已读取的内容
        } finally {
            IOUtil.safeClose(br);
            IOUtil.safeClose(isr);
        }
        return sb.toString();
    }


    /**
     * 读取配音文本素材内容
     */
    public static List<HashMap<String, String>> loadAudioTrackTxt(String audioTxtContent) {
        Gson gson = new Gson();
        // 内容为空时返回空列表
        List<HashMap<String, String>> hashMapList = new ArrayList<>();
        if (!TextUtils.isEmpty(audioTxtContent)) {
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds
            // HashMap<String, String> entries; for example, [{"k":"v"}] gives one map with k
            // mapped to v. Malformed JSON is not caught here, so Gson's exception reaches the
            // caller.
            Type listType = new TypeToken<List<HashMap<String, String>>>() {
            }.getType();
            // json字符串,转list<>对象
            hashMapList = gson.fromJson(audioTxtContent, listType);
        }
        return hashMapList;
    }

    /**
     * 复制文件
     */
    public static boolean copyFile(String sourcePath, String targetPath) {
        FileOutputStream os = null;
        try {
            File file = new File(sourcePath);
            // A missing source returns false before the target is opened, so no target file gets
            // created.
            if (!file.exists()) {
                return false;
            }
            try (InputStream is = new FileInputStream(sourcePath)) {
                os = new FileOutputStream(targetPath);
                byte[] buffer = new byte[1444];
                int length;
                // Each read fills up to the buffer's length, and only length bytes are written, so
                // the last partial chunk is copied exactly.
                while ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
            }
        } catch (Exception e) {
            return false;
        } finally {
            IOUtil.safeClose(os);
        }
        return true;
    }
}
