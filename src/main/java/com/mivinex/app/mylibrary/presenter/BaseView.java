/*
 * Declares two methods for showing and hiding a loading state.
 */
package com.mivinex.app.mylibrary.presenter;

public interface BaseView {
    void showLoading();

    void hideLoading();
}
