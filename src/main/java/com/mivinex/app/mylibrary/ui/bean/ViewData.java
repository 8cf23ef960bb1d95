package com.mivinex.app.mylibrary.ui.bean;

import java.io.Serializable;

/**
 * View item with an id and the model object it was made from.
 */
public class ViewData<T> implements IViewDataBean, Serializable {
    private String id;
    /**
     * ViewData is Serializable only if T is; data that is not serializable fails when written.
     */
    private T data;

    public ViewData(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
