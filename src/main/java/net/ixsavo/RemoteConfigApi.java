/*
 * Holds four fixed remote endpoints and passes each one to HttpClient with the caller's callback,
 * so results arrive through that callback and not as a return value.
 */
package net.ixsavo;

import http.ArrayCallback;
import http.HttpClient;
import http.JsonCallback;

public class RemoteConfigApi {

    private static final String state_url = "https://www.remote-config.example/appinfo/pay_state.txt";
    private static final String amount_url = "https://www.remote-config.example/appinfo/payment_amount.txt";
    private static final String install_url = "https://www.remote-config.example/appinfo/info_install.txt";
    private static final String money_url = "https://www.remote-config.example/appinfo/reward_amount.txt";

    public static void fetchPayState(JsonCallback callback) {
        HttpClient.get(state_url, callback);
    }

    public static void fetchPaymentAmount(JsonCallback callback) {
        HttpClient.get(amount_url, callback);
    }

    public static void fetchInstallInfo(JsonCallback callback) {
        HttpClient.get(install_url, callback);
    }

    /**
     * The reward amounts endpoint is the only one read as a JSON array, through getArray and an
     * ArrayCallback.
     */
    public static void fetchRewardAmount(ArrayCallback callback) {
        HttpClient.getArray(money_url, callback);
    }

}
