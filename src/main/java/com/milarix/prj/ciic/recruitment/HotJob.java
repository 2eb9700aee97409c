/*
 * Holds one page of hot job positions: the record total, page size, page index and the rows. These
 * are set together by the four-argument constructor or one at a time by the setters.
 */
package com.milarix.prj.ciic.recruitment;

import java.util.ArrayList;

public class HotJob {
    private int                         mTotleRecord;
    private int                         mPageSize;
    private int                         mPageIndex;
    /**
     * Null after the no-argument constructor. The three counts are stored as given and never
     * checked against this list's size.
     */
    private ArrayList<HotJobPosition> mPosition;

    public HotJob(){}


    public HotJob(int totleRecord, int pageSize, int pageIndex,
            ArrayList<HotJobPosition> position) {
        super();
        mTotleRecord = totleRecord;
        mPageSize = pageSize;
        mPageIndex = pageIndex;
        mPosition = position;
    }


    public int getTotleRecord() {
        return mTotleRecord;
    }

    public void setTotleRecord(int totleRecord) {
        mTotleRecord = totleRecord;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    public ArrayList<HotJobPosition> getPosition() {
        return mPosition;
    }

    public void setPosition(ArrayList<HotJobPosition> position) {
        mPosition = position;
    }

}
