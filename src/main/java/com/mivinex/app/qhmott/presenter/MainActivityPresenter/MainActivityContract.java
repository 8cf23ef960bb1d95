/*
 * Declares an empty view and presenter pair for the main screen, adding nothing to the base types.
 */
package com.mivinex.app.qhmott.presenter.MainActivityPresenter;

import com.mivinex.app.mylibrary.presenter.BaseContract;
import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;

public class MainActivityContract extends BaseContract {

    public interface View extends BaseView {

    }

    public static abstract class Presenter extends BasePresenter<View> {

    }
}
