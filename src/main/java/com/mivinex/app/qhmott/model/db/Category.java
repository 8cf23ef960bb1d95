package com.mivinex.app.qhmott.model.db;

import org.greenrobot.greendao.annotation.Entity;

/**
 * Saved position of one home column (lmId); the table has no primary key.
 */
@Entity
public class Category {
    private String lmId;
    /**
     * Stored in column "ORDER", which is quoted in the SQL because ORDER is a keyword.
     */
    private int order;

    public Category(String lmId, int order) {
        this.lmId = lmId;
        this.order = order;
    }

    public Category() {
    }

    public String getLmId() {
        return lmId;
    }

    public void setLmId(String lmId) {
        this.lmId = lmId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
