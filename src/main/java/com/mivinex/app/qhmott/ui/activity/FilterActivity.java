/*
 * Shows a filter screen. The presenter supplies the area, category and year choices, which become
 * radio groups, and the matching videos fill a three-column grid. Changing any choice rebuilds a
 * query from the three current values, shows them as a summary line and requests page 1. Pulling
 * up requests the next page until pageIndex reaches pageTotal. Results arrive in
 * onShowFilterResult, which replaces the grid on page 1, appends on later pages and updates both
 * page counters.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.presenter.FilterActivityPresenter.FilterActivityContract;
import com.mivinex.app.qhmott.presenter.FilterActivityPresenter.FilterActivityPresenter;
import com.mivinex.app.qhmott.ui.adapter.VodAdapter;
import com.mivinex.app.qhmott.ui.base.BaseActivity;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @描述 筛选页面
 */

public class FilterActivity extends BaseActivity implements FilterActivityContract.View {

    /**
     * Each request asks for nine items, which is three full rows of the three-column grid.
     */
    private static final int PAGE_SIZE = 9;//每页加载多少数据

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.id_radio_group_area)
    RadioGroup mRadioGroupArea;

    @BindView(R.id.id_radio_group_category)
    RadioGroup mRadioGroupCategory;

    @BindView(R.id.id_radio_group_year)
    RadioGroup mRadioGroupYear;

    @BindView(R.id.id_recycler)
    RecyclerView mRecycler;

    //当前筛选条件：类型 地区 年份
    @BindView(R.id.tv_keyword)
    TextView tvKeyword;

    @BindView(R.id.layout_spring)
    SpringView springView;

    private VodAdapter mAdapter;

    private FilterActivityContract.Presenter mPresenter;

    //筛选条件：类型
    private String vodCate = "";
    //筛选条件：年代
    private String vodYear = "";
    //筛选条件：地区
    private String vodArea = "";

    /**
     * Every result replaces both counters. The starting total of 2 lets one load-more through
     * before any result has arrived.
     */
    private int pageIndex = 1;
    private int pageTotal = 2;

    @Override
    protected Object getContentView() {
        return R.layout.activity_filter;
    }

    @Override
    protected void initVariables() {
        mPresenter = new FilterActivityPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //初始化toolBar
        mToolbar.setTitle("筛选");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRadioGroupArea.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Button ids equal their positions in the group. Id 0 is the added 全部 button and
                // clears this filter; any other id indexes the child whose label becomes the
                // filter value.
                if (checkedId == 0) {
                    vodArea = "";
                } else {
                    vodArea = ((RadioButton) group.getChildAt(checkedId)).getText().toString();
                }
                // Any filter change restarts from page 1, so the grid is replaced instead of
                // appended to.
                pageIndex = 1;
                updateFilterResult();
            }
        });

        mRadioGroupCategory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == 0) {
                    vodCate = "";
                } else {
                    vodCate = ((RadioButton) group.getChildAt(checkedId)).getText().toString();
                }
                pageIndex = 1;
                updateFilterResult();
            }
        });

        mRadioGroupYear.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == 0) {
                    vodYear = "";
                } else {
                    vodYear = ((RadioButton) group.getChildAt(checkedId)).getText().toString();
                }
                pageIndex = 1;
                updateFilterResult();
            }
        });

        //初始化影片列表
        mAdapter = new VodAdapter(this, false);
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycler.setAdapter(mAdapter);

        // 初始化上拉加载更多
        springView.setType(SpringView.Type.FOLLOW);
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                // For example, with pageIndex 2 and pageTotal 3, page 3 is requested. At 3 of 3, a
                // toast shows, the spinner stops and loading is disabled until the next
                // updateFilterResult turns it back on.
                if (pageIndex < pageTotal) {
                    pageIndex++;
                    updateFilterResult();
                } else {
                    ToastUtils.showShort("已无更多影片");
                    springView.onFinishFreshAndLoad();
                    springView.setEnable(false);
                }
            }
        });
    }

    /**
     * 更新筛选结果
     */
    private void updateFilterResult() {
        // Empty filters are left out of the map, so choosing 全部 sends no key for that field
        // instead of an empty value.
        Map<String, String> paramsMap = new HashMap<String, String>();
        if (!vodArea.equals(""))
            paramsMap.put("origin", vodArea);
        if (!vodCate.equals(""))
            paramsMap.put("fcategory", vodCate);
        if (!vodYear.equals(""))
            paramsMap.put("year", vodYear);

        // For example, with category "A", an empty area and year "Y", the summary reads "A 全部地区
        // Y".
        String keyword = (vodCate.equals("") ? "全部类型" : vodCate) +
                " " +
                (vodArea.equals("") ? "全部地区" : vodArea) +
                " " +
                (vodYear.equals("") ? "全部年份" : vodYear);
        tvKeyword.setText(keyword);

        mPresenter.doGetFilterResult(pageIndex, PAGE_SIZE, paramsMap);

        // Loading is turned back on here because reaching the last page turns it off.
        springView.setEnable(true);
    }

    @Override
    protected void loadData() {
        //执行第一步(获取分类)
        mPresenter.doGetFilterParams();
    }

    @Override
    public void onShowFilterParams(Map<String, List<String>> filterParams) {
        // Keys other than vodArea, vodCate and vodYear are ignored. A missing key leaves its group
        // without buttons.
        Iterator iter = filterParams.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, List<String>> entry = (Map.Entry) iter.next();
            switch (entry.getKey()) {
                case "vodArea":
                    setRadioGroup(entry, mRadioGroupArea);
                    break;
                case "vodCate":
                    setRadioGroup(entry, mRadioGroupCategory);
                    break;
                case "vodYear":
                    setRadioGroup(entry, mRadioGroupYear);
                    break;
                default:
                    break;
            }
        }
    }

    // 按钮id与其在组内的位置一致，选中监听据此取出按钮
    private void setRadioGroup(Map.Entry<String, List<String>> entry, RadioGroup radioGroup) {
        // Ids start at 0 for the 全部 button and rise by one per option. They match child positions
        // only if the group was empty beforehand.
        int id = 0;
        RadioButton btnAll = getRadioButton("全部");
        btnAll.setId(id++);
        // 全部 starts checked, so each group begins with no filter on its field.
        btnAll.setChecked(true);
        radioGroup.addView(btnAll);
        for (String str : entry.getValue()) {
            RadioButton btn = getRadioButton(str);
            btn.setId(id++);
            radioGroup.addView(btn);
        }
    }

    @NonNull
    private RadioButton getRadioButton(String str) {
        // Wrapping the context in the RadioButton_Filter theme gives the button created in code
        // the filter style.
        RadioButton btn = new RadioButton(new ContextThemeWrapper(this, R.style.RadioButton_Filter), null, 0);
        btn.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        btn.setText(str);
        return btn;
    }


    @Override
    public void onShowFilterResult(int currPage, int totalPage, List<VodViewBean> vodViewBeanList) {
        //完成刷新\加载更多
        springView.onFinishFreshAndLoad();

        this.pageIndex = currPage;
        pageTotal = totalPage;

        // Page 1 replaces the grid and any later page appends, so results from a new filter never
        // mix with old rows.
        if (currPage == 1) {
            mAdapter.setData(vodViewBeanList);
        } else {
            mAdapter.addData(vodViewBeanList);
        }
    }
}
