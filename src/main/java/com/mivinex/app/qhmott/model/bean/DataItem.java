package com.mivinex.app.qhmott.model.bean;

import java.util.ArrayList;

/**
 * One page of a search reply: its items and the paging figures.
 */
public class DataItem<T> {
    /**
     * There are no setters or constructor, so every field stays null or 0 unless filled
     * reflectively.
     */
    private ArrayList<T> data;
    private int currPage;
    private int totalPage;
    private int totalCount;

    public ArrayList<T> getData() {
        return data;
    }

    public int getCurrPage() {
        return currPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
