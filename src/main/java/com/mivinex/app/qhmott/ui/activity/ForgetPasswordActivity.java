/*
 * Lets a user reset a password by phone number. The code button checks for an 11-character phone
 * number, starts a 60-second countdown and hands the presenter a map of phone, timestamp and SHA
 * signature. The submit button runs a chain of checks (phone, 6-character code, non-empty 6–18
 * character password, matching confirmation) before handing the presenter a second map. The
 * presenter answers through onIdentifyingCode and onForgetPassword, which toast the outcome; a
 * "200" reset result stores the returned token and user name with SPUtils and closes the screen.
 * onDestroy cancels the countdown and detaches the presenter.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.model.bean.IdentifyingCode;
import com.mivinex.app.qhmott.model.bean.Register;
import com.mivinex.app.qhmott.presenter.ForgetPasswordActivityPresenter.ForgetPasswordActivityContract;
import com.mivinex.app.qhmott.presenter.ForgetPasswordActivityPresenter.ForgetPasswordActivityPresenter;
import com.mivinex.app.qhmott.ui.base.BaseActivity;
import com.mivinex.app.qhmott.ui.utils.SHAUtils;
import com.mivinex.app.qhmott.ui.utils.SPUtils;

import java.util.HashMap;

public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordActivityContract.View {
    /**
     * Reused on every code request: the same three keys are overwritten each time, so the map only
     * ever holds the latest phone, timestamp and signature.
     */
    private HashMap<String,String> verifyCodeMap = new HashMap<String,String>();
    /**
     * Reused on every submit: the same four keys are overwritten each time, so the map only ever
     * holds the latest attempt.
     */
    private HashMap<String,String>forgetPasswordMap=new HashMap<String,String>();
    /**
     * Appended as the last part of the signature input after phone and timestamp, so changing it
     * changes every signature produced.
     */
    private String ccdtMmserver="YOUR_SIGNATURE_SALT";
    @BindView(R.id.id_toolbar)
    Toolbar idToolbar;
    @BindView(R.id.et_forget_phone_number)
    EditText mForgetPhoneNumber;
    @BindView(R.id.et_forget_identifying_code)
    EditText mForgetIdentifyingCode;
    @BindView(R.id.but_forget_identifying)
    Button mForgetIdentifying;
    @BindView(R.id.et_forget_password)
    EditText mForgetPassword;
    @BindView(R.id.et_forget_ok_password)
    EditText mForgetOkPassword;
    @BindView(R.id.but_forget)
    Button mButForget;
    private ForgetPasswordActivityContract.Presenter mPresenter;
    /**
     * A single countdown created once; while it runs, onTick keeps the code button unclickable, so
     * start() is not reached again until onFinish restores it.
     */
    private TimeCount timeCount;
    @Override
    protected Object getContentView() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initVariables() {
        mPresenter=new ForgetPasswordActivityPresenter();
        mPresenter.attachView(this);
        // 60000 ms in total with a tick each 1000 ms, so the button label counts down from about
        // 60 seconds to 1 before onFinish resets it.
        timeCount = new TimeCount(60000,1000);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The "type" extra picks the title: exactly "revise" gives the revise title, and any other
        // value gives the forgot-password title.
        String mType=getIntent().getExtras().getString("type");
        if(idToolbar!=null){
            if(mType.equals("revise")){
                idToolbar.setTitle(R.string.str_revise);
            }else{
                idToolbar.setTitle(R.string.str_forget);
            }
            setSupportActionBar(idToolbar);
        }
        // Tapping the toolbar's navigation icon just closes this screen.
        idToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mForgetIdentifying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is valid only when the trimmed text is non-empty and exactly 11
                // characters long; for example a 10-character entry fails, and the characters
                // themselves are not checked.
                boolean hasPhone=!TextUtils.isEmpty(mForgetPhoneNumber.getText().toString().trim());
                boolean phoneInvalid=!(hasPhone && (mForgetPhoneNumber.getText().toString().trim().length()==11));

                if(phoneInvalid){
                    ToastUtils.showShortSafe("手机号输入有误");
                }else{
                    // The countdown starts before the request and whatever its result, so a failed
                    // send still locks the button for the full minute.
                    timeCount.start();
                    long time=System.currentTimeMillis();
                    verifyCodeMap.put("phoneNO",mForgetPhoneNumber.getText().toString().trim());
                    // The same millisecond value goes into the map and into the signature input
                    // below, so the two agree.
                    verifyCodeMap.put("timestamp",String.valueOf(time));
                    // signature = SHA(phone + timestamp + salt)
                    String signature= SHAUtils.encryptToSHA(mForgetPhoneNumber.getText().toString().trim()+String.valueOf(time)+ccdtMmserver);
                    verifyCodeMap.put("signature",signature);
                    // The map is handed to the presenter before the request is triggered.
                    mPresenter.setVerifyCodeMap(verifyCodeMap);
                    mPresenter.doGetVerifyCode();
                }
            }
        });

        mButForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hasPhone=!TextUtils.isEmpty(mForgetPhoneNumber.getText().toString().trim());
                boolean phoneInvalid=!(hasPhone && (mForgetPhoneNumber.getText().toString().trim().length()==11));
                // The checks run in order and stop at the first failure, so each click shows at
                // most one toast.
                if(phoneInvalid){
                    ToastUtils.showShortSafe("手机号输入有误");
                }else{
                    boolean hasCode=!TextUtils.isEmpty(mForgetIdentifyingCode.getText().toString().trim());
                    // The code must be exactly 6 characters after trimming; its characters are not
                    // checked.
                    boolean codeInvalid=!(hasCode&&(mForgetIdentifyingCode.getText().toString().trim().length()==6));
                    if(codeInvalid){
                        ToastUtils.showShortSafe("验证码输入有误！");
                    }else{
                        if(TextUtils.isEmpty(mForgetPassword.getText().toString().trim())){
                            ToastUtils.showShortSafe("新密码输入有空！");
                        }else{
                            // Accepts lengths 6 to 18 inclusive after trimming: 5 characters
                            // fails, 18 passes, 19 fails.
                            boolean passwordLengthInvalid=((mForgetPassword.getText().toString().trim().length()<6)|(mForgetPassword.getText().toString().trim().length()>18));
                            if(passwordLengthInvalid){
                                ToastUtils.showShortSafe("密码长度设置为6~18位之间！");
                            }else{
                                // Both fields are trimmed before comparing, so leading or trailing
                                // spaces do not make them differ.
                                if(!mForgetPassword.getText().toString().trim().equals(mForgetOkPassword.getText().toString().trim())){
                                    ToastUtils.showShortSafe("两次密码输入不同");
                                }else{
                                    // The phone number is sent under both pUserName and
                                    // pUserNumber, and the password sent is the confirmation
                                    // field, which equals the new password by the check above.
                                    forgetPasswordMap.put("pUserName",mForgetPhoneNumber.getText().toString().trim());
                                    forgetPasswordMap.put("pPassword",mForgetOkPassword.getText().toString().trim());
                                    forgetPasswordMap.put("pUserNumber",mForgetPhoneNumber.getText().toString().trim());
                                    forgetPasswordMap.put("verifCode",mForgetIdentifyingCode.getText().toString().trim());
                                    mPresenter.setForgetPasswordMap(forgetPasswordMap);
                                    mPresenter.doGetForgetPassword();
                                }

                            }
                        }

                    }
                }

            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks after the screen is destroyed; the presenter is detached
        // before the base class's teardown.
        timeCount.cancel();
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onForgetPassword(Register register) {
        // Only the exact string "200" counts as success; the token and user name are trimmed
        // before being stored, and "msg" is set to "success" with them.
        if(register.getResultCode().equals("200")){
            ToastUtils.showShortSafe("修改成功并登录！");
            SPUtils.put(this,"msg","success");
            SPUtils.put(this,"token",register.getToken().trim());
            SPUtils.put(this,"userName",register.getUserName().trim());
            finish();
        }else{
            ToastUtils.showShortSafe("修改失败!"+register.getMsg());
        }
    }

    @Override
    public void onIdentifyingCode(IdentifyingCode identifyingCode) {
        // Only the exact string "200" counts as sent; any other code shows the server's message
        // appended to the failure toast.
        if(identifyingCode.getResultCode().equals("200")){
            ToastUtils.showShortSafe("验证码已发送！");
        }else{
            ToastUtils.showShortSafe("验证码发送失败！"+identifyingCode.getMsg());
        }
    }
    /**
     * An inner (non-static) class so its callbacks can reach mForgetIdentifying on the enclosing
     * activity.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The null check skips the update when the button field is null.
            if(mForgetIdentifying != null){
                mForgetIdentifying.setBackgroundResource(R.drawable.shape_register_bg4);
                mForgetIdentifying.setClickable(false);
                // Integer division gives whole seconds: 45999 ms left shows as 45.
                mForgetIdentifying.setText("("+millisUntilFinished / 1000 +")秒后可重新发送");
            }
        }

        @Override
        public void onFinish() {
            if(mForgetIdentifying != null){
                mForgetIdentifying.setBackgroundResource(R.drawable.shape_register_bg3);
                // Restores the normal background, clickability and a resend label so a new code
                // can be requested.
                mForgetIdentifying.setClickable(true);
                mForgetIdentifying.setText("重新获取验证码");
            }
        }
    }
}
