/*
 * Loads payment settings from the remote endpoints and caches them through the pay helpers, with
 * defaults on failure. The refresh methods for the amount and the supported sums fetch at most
 * once per calendar day. Each compares a yyyy-MM-dd stamp in SharedPreferences with today's and
 * skips the request only when a cached value also exists. Pay state has no stamp and is cleared
 * and fetched again on every refreshPayState call. Results arrive asynchronously, so callers see
 * old, default or empty values until a callback runs.
 */
package net.ixsavo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.base.BaseApplication;
import com.garnevel.appuninstall.bean.PayStateBean;
import com.garnevel.appuninstall.common.bean.PayAmountBean;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.pay.UnPayAmountHelper;
import app.pay.UnPayStateHelper;
import app.pay.UnSupportHelper;

import http.ArrayCallback;
import http.JsonCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteDataLoader {

    public static void cacheAmount(String data) {
        savePayAmount(data);
    }

    public static void cachePayState(String data) {
        savePayState(data);
    }

    /*
     * 拉取支持的金额
     * */
    public static void fetchSupportMoney() {
        RemoteConfigApi.fetchRewardAmount(new ArrayCallback() {
            @Override
            public void onFailure(String error) {
                // On failure the default sums come from a string resource, and the day stamp is
                // left alone, so the next refreshSupportMoney fetches again.
                String amountString = BaseApplication.getContext().getString(R.string.pay_support_money);
                UnSupportHelper.insertSupportData(amountString);
            }

            @Override
            public void onSuccess(JSONArray data) {
                if (data != null && data.length() > 0) {
                    UnSupportHelper.insertSupportData(data.toString());

                    // The stamp is written only after a non-empty array arrives, so the same-day
                    // skip in refreshSupportMoney applies only to real remote data.
                    SimpleDateFormat currentTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String date = currentTime.format(new Date());
                    SharedPreferences paySp = BaseApplication.getContext().getSharedPreferences("RequestSupportData", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = paySp.edit();
                    editor.putString("RequestSupportTime", date);
                    editor.apply();
                } else {
                    //如果获取的数据为空则缓存默认金额
                    String amountString = BaseApplication.getContext().getString(R.string.pay_support_money);
                    UnSupportHelper.insertSupportData(amountString);
                }
            }
        });
    }

    public static void savePayAmount(String data) {
        Gson gson = new Gson();
        // Expects a JSON object carrying pay_money. Its value is cached as the amount, and then
        // today's stamp is written.
        PayAmountBean PayAmountBean = gson.fromJson(data, PayAmountBean.class);
        String amount = PayAmountBean.pay_money;
        UnPayAmountHelper.insertAmount(amount);

        SimpleDateFormat currentTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String date = currentTime.format(new Date());
        SharedPreferences paySp = BaseApplication.getContext().getSharedPreferences("RequestPayAmountData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = paySp.edit();
        editor.putString("RequestPayAmountTime", date);
        editor.apply();
    }

    public static void savePayState(String data) {
        Gson gson = new Gson();
        PayStateBean appPaymentStatusBean = gson.fromJson(data, PayStateBean.class);
        // State is read as an int from pay_state, and no day stamp is kept for it.
        int state = appPaymentStatusBean.pay_state;
        UnPayStateHelper.insertPayState(state);
    }

    public static void refreshPayState() {
        // Clearing first means a reader between this call and the callback finds no state.
        UnPayStateHelper.clearPayState();
        RemoteConfigApi.fetchPayState(new JsonCallback() {
            @Override
            public void onFailure(String error) {
                // A failed request stores a state of 1.
                int state = 1;
                UnPayStateHelper.insertPayState(state);
            }

            @Override
            public void onSuccess(JSONObject data) {
                cachePayState(data.toString());
            }
        });
    }

    //从网络获取支付金额
    public static void fetchPayAmount() {
        // The amount is cleared before the request. A failure then stores an empty amount, which
        // refreshPayAmount treats as missing, so the next refresh requests again even on the same
        // day.
        UnPayAmountHelper.clearAmount();
        RemoteConfigApi.fetchPaymentAmount(new JsonCallback() {
            @Override
            public void onFailure(String error) {
                String amountString = "";
                UnPayAmountHelper.insertAmount(amountString);
            }

            @Override
            public void onSuccess(JSONObject data) {
                cacheAmount(data.toString());
            }
        });
    }

    public static void refreshPayAmount() {
        SimpleDateFormat currentTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String date = currentTime.format(new Date());
        SharedPreferences paySp = BaseApplication.getContext().getSharedPreferences("RequestPayAmountData", Context.MODE_PRIVATE);
        String requestPayTime = paySp.getString("RequestPayAmountTime", "");
        // For example, a stamp equal to today with an amount cached returns at once. The same
        // stamp with an empty amount, or a stamp from another day, goes on to fetchPayAmount.
        if (TextUtils.equals(requestPayTime, date) && !TextUtils.isEmpty(UnPayAmountHelper.queryAmount())) {
            return;
        }

        fetchPayAmount();
    }

    //从网络获取支持面额
    public static void refreshSupportMoney() {
        SimpleDateFormat currentTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String date = currentTime.format(new Date());
        SharedPreferences paySp = BaseApplication.getContext().getSharedPreferences("RequestSupportData", Context.MODE_PRIVATE);
        String requestPayTime = paySp.getString("RequestSupportTime", "");
        if (TextUtils.equals(requestPayTime, date) && !TextUtils.isEmpty(UnSupportHelper.querySupportData())) {
            return;
        }

        fetchSupportMoney();
    }
}
