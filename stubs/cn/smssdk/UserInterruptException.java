/*
 * 替身：代替 Mob 短信验证 SDK 的 UserInterruptException（a stand-in for the Mob SMS SDK, written
 * for this app's calls only）。这个替身从不抛出它。
 */
package cn.smssdk;

public class UserInterruptException extends Exception {
}
