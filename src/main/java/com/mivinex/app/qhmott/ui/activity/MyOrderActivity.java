/*
 * Shows the signed-in user's purchase orders in a list. initVariables creates and attaches a
 * presenter, initViews gives it the stored token, and loadData asks it for the orders. The
 * presenter answers through onUserOrderSearch, which fills the list, and onDestroy detaches the
 * presenter again.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.model.bean.UserOrderSearch;
import com.mivinex.app.qhmott.presenter.MyOrderActivityPresenter.MyOrderActivityContract;
import com.mivinex.app.qhmott.presenter.MyOrderActivityPresenter.MyOrderActivityPresenter;
import com.mivinex.app.qhmott.ui.adapter.OrderSearchAdaoter;
import com.mivinex.app.qhmott.ui.base.BaseActivity;
import com.mivinex.app.qhmott.ui.utils.SPUtils;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity implements MyOrderActivityContract.View{
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.tv_hint)
    TextView mHint;
    private MyOrderActivityContract.Presenter mPresenter;
    private ArrayList<UserOrderSearch.OrderSearch> list;
    @Override
    protected Object getContentView() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initVariables() {
        mPresenter = new MyOrderActivityPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSupportActionBar(mToolbar);
        setTitle(getString(R.string.str_my_purchase));
        // RegisterActivity stores this key after a successful registration. The empty default
        // means no token is saved, and in that case the presenter is given no token at all.
        String token = SPUtils.get(MyOrderActivity.this, "token", "");
        if (!TextUtils.isEmpty(token)){
            mPresenter.setToken(token);
        }
    }

    @Override
    protected void loadData() {
       mPresenter.doGetUserOrderSearch();

    }

    @Override
    public void onUserOrderSearch(UserOrderSearch userOrderSearch) {
      list = userOrderSearch.getData();
      // With a null or empty result, the hint stays visible and no adapter is set, so the list
      // keeps whatever it showed before.
      if (list != null&&list.size()>0){
          mHint.setVisibility(View.GONE);
          OrderSearchAdaoter mAdaoter = new OrderSearchAdaoter(MyOrderActivity.this,list);
          mListView.setAdapter(mAdaoter);

      }
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's link to this view before the activity is torn down.
        mPresenter.detachView();
        super.onDestroy();
    }
}
