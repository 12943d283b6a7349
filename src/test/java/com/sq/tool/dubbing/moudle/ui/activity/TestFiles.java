package com.sq.tool.dubbing.moudle.ui.activity;

import static org.junit.Assert.assertEquals;

import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.tool.FileUtils;

import java.io.File;

/**
 * Library files for the file screens' tests: real audio (ffmpeg sine tones) put in the library the
 * way an import puts them.
 */
public final class TestFiles {

    private TestFiles() {
    }

    /** Imports a tone of the given length as the import screen stores it. */
    public static FileItem put(String name, int seconds, long createTime) throws Exception {
        String path = FileUtils.getImportFilePath(null, name + ".mp3");
        Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=" + seconds, path).inheritIO().start();
        assertEquals(0, p.waitFor());
        FileItem item = new FileItem();
        item.setFileName(name);
        item.setMp3FilePath(path);
        item.setExtJson4("导入外部音频");
        item.setFileSize(new File(path).length());
        item.setCreateTime(createTime);
        item.setFileType(FileType.AUDIO_IMPORT);
        DbManager.getInstance().insert(item);
        return item;
    }

    /** Gives the item a transcript, as a finished transcription leaves it. */
    public static FileItem withText(FileItem item, String text) {
        String path = item.getMp3FilePath().replace(".mp3", ".txt");
        FileUtils.saveTxt2File(text, new File(path));
        item.setTranslateResultPath(path);
        DbManager.getInstance().update(item);
        return item;
    }
}
