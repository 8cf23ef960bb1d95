/*
 * Provides an abstract list screen for stored videos, which subclasses specialise with a page
 * type, item layout, checkbox id and title. A presenter created in initVariables loads the list
 * into a DbOptionListAdapter, handles item clicks and deletes whatever the adapter reports as
 * selected. An EditButton switches edit mode, which shows the item checkboxes and a bottom bar
 * with select-all and delete. A back press leaves edit mode before it leaves the screen. The
 * select-all button's label doubles as its state and changes only when the adapter confirms a full
 * selection.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.os.Bundle;
import android.support.annotation.StringDef;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.presenter.DbOptionListActivityPresenter.DbOptionListActivityContract;
import com.mivinex.app.qhmott.presenter.DbOptionListActivityPresenter.DbOptionListActivityPresenter;
import com.mivinex.app.qhmott.ui.adapter.DbOptionListAdapter;
import com.mivinex.app.qhmott.ui.base.BaseActivity;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;
import com.mivinex.app.qhmott.ui.widget.EditButton;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * @描述 数据库操作列表界面
 */

public abstract class DbOptionListActivity extends BaseActivity implements DbOptionListActivityContract.View, DbOptionListAdapter.DbOptionConverter {

    /**
     * Page type values; the PageType annotation below restricts annotated strings to these three.
     */
    public static final String PAGE_TYPE_COLLECT = "PAGE_TYPE_COLLECT";
    public static final String PAGE_TYPE_QUEUE = "PAGE_TYPE_QUEUE";
    public static final String PAGE_TYPE_RECORD = "PAGE_TYPE_RECORD";

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.id_btn_edit)
    EditButton mBtnEdit; //编辑按钮

    @BindView(R.id.id_recycler)
    RecyclerView mRecyclerView; //数据列表

    @BindView(R.id.id_container_bottom)
    View mContainerBottom; //底部容器

    @BindView(R.id.id_btn_check_all)
    Button mBtnCheckAll; //全选按钮

    private DbOptionListAdapter mAdapter;

    /**
     * Typed as the contract interface. It is detached and set to null in onDestroy, so it must not
     * be used after destruction.
     */
    private DbOptionListActivityContract.Presenter mPresenter;

    /**
     * 返回条目的布局id
     */
    public abstract int getAdapterItemId();

    /**
     * 返回页面标题
     */
    public abstract String getPageTitle();

    @Override
    protected Object getContentView() {
        return R.layout.activity_db_option_list;
    }

    @Override
    protected void initVariables() {
        mPresenter = new DbOptionListActivityPresenter(this);
        mPresenter.attachView(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //初始化toolBar
        setSupportActionBar(mToolbar);
        setTitle(getPageTitle());

        // 初始化编辑按钮(编辑/取消)
        mBtnEdit.setCallBack(new EditButton.EditCallBack() {
            @Override
            public void editState() {//编辑状态 显示底部容器、显示多选框
                editStart();
            }

            @Override
            public void standState() { //取消状态 隐藏底部容器、隐藏多选框
                editOver();
            }
        });

        //初始化列表View
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with no data and is filled by onGetDbOptionList. The activity is
        // passed as the converter, so each subclass's convert binds the rows.
        mAdapter = new DbOptionListAdapter(getAdapterItemId(), null);
        mAdapter.setDbOptionConverter(this);
        mRecyclerView.setAdapter(mAdapter);

        //设置adapter的点击等相应监听
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item and its position go to the presenter, which decides what a
                // click does.
                VodViewBean vodViewBean = (VodViewBean) adapter.getItem(position);
                mPresenter.onVodClick(vodViewBean, position);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    @Override
    protected void loadData() {
        // Resetting the label first stops a reloaded list from showing "cancel select all". This
        // also runs after every delete, through onDeleteSuccess.
        textToSelectAll();
        mPresenter.getDbOptionList();
    }

    @Override
    public void onGetDbOptionList(List<VodViewBean> list) {
        mAdapter.setNewData(list);
    }


    @Override
    public List<VodViewBean> getSelectedData() {
        return mAdapter.getSelectedData();
    }

    @Override
    public void onDeleteSuccess() {
        // Reloading after a delete refreshes the rows and resets the select-all label in one step.
        loadData();
    }

    /**
     * 进入编辑状态、显示多选框
     */
    private void editStart() {
        showContainerBottom(true);
        mAdapter.showCheck();
    }

    /**
     * 结束编辑状态、隐藏多选框
     */
    private void editOver() {
        showContainerBottom(false);
        mAdapter.hideCheck();
    }

    private void showContainerBottom(boolean isShow) {
        mContainerBottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 按返回键 停止编辑
     */
    @Override
    public void onBackPressed() {
        // While editing, clicking the edit button ends edit mode, so the first back press hides
        // the checkboxes and the bottom bar and only a second press leaves.
        if (mBtnEdit.isEditing()) {
            mBtnEdit.performClick(); //结束编辑
        } else {
            super.onBackPressed();
        }
    }


    @OnClick(R.id.id_btn_check_all)
    void onCheckAll() {
        String checkAll = getString(R.string.str_select_all);
        // The current label decides the action: the select-all text selects everything, and any
        // other text clears the selection.
        if (checkAll.equals(this.mBtnCheckAll.getText().toString())) {
            selectAll();
        } else {
            unSelectAll();
        }
    }

    @OnClick(R.id.id_btn_delete)
    void onDelete() {
        mPresenter.deleteSelectedData();
    }

    private void selectAll() {
        // The label changes only when the adapter returns true; otherwise it keeps reading select
        // all.
        boolean select = mAdapter.selectAll();
        if (select) {
            mBtnCheckAll.setText(R.string.str_cancel_select_all);
            mBtnCheckAll.setTextColor(getResources().getColor(R.color.color_6594FE));
        }
    }

    private void unSelectAll() {
        textToSelectAll();
        mAdapter.clearAll();
    }

    @Override
    public void onlyUnSelect() {
        textToSelectAll();
    }

    private void textToSelectAll() {
        mBtnCheckAll.setText(R.string.str_select_all);
        mBtnCheckAll.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    /**
     * A source-only string annotation that marks values which must be one of the three page types.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({PAGE_TYPE_COLLECT, PAGE_TYPE_QUEUE, PAGE_TYPE_RECORD})
    public @interface PageType {
    }
}
