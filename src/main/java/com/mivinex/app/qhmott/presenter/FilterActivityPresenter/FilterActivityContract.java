/*
 * Declares the view and presenter pair for a filter screen. The presenter first fetches the
 * available filter options, then fetches pages of results for the options the user picked. The
 * view displays both.
 */
package com.mivinex.app.qhmott.presenter.FilterActivityPresenter;

import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;

import java.util.List;
import java.util.Map;

public class FilterActivityContract {

    /**
     * Filter options arrive grouped by parameter code, each code mapping to its list of selectable
     * values.
     */
    public interface View extends BaseView {
        /**
         * 显示筛选参数
         */
        void onShowFilterParams(Map<String, List<String>> filterParams);

        /**
         * 显示筛选结果
         */
        void onShowFilterResult(int currPage, int totalPage, List<VodViewBean> list);
    }

    /**
     * doGetFilterResult takes the chosen options as a map from parameter code to a single selected
     * value.
     */
    public static abstract class Presenter extends BasePresenter<View> {
        /**
         * 获取筛选参数
         */
        public abstract void doGetFilterParams();

        /**
         * 获取筛选结果
         */
        public abstract void doGetFilterResult(int pageIndex, int pageSize, Map<String, String> params);
    }
}
