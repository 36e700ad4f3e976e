/*
 * Shows a web page inside the app. The url and title come from intent extras, and a WebView built
 * in code fills layout_web. A loading indicator stays up until a page finishes. Back presses, from
 * the hardware key or the title bar, step back through the WebView history before closing the
 * screen, and onDestroy detaches and destroys the WebView.
 */
package com.garnevel.appuninstall.modules.policy;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import util.WebViewHelper;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.base.BaseActivity;

import app.util.SystemUtils;
import toast.ToastUtils;

/**
 * Web加载页面
 */
public class RuleWebActivity extends BaseActivity {

    /**
     * Created in initView and never replaced; onDestroy relies on it being non-null and attached
     * to a parent.
     */
    public WebView webView;

    @Override
    public void initView() {
        showLoading(getString(R.string.uninstall_loading));
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        titleBar.setBarTitle(title);
        FrameLayout webLayout = findViewById(R.id.layout_web);

        // Built with the activity as context instead of being inflated, then given match-parent
        // layout params before it joins layout_web.
        webView = new WebView(this);

        WebViewHelper.setupWebView(this, webView);

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);

        // 把WebView加入到layout中
        webLayout.addView(webView);

        // The empty-url check comes after the WebView is attached, so even this early finish
        // leaves onDestroy a view with a parent to remove. A missing extra arrives as null and is
        // caught here too.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(this, getString(R.string.crash_error));
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void initData() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setReturnOnClickListener(backListener);

        loadLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        setContentView(R.layout.activity_rule_web);
    }


    public final View.OnClickListener backListener = v -> goBackOrFinish();

    public final WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }

    };

    public final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This runs for every finished page, not only the first, so dismissLoading is called
            // again on each navigation.
            dismissLoading();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // mailto links go to a mail app through ACTION_SENDTO (nothing happens when there is
            // none), and returning true stops the WebView from loading them. Every other URL
            // returns false and loads in the WebView.
            if (url.startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse(url));
                SystemUtils.startActivitySafely(RuleWebActivity.this, intent);
                return true;
            }

            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

    };

    @Override
    public void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled here; repeats from a held key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBackOrFinish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * For example, after following two links from the start page, the first two back presses
     * return two pages and the third finishes the activity. A null webView finishes at once.
     */
    public final void goBackOrFinish () {

        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
    }

}
