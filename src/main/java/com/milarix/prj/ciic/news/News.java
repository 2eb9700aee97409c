/*
 * Holds one news entry. Its image and video flags are what NewsAdapter reads to show or hide the
 * matching marker icons in a row.
 */
package com.milarix.prj.ciic.news;

/**
 * 一条新闻：标题、日期、编号，以及是否带图片、视频
 */
public class News {
    private String mTitle;
    private String mDate;
    private int mId;
    private boolean mImg;
    private boolean mVideo;

    public News(String title, String date, int id, boolean img, boolean video) {
        mTitle = title;
        mDate = date;
        mId = id;
        mImg = img;
        mVideo = video;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDate() {
        return mDate;
    }

    public int getId() {
        return mId;
    }

    public boolean isImg() {
        return mImg;
    }

    public boolean isVideo() {
        return mVideo;
    }
}
