package com.sq.tool.dubbing.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sq.tool.dubbing.data.database.FileItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The file library's store: a FileItem round-trips through DbManager, and the sorted lists. */
@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    private static FileItem item(String name, long created, long size) {
        FileItem item = new FileItem();
        item.setFileName(name);
        item.setMp3FilePath("/sdcard/" + name + ".mp3");
        item.setCreateTime(created);
        item.setFileSize(size);
        item.setFileType("TEXT_TO_VOICE");
        item.setExtJson4("语音合成");
        return item;
    }

    private static List<String> names(List<FileItem> items) {
        List<String> names = new ArrayList<>();
        for (FileItem i : items) {
            names.add(i.getFileName());
        }
        return names;
    }

    @Test
    public void fileItemRoundTripsThroughInsertUpdateStatusAndDelete() {
        DbManager db = DbManager.getInstance();
        FileItem item = item("配音1", 1000, 2048);
        long id = db.insert(item);
        assertTrue(id > 0);
        assertEquals(Long.valueOf(id), item.getId());

        FileItem stored = db.queryItemById(id);
        assertEquals("配音1", stored.getFileName());
        assertEquals("/sdcard/配音1.mp3", stored.getMp3FilePath());
        assertEquals(1000, stored.getCreateTime());
        assertEquals(2048, stored.getFileSize());
        assertEquals("语音合成", stored.getExtJson4());
        assertNull(stored.getExtJson5());

        stored.setFileName("改名");
        stored.setSentencesPath("/sdcard/s.json");
        db.update(stored);
        db.updateStatus(id, "has_read");
        FileItem again = db.getFileItem(id);
        assertEquals("改名", again.getFileName());
        assertEquals("/sdcard/s.json", again.getSentencesPath());
        assertEquals("has_read", again.getExtJson5());

        db.deleteFile(again);
        assertNull(db.queryItemById(id));
    }

    @Test
    public void sortedListsOrderByCreateTimeAndSize() {
        DbManager db = DbManager.getInstance();
        for (FileItem i : db.allFileItems()) {
            db.deleteFile(i);
        }
        db.insert(item("b", 2000, 10));
        db.insert(item("a", 1000, 30));
        db.insert(item("c", 3000, 20));
        assertEquals(List.of("b", "a", "c"), names(db.allFileItems()));
        assertEquals(List.of("c", "b", "a"), names(db.allNewFirstFileItems()));
        assertEquals(List.of("a", "b", "c"), names(db.allOldFirstFileItems()));
        assertEquals(List.of("a", "c", "b"), names(db.allBigFirstFileItems()));
        assertEquals(List.of("b", "c", "a"), names(db.allSmallFirstFileItems()));
    }
}
