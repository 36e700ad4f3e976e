/*
 * 替身：代替 Mob SDK 的 MobSDK（a stand-in for the Mob SDK, written for this app's calls only）。
 * 只记下隐私授权结果。
 */
package com.mob;

public class MobSDK {

    /**
     * 最后一次提交的授权结果，未提交为 null
     */
    public static volatile Boolean policyGrantResult;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGrantResult = granted;
    }
}
