/*
 * Lists user-installed apps, newest install first, and opens the system uninstall dialog for a
 * tapped row once the login, storage permission and payment or remaining-count checks pass.
 * Loading clears and refills appList, then posts what=0 to a main-looper handler, which sorts the
 * list and hands it to the adapter. The same handler receives what=1 payment results and, on
 * success, goes on to the uninstall. A package-removed receiver matches the name stored by
 * startUninstallIntent, updates the saved count on the empty or 华为 brand path, shows a
 * notification and reloads the list.
 */
package com.garnevel.appuninstall.modules.uninstall;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.Uninstall;
import com.garnevel.appuninstall.base.BaseActivity;
import com.garnevel.appuninstall.bean.AppBean;
import com.garnevel.appuninstall.common.dialogue.PayInfoDialog;
import com.garnevel.appuninstall.modules.login.LoginActivity;

import j2.PayResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import k2.PaySigner;

import app.notify.UninstallNotifier;
import app.pay.UnPayAmountHelper;
import app.pay.UnPayHelper;
import app.util.AppConstants;
import app.util.AppInfo;
import app.util.SystemUtils;

import toast.ToastUtils;

/**
 * Desc：我要卸载
 */
public class UninstallActivity extends BaseActivity {
    /**
     * This is the same list object the adapter was built with, so clearing it here also empties
     * what the adapter reads until setData runs again.
     */
    private final List<AppBean> appList = new ArrayList<>();
    private AppAdapter adapter;
    private PayInfoDialog helpDialog;
    private String brand;
    /**
     * Set once the system uninstall dialog has been launched. From then on, every onResume reloads
     * the list.
     */
    private boolean isRefresh = false;
    /**
     * One request code serves both the runtime permission request and the all-files-access
     * settings screen.
     */
    private static final int REQUEST_CODE_STORAGE = 1025;
    /**
     * Adapter position of the last tapped row. startUninstallIntent reads it, possibly later,
     * after a permission screen or a payment.
     */
    private int selectedIndex;
    /**
     * Starts at 1. It is overwritten from SystemUtils.getSavedNumber when the saved file exists,
     * and saved back after each decrement in the receiver.
     */
    private int remainingCount = 1;

    /**
     * Also clears the reference, so the next showHelpDialog builds a new dialog.
     */
    private void dismissHelpDialog() {
        if (helpDialog != null && helpDialog.isShowing()) {
            helpDialog.dismiss();
            helpDialog = null;
        }
    }


    private PackageRemovedReceiver receiver;
    /**
     * Package last handed to the system uninstaller. While it is null, the receiver ignores every
     * removal broadcast.
     */
    private String remove_package_name;

    /**
     * 包卸载监听广播
     */
    public class PackageRemovedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //接收卸载广播
            if (remove_package_name == null) {
                return;
            }
            // The data string has the form package:<name>, so the stored name gets the same prefix
            // before the comparison.
            String packageName = intent.getDataString();
            if (("package:" + remove_package_name).equals(packageName)) {
                // Only the empty or 华为 brand path counts uses here. Other brands are gated by the
                // paid flag alone in the click handler.
                if (TextUtils.isEmpty(brand) || "华为".equals(brand)) {
                    // Decrements when the feature is paid or uses remain, then persists the new
                    // value. A failed save is only logged.
                    if (UnPayHelper.isPay(3) || remainingCount > 0) {
                        remainingCount--;
                        //保存剩余卸载次数
                        try {
                            SystemUtils.saveNumberInfo(String.valueOf(remainingCount));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A receiver registered without a handler runs on the main thread, so the list is
                // rebuilt right here and then sorted through the handler.
                UninstallNotifier.showNotification(context, getString(R.string.uninstalled));
                loadInstalledApps();
            }
        }
    }

    /**
     * Users who are not logged in, or who are visitors, are sent to LoginActivity. The phone
     * literal below goes straight to uninstall. The empty or 华为 brand first checks storage
     * permission and the saved count. Other brands uninstall only if paid, and otherwise get the
     * pay dialog.
     */
    private final AppAdapter.ItemClickListener itemClickListener = new AppAdapter.ItemClickListener() {
        @Override
        public void onItemClick(View view, int position, String package_name) {
            // Stored before any branch, because the uninstall may happen only after a permission
            // or payment detour.
            selectedIndex = position;
            if (Uninstall.getCurrentUser().login() && !Uninstall.getCurrentUser().isVisitor) {
                if ("19900000000".equals(Uninstall.getCurrentUser().phone)) {
                    startUninstallIntent();
                    return;
                }
                if (TextUtils.isEmpty(brand) || "华为".equals(brand)) {
                    checkStoragePermission();
                } else {
                    if (UnPayHelper.isPay(3)) {
                        startUninstallIntent();
                    } else {
                        showHelpDialog();
                    }
                }
            } else {
                startActivity(new Intent(UninstallActivity.this, LoginActivity.class));
            }
        }
    };

    private void onBackClick(View view) {
        onBackPressed();
    }

    private final View.OnClickListener backClickListener = view -> onBackClick(view);

    /**
     * Registers receiver, so it must run after initView has created it. It also needs the layout
     * already set for findViewById.
     */
    private void init() {
        titleBar.setBarTitle(getString(R.string.index_uninstall));

        RecyclerView recyclerView = findViewById(R.id.uninstall_recycler);
        // 固定RecyclerView的大小
        recyclerView.setHasFixedSize(true);
        // 设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 设置Adapter适配器显示item list
        adapter = new AppAdapter(this, appList, itemClickListener);
        recyclerView.setAdapter(adapter);
        //注册卸载广播监听
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        // Removal broadcasts carry package: URIs, so without this scheme the filter would match
        // none of them.
        intentFilter.addDataScheme("package");
        registerReceiver(receiver, intentFilter);
    }

    //加载已安装应用列表
    private void loadInstalledApps() {
        if (appList != null) {
            appList.clear();
        }
        // Flag 0 still returns applicationInfo, which is enough for the label, icon, APK path and
        // install time.
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            // Skips apps with FLAG_SYSTEM, whitelisted packages, this app itself and any package
            // name starting with com.android.
            if (isSystemApp(packageInfo) || AppInfo.isSystemAppWhitelisted(packageInfo.packageName) || AppInfo.isOwnApp(packageInfo.packageName) || packageInfo.packageName.startsWith("com.android")) {
                continue;
            }
            // Size is the base APK's file length in bytes. It stays 0 if reading it throws.
            long size = 0;
            try {
                File sourceFile = new File(packageInfo.applicationInfo.sourceDir);
                size = sourceFile.length();
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppBean appBean = new AppBean(
                    packageInfo.applicationInfo.loadLabel(getPackageManager()).toString(),
                    packageInfo.packageName,
                    packageInfo.versionName,
                    packageInfo.versionCode,
                    packageInfo.applicationInfo.loadIcon(getPackageManager()),
                    size,
                    packageInfo.firstInstallTime);
            appList.add(appBean);
        }
        // When called from initView this runs on a worker thread. what=0 moves sorting and display
        // onto the main-looper handler.
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    //启动卸载意图
    private void startUninstallIntent() {
        try {
            // A negative index shows a busy toast instead of uninstalling.
            if (selectedIndex < 0) {
                ToastUtils.show(this, getString(R.string.uninstall_busy));
                return;
            }

            // If the list has shrunk since the tap, for example after a reload, this throws
            // IndexOutOfBoundsException, which is caught and logged below.
            AppBean vo = appList.get(selectedIndex);
            // Kept so the removal receiver can recognise this package.
            remove_package_name = vo.package_name;

            Intent intent = new Intent(Intent.ACTION_DELETE);
            // 包 名称
            intent.setData(Uri.parse("package:" + vo.getPackageName()));
            // ACTION_DELETE with a package: URI opens the system uninstall confirmation. The
            // removal itself is reported later by broadcast.
            startActivity(intent);
            isRefresh = true;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. what=0 finishes a list load, and what=1 carries a payment result
     * string in obj.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message message) {
            if (message.what == 0) {
                //按安装时间倒序（即结果列表按照安装时间从近到远排序）
                Collections.sort(appList, (app1, app2) -> app2.getDateInstalled().compareTo(app1.getDateInstalled()));
                adapter.setData(appList);
                dismissLoading();
            } else if (message.what == 1) {
                PayResult payResult = new PayResult((String) message.obj);
                String resultStatus = payResult.getResultStatus();
                // Status 9000 records the paid flag for id 3 with value 1 and continues to
                // uninstall the selected app. Status 8000 only shows a confirming toast. Any other
                // status records 0 and reports failure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    UnPayHelper.insertPayStatus(3, getString(R.string.pay_unload), 1);
                    ToastUtils.show(UninstallActivity.this, getString(R.string.pay_success));
                    startUninstallIntent();
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.show(UninstallActivity.this, getString(R.string.pay_confirming));
                    } else {
                        UnPayHelper.insertPayStatus(3, getString(R.string.pay_unload), 0);
                        ToastUtils.show(UninstallActivity.this, getString(R.string.pay_fail));
                    }
                }
            }
        }
    };

    /**
     * If no file exists at AppConstants.systemAppFilePath, the current count is saved and this tap
     * ends there. Otherwise the saved count is read back, and the uninstall proceeds when paid or
     * above zero; if not, the pay dialog is shown.
     */
    private void checkAndUninstall() {
        if (!new File(AppConstants.systemAppFilePath).exists()) {
            try {
                SystemUtils.saveNumberInfo(String.valueOf(remainingCount));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            remainingCount = SystemUtils.getSavedNumber();
            if (UnPayHelper.isPay(3) || remainingCount > 0) {
                startUninstallIntent();
            } else {
                showHelpDialog();
            }
        }
    }

    /**
     * True when the ApplicationInfo flags have FLAG_SYSTEM set.
     */
    private boolean isSystemApp(PackageInfo pInfo) {
        return (pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Opens this app's own details page in system settings, where the user can grant a permission
     * that was denied with "don't ask again".
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        startActivity(intent);
    }

    private void finishActivity(DialogInterface dialog, int which) {
        finish();
    }

    //支付宝付款
    public void payWithAlipay() {
        // If the partner, private key or seller string is empty, a warning is shown whose button
        // finishes the activity, and no payment starts.
        if (TextUtils.isEmpty(getString(R.string.partner))
                || TextUtils.isEmpty(getString(R.string.rsa_private))
                || TextUtils.isEmpty(getString(R.string.seller))) {
            new AlertDialog.Builder(UninstallActivity.this)
                    .setTitle(getString(R.string.pay_warning))
                    .setMessage(getString(R.string.pay_need_set))
                    .setPositiveButton(getString(R.string.pay_sure), (dialog, which) -> finishActivity(dialog, which)).show();
            return;
        }
        // The order string is the app name followed by its version name, a colon and the
        // pay_unload text.
        String out_trade_no = getString(R.string.app_name) + AppInfo.getAppVersionName(this, getPackageName()) + ":" + getString(R.string.pay_unload);
        // 下单、签名并在子线程调起支付宝，结果以 what=1 交回 handler
        PaySigner.pay(UninstallActivity.this, out_trade_no, //商品标题
                getString(R.string.pay_unload),//商品描述
                UnPayAmountHelper.queryAmount(), //商品价格
                handler, 1);
    }

    /**
     * Both branches build the same dialog with the current price; only the help text differs for
     * the 华为 brand. It cannot be cancelled by back or by an outside touch.
     */
    private void showHelpDialog() {
        if (!TextUtils.isEmpty(brand) && "华为".equals(brand)) {
            helpDialog = new PayInfoDialog(UninstallActivity.this, getString(R.string.uninstall_help_huawei), UnPayAmountHelper.queryAmount(), view -> onHelpDialogAction(view));
        } else {
            helpDialog = new PayInfoDialog(UninstallActivity.this, getString(R.string.uninstall_help), UnPayAmountHelper.queryAmount(), view -> onHelpDialogActionAlt(view));
        }
        helpDialog.setCancelable(false);
        helpDialog.setCanceledOnTouchOutside(false);
        helpDialog.show();
    }

    /**
     * Unlike dismissHelpDialog, this keeps the reference, so it can safely be called on every
     * pause.
     */
    private void dismissDialog() {
        if (helpDialog != null) {
            if (helpDialog.isShowing())
                helpDialog.dismiss();
        }
    }

    /**
     * Android 11 and up need all-files access, granted on a settings screen whose outcome arrives
     * in onActivityResult. Android 6 to 10 request read and write storage at runtime, answered in
     * onRequestPermissionsResult. Earlier versions go straight to checkAndUninstall.
     */
    private void checkStoragePermission() {
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_CODE_STORAGE);
            } else {
                checkAndUninstall();
            }
        } else if (version >= Build.VERSION_CODES.M) {
            if ((ContextCompat.checkSelfPermission(UninstallActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    || (ContextCompat.checkSelfPermission(UninstallActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                //申请WRITE_EXTERNAL_STORAGE权限
                ActivityCompat.requestPermissions(UninstallActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
            } else {
                //如果有了直接去生成文件目录
                checkAndUninstall();
            }
        } else {
            checkAndUninstall();
        }
    }

    /**
     * Closes the dialog, then starts the Alipay flow, whose result comes back to the handler as
     * what=1.
     */
    private void onHelpDialogAction(View view) {
        helpDialog.dismiss();
        payWithAlipay();
    }

    private void onHelpDialogActionAlt(View view) {
        helpDialog.dismiss();
        payWithAlipay();
    }

    /**
     * Shows the title bar with its back action, hides the loading view and sets this screen's
     * layout.
     */
    @Override
    public void initData() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setReturnOnClickListener(backClickListener);

        loadLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        setContentView(R.layout.activity_uninstall);
    }

    /**
     * receiver must exist before init registers it. The list then loads on a new thread, and the
     * loading indicator stays up until the handler's what=0 step dismisses it.
     */
    @Override
    public void initView() {
        receiver = new PackageRemovedReceiver();
        brand = AppInfo.getChannelName(this);
        init();
        showLoading(getString(R.string.uninstall_loading));
        new Thread(this::loadInstalledApps).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_STORAGE) {
            int version = Build.VERSION.SDK_INT;
            if (version >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    checkAndUninstall();
                } else {
                    ToastUtils.show(this, getString(R.string.dialog_storage_permission));
                }
            } else {
                ToastUtils.show(this, getString(R.string.dialog_storage_permission));
            }
        } else {
            ToastUtils.show(this, getString(R.string.dialog_storage_permission));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissDialog();
    }

    /**
     * Walks the results in order. At a denial where no rationale may be shown, it shows a dialog
     * leading to app settings if read storage is still denied, then stops. When the last entry is
     * granted, it calls checkStoragePermission again, which re-checks both permissions.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == UninstallActivity.REQUEST_CODE_STORAGE) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(UninstallActivity.this, permissions[i])) {
                        //用户选择了禁止不再询问
                        if (getBaseContext().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                            dialog.setTitle(getString(R.string.dialog_permission_hint))
                                    .setMessage(getString(R.string.dialog_storage_permission))
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setPositiveButton(getString(R.string.dialog_permission_open), (dialog1, which) -> openAppSettings(dialog1, which)).create();
                            dialog.show();
                        }
                        return;
                    }
                } else {
                    if (i == (grantResults.length - 1)) {
                        checkStoragePermission();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog and unregisters the receiver from init before the base teardown
        // runs.
        dismissHelpDialog();
        //反广播 监听
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the uninstall screen has been opened, returning here rebuilds the list on the main
        // thread.
        if (isRefresh) {
            loadInstalledApps();
        }
    }
}
