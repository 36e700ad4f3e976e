package app.util;

/**
 * LogUtils
 * 所有方法均为空实现，不输出日志
 *
 */
public class LogUtils {

    /**
     * verbose
     *
     * @param msg msg
     */
    public static void verbose(String msg) {
    }

    /**
     * debug
     *
     * @param msg msg
     */
    public static void debug(String msg) {
    }

    /**
     * info
     *
     * @param msg msg
     */
    public static void info(String msg) {
    }

    /**
     * warn
     *
     * @param msg msg
     */
    public static void warn(String msg) {
    }

    /**
     * error
     *
     * @param msg msg
     */
    public static void error(String msg) {
    }
}
