/*
 * Base screen: onCreate installs a shared frame holding a title bar, a loading view and a content
 * container, then calls initData and initView in that order. setContentView is overridden to
 * inflate the subclass layout into the content container instead of replacing the frame, so views
 * set up in initData already exist when initView looks them up. dismissLoading closes the dialog
 * from the latest showLoading call.
 */
package com.garnevel.appuninstall.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.common.dialogue.LoadingDialogs;
import com.garnevel.appuninstall.common.view.BaseTitleBar;

import app.util.WindowUtils;

/**
 * 页面基类：标题栏、加载布局、内容布局。子类在 initData 中设置内容布局，在 initView 中绑定控件。
 */
public abstract class BaseActivity extends AppCompatActivity {
    public BaseTitleBar titleBar;
    public View loadLayout;
    public FrameLayout contentLayout;
    public Context context;
    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Calls super.setContentView because this class's own override would inflate into
        // contentLayout, which is still null at this point.
        super.setContentView(R.layout.view_base_activity);
        titleBar = findViewById(R.id.view_title_bar);
        loadLayout = findViewById(R.id.layout_base_load);
        contentLayout = findViewById(R.id.layout_base_content);
        WindowUtils.setTransparentNavigationBar(this);
        initData();
        initView();
    }

    public abstract void initData();

    public abstract void initView();

    /**
     * 内容布局加载到 layout_base_content 中
     *
     * @param layoutResID 布局
     */
    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
    }

    /**
     * 显示加载弹框
     *
     * @param msg 提示文字
     */
    public void showLoading(String msg) {
        loadingDialog = LoadingDialogs.showLoadingPopup(this, msg);
    }

    /**
     * 关闭加载弹框
     */
    public void dismissLoading() {
        // Does nothing when showLoading has never been called.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
