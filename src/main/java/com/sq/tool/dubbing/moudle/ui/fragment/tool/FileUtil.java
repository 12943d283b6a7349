/*
 * Reads a whole file from a path into memory, either as bytes or as text decoded with the
 * platform's default charset. Both methods throw FileNotFoundException when the path does not
 * exist. Both copy the stream in fixed-size chunks into a ByteArrayOutputStream presized to the
 * file length.
 */
package com.sq.tool.dubbing.moudle.ui.fragment.tool;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtil {

    public static String readFileAsString(String imgPath) throws IOException {
        File file = new File(imgPath);
        if (!file.exists()) {
            throw new FileNotFoundException(imgPath);
        }
        // The limit is 1024 × 1024 × 1024 = 1,073,741,824 bytes, which also keeps the int casts
        // below from overflowing.
        if (file.length() > 1024 * 1024 * 1024) {
            throw new IOException("File is too large");
        }
        StringBuilder sb = new StringBuilder((int) (file.length()));
        // 创建字节输入流
        FileInputStream fis = new FileInputStream(imgPath);
        // 创建一个长度为10240的Buffer
        byte[] bbuf = new byte[10240];
        // 用于保存实际读取的字节数
        int hasRead = 0;
        ByteArrayOutputStream raw = new ByteArrayOutputStream((int) (file.length()));
        while ((hasRead = fis.read(bbuf)) > 0) {
            raw.write(bbuf, 0, hasRead);
        }
        // new String(byte[]) uses the platform default charset, so binary files or files in
        // another encoding may not round-trip.
        sb.append(new String(raw.toByteArray()));
        fis.close();
        return sb.toString();
    }


    public static byte[] readFileByBytes(String imgPath) throws IOException {
        File file = new File(imgPath);
        if (!file.exists()) {
            throw new FileNotFoundException(imgPath);
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len = 0;
            // read returns -1 only at end of stream, and each chunk is at most 1024 bytes.
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } finally {
            // A failure while closing the input is printed and swallowed, so it never replaces the
            // returned bytes or an earlier exception.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            bos.close();
        }
    }
}
