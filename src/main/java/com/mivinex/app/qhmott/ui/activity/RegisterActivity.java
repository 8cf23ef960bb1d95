/*
 * Registers a new account from a phone number, an SMS verification code and a password entered
 * twice, using a presenter for the network calls. The verify-code button checks the phone number,
 * starts a 60-second countdown that locks the button, and sends the phone number with a timestamp
 * and a hash-based signature. The register button checks every field in order and sends the
 * collected values. The presenter's replies arrive in onIdentifyingCode and onRegister. A
 * successful registration saves the token and user name in SPUtils and closes the screen.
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
import com.mivinex.app.qhmott.presenter.RegisterActivityPresenter.RegisterActivityContract;
import com.mivinex.app.qhmott.presenter.RegisterActivityPresenter.RegisterActivityPresenter;
import com.mivinex.app.qhmott.ui.base.BaseActivity;
import com.mivinex.app.qhmott.ui.utils.SHAUtils;
import com.mivinex.app.qhmott.ui.utils.SPUtils;

import java.util.HashMap;

/**
 * Activity to register.
 */
public class RegisterActivity extends BaseActivity implements RegisterActivityContract.View {
    @BindView(R.id.id_toolbar)
    Toolbar idToolbar;
    //验证码
    private Button mButIdentifying;
    //注册按钮
    @BindView(R.id.but_register)
    Button mButregister;
    //用户输出的手机号
    @BindView(R.id.et_register_phone_number)
    EditText mRegisterPhoneNumber;
    //输入的验证码
    @BindView(R.id.et_register_identifying_code)
    EditText mRegisterIdentifyingCode;
    //密码
    @BindView(R.id.et_register_password)
    EditText mRegisterPassword;
    //重复密码
    @BindView(R.id.et_register_ok_password)
    EditText mRegisterOkPassword;
    private RegisterActivityPresenter presenter;
    /**
     * One timer instance is reused for every resend. It is created in initVariables and cancelled
     * in onDestroy.
     */
    private TimeCount timeCount;
    //回传注册数据集合
    private HashMap<String, String> registerMap = new HashMap<>();
    //获取验证码存入的集合
    private HashMap<String, String> verifyCodeMap = new HashMap<>();
    //秘钥
    private String ccdtMmserver = "YOUR_SIGNATURE_SECRET";
    private RegisterActivityContract.Presenter mPresenter;
    @Override
    protected Object getContentView() {
        return R.layout.activity_register;
    }
    @Override
    protected void initVariables() {
        mPresenter = new RegisterActivityPresenter();
        mPresenter.attachView(this);
        // The timer runs 60000 ms in 1000 ms steps: onTick runs about once a second with the
        // remaining time, and onFinish re-enables the button after a minute.
        timeCount = new TimeCount(60000, 1000);//构造CountDownTimer对象
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
      // This button is looked up by hand rather than through a binding annotation, and the
      // countdown callbacks check it for null.
      mButIdentifying =  (Button)findViewById(R.id.but_identifying);
        if (idToolbar != null) {
            idToolbar.setTitle(R.string.str_register);
            setSupportActionBar(idToolbar);
        }
        idToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    finish();
            }
        });
        /**
         * 注册按钮监听
         */
        mButregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean phoneEmpty = TextUtils.isEmpty(mRegisterPhoneNumber.getText().toString().trim()) ;
                // The checks run in order and stop at the first failure, each with its own toast.
                // The phone number must be exactly 11 characters after trimming and the code
                // exactly 6. The password must be present and 6 to 18 characters long, inclusive,
                // and both password entries must match.
                if (phoneEmpty | (!(mRegisterPhoneNumber.getText().toString().trim().length() == 11))){
                    ToastUtils.showShortSafe("手机号输入有误！");
                }else{
                    boolean codeEmpty = TextUtils.isEmpty(mRegisterIdentifyingCode.getText().toString().trim()) ;
                    if (codeEmpty | (!(mRegisterIdentifyingCode.getText().toString().trim().length() == 6))){
                        ToastUtils.showShortSafe("验证码输入有误！");
                    }else {
                        if (TextUtils.isEmpty(mRegisterPassword.getText().toString().trim())){
                            ToastUtils.showShortSafe("注册密码输入为空！");
                            return;
                        }
                        boolean pwLessThanSix = mRegisterPassword.getText().toString().trim().length() < 6 ;
                        boolean pwMoreThanEighteen = mRegisterPassword.getText().toString().trim().length() > 18 ;
                        if (pwLessThanSix | pwMoreThanEighteen){
                            ToastUtils.showShortSafe("密码长度设置为6~18位之间");
                        }else {
                            if (!(mRegisterPassword.getText().toString().trim()).equals(mRegisterOkPassword.getText().toString().trim())){
                                ToastUtils.showShortSafe("两次密码输入不同");
                            }else{
                                // The trimmed phone number is sent as both pUserName and
                                // pUserNumber. The password comes from the confirm field, which by
                                // this point equals the first entry. registerMap is reused across
                                // clicks, and each put overwrites the previous value.
                                registerMap.put("pUserName",mRegisterPhoneNumber.getText().toString().trim());//pUserName 用户名
                                registerMap.put("verifCode",mRegisterIdentifyingCode.getText().toString().trim());//验证码
                                registerMap.put("pPassword",mRegisterOkPassword.getText().toString().trim());//用户密码
                                registerMap.put("pUserNumber",mRegisterPhoneNumber.getText().toString().trim());//手机号
                                mPresenter.setRegisterMap(registerMap);
                                mPresenter.doRegister();
                            }
                        }
                    }
                }
            }
        });
        /**
         * 获取验证码的监听
         */
        mButIdentifying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    boolean empty = TextUtils.isEmpty(mRegisterPhoneNumber.getText().toString().trim()) ;
                // The same 11-character rule as registration applies here, and when it fails, no
                // request is sent and no countdown starts.
                if (empty |(!(mRegisterPhoneNumber.getText().toString().trim().length() == 11))){
                    ToastUtils.showShortSafe("手机号输入有误");
                }else {
                    // The countdown starts before the request is sent, and onIdentifyingCode only
                    // shows a toast. The button therefore stays locked for the full minute even if
                    // sending fails.
                    timeCount.start();//开始计时
                    long time = System.currentTimeMillis();
                    verifyCodeMap.put("phoneNO",mRegisterPhoneNumber.getText().toString().trim());
                    verifyCodeMap.put("timestamp",String.valueOf(time));
                    // The signature is SHAUtils.encryptToSHA over the phone number, then the same
                    // timestamp digits put in the map, then the ccdtMmserver value, joined with no
                    // separator.
                    String signature = SHAUtils.encryptToSHA(mRegisterPhoneNumber.getText().toString().trim() + String.valueOf(time)+ccdtMmserver);
                    verifyCodeMap.put("signature",signature);
                    mPresenter.setVerifyCodeMap(verifyCodeMap);
                    mPresenter.doVerifyCode();
                }
            }
        });
    }
    @Override
    protected void loadData() {
    }
    @Override
    public void onRegister(Register register) {
          // Success means only the exact string "200". Any other code shows the server's message
          // in a toast and leaves the screen open.
          if (register.getResultCode().equals("200")){
              ToastUtils.showShortSafe("注册并且登录成功！");
              // The token key saved here is the one MyOrderActivity reads for its order search.
              // The token and user name are trimmed before they are saved.
              SPUtils.put(this,"msg","success");
              SPUtils.put(this,"token",register.getToken().trim());
              SPUtils.put(this,"userName",register.getUserName().trim());
              finish();
          }else {
              ToastUtils.showShortSafe("注册失败！"+register.getMsg());

          }
    }
     @Override
    public void onIdentifyingCode(IdentifyingCode identifyingCode) {
         if (identifyingCode.getResultCode().equals("200")){
             ToastUtils.showShortSafe("验证码已发送！");
         }else {
             ToastUtils.showShortSafe("验证码发送失败！"+identifyingCode.getMsg());
         }
    }
    @Override
    protected void onDestroy() {
        // Stop the countdown and detach before super.onDestroy so that no late callback reaches a
        // finished view.
        timeCount.cancel();
        mPresenter.detachView();
        super.onDestroy();
        }
        /* 定义一个倒计时的内部类 */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            // The null checks cover a tick or finish that arrives before initViews has looked the
            // button up.
            if (mButIdentifying != null) {
                mButIdentifying.setBackgroundResource(R.drawable.shape_register_bg3);
                mButIdentifying.setClickable(true);
                mButIdentifying.setText("重新获取验证码");
            }

        }
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (mButIdentifying != null) {
                mButIdentifying.setBackgroundResource(R.drawable.shape_register_bg4);
                mButIdentifying.setClickable(false);
                // Shows the whole seconds left using integer division. For example, 45300 ms
                // remaining displays "(45)秒后可重新发送".
                mButIdentifying.setText("("+millisUntilFinished / 1000 +")"+"秒后可重新发送");
            }
        }
    }
}
