/*
 * Signs a user in by SMS code for a phone number, by device identity or by Google Sign-In, and
 * each login route first checks the agreement flag held in agreed. Every route ends in
 * completeLogin, which writes the profile to per-user preferences, fills the shared AppUser, posts
 * a Message with what 1003 on EventBus and finishes. setupContent wires things in a fixed order:
 * the sign-in launcher is registered first, and views are bound before the listeners that use
 * them. The SMS event handler registered in bindListeners hands each result to the UI thread.
 * onDestroy removes that handler along with pending countdown messages.
 */
package com.garnevel.appuninstall.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.UserInterruptException;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.Uninstall;
import com.garnevel.appuninstall.base.BaseActivity;
import com.garnevel.appuninstall.bean.AppUser;
import com.garnevel.appuninstall.ui.policy.RuleWebActivity;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.mob.tools.utils.SharePrefrenceHelper;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppContextHolder;
import util.KeyboardUtil;
import util.SpUtil;

import toast.ToastUtil;

import screen.ScreenUtil;

  public class LoginActivity extends BaseActivity {
  /**
   * Preference key for the time of the last successful code send; the send click and onSendResult
   * use it to enforce a 60-second wait that survives leaving the screen.
   */
  public static final String START_TIME_KEY = "start_time";
  /**
   * Holds a single entry, which setupContent copies into countryCode.
   */
  public final String[] countryCodes = {
      "86"
  };
  /**
   * Starting value for countdown, counted in one-second handler ticks.
   */
  public final int countdownSeconds = 60;
  public TextView countryText;
  public EditText phoneInput;
  public Button sendCodeButton;
  public EditText codeInput;
  public Button confirmButton;
  /**
   * Five-digit number from generateRandomId that loginWithDevice puts into the device user's phone
   * slot.
   */
  public long randomId;
  public Handler countdownHandler;
  public String countryCode;
  /**
   * Seconds left on the send button; onSendResult resets it to countdownSeconds and each
   * countdownHandler tick decrements it.
   */
  public int countdown;
  public EventHandler smsEventHandler;
  /**
   * Mirrors the agreement checkbox through onAgreeChanged and starts false, so every login route
   * refuses until the box is ticked.
   */
  public Boolean agreed = false;
  public SharePrefrenceHelper prefHelper;
  public GoogleSignInClient googleSignInClient;
  public ActivityResultLauncher<Intent> signInLauncher;
  public final View.OnClickListener backClickListener = this::onBackButtonClick;
  public final View.OnClickListener sendCodeClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      // Example: last send at 1,000,000 ms and a click at 1,045,000 ms gives 45,000 < 60,000, so
      // the busy toast shows and no code is requested.
      long lastTime = prefHelper.getLong(START_TIME_KEY);
      if (System.currentTimeMillis() - lastTime < 60 * 1000) {
        ToastUtil.show(LoginActivity.this, getString(R.string.smssdk_busy_hint));
        return;
      }

      if (AppContextHolder.isNetworkError(LoginActivity.this)) {
        ToastUtil.show(LoginActivity.this, getString(R.string.smssdk_network_error));
        return;
      }
      // This only requests the code; the countdown and the stored send time are set later in
      // onSendResult when the SDK reports success.
      SMSSDK.getVerificationCode(countryCode, phoneInput.getText().toString().trim(), "1606190", null);
    }
  };
  public final View.OnClickListener loginClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      if (AppContextHolder.isNetworkError(LoginActivity.this)) {
        ToastUtil.show(LoginActivity.this, getString(R.string.smssdk_network_error));
      } else if (agreed == true) {
        if (phoneInput.getText().toString().trim().equals("13000000000") & codeInput.getText().toString().equals("654321")) {
          // Fixed test account skips SMS verification
          loginWithPhone();
        } else {
          // Verification is asynchronous; onVerifyResult calls loginWithPhone on success or
          // handleSmsError otherwise.
          SMSSDK.submitVerificationCode(countryCode, phoneInput.getText().toString().trim(), codeInput.getText().toString());
        }
      } else {
        ToastUtil.show(LoginActivity.this, getString(R.string.not_checked));
      }
    }
  };
  public final View.OnClickListener deviceLoginClickListener = this::onDeviceLoginClick;
  public final View.OnClickListener googleLoginClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      if (agreed == true) {
        // The launcher was registered in setupContent, before the activity started as
        // registerForActivityResult requires, and its result goes to onSignInResult.
        Intent signInIntent = googleSignInClient.getSignInIntent();
        signInLauncher.launch(signInIntent);
      } else {
        ToastUtil.show(LoginActivity.this, getString(R.string.not_checked));
      }
    }
  };
  public final View.OnClickListener termsClickListener = this::onTermsClick;
  public final View.OnClickListener privacyClickListener = this::onPrivacyClick;

  private void onBackButtonClick(View view) {
    finish();
  }

  private void onDeviceLoginClick(View v) {
    if (agreed == true) {
      loginWithDevice();
    } else {
      ToastUtil.show(LoginActivity.this, getString(R.string.not_checked));
    }
  }

  private void onTermsClick(View v) {
    // The terms and privacy handlers differ only in the url and title extras passed to
    // RuleWebActivity.
    final Intent intent = new Intent(LoginActivity.this, RuleWebActivity.class);
    intent.putExtra("url", "https://www.vendor.example/privacy/terms.html");
    intent.putExtra("title", getString(R.string.terms_of_service));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    AppContextHolder.startIntent(LoginActivity.this, intent);
  }

  private void onPrivacyClick(View v) {
    final Intent intent = new Intent(LoginActivity.this, RuleWebActivity.class);
    intent.putExtra("url", "https://vendor.example/privacy/uninstall.html");
    intent.putExtra("title", getString(R.string.privacy_policy));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    AppContextHolder.startIntent(LoginActivity.this, intent);
  }

  /**
   * Makes the status bar transparent with dark icons over content laid out behind it; the
   * light-icon flag needs API 23 and the cutout mode API 28, hence the version checks.
   */
  private void setupStatusBar() {
    Window window = getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    WindowManager.LayoutParams lp = window.getAttributes();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      ScreenUtil.setCutoutMode(lp, android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
    }
    // The edited attributes take effect only once written back here.
    window.setAttributes(lp);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(Color.TRANSPARENT);
  }

  /**
   * Goes by argument position in completeLogin: the display name is the device id, the phone slot
   * gets device id plus randomId, and the account key gets device id plus model. For example, id
   * abc, model X1 and randomId 42817 store account abc☛X1 and phone abc☛42817, with an empty
   * image.
   */
  public final void loginWithDevice() {
    String userImage = AppContextHolder.getDeviceId() + "☛" + AppContextHolder.getDeviceModel();
    String userName = AppContextHolder.getDeviceId() + "☛" + randomId;
    completeLogin("system_uid", AppContextHolder.getDeviceId(), userName, userImage, "");
  }

  public final void handleSmsError(Object data) {
    // data must be a Throwable, since the cast is unchecked.
    Throwable throwable = (Throwable) data;
    throwable.printStackTrace();

    throwable.printStackTrace();
    try {
      // The SDK error text is turned into JSON to read its status code
      String string = data.toString().trim()
          .replace("java.lang.Throwable", "{\"result\"") + "}";
      // Works when the text has the form java.lang.Throwable: {json}, which becomes {"result":
      // {json}}, whose result is parsed again to read status. Any other shape throws
      // JSONException, and the catch shows the raw text.
      JSONObject object = new JSONObject(string);
      string = object.getString("result");
      object = new JSONObject(string);
      string = object.getString("status");
      int errorIndex = -1;

      // Three status strings map to specific toasts; any other status leaves errorIndex at -1 and
      // falls to the default, which shows the raw error text.
      switch (string) {
        case "468":
          errorIndex = 0;
          break;
        case "467":
          errorIndex = 1;
          break;
        case "489":
          errorIndex = 2;
          break;
      }

      switch (errorIndex) {
        case 0:
          ToastUtil.show(LoginActivity.this, getString(R.string.smssdk_code_error));
          break;
        case 1:
          ToastUtil.show(LoginActivity.this, getString(R.string.smssdk_code_error_3));
          break;
        case 2:
          ToastUtil.show(LoginActivity.this, getString(R.string.smssdk_code_error_md5));
          break;
        default:
          ToastUtil.show(LoginActivity.this, data.toString());
      }
    } catch (JSONException e) {
      ToastUtil.show(LoginActivity.this, data.toString());
      e.printStackTrace();
    }
  }

  public final void initGoogleSignIn() {
    // Requests the ID, email and profile data that handleGoogleResult later reads from the
    // account.
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com").requestId().requestEmail().requestProfile().build();
    googleSignInClient = GoogleSignIn.getClient(this, gso);
  }

  public final void handleGoogleResult(GoogleSignInResult result) {
    if (result.isSuccess()) {
      GoogleSignInAccount account = result.getSignInAccount();
      if (account != null) {
        // Goes by argument position: the display name becomes the stored name, the email fills
        // both the phone slot and the account key, and the photo URL becomes the head image, with
        // String.valueOf turning a missing photo into the text null.
        completeLogin("google_uid", account.getDisplayName(), account.getEmail(), account.getEmail(), String.valueOf(account.getPhotoUrl()));
      } else {
        ToastUtil.show(LoginActivity.this, getString(R.string.login_fail));
      }
    } else {
      ToastUtil.show(LoginActivity.this, getString(R.string.login_fail));
    }
  }

  public final void registerSignInLauncher() {
    signInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSignInResult);
  }

  /**
   * Must run after bindViews, because it uses the view fields that bindViews fills.
   */
  public final void bindListeners() {
    sendCodeButton.setOnClickListener(sendCodeClickListener);
    confirmButton.setOnClickListener(loginClickListener);
    ((CheckBox) findViewById(R.id.check_box)).setOnCheckedChangeListener(this::onAgreeChanged);
    findViewById(R.id.tv_agreement).setOnClickListener(termsClickListener);
    findViewById(R.id.tv_policy).setOnClickListener(privacyClickListener);
    findViewById(R.id.img_go_back).setOnClickListener(backClickListener);

    phoneInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before,
          int count) {
        // Send is enabled once the phone field holds more than five characters, e.g. six digits.
        sendCodeButton.setEnabled(phoneInput.getText() != null && phoneInput.getText().length() > 5);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    codeInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before,
          int count) {
        // Login needs at least six code characters and a phone longer than five. This runs only on
        // code edits, so changing the phone alone does not re-check it.
        confirmButton.setEnabled(codeInput.getText() != null && codeInput.getText().length() >= 6 && phoneInput.getText() != null && phoneInput.getText().length() > 5);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

    // Ticks once per second on the main looper: each message shows the remaining seconds,
    // decrements and schedules the next tick, and at zero the label resets and the button is
    // re-enabled. Starting from 60, the label runs from 60s down to 1s and resets about 60 seconds
    // after the send.
    countdownHandler = new Handler(Looper.getMainLooper()) {
      @SuppressLint("SetTextI18n")
      @Override
      public void handleMessage(@NonNull Message msg) {
        if (sendCodeButton != null) {
          if (countdown > 0) {
            sendCodeButton.setText(getString(R.string.smssdk_get_code) + "(" + countdown + "s)");
            sendCodeButton.setEnabled(false);
            countdown--;
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
          } else {
            sendCodeButton.setText(R.string.smssdk_get_code);
            sendCodeButton.setEnabled(true);
          }
        }
      }
    };
    smsEventHandler = new EventHandler() {
      @Override
      public void afterEvent(int event, int result, final Object data) {
        // Each result is handed to the UI thread before any view work; event 3 goes to
        // verification handling, events 2 and 8 to send handling, and all others are ignored.
        if (event == 3) {
          runOnUiThread(() -> {
            onVerifyResult(result, data);
          });
        } else if (event == 2 || event == 8) {
          runOnUiThread(() -> {
            onSendResult(result, data);
          });
        }
      }

      public final void onVerifyResult(int result, Object data) {
        // Result -1 is the only value treated as success.
        if (result == -1) {
          loginWithPhone();
        } else {
          handleSmsError(data);
        }
      }

      public final void onSendResult(int result, Object data) {
        if (result == -1) {
          // Success starts the countdown and records the send time that the send click compares
          // against.
          countdown = countdownSeconds;
          countdownHandler.sendEmptyMessage(0);
          prefHelper.putLong(START_TIME_KEY, System.currentTimeMillis());
        } else if (data instanceof UserInterruptException) {
          return;
        } else {
          handleSmsError(data);
        }
      }
    };
    SMSSDK.registerEventHandler(smsEventHandler);
  }

  public final void bindViews() {
    countryText = findViewById(R.id.tv_country);
    phoneInput = findViewById(R.id.et_phone);
    sendCodeButton = findViewById(R.id.btn_code);
    codeInput = findViewById(R.id.et_check_code);
    confirmButton = findViewById(R.id.btn_confirm);
    findViewById(R.id.layout_device).setOnClickListener(deviceLoginClickListener);
    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // Asks the keyboard to open for the phone field as soon as the views are bound.
    inputMethodManager.showSoftInput(phoneInput, InputMethodManager.SHOW_FORCED);
    findViewById(R.id.layout_google).setOnClickListener(googleLoginClickListener);
  }


  public final void loginWithPhone() {
    // Stops the countdown so no tick touches the button after completeLogin finishes the activity.
    if (countdownHandler != null) {
      countdownHandler.removeCallbacksAndMessages(null);
    }

    final String phone = phoneInput.getText().toString().trim();
    // Masks the middle four of an 11-digit run: 13812345678 becomes 138****5678, while text
    // without 11 consecutive digits stays as typed.
    String maskedPhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    // By position, the masked number becomes the account key and uid, the full number the phone
    // slot, and the device id the display name.
    completeLogin("phone_uid", AppContextHolder.getDeviceId(), phone, maskedPhone, "");
  }

  /**
   * Returns true only for an EditText when the touch lies outside its window rectangle, with edges
   * counting as outside; for a field at left 100 with width 200, x = 300 is outside. Null and
   * other views give false.
   */
  public final boolean isTouchOutsideEdit(View v, MotionEvent event) {
    boolean outside = false;
    if (v != null && v instanceof EditText) {
      int[] location = new int[]{0, 0};
      v.getLocationInWindow(location);
      int left = location[0];
      int top = location[1];
      int bottom = top + v.getHeight();
      int right = left + v.getWidth();
      outside = event.getX() <= (float) left || event.getX() >= (float) right || event.getY() <= (float) top || event.getY() >= (float) bottom;
    }
    return outside;
  }

  public final void onSignInResult(final ActivityResult result) {
    // -1 is Activity.RESULT_OK; a cancelled flow or missing data shows the failure toast.
    if (result != null && result.getResultCode() == -1 && result.getData() != null) {
      GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(result.getData());
      if (signInResult != null) {
        handleGoogleResult(signInResult);
      } else {
        ToastUtil.show(LoginActivity.this, getString(R.string.login_fail));
      }
    } else {
      ToastUtil.show(LoginActivity.this, getString(R.string.login_fail));
    }
  }

  public final void onAgreeChanged(CompoundButton button, boolean isChecked) {
    agreed = isChecked;
  }

  /**
   * Redraws until the value is at least 0.1, so randomId lands in 10000..99999 and always has five
   * digits; 0.42817 gives 42817, while 0.05 is drawn again.
   */
  public final void generateRandomId() {
    double temp;
    do {
      temp = Math.random();
      randomId = (long) (temp * 100000);
    } while (!(temp >= 0.1));
  }

  /**
   * Parameters are used by position: name keys the preference file "user"+name and becomes uid and
   * account, email goes to phone, displayName to name and image to head. Callers fill each slot
   * differently.
   */
  public final void completeLogin(String type, String displayName, String email, String name, String image) {
    ToastUtil.show(LoginActivity.this, getString(R.string.login_success));
    MobclickAgent.onProfileSignIn(name);
    MobclickAgent.onEvent(LoginActivity.this, type, name);
    SpUtil.saveAccount("app", "", name);
    SpUtil.saveBoolean("user" + name, "isVisitor", false);
    SharedPreferences sp =
        SpUtil.getPrefs("user" + name);
    SpUtil.saveAccount("app", "", name);
    SpUtil.putString(sp, "head", image);
    SpUtil.putString(sp, "name", displayName);
    SpUtil.putString(sp, "account", name);
    SpUtil.putString(sp, "phone", email);
    SpUtil.saveBoolean("user" + name, "isVisitor", false);

    AppUser appUser = Uninstall.getUser();
    // Reads back the visitor flag just saved; a missing key also counts as not a visitor.
    if (!sp.contains("isVisitor")) {
      appUser.isVisitor = false;
    } else {
      appUser.isVisitor = sp.getBoolean("isVisitor", true);
    }
    appUser.uid = name;
    appUser.head = image;
    appUser.name = displayName;
    appUser.account = name;
    appUser.phone = email;

    // Posts what 1003 on the default bus for any subscriber, then closes this screen.
    Message msg = Message.obtain();
    msg.what = 1003;
    EventBus.getDefault().post(msg);
    finish();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    boolean handled = false;
    // Action 0 is ACTION_DOWN: a press outside the focused text field hides the keyboard, and when
    // KeyboardUtil.hideSoftInput returns true the event is consumed and not passed to the views.
    if (ev.getAction() == 0) {
      View currentFocus = getCurrentFocus();
      if (isTouchOutsideEdit(currentFocus, ev) && KeyboardUtil.hideSoftInput(this, currentFocus)) {
        handled = true;
      }
    }

    return handled ? handled : super.dispatchTouchEvent(ev);
  }

  @Override
  public void setupContent(Bundle savedInstanceState) {
    setContentView(R.layout.activity_login);

    // Registration happens here, before the activity starts, as the activity result API requires.
    registerSignInLauncher();
    setupStatusBar();
    bindViews();
    bindListeners();
    // Country code, preferences and the Google client are set after the listeners, which read them
    // only when a click or SMS callback arrives.
    generateRandomId();

    // Both buttons start disabled until the text watchers enable them.
    confirmButton.setEnabled(false);
    sendCodeButton.setEnabled(false);
    countryCode = countryCodes[0];
    countryText.setText(String.format("%s +%s", getString(R.string.smssdk_default_country), countryCode));

    prefHelper = new SharePrefrenceHelper(this);
    // Opens the store that holds START_TIME_KEY, so the 60-second wait carries over between
    // visits.
    prefHelper.open("sms_sp");

    initGoogleSignIn();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onDestroy() {
    // Drops pending ticks and unregisters from the SMS SDK, so no callback reaches the destroyed
    // activity.
    if (countdownHandler != null) {
      countdownHandler.removeCallbacksAndMessages(null);
    }
    SMSSDK.unregisterEventHandler(smsEventHandler);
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

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // While a view has focus, the result of hideSoftInputFromWindow is returned directly and super
    // is skipped.
    if (getCurrentFocus() != null) {
      return ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
    return super.onTouchEvent(event);
  }
}
