/*
 * Response holder whose data field is a list of its own inner OrderSearch class, alongside
 * resultCode, msg and serverTime. The inner class shadows the same-named top-level bean in this
 * package, so code here that says OrderSearch means the inner type.
 */
package com.mivinex.app.qhmott.model.bean;

import java.util.ArrayList;

public class UserOrderSearch {

    String resultCode;
    String msg;
    String serverTime;
    /**
     * It may be null if nothing assigned it. toString then prints data=null rather than failing.
     */
    ArrayList<OrderSearch> data;

    public String getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getServerTime() {
        return serverTime;
    }

    public ArrayList<OrderSearch> getData() {
        return data;
    }

    /**
     * Prints the list through ArrayList's own toString, which calls each element's toString, for
     * example data=[OrderSearch{...}].
     */
    @Override
    public String toString() {
        return "UserOrderSearch{" +
                "resultCode='" + resultCode + '\'' +
                ", msg='" + msg + '\'' +
                ", serverTime='" + serverTime + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Non-static, so each instance holds a reference to an enclosing UserOrderSearch and cannot be
     * created without one.
     */
    public class OrderSearch  {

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

        @Override
        public String toString() {
            return "OrderSearch{" +
                    "createTime='" + createTime + '\'' +
                    ", authPack='" + authPack + '\'' +
                    ", validTime='" + validTime + '\'' +
                    ", userId='" + userId + '\'' +
                    ", productName='" + productName + '\'' +
                    ", orderId='" + orderId + '\'' +
                    '}';
        }
    }

}
