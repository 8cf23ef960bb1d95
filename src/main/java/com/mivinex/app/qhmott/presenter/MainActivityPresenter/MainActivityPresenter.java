/*
 * A presenter for the main screen with no behaviour of its own.
 */
package com.mivinex.app.qhmott.presenter.MainActivityPresenter;

public class MainActivityPresenter extends MainActivityContract.Presenter {
}
