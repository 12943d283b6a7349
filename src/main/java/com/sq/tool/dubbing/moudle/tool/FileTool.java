/*
 * createDir returns 1 when the path already exists as a file or a directory, 0 when mkdirs creates
 * it along with any missing parents, and -1 when creation fails.
 */
package com.sq.tool.dubbing.moudle.tool;

import java.io.File;

public class FileTool {
    public static int createDir(String fileDir) {
        File dirFile = new File(fileDir);
        if (dirFile.exists()) {
            return 1;
        }
        if (!fileDir.endsWith(File.separator)) {
            fileDir = fileDir + File.separator;
        }
        if (dirFile.mkdirs()) {
            return 0;
        } else {
            return -1;
        }
    }
}
