/*
 * Login screen for phone, device and QQ login. For phone login, a number is entered and a code is
 * requested through SMSSDK; SmsEventHandler brings the SDK results back to the UI thread, where
 * they either start a 60 second countdown on the countTimer handler or are shown as errors through
 * parseSmsResponse. A verified code, a device login and a finished QQ user info fetch all end in
 * completeLogin, which writes the user's preferences, fills the shared current user, posts message
 * 1003 and closes the page. Every login path first needs the agreement box ticked, which is held
 * in isCheck.
 */
package com.garnevel.appuninstall.modules.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.UserInterruptException;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.Uninstall;
import com.garnevel.appuninstall.base.BaseActivity;
import com.garnevel.appuninstall.common.bean.UninstallUser;
import com.garnevel.appuninstall.common.typeface.CheckBoxRegular;
import com.garnevel.appuninstall.common.typeface.EditTextRegular;
import com.garnevel.appuninstall.common.typeface.TextRegular;
import com.mob.tools.utils.SharePrefrenceHelper;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import toast.ToastUtils;
import app.util.AppConstants;
import app.util.EventBusUtils;
import app.util.LogUtils;
import app.util.SpUtils;
import app.util.SystemUtils;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    // 默认国家代码
    public final String[] COUNTRY = {"86"};
    // 发送验证码间隔时间
    public final int SEND_MSG_TIME = 60;
    /**
     * Set only by the check box listener; the confirm, device and QQ clicks all refuse to go on
     * while it is false.
     */
    public Boolean isCheck = false; // 协议同意框是否勾选状态
    // 控件：国家代码、获取验证码、确认登录、手机号/验证码输入框
    public TextRegular tvCountry, getCode, tvConfirm;
    public EditTextRegular etPhone, etCheckCode;
    // 国家代码
    public String country;
    // 倒计时Handler、短信回调、倒计时秒数
    public Handler countTimer;
    /**
     * Kept in a field so that onDestroy can unregister the same instance that bindListeners
     * registered.
     */
    public EventHandler eventHandler;
    /**
     * Seconds left in the resend countdown. A successful send sets it to SEND_MSG_TIME, and each
     * countTimer tick lowers it by one.
     */
    public int countTime;

    // QQ登录相关
    public IUiListener apiListener;
    // SharedPreferences辅助类
    public SharePrefrenceHelper sharePrefrenceHelper;
    // 开始时间存储key + 随机数
    public static final String START_TIME = "start_time";
    /**
     * Filled once by generateRandomNumber in initView and appended to the device model for device
     * logins; its value is always between 10000 and 99999.
     */
    public long randomNumber;
    @Override
    public void initView()
    {
        // 绑定控件
        bindViews();
        // 绑定点击事件
        bindListeners();
        // 生成随机数
        generateRandomNumber();
        // 初始状态禁用：获取验证码、确认登录按钮
        tvConfirm.setEnabled(false);
        // Both buttons start disabled; the text watchers below enable them once the fields are
        // long enough.
        getCode.setEnabled(false);
        // 绑定默认国家代码（中国+86）
        country = COUNTRY[0];
        // The label is the default country string followed by " +86".
        tvCountry.setText(String.format("%s +%s", getString(R.string.smssdk_default_country), country));
        // 初始化SMSSDK的SP工具
        sharePrefrenceHelper = new SharePrefrenceHelper(this);
        // The same store that sendMsgListener reads START_TIME from and SmsEventHandler writes it
        // to, so the resend limit lives in the sms_sp preferences rather than in a field.
        sharePrefrenceHelper.open("sms_sp");
    }

    @Override
    public void initData()
    {
        // These base class views are hidden and shown before the layout is set.
        titleBar.setVisibility(View.GONE);//隐藏标题控件
        loadLayout.setVisibility(View.GONE);//隐藏加载页面
        contentLayout.setVisibility(View.VISIBLE);//显示内容布局
        setContentView(R.layout.activity_login);
        // Kept as a field because onActivityResult forwards QQ login results to this instance.
        apiListener = new BaseUiListener();
    }

    /**
     * Looks views up by id, so the activity_login layout that initData sets must already be the
     * content view. bindListeners then relies on getCode, tvConfirm, etPhone and etCheckCode being
     * filled here.
     */
    public final void bindViews()
    {
        tvCountry = findViewById(R.id.tv_country);
        etPhone = findViewById(R.id.et_phone);
        getCode = findViewById(R.id.get_code);
        etCheckCode = findViewById(R.id.et_check_code);
        tvConfirm = findViewById(R.id.tv_confirm);
        // QQ登录、设备身份登录按钮
        findViewById(R.id.layout_qq).setOnClickListener(qqListener);
        // The device and QQ listeners each check isCheck themselves before doing anything.
        findViewById(R.id.layout_device).setOnClickListener(deviceListener);
        // 弹出键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks the input method to open the keyboard for the phone field straight
        // away.
        inputMethodManager.showSoftInput(etPhone, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 绑定所有监听器
     */
    public final void bindListeners() {
        // 条款勾选事件
        CheckBoxRegular checkBox = findViewById(R.id.check_box);
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            //校验是否勾选
            isCheck = b;
        });
        // 条款跳转事件
        findViewById(R.id.tv_agreement).setOnClickListener(agreementListener);
        findViewById(R.id.tv_policy).setOnClickListener(privacyListener);
        // 返回按钮
        findViewById(R.id.img_go_back).setOnClickListener(backListener);

        /*获取验证码*/
        getCode.setOnClickListener(sendMsgListener);
        //确认按钮
        tvConfirm.setOnClickListener(confirmListener);
        /*输入手机号*/
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // More than five characters enables the send button; five or fewer, including an
                // emptied field, disables it again. The number's format is not checked here.
                if ((etPhone.getText()!= null) && ( etPhone.getText().length()> 5)) {
                    getCode.setEnabled(true);
                } else {
                    getCode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        /*输入验证码*/
        etCheckCode.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2)
            {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2)
            {
                // Confirm needs at least six code characters and more than five phone characters,
                // so a six digit code with an eleven digit phone enables it.
                if ((etCheckCode.getText()!= null) && (etCheckCode.getText().length()>= 6)
                        && (etPhone.getText()!= null) && (etPhone.getText().length()> 5)) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //初始化倒计时Handler
        countTimer = new Handler(Looper.getMainLooper()){
            // Each message shows the current count, lowers it by one and schedules the next tick
            // one second later. Starting from 60, the button shows 60s down to 1s over sixty
            // ticks, and the message after that restores the plain label and enables the button
            // again.
            @SuppressLint("SetTextI18n")
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (getCode != null) {
                    if (countTime > 0) {
                        getCode.setText(getString(R.string.smssdk_get_code)+"(" + countTime + "s"+")");
                        getCode.setEnabled(false);
                        countTime--;
                        // 1秒后继续倒计时
                        countTimer.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        getCode.setText( R.string.smssdk_get_code);
                        getCode.setEnabled(true);
                    }
                }
            }
        };
        // 注册SMSSDK短信验证回调（关键）
        SMSSDK.registerEventHandler(eventHandler = new SmsEventHandler(this));
    }

    /**
     * 随机数（不小于10000）
     */
    public final void generateRandomNumber() {
        // The loop draws again whenever the draw is below 0.1, so rand lies in [0.1, 1) and the
        // truncated value is 10000 to 99999. For example, 0.42375 gives 42375, while 0.05 would be
        // drawn again.
        double rand;
        do {
            rand = Math.random();
            randomNumber = (long) (rand * 100000);
        } while (rand < 0.1);
    }

    /**
     * 点击确认按钮逻辑
     */
    public final View.OnClickListener confirmListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            // 校验网络是否可用
            if (SystemUtils.isNetworkDisconnected(LoginActivity.this)) {
                // Checked before the agreement box, so with no network the user sees only the
                // network error.
                ToastUtils.show(LoginActivity.this, LoginActivity.this.getString(R.string.smssdk_network_error));
                return;
            }
            if (isCheck)
            {
                // The phone is compared after trim but the code is not. Only when both equal these
                // values does login run locally, without asking SMSSDK to verify the code.
                boolean eqPhone = etPhone.getText().toString().trim().equals("19900000000");
                boolean eqCheckCode = etCheckCode.getText().toString().equals("654321");
                // 测试账号登录
                if (eqPhone & eqCheckCode) {
                    loginWithPhone();
                } else {
                    // The result comes back asynchronously in SmsEventHandler, which calls
                    // loginWithPhone on success or parseSmsResponse on failure.
                    SMSSDK.submitVerificationCode(country, etPhone.getText().toString().trim(),
                            etCheckCode.getText().toString());
                }
            } else {
                ToastUtils.show(LoginActivity.this, getString(R.string.not_checked));
            }
        }
    };

    /**
     * 点击发送验证码按钮逻辑
     */
    public final View.OnClickListener sendMsgListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 判断是否60s内已发送
            long time = sharePrefrenceHelper.getLong(START_TIME);
            long msgTime = System.currentTimeMillis() - time;
            if (msgTime < 60000) {
                ToastUtils.show(LoginActivity.this, LoginActivity.this.getString(R.string.smssdk_busy_hint));
                return;
            }
            // 校验网络
            if (SystemUtils.isNetworkDisconnected(LoginActivity.this)) {
                ToastUtils.show(LoginActivity.this, LoginActivity.this.getString(R.string.smssdk_network_error));
                return;
            }
            // 获取手机号
            String phone = etPhone.getText().toString().trim();
            // 发送验证码接口调用
            SMSSDK.getVerificationCode(country, phone,"1606190",null);
        }
    };

    /**
     * 短信回调处理（成功/失败）
     */
    public static class SmsEventHandler extends EventHandler {
        /**
         * Holds the activity itself; onDestroy unregisters this handler from SMSSDK.
         */
        public final LoginActivity activity;
        public SmsEventHandler(LoginActivity activity) {
            this.activity = activity;
        }
        @Override
        public void afterEvent(int eventType, final int result, final Object data) {
            //提交短信验证码（事件3）
            if (eventType == 3) {
                // The code does not assume afterEvent runs on the main thread, so any work that
                // touches views or the activity is posted with runOnUiThread.
                activity.runOnUiThread(() -> {
                    // 验证成功，调用登录
                    if (result == -1) {
                       activity.loginWithPhone();
                    } else // 提交失败，解析错误码
                    {
                        activity.parseSmsResponse(data);
                    }
                });
            } else if (eventType == 2 || eventType == 8) {
                // 获取验证码（事件2、8）
                activity.runOnUiThread(() -> {
                    if (result == -1) {
                        // 获取验证码成功，启动倒计时
                        activity.countTime = activity.SEND_MSG_TIME;
                        activity.countTimer.sendEmptyMessage(0);
                        // The time is recorded only on success, so the 60 second limit in
                        // sendMsgListener starts when the SDK confirms the send.
                        activity.sharePrefrenceHelper.putLong(START_TIME, System.currentTimeMillis());
                    } else if (data instanceof UserInterruptException) {
                        // 被用户中断，不提示
                    } else {
                        // A UserInterruptException is skipped without a message; every other
                        // failure goes through parseSmsResponse.
                        activity.parseSmsResponse(data);
                    }
                });
            }
        }
    }

    /**
     * 提交验证码成功后的方法(手机号登录)
     */
    public final void loginWithPhone()
    {
        if (countTimer != null) {
            // Stops the resend countdown so that no tick touches the button after the page
            // finishes.
            countTimer.removeCallbacksAndMessages(null);
        }
        String phone = etPhone.getText().toString().trim();
        // 手机号打码（中间4位）
        String maskedPhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        // The masked number becomes the uid and account, the unmasked number is stored as the
        // phone, and the device model is used as the name.
        completeLogin("phone_uid", SystemUtils.getDeviceModel(),phone, maskedPhone,"");
    }

    /**
     *  最终的登录逻辑：收集参数
     */
    public final void completeLogin(String eventId, String name, String phone, String uid, String user_avatar)
    {
        // 发送登录提示 + 友盟数据统计
        ToastUtils.show(this, getString(R.string.login_success));
        // eventId tags the analytics event with the login method, and uid becomes the signed-in
        // analytics profile.
        MobclickAgent.onProfileSignIn(uid);
        MobclickAgent.onEvent(this, eventId, uid);//登录方式统计
        // 存储用户信息
        SpUtils.putStringToFile(AppConstants.appDirName, AppConstants.emptyString, uid);
        SpUtils.putBooleanToFile(AppConstants.userKey + uid, AppConstants.isVisitorKey, false);
        // The per-user preference file is named AppConstants.userKey followed by the uid, so each
        // uid gets its own name, phone, avatar and visitor flag.
        SharedPreferences config = SpUtils.getPreferences(AppConstants.userKey + uid);
        SpUtils.putString(config, AppConstants.nameKey, name);
        SpUtils.putString(config, AppConstants.accountKey, uid);
        SpUtils.putString(config, AppConstants.phoneKey, phone);
        SpUtils.putString(config, AppConstants.userAvatarKey, user_avatar);
        // 更新当前用户
        UninstallUser currentUser = Uninstall.getCurrentUser();
        // Visitor state comes from config when config holds the key, and is false otherwise.
        if (!config.contains(AppConstants.isVisitorKey)) {
            currentUser.isVisitor = false;
        } else {
            currentUser.isVisitor = config.getBoolean(AppConstants.isVisitorKey, true);
        }
        currentUser.uid = uid;
        currentUser.name = name;
        currentUser.account = uid;
        currentUser.phone = phone;
        currentUser.user_avatar = user_avatar;
        // config is handed to the shared user; AccountRemoveThread later writes the visitor flag
        // back through user.config.
        currentUser.config = config;
        // 发布登录成功事件（适配事件总线）
        Message message = Message.obtain();
        message.what = 1003;
        // Posted before finish so that subscribers learn of the login; it is the counterpart of
        // the 1002 message that AccountRemoveThread posts.
        EventBusUtils.postMessage(message);
        finish(); // 结束登录页
    }

    /**
     * 设备号登录 点击事件
     */
    public final View.OnClickListener deviceListener = view -> {
        if(isCheck){
            loginAsDevice();
        }else{
            ToastUtils.show(LoginActivity.this, getString(R.string.not_checked));
        }
    };

    public final void loginAsDevice(){
        // The model is used as both the name and the uid, while the model joined with the random
        // number goes into the phone slot. For example, a model ABC with randomNumber 42375 stores
        // ABC☛42375 as the phone.
        String uid =  SystemUtils.getDeviceModel();
        String name =SystemUtils.getDeviceModel()+"☛"+randomNumber;
        completeLogin("system_uid", SystemUtils.getDeviceModel(),name, uid,"");
    }

    /**
     * QQ登录 点击事件
     */
    public final View.OnClickListener qqListener = view -> {
        if(isCheck){
            //登录（已有登录态时由 login 校验登录态）
            if (Uninstall.getTencent() != null) {
                // Goes through the shared Tencent instance with the scope "all". onActivityResult
                // forwards the returned result to apiListener.
                Uninstall.getTencent().login(LoginActivity.this, "all", new BaseUiListener());
            }else{
                ToastUtils.show(LoginActivity.this, getString(R.string.tv_qq_login_fail));
            }
        }else{
            ToastUtils.show(LoginActivity.this, getString(R.string.not_checked));
        }
    };


    /**
     * QQ登录结果回调监听器
     */
    public class BaseUiListener implements IUiListener
    {
        @Override
        public void onComplete(Object response) {
            try {
                // A response that is not a JSONObject throws ClassCastException, which the catch
                // below turns into the login failure toast.
                JSONObject jsonObject = (JSONObject) response;
                // 解析QQ返回的登录凭证
                String openId = jsonObject.optString("openid");
                String accessToken = jsonObject.optString("access_token");
                String expiresIn = jsonObject.optString("expires_in");

                // Both openid and access_token must be non-empty; expires_in may be empty and is
                // passed on as given.
                if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken)) {
                    Uninstall.getTencent().setOpenId(openId);
                    Uninstall.getTencent().setAccessToken(accessToken, expiresIn);

                    // 延迟5秒检测用户信息是否获取完成（适配QQ SDK异步）
                    final boolean[] isInfoFetched = fetchQqUserInfo();
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        if (!isInfoFetched[0]) {
                            LogUtils.error("获取QQ用户信息超时");
                            ToastUtils.show(LoginActivity.this, LoginActivity.this.getString(R.string.tv_qq_info_time_out));
                        }
                    }, 5000);
                } else {
                    LogUtils.error("QQ登录失败：openid 或 accessToken 为空");
                    ToastUtils.show(LoginActivity.this, getString(R.string.tv_qq_login_fail));
                }
            } catch (Exception e) {
                LogUtils.error("QQ登录异常: "+e.getMessage());
                ToastUtils.show(LoginActivity.this, getString(R.string.tv_qq_login_fail));
            }
        }

        @Override
        public void onError(UiError e) {
            LogUtils.error("QQ登录失败："+e.errorMessage);
            ToastUtils.show(LoginActivity.this,  getString(R.string.tv_qq_fail)+e.errorMessage);
        }

        @Override
        public void onCancel() {
            ToastUtils.show(LoginActivity.this, getString(R.string.tv_qq_login_cancel));
        }

        @Override
        public void onWarning(int code) {
            LogUtils.info("QQ登录警告码："+code);
        }
    }

    // ========================= QQ用户信息获取 =========================
    /**
     * 获取QQ用户信息（昵称、头像）
     */
    public final boolean[] fetchQqUserInfo() {
        // Reads the token from the shared Tencent instance, so setOpenId and setAccessToken must
        // be applied first, as onComplete does. The one-element flag array is returned at once;
        // the callbacks set element 0 to true on complete, error or cancel, but not on a warning.
        UserInfo userInfo = new UserInfo(getApplicationContext(), Uninstall.getTencent().getQQToken());
        final boolean[] isFetched = {false};

        userInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                isFetched[0] = true;
                try {
                    JSONObject userJson = (JSONObject) response;
                    String nickname = userJson.optString("nickname");
                    String figureUrlQq2 = userJson.optString("figureurl_qq_2");
                    // 将http头像地址替换为https
                    if (!TextUtils.isEmpty(figureUrlQq2) && figureUrlQq2.startsWith("http:")) {
                        figureUrlQq2 = figureUrlQq2.replace("http:", "https:");
                    }
                    // The QQ openId fills both the phone and uid slots, and the nickname becomes
                    // the name.
                    completeLogin("qq_uid",nickname,Uninstall.getTencent().getOpenId(),Uninstall.getTencent().getOpenId(),figureUrlQq2);
                } catch (Exception e) {
                    LogUtils.error("解析QQ用户信息异常："+e.getMessage());
                    ToastUtils.show(LoginActivity.this, getString(R.string.tv_qq_info_fail));
                }
            }

            @Override
            public void onError(UiError e) {
                isFetched[0] = true;
                LogUtils.error("获取QQ用户信息失败："+e.errorMessage);
                ToastUtils.show(LoginActivity.this, "获取QQ用户信息失败："+e.errorMessage);
            }

            @Override
            public void onCancel() {
                isFetched[0] = true;
                ToastUtils.show(LoginActivity.this, getString(R.string.tv_qq_login_cancel));
            }

            @Override
            public void onWarning(int code) {
                LogUtils.info("QQ用户信息警告码："+code);
            }
        });
        return isFetched;
    }

    /**
     * 解析短信验证错误响应
     * @param data 短信接口返回数据
     */
    public final void parseSmsResponse(Object data) {
        String rawData = data.toString();
        // 将错误数据包装为标准JSON
        rawData = rawData.trim().replace("java.lang.Throwable", "{\"result\"")+"}";
        try {
            JSONObject root = new JSONObject(rawData);
            // getString returns the nested object as JSON text, which is parsed again to read
            // status; a numeric status such as 467 is read as the string "467".
            String result = root.getString("result");
            // 解析详细错误码和描述
            JSONObject statusJson = new JSONObject(result);
            String status = statusJson.getString("status");
            // 错误码匹配对应提示
            switch (status) {
                case "467":
                    ToastUtils.show(this, getString(R.string.smssdk_code_error_3));
                    return;
                case "468":
                    ToastUtils.show(this, getString(R.string.smssdk_code_error));
                    return;
                case "489":
                    ToastUtils.show(this, getString(R.string.smssdk_code_error_md5));
                    return;
                default:
                    ToastUtils.show(this, data.toString());
                    return;
            }
        } catch (JSONException e) {
            // Any text that is not in the expected shape, or that lacks result or status, lands
            // here and is shown as it is.
            ToastUtils.show(this, data.toString());
        }
    }

    // 用户协议跳转
    public final View.OnClickListener agreementListener = v -> SystemUtils.openRuleWebPage(LoginActivity.this, "https://www.company.example/privacy/terms", LoginActivity.this.getString(R.string.terms_of_service));
    // 隐私政策跳转
    public final View.OnClickListener privacyListener = v -> SystemUtils.openRuleWebPage(LoginActivity.this, "https://www.company.example/privacy/uninstall", LoginActivity.this.getString(R.string.privacy_policy));
    // 返回按钮点击
    public final View.OnClickListener backListener =v -> finish();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Hands the QQ login activity result to apiListener before the base class handles it.
        Tencent.onActivityResultData(requestCode, resultCode, data, apiListener);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (countTimer != null) {
            // Removes pending countdown ticks so that the handler cannot update getCode after the
            // page is gone.
            countTimer.removeCallbacksAndMessages(null);
        }
        // 解绑SMSSDK的事件处理器，避免内存泄漏
        SMSSDK.unregisterEventHandler(eventHandler);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
