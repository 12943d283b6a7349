package com.sq.tool.dubbing.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sq.tool.dubbing.configs.profiles.AppInitContext;
import com.sq.tool.dubbing.data.database.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The file library store: one SQLite table of FileItem rows ("dubbing.db", table FILE_ITEM).
 * Only FileItem's stored fields (those of its full constructor) are kept; playing, selected,
 * duration and the like are screen state. Methods are synchronized, so list loads on worker
 * threads and writes from the UI do not interleave.
 */
public class DbManager {

    private static final String TAG = "DbManager";
    private static final String DB_NAME = "dubbing.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "FILE_ITEM";

    private static final String ID = "_id";
    private static final String FILE_NAME = "FILE_NAME";
    private static final String MP3_FILE_PATH = "MP3_FILE_PATH";
    private static final String UPDATE_TIME = "UPDATE_TIME";
    private static final String CREATE_TIME = "CREATE_TIME";
    private static final String SENTENCES_PATH = "SENTENCES_PATH";
    private static final String TRANSLATE_RESULT_PATH = "TRANSLATE_RESULT_PATH";
    private static final String STATE = "STATE";
    private static final String FILE_TYPE = "FILE_TYPE";
    private static final String AUDIO_LENGTH = "AUDIO_LENGTH";
    private static final String FILE_SIZE = "FILE_SIZE";
    private static final String DB_FILE_INFO_JSON = "DB_FILE_INFO_JSON";
    private static final String EXT_STRING1 = "EXT_STRING1";
    private static final String EXT_STRING2 = "EXT_STRING2";
    private static final String EXT_JSON1 = "EXT_JSON1";
    private static final String EXT_JSON2 = "EXT_JSON2";
    private static final String EXT_JSON3 = "EXT_JSON3";
    private static final String EXT_JSON4 = "EXT_JSON4";
    private static final String EXT_JSON5 = "EXT_JSON5";

    private static volatile DbManager instance;

    private final SQLiteOpenHelper helper;

    private DbManager(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " ("
                        + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + FILE_NAME + " TEXT, " + MP3_FILE_PATH + " TEXT, "
                        + UPDATE_TIME + " INTEGER NOT NULL DEFAULT 0, "
                        + CREATE_TIME + " INTEGER NOT NULL DEFAULT 0, "
                        + SENTENCES_PATH + " TEXT, " + TRANSLATE_RESULT_PATH + " TEXT, "
                        + STATE + " TEXT, " + FILE_TYPE + " TEXT, "
                        + AUDIO_LENGTH + " INTEGER NOT NULL DEFAULT 0, "
                        + FILE_SIZE + " INTEGER NOT NULL DEFAULT 0, "
                        + DB_FILE_INFO_JSON + " TEXT, " + EXT_STRING1 + " TEXT, " + EXT_STRING2 + " TEXT, "
                        + EXT_JSON1 + " TEXT, " + EXT_JSON2 + " TEXT, " + EXT_JSON3 + " TEXT, "
                        + EXT_JSON4 + " TEXT, " + EXT_JSON5 + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // only version 1 exists
            }
        };
    }

    /**
     * Opens the store with the context from AppInitContext on the first call.
     */
    public static DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager(AppInitContext.INSTANCE.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Adds the item as a new row and sets its id.
     *
     * @return the new row id, or -1 when the write failed
     */
    public synchronized long insert(FileItem item) {
        ContentValues values = toValues(item);
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        if (id != -1) {
            item.setId(id);
        } else {
            Log.e(TAG, "insert failed: " + item.getFileName());
        }
        return id;
    }

    /**
     * The stored item with this id, or null.
     */
    public synchronized FileItem getFileItem(long id) {
        List<FileItem> items = query(ID + " = ?", new String[]{String.valueOf(id)}, null);
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * Same as getFileItem; null for a null id.
     */
    public synchronized FileItem queryItemById(Long id) {
        return id == null ? null : getFileItem(id);
    }

    /**
     * Writes every stored field of the item to its row. An item without an id is not stored and
     * is left alone.
     */
    public synchronized void update(FileItem item) {
        if (item == null || item.getId() == null) {
            Log.e(TAG, "update without id");
            return;
        }
        helper.getWritableDatabase().update(TABLE, toValues(item), ID + " = ?",
                new String[]{String.valueOf(item.getId())});
    }

    /**
     * Sets the read mark (column EXT_JSON5, FileItem.extJson5) of one row.
     */
    public synchronized void updateStatus(Long id, String status) {
        if (id == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(EXT_JSON5, status);
        helper.getWritableDatabase().update(TABLE, values, ID + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Removes the item's row; its files are the caller's business.
     */
    public synchronized void deleteFile(FileItem item) {
        if (item == null || item.getId() == null) {
            return;
        }
        helper.getWritableDatabase().delete(TABLE, ID + " = ?", new String[]{String.valueOf(item.getId())});
    }

    /**
     * Every item in the order stored. Never null.
     */
    public synchronized List<FileItem> allFileItems() {
        return query(null, null, ID + " ASC");
    }

    /**
     * Every item, newest created first.
     */
    public synchronized List<FileItem> allNewFirstFileItems() {
        return query(null, null, CREATE_TIME + " DESC, " + ID + " DESC");
    }

    /**
     * Every item, oldest created first.
     */
    public synchronized List<FileItem> allOldFirstFileItems() {
        return query(null, null, CREATE_TIME + " ASC, " + ID + " ASC");
    }

    /**
     * Every item, largest file first.
     */
    public synchronized List<FileItem> allBigFirstFileItems() {
        return query(null, null, FILE_SIZE + " DESC, " + ID + " DESC");
    }

    /**
     * Every item, smallest file first.
     */
    public synchronized List<FileItem> allSmallFirstFileItems() {
        return query(null, null, FILE_SIZE + " ASC, " + ID + " ASC");
    }

    private List<FileItem> query(String selection, String[] args, String orderBy) {
        List<FileItem> items = new ArrayList<>();
        Cursor c = helper.getReadableDatabase().query(TABLE, null, selection, args, null, null, orderBy);
        try {
            while (c.moveToNext()) {
                items.add(new FileItem(
                        c.getLong(c.getColumnIndexOrThrow(ID)),
                        str(c, FILE_NAME), str(c, MP3_FILE_PATH),
                        num(c, UPDATE_TIME), num(c, CREATE_TIME),
                        str(c, SENTENCES_PATH), str(c, TRANSLATE_RESULT_PATH),
                        str(c, STATE), str(c, FILE_TYPE),
                        num(c, AUDIO_LENGTH), num(c, FILE_SIZE),
                        str(c, DB_FILE_INFO_JSON), str(c, EXT_STRING1), str(c, EXT_STRING2),
                        str(c, EXT_JSON1), str(c, EXT_JSON2), str(c, EXT_JSON3),
                        str(c, EXT_JSON4), str(c, EXT_JSON5)));
            }
        } finally {
            c.close();
        }
        return items;
    }

    private static String str(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static long num(Cursor c, String column) {
        return c.getLong(c.getColumnIndexOrThrow(column));
    }

    private static ContentValues toValues(FileItem item) {
        ContentValues v = new ContentValues();
        v.put(FILE_NAME, item.getFileName());
        v.put(MP3_FILE_PATH, item.getMp3FilePath());
        v.put(UPDATE_TIME, item.getUpdateTime());
        v.put(CREATE_TIME, item.getCreateTime());
        v.put(SENTENCES_PATH, item.getSentencesPath());
        v.put(TRANSLATE_RESULT_PATH, item.getTranslateResultPath());
        v.put(STATE, item.getState());
        v.put(FILE_TYPE, item.getFileType());
        v.put(AUDIO_LENGTH, item.getAudioLength());
        v.put(FILE_SIZE, item.getFileSize());
        v.put(DB_FILE_INFO_JSON, item.getDbFileInfoJson());
        v.put(EXT_STRING1, item.getExtString1());
        v.put(EXT_STRING2, item.getExtString2());
        v.put(EXT_JSON1, item.getExtJson1());
        v.put(EXT_JSON2, item.getExtJson2());
        v.put(EXT_JSON3, item.getExtJson3());
        v.put(EXT_JSON4, item.getExtJson4());
        v.put(EXT_JSON5, item.getExtJson5());
        return v;
    }
}
