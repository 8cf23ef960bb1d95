/*
 * A profile screen whose layout comes from fragment_my and whose only behaviour is its click
 * handlers. The generated binder wires each button id to one of the methods below. The handlers
 * with bodies pass the fragment's context to Router, which opens another screen. initVariables,
 * initViews and loadData are empty, so nothing is set up or loaded beyond the layout.
 */
package com.mivinex.app.qhmott.ui.fragment;

import android.os.Bundle;

import butterknife.OnClick;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.common.Router;
import com.mivinex.app.qhmott.ui.base.BaseFragment;

public class MyFragment extends BaseFragment {

    @Override
    protected Object getContentView() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.id_btn_setting)
    void settingClick() {
        Router.navigateToSettingActivity(getContext());
    }

    /**
     * Empty handlers such as this one still get a debounced listener in the binder, so tapping the
     * button does nothing.
     */
    @OnClick(R.id.id_btn_message)
    void messageClick() {

    }

    @OnClick(R.id.id_btn_download_manager)
    void downloadManagerClick() {

    }

    @OnClick(R.id.id_btn_collection)
    void collectionRecordClick() {
        Router.navigateToCollectListActivity(getContext());
    }

    @OnClick(R.id.id_btn_play_record)
    void playRecordClick() {
        Router.navigateToPlayRecordListActivity(getContext());
    }

    @OnClick(R.id.id_btn_play_queue)
    void playQueueClick() {
        Router.navigateToPlayQueueListActivity(getContext());
    }

    @OnClick(R.id.id_btn_member_center)
    void memberCenterClick() {

    }

    @OnClick(R.id.id_btn_header)
    void loginClick() {

    }
    //我的订单
    @OnClick(R.id.id_btn_myorder)
    void myOrderClick() {
        Router.navigateToMyOrderActivity(getContext());
    }

    //账号管理
    @OnClick(R.id.id_btn_account)
    void accountClick() {
        Router.navigateToAccountActivity(getContext());
    }

}
