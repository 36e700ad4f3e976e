/*
 * Tests RuleWebActivity, which shows a web page under a title, both passed as intent extras. The
 * open helper builds the activity with those extras and idles the looper. Tests then call its
 * WebViewClient by hand through ShadowWebView to simulate a finished page and link clicks. They
 * check the loading dialog, mailto handling, back-key history and the path taken when no url is
 * given.
 */
package com.garnevel.appuninstall.modules.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.TestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RuleWebActivityTest {

    private static final String URL = "https://www.vendor.example/privacy/terms";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestState.reset();
    }

    private static RuleWebActivity open(String url) {
        // The activity reads the "url" and "title" extras; the title is shown as given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RuleWebActivity.class)
                .putExtra("url", url).putExtra("title", "用户服务协议");
        RuleWebActivity activity = Robolectric.buildActivity(RuleWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pageLoadsTheUrlUnderItsTitle() {
        RuleWebActivity activity = open(URL);
        assertEquals("用户服务协议", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        FrameLayout web = activity.findViewById(R.id.layout_web);
        // The WebView is added as the first child of layout_web and fills its height.
        assertSame(activity.webView, web.getChildAt(0));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.webView.getLayoutParams().height);
        assertEquals(URL, shadowOf(activity.webView).getLastLoadedUrl());
        // The loading dialog stays up until onPageFinished, which the test calls itself because
        // the shadow WebView loads nothing.
        assertTrue(activity.loadingDialog.isShowing());
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, URL);
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void noUrlToastsAndCloses() {
        // With a null url the activity toasts crash_error and finishes instead of loading
        // anything.
        RuleWebActivity activity = open(null);
        assertEquals(app.getString(R.string.crash_error), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mailtoGoesToAMailApp() {
        RuleWebActivity activity = open(URL);
        // Returning true keeps the mailto link out of the WebView: the last loaded url is
        // unchanged, and an ACTION_SENDTO intent carries the link instead.
        assertTrue(shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "mailto:help@vendor.example"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:help@vendor.example"), mail.getData());
        assertEquals(URL, shadowOf(activity.webView).getLastLoadedUrl());
        // with no mail app the link is still kept from the WebView, and the screen stays
        shadowOf(app).checkActivities(true);
        // checkActivities(true) makes startActivity throw when no activity resolves the intent;
        // the call still returns true and the screen stays open, so that failure is handled inside
        // the client.
        assertTrue(shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "mailto:help@vendor.example"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backStepsThroughHistoryThenCloses() {
        RuleWebActivity activity = open(URL);
        ShadowWebView web = shadowOf(activity.webView);
        web.setCanGoBack(true);
        // Sends a full down and up pair; with history available the back key calls goBack once and
        // keeps the screen open.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        // With no history, the title back button finishes the screen without another goBack.
        activity.findViewById(R.id.common_title_back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }
}
