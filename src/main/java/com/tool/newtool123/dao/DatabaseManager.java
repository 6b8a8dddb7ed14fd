/*
 * Opens app.db at schema version 1 through one shared helper, creates the note table the first
 * time the file is made, and hands out NoteEntityDao objects that write through this same helper.
 */
package com.tool.newtool123.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own database; it holds the notes.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    static final String NOTE_TABLE = "note";
    /**
     * Shared by every caller; getInstance sets it once, and it is then kept for the life of the
     * process.
     */
    private static DatabaseManager instance;

    private DatabaseManager(Context context) {
        super(context, "app.db", null, 1);
    }

    /**
     * Synchronized so that two threads calling at once cannot build two helpers on the same file.
     * Only the application context is kept, so the singleton never holds the activity that asked
     * first.
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context.getApplicationContext());
        }
        return instance;
    }

    public NoteEntityDao getNoteEntityDao() {
        return new NoteEntityDao(this);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when app.db does not yet exist. The columns match the keys that
        // NoteEntityDao.values writes, and id is left for SQLite to assign.
        db.execSQL("CREATE TABLE " + NOTE_TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER,"
                + " title TEXT, content TEXT, img_url TEXT, create_time INTEGER, update_time INTEGER,"
                + " date INTEGER, year INTEGER, month INTEGER, day INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
