/*
 * Shows a web page in an AgentWeb view, taking the url and title from the launching Intent's
 * extras. The title bar keeps the passed title even when the page reports its own. Back, from
 * either the title-bar button or the hardware key, first steps back through the web history. The
 * activity finishes only when there is no earlier page.
 */
package com.garnevel.appuninstall.ui.policy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.base.BaseActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import p2.WebSettingsHelper;

/**
 * Desc：用户协议、隐私策略
 */
public class RuleWebActivity extends BaseActivity {
    private TextView titleView;

    private AgentWeb agentWeb;
    /**
     * Replaced in init by the title extra, which is null if the Intent has none.
     */
    private String title = "";

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    };

    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        // Ignores the page's reported title and re-applies the one from the Intent.
        @Override
        public void onReceivedTitle(WebView view, String title_name) {
            titleView.setText(title);
        }
    };

    private void init() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        titleView = (TextView) findViewById(R.id.title_name);
        findViewById(R.id.common_title_back).setOnClickListener(backClickListener);
        titleView.setText(title);
        FrameLayout layoutWeb = (FrameLayout) findViewById(R.id.layout_web);
        // Fills layout_web with a match-parent web view (-1 is MATCH_PARENT). It applies strict
        // security checks and a custom error page, asks before leaving for another app, intercepts
        // unknown URL schemes, and then loads url.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(layoutWeb, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(0xFFFFFF)
                .setAgentWebWebSettings(WebSettingsHelper.getSettings())
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebUIController(new AgentWebUIControllerImplBase())
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url);
    }

    /**
     * AgentWeb.back returns false when there is no earlier page, and the activity then finishes. A
     * null agentWeb finishes directly.
     */
    private void goBackOrFinish() {
        if (agentWeb != null) {
            if (!agentWeb.back()) {
                finish();
            }
        } else {
            finish();
        }
    }

    private final View.OnClickListener backClickListener = view -> onBackClick(view);

    private void onBackClick(View view) {
        goBackOrFinish();
    }

    @Override
    public void onCreated(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rule_web);
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Lets AgentWeb tear down its web view first. This relies on init having set agentWeb
        // during onCreated.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled, so holding the key does not pop several pages.
        // Returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
