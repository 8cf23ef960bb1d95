/*
 * Holds one category's id, name, logo address, sort order and a list of preview titles. Instances
 * compare by order alone, so sorting a list of them puts order 1 before order 2.
 */
package com.mivinex.app.qhmott.ui.bean;

import java.util.List;

/**
 * A category as shown on the home page and the category screens, ordered by its saved order.
 */
public class CategoryViewBean implements Comparable<CategoryViewBean> {
    private String lmId;
    private String name;
    private String logoUrl;
    /**
     * Defaults to 0 when never set, so such categories sort together ahead of any positive order.
     */
    private int order;
    private List<VodViewBean> previewList;

    public CategoryViewBean() {
    }

    public CategoryViewBean(String lmId, String name, String logoUrl) {
        this.lmId = lmId;
        this.name = name;
        this.logoUrl = logoUrl;
    }

    public String getLmId() {
        return lmId;
    }

    public void setLmId(String lmId) {
        this.lmId = lmId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public List<VodViewBean> getPreviewList() {
        return previewList;
    }

    public void setPreviewList(List<VodViewBean> previewList) {
        this.previewList = previewList;
    }

    @Override
    public int compareTo(CategoryViewBean other) {
        // Compares rather than subtracts, so extreme orders cannot overflow; for example 3 against
        // 5 gives -1, and equal orders give 0 whatever the names.
        return order < other.order ? -1 : (order == other.order ? 0 : 1);
    }
}
