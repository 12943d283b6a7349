package com.sq.tool.dubbing.moudle.ui.activity;

import static org.junit.Assert.assertEquals;

import androidx.core.content.FileProvider;

import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.ui.dialog.SortStyleSelectDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Library files for the file screens' tests: real audio (ffmpeg sine tones) put in the library the
 * way an import puts them, and a fresh library and profile for each test (the app's singletons
 * outlive one test's application).
 */
public final class TestFiles {

    private TestFiles() {
    }

    /**
     * An empty library, a logged-out user and the default order; the file provider forgets the
     * folders of an earlier test's application.
     */
    public static void reset() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        for (FileItem item : DbManager.getInstance().allFileItems()) {
            DbManager.getInstance().deleteFile(item);
        }
        ProfileInitApp.getInstance().setEnLoginStatus(0);
        ProfileInitApp.getInstance().setIsVip(0);
        ProfileInitApp.getInstance().setEnFileSortStyle(SortStyleSelectDialog.EnFileSortStyle.CREATE_TIME_DESC);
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
