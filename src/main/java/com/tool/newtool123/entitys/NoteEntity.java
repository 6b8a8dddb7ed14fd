/*
 * Carries one note between the screens and the note table. Every field except id maps to a column
 * that NoteEntityDao writes: imgUrl goes to img_url, and createTime and updateTime go to
 * create_time and update_time. Because it is Serializable, a whole note can be put in an Intent
 * extra or a Bundle.
 */
package com.tool.newtool123.entitys;

import java.io.Serializable;

/**
 * A note, one row of the note table.
 */
public class NoteEntity implements Serializable {
    /**
     * Fixed, so that a serialized note stays readable after changes to the class that keep the
     * fields compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stays 0 until NoteEntityDao.insert sets the new row's id. NoteEntityDao.update finds the row
     * to rewrite by this value.
     */
    private long id;
    private int type;
    private String title;
    private String content;
    private String imgUrl;
    private long createTime;
    private long updateTime;
    /**
     * Nothing here keeps date in step with year, month and day; each value is stored exactly as it
     * is set.
     */
    private long date;
    private int year;
    private int month;
    private int day;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
