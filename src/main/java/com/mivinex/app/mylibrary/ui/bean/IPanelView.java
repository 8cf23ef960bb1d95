/*
 * Generic contract for a view that takes and returns data of one IViewDataBean type.
 */
package com.mivinex.app.mylibrary.ui.bean;

public interface IPanelView<T extends IViewDataBean> {
    void updateViewData(T data);

    T getViewData();
}
