/*
 * Turns a NoteEntity into one row of the note table, either as a new row or over the row that has
 * its id. Both paths share the same column mapping, and each call gets the writable database from
 * the helper.
 */
package com.tool.newtool123.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;

import com.tool.newtool123.entitys.NoteEntity;

/**
 * Writes notes to the note table.
 */
public class NoteEntityDao {
    private final SQLiteOpenHelper helper;

    /**
     * Package-private, so code outside the dao package can get a NoteEntityDao only from
     * DatabaseManager.getNoteEntityDao.
     */
    NoteEntityDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** Adds the note as a new row and gives it that row's id. */
    public void insert(NoteEntity note) {
        // insertOrThrow raises SQLException on failure instead of returning -1, so the note only
        // gets an id when a row really exists.
        note.setId(helper.getWritableDatabase().insertOrThrow(DatabaseManager.NOTE_TABLE, null, values(note)));
    }

    /** Rewrites the row with the note's id. */
    public void update(NoteEntity note) {
        // If no row has this id, nothing is written and the returned count of 0 is dropped. This
        // happens, for example, with a note that was never inserted and still has id 0.
        helper.getWritableDatabase().update(DatabaseManager.NOTE_TABLE, values(note), "id = ?",
                new String[]{String.valueOf(note.getId())});
    }

    /**
     * id is never put, so insert leaves it to SQLite and update never changes it.
     */
    private static ContentValues values(NoteEntity note) {
        ContentValues values = new ContentValues();
        values.put("type", note.getType());
        values.put("title", note.getTitle());
        values.put("content", note.getContent());
        values.put("img_url", note.getImgUrl());
        values.put("create_time", note.getCreateTime());
        values.put("update_time", note.getUpdateTime());
        values.put("date", note.getDate());
        values.put("year", note.getYear());
        values.put("month", note.getMonth());
        values.put("day", note.getDay());
        return values;
    }
}
