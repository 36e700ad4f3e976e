package app.util;

import android.os.Environment;

/**
 * 常量
 *
 */
public class AppConstants {

    /**
     * 存放app的文件名
     */
    public static final String appDirName = "app";

    /**
     * 是否第一次启动 key
     */
    public static final String firstTimeLaunchKey = "first_time_launch";

    /**
     * 是否同意政策 key
     */
    public static final String isAgreePolicyKey = "is_agree_policy";

    /**
     * 是否第一次弹窗 key
     */
    public static final String firstNotifyAccessKey = "firstNotifyAccess";

    /**
     * 是否弹窗 key
     */
    public static final String showInformAccessKey = "showInformAccess";

    /**
     * 是否弹窗 key
     */
    public static final String showUninstallInformAccessKey = "showUninstallInformAccess";

    /**
     * QQAppID
     */
    public final static String qqAppId = "YOUR_QQ_APP_ID";
    public final static String secondaryAppId = "YOUR_SECONDARY_APP_ID";

    /**
     * appVersion 应用版本号
     */
    public static final String appVersion = "6.03";

    /**
     * charsetName 字符集
     */
    public static final String charsetName = "UTF-8";

    /**
     * userKey 登录用户
     */
    public static final String userKey = "user";

    /**
     * nameKey 用户名
     */
    public static final String nameKey = "name";

    /**
     * accountKey 账号
     */
    public static final String accountKey = "account";

    /**
     * phoneKey 用户手机号
     */
    public static final String phoneKey = "phone";

    /**
     * userAvatarKey 用户头像
     */
    public static final String userAvatarKey = "user_avatar";

    /**
     * isVisitorKey 是否游客
     */
    public static final String isVisitorKey = "isVisitor";

    // 空参数
    public static final String emptyString = "";

    /**
     * The request codes must stay distinct so each permission result can be matched to the
     * request that caused it. systemAppFilePath is built once from externalStorageRoot and
     * systemAppFileName when the class loads, so it must agree with those two names.
     */
    public static final int permissionRequestCode = 900;

    /**
     * 存储权限请求值
     */
    public static final int storageRequestCode = 1001;

    /**
     * 相机权限请求值
     */
    public static final int cameraRequestCode = 1002;

    /**
     * 通讯录权限请求值
     */
    public static final int contactsRequestCode = 1003;

    /**
     * 通知权限请求值
     */
    public static final int notificationRequestCode = 1012;

    /**
     * 外部存储根路径
     */
    public static final String externalStorageRoot =
            Environment.getExternalStorageDirectory().getPath() + "/";
    /**
     * 记录文件名
     */
    public static String systemAppFileName = "system_app.txt";

    /**
     * systemAppFilePath
     */
    public static String systemAppFilePath = externalStorageRoot + systemAppFileName;

}
