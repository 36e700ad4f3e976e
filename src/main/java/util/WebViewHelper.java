/*
 * Applies one fixed set of WebView settings: JavaScript and DOM storage on, pages laid out at
 * their wide viewport and zoomed out to fit the screen, the default text encoding taken from
 * AppConstants, and the default cache mode.
 */
package util;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.util.AppConstants;

/**
 * WebView 设置
 */
public class WebViewHelper {

    /**
     * 网页所需的设置
     *
     * @param activity activity
     * @param webView  webView
     */
    public static void setupWebView(Activity activity, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName(AppConstants.charsetName);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
