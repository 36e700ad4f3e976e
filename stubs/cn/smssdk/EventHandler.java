/*
 * 替身：代替 Mob 短信验证 SDK 的 EventHandler（a stand-in for the Mob SMS SDK, written for this
 * app's calls only）。事件：2 = 获取验证码，3 = 提交验证码；结果 -1 = 成功，0 = 失败。
 */
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
