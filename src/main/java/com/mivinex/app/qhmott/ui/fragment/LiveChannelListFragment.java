/*
 * Lists the live channels of one group, passed in as JSON by newInstance, and lets a logged-in
 * user open a channel. The presenter loads the channels, and onGetLiveChannelList builds a fresh
 * adapter for them. A click is passed on only when the stored "msg" preference equals "success".
 * Otherwise a login dialog opens, and it sends the entered account and password through the
 * presenter. onLogin stores the resulting token and user name so that later clicks pass the check.
 * The dialog can also open the registration or password-recovery screens.
 */
package com.mivinex.app.qhmott.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.model.bean.Register;
import com.mivinex.app.qhmott.presenter.LiveMainActivityPresenter.LiveChannelListFragmentContract;
import com.mivinex.app.qhmott.presenter.LiveMainActivityPresenter.LiveChannelListFragmentPresenter;
import com.mivinex.app.qhmott.ui.activity.ForgetPasswordActivity;
import com.mivinex.app.qhmott.ui.activity.RegisterActivity;
import com.mivinex.app.qhmott.ui.adapter.LiveChannelListAdapter;
import com.mivinex.app.qhmott.ui.base.BaseFragment;
import com.mivinex.app.qhmott.ui.bean.LiveChannelViewBean;
import com.mivinex.app.qhmott.ui.bean.LiveLmViewBean;
import com.mivinex.app.qhmott.ui.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveChannelListFragment extends BaseFragment implements LiveChannelListFragmentContract.View {

    @BindView(R.id.id_recycler)
    RecyclerView mRecycler;

    /**
     * Argument key under which the group bean is stored as a Gson JSON string.
     */
    public static final String EXTRA_STRING_LIVELMVIEWBEAN = "LiveLmViewBean";
    private LiveChannelListAdapter mAdapter;
    private LiveLmViewBean mLiveLmViewBean;
    private ArrayList<LiveChannelViewBean> mLiveChannelViewBeanList;
    private LiveChannelListFragmentContract.Presenter mPresenter;
    /**
     * The most recently shown login dialog. onLogin and the dialog's buttons dismiss it through
     * this field.
     */
    private AlertDialog dialog;
    /**
     * Reused for every login attempt. Each submit overwrites both keys before the request.
     */
    private HashMap<String, String> loginMap = new HashMap<>();

    /**
     * The group bean is stored as JSON so it fits in a Bundle string, and initVariables parses it
     * back. Create the fragment through this method so the arguments exist.
     */
    public static LiveChannelListFragment newInstance(LiveLmViewBean liveLmViewBean) {

        LiveChannelListFragment liveChannelListFragment = new LiveChannelListFragment();
        Gson gson = new Gson();
        String json = gson.toJson(liveLmViewBean);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_STRING_LIVELMVIEWBEAN, json);
        liveChannelListFragment.setArguments(bundle);
        return liveChannelListFragment;
    }

    @Override
    protected Object getContentView() {
        return R.layout.fragment_live_channel_list;
    }

    @Override
    protected void initVariables() {
        mPresenter = new LiveChannelListFragmentPresenter(getActivity());
        mPresenter.attachView(this);
        Bundle args = getArguments();
        Gson gson = new Gson();
        // Relies on the arguments set by newInstance. Without them args is null and this line
        // throws.
        String json = args.getString(EXTRA_STRING_LIVELMVIEWBEAN);
        mLiveLmViewBean = gson.fromJson(json, LiveLmViewBean.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void loadData() {
        mPresenter.getLiveChannelList();
    }

    @Override
    public void onGetLiveChannelList(ArrayList<LiveChannelViewBean> data) {
        mLiveChannelViewBeanList = data;
        // A new adapter is built each time a list arrives, replacing the one set before, together
        // with its click listener.
        mAdapter = new LiveChannelListAdapter(R.layout.item_live_channel_list,data);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The login check reads the stored "msg" on each click. onLogin writes it and
                // HomeFragment removes it when the token is invalid.
                String msg = SPUtils.get(getActivity(), "msg", "");
                if (!TextUtils.isEmpty(msg) && msg.equals("success")) {
                    // The position indexes the same list that getLiveChannelViewBeanList returns.
                    mPresenter.onLiveChannelClick(position);
                } else {
                    showLoginDialog();
                }
            }
        });
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public LiveLmViewBean getLiveLmViewBean() {
        return mLiveLmViewBean;
    }

    @Override
    public ArrayList<LiveChannelViewBean> getLiveChannelViewBeanList() {
        return mLiveChannelViewBeanList;
    }

    @Override
    public void onLogin(Register register) {
        // The result code is compared as the string "200". On failure the dialog stays open so the
        // user can retry, and the server message is appended to the toast.
        if (register.getResultCode().equals("200")) {
            ToastUtils.showShortSafe("登录成功！");
            SPUtils.put(getActivity(), "msg", "success");
            SPUtils.put(getActivity(), "token", register.getToken().trim());
            SPUtils.put(getActivity(), "userName", register.getUserName().trim());
            dialog.dismiss();
        } else {
            ToastUtils.showShortSafe("登录失败！" + register.getMsg());
        }
    }

    public AlertDialog showLoginDialog() {
        // Every call builds a new dialog and overwrites the dialog field.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        dialog = builder.create();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_login, null);
        dialog.setView(view);
        EditText mPhoneNumber = (EditText) view.findViewById(R.id.et_phone_number);
        EditText mPassword = (EditText) view.findViewById(R.id.et_password);
        TextView mForgetPassword = (TextView) view.findViewById(R.id.tv_forget_password);
        Button mLogin = (Button) view.findViewById(R.id.but_login);
        Button mRegister = (Button) view.findViewById(R.id.but_register);

        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String PhoneNumber = mPhoneNumber.getText().toString().trim();
                String Password = mPassword.getText().toString().trim();
                // Checks run in order and the first failure toasts and stops. An empty account
                // fails first. Then the account must be exactly 11 characters after trimming, so
                // "1234567890" is rejected. Then the password must not be empty.
                if (TextUtils.isEmpty(PhoneNumber)) {
                    ToastUtils.showShortSafe("输入账号不正确，请输入正确账号！");
                } else if(PhoneNumber.length() != 11) {
                    ToastUtils.showShortSafe("输入账号位数不正确，请输入正确账号！");
                } else if (TextUtils.isEmpty(Password)) {
                    ToastUtils.showShortSafe("输入密码不正确，请输入正确密码！");
                } else {
                    loginMap.put("pUserName", PhoneNumber);
                    loginMap.put("pPassword", Password);
                    // The map must be set before doGetUserLogin. The reply comes back through
                    // onLogin.
                    mPresenter.setUserLogin(loginMap);
                    mPresenter.doGetUserLogin();
                }

            }
        });

        mRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        mForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getActivity(), ForgetPasswordActivity.class);
                // The password-recovery screen is opened with type "register".
                bundle.putString("type","register");
                intent.putExtras(bundle);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }
}
