/*
 * Order record of six strings with getters only. UserOrderSearch.data does not use this class:
 * there, OrderSearch resolves to UserOrderSearch's own inner class of the same name.
 */
package com.mivinex.app.qhmott.model.bean;

public class OrderSearch{

        String createTime;
        String authPack;
        String validTime;
        String userId;
        String productName;
        String orderId;

    public String getCreateTime() {
        return createTime;
    }

    public String getAuthPack() {
        return authPack;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getProductName() {
        return productName;
    }

    public String getOrderId() {
        return orderId;
    }

}
