/*
 * Shows four package images. Tapping any of them opens webPayActivity when the shared preference
 * "msg" holds "success"; otherwise it pops up a login dialog built in code. The dialog checks the
 * phone number and password, puts them into loginMap and asks the UserLoginPresenter to log in.
 * The presenter answers through onLogin: on result code "200" it writes msg, token and userName to
 * preferences and closes the dialog. The stored "msg" value is what links a successful login to
 * later package taps. The dialog field is how onLogin closes the dialog that was opened last.
 */
package com.mivinex.app.qhmott.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.model.bean.Register;
import com.mivinex.app.qhmott.presenter.UserLogin.UserLoginContract;
import com.mivinex.app.qhmott.presenter.UserLogin.UserLoginPresenter;
import com.mivinex.app.qhmott.ui.activity.ForgetPasswordActivity;
import com.mivinex.app.qhmott.ui.activity.RegisterActivity;
import com.mivinex.app.qhmott.ui.activity.webPayActivity;
import com.mivinex.app.qhmott.ui.base.BaseFragment;
import com.mivinex.app.qhmott.ui.utils.SPUtils;

import java.util.HashMap;

/**
 * @describe：产品订购Fragment
 */
public class ProductOrderingFragment extends BaseFragment implements UserLoginContract.View{


    @BindView(R.id.set_meal_1)
    ImageView set_meal_1;

    @BindView(R.id.set_meal_2)
    ImageView set_meal_2;

    @BindView(R.id.set_meal_3)
    ImageView set_meal_3;

    @BindView(R.id.set_meal_4)
    ImageView set_meal_4;

    /**
     * Set from getActivity() in initViews. Both showLoginDialog and onLogin use it, so neither can
     * run before initViews.
     */
    private Context mContext;

    /**
     * Overwritten by each showLoginDialog call, so onLogin dismisses only the most recently
     * created dialog.
     */
    private AlertDialog dialog;

    private UserLoginContract.Presenter mPresenter;

    private String msg;

    private boolean isLogin=true;

    int[] setMealImages = new int[]{R.drawable.app_set_meal, R.drawable.numbertv_set_meal, R.drawable.app_set_meal, R.drawable.numbertv_set_meal};


    /**
     * Reused across login attempts. Both keys are overwritten on each valid submit, so the map
     * carries the latest input.
     */
    private HashMap<String, String> loginMap = new HashMap<>();

    @Override
    protected Object getContentView() {
        return R.layout.fragment_product_ordering;
    }

    @Override
    protected void initVariables() {
        // The presenter is attached here, before initViews installs the listeners that can call
        // it.
        mPresenter = new UserLoginPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = getActivity();
        //套餐一
        set_meal_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is read again on every tap, so a login completed since the last
                // tap is picked up without rebuilding the views.
                msg = SPUtils.get(getActivity(), "msg", "");
                if (!TextUtils.isEmpty(msg) && msg.equals("success")) {
                    Intent intent = new Intent(getActivity(), webPayActivity.class);
                    startActivity(intent);
                } else {
                    showLoginDialog();
                }

            }
        });
        //套餐二
        set_meal_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msg = SPUtils.get(getActivity(), "msg", "");
                if (!TextUtils.isEmpty(msg) && msg.equals("success")) {
                    Intent intent = new Intent(getActivity(), webPayActivity.class);
                    startActivity(intent);
                } else {
                    showLoginDialog();
                }

            }
        });

        //套餐三
        set_meal_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msg = SPUtils.get(getActivity(), "msg", "");
                if (!TextUtils.isEmpty(msg) && msg.equals("success")) {
                    Intent intent = new Intent(getActivity(), webPayActivity.class);
                    startActivity(intent);
                } else {
                    showLoginDialog();
                }

            }
        });
        //套餐四
        set_meal_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msg = SPUtils.get(getActivity(), "msg", "");
                if (!TextUtils.isEmpty(msg) && msg.equals("success")) {
                    Intent intent = new Intent(getActivity(), webPayActivity.class);
                    startActivity(intent);
                } else {
                    showLoginDialog();
                }

            }
        });

    }

    @Override
    protected void loadData() {

    }

    /**
     * Builds a new dialog from dialog_login on each call and returns it after show(); nothing here
     * closes an earlier dialog.
     */
    public AlertDialog showLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        dialog = builder.create();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_login, null);
        dialog.setView(view);

        final EditText mPhoneNumber = (EditText) view.findViewById(R.id.et_phone_number);
        final EditText mPassword = (EditText) view.findViewById(R.id.et_password);
        TextView mForgetPassword = (TextView) view.findViewById(R.id.tv_forget_password);
        Button mLogin = (Button) view.findViewById(R.id.but_login);
        Button mRegister = (Button) view.findViewById(R.id.but_register);
        //登录
        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String PhoneNumber = mPhoneNumber.getText().toString().trim();
                String Password = mPassword.getText().toString().trim();
                // Both inputs are trimmed first, so "13800138000 " with a trailing space passes
                // the 11-character check. The checks run in order and stop at the first failure,
                // so only one toast shows.
                if (TextUtils.isEmpty(PhoneNumber)) {
                    ToastUtils.showShortSafe("输入账号不正确，请输入正确账号！");
                } else if (PhoneNumber.length() != 11) {
                    ToastUtils.showShortSafe("输入账号位数不正确，请输入正确账号！");
                } else if (TextUtils.isEmpty(Password)) {
                    ToastUtils.showShortSafe("输入密码不正确，请输入正确密码！");
                } else if (Password.length() < 6 | Password.length() > 18) {
                    ToastUtils.showShortSafe("密码长度错误，长度为（6 ~ 18位）！");
                } else {
                    loginMap.put("pUserName", PhoneNumber);
                    loginMap.put("pPassword", Password);
                    // The map is handed to the presenter before the request starts. The result
                    // arrives later through onLogin, and the dialog stays open until then.
                    mPresenter.setUserLogin(loginMap);
                    mPresenter.doGetUserLogin();
                }


            }
        });
        //注册
        mRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the registration screen, then closes the dialog.
                Intent intent = new Intent(mContext, RegisterActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        //忘记密码
        mForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forgot-password path closes the dialog first, then starts
                // ForgetPasswordActivity with "type" set to "register" in its extras.
                dialog.dismiss();
                Bundle bundle = new Bundle();
                Intent intent = new Intent(mContext, ForgetPasswordActivity.class);
                bundle.putString("type", "register");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        dialog.show();
        return dialog;
    }

    @Override
    public void onLogin(Register register) {
        // Only result code "200" counts as success. Token and userName are trimmed before they are
        // stored. The "msg" = "success" entry is what later sends package taps to payment.
        if (register.getResultCode().equals("200")) {
            ToastUtils.showShortSafe("登录成功！");
            SPUtils.put(mContext, "msg", "success");
            SPUtils.put(mContext, "token", register.getToken().trim());
            SPUtils.put(mContext, "userName", register.getUserName().trim());
            dialog.dismiss();
        } else {
            // On failure the dialog stays open so the user can try again; the server's message is
            // appended to the toast.
            ToastUtils.showShortSafe("登录失败！" + register.getMsg());
        }
    }
}
