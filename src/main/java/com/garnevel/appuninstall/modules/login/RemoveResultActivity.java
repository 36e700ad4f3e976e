/*
 * Result page shown after an account is removed; the title bar return button and the system back
 * key both just finish it.
 */
package com.garnevel.appuninstall.modules.login;

import android.view.KeyEvent;
import android.view.View;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.base.BaseActivity;

public class RemoveResultActivity extends BaseActivity {
    @Override
    public void initView()
    {
        titleBar.setBarTitle(getString(R.string.write_off_title));
    }

    @Override
    public void initData()
    {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setReturnOnClickListener(backListener);//点击返回键监听
        loadLayout.setVisibility(View.GONE);//隐藏加载页面
        contentLayout.setVisibility(View.VISIBLE);//显示内容布局
        setContentView(R.layout.activity_remove_result);
    }

    public final View.OnClickListener backListener =v -> finish();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the page itself and returns false instead of passing the event to
        // the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 拦截系统返回键
            finish(); // 关闭当前页面
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
    }
}
