/*
 * Activity sized like a dialog that lists support amounts and starts an Alipay payment for the one
 * tapped. onCreate reads the amount list as JSON from UnSupportHelper, parses it with Gson into
 * MoneyBean items and binds them through MoneyAdapter. A tap calls payWithAlipay, which stops with
 * a warning when the partner, key or seller string is empty and otherwise hands the order to
 * PaySigner. PaySigner sends the raw result string back as message 1 to the main-looper handler,
 * which parses it with PayResult and shows a thanks or failure toast.
 */
package com.garnevel.appuninstall.common.dialogue;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.bean.MoneyBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.pay.UnSupportHelper;
import app.util.WindowUtils;
import j2.PayResult;
import k2.PaySigner;
import toast.ToastUtils;

/**
 * 支持我们：列出支持金额，点选后用支付宝支付
 */
public class SupportDialog extends AppCompatActivity {

    private List<MoneyBean> moneyList;

    /**
     * Bound to the main looper because PaySigner sends the result from a worker thread, so the
     * toast is shown on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message message) {
            if (message.what == 1) {
                PayResult payResult = new PayResult((String) message.obj);
                // Only an exact "9000" status shows the thanks text; any other status, including
                // null when the raw result has no resultStatus part, shows the failure text.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ToastUtils.show(SupportDialog.this, getString(R.string.pay_support_thanks));
                } else {
                    ToastUtils.show(SupportDialog.this, getString(R.string.pay_support_fail));
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_support);
        WindowUtils.setActivityWindowSize(this, 0.88f, 0.5f, 0.8f);

        findViewById(R.id.image_close_support).setOnClickListener(v -> finish());
        findViewById(R.id.tv_support_close).setOnClickListener(v -> finish());

        // 金额列表：RemoteDataLoader 缓存的 JSON 数组，格式同 R.string.pay_support_money
        moneyList = new Gson().fromJson(UnSupportHelper.querySupportData(), new TypeToken<List<MoneyBean>>() {
        }.getType());
        RecyclerView recyclerView = findViewById(R.id.support_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // When the stored JSON is null or empty, Gson returns null and getItemCount reports zero,
        // so the list stays empty.
        recyclerView.setAdapter(new MoneyAdapter());
    }

    //支付宝付款
    private void payWithAlipay(MoneyBean money) {
        // The order cannot be built and signed without all three merchant strings; if any is
        // empty, confirming the alert closes this screen instead of paying.
        if (TextUtils.isEmpty(getString(R.string.partner))
                || TextUtils.isEmpty(getString(R.string.rsa_private))
                || TextUtils.isEmpty(getString(R.string.seller))) {
            new AlertDialog.Builder(SupportDialog.this)
                    .setTitle(getString(R.string.pay_warning))
                    .setMessage(getString(R.string.pay_need_set))
                    .setPositiveButton(getString(R.string.pay_sure), (dialog, which) -> finish()).show();
            return;
        }
        // The amount text goes into the order unchanged as total_fee; the 1 passed last is the
        // what code the handler checks.
        PaySigner.pay(SupportDialog.this, getString(R.string.mine_support), //商品标题
                getString(R.string.mine_support_info), //商品描述
                money.pay_money, //商品价格
                handler, 1);
    }

    /**
     * Reads moneyList directly; the adapter is attached only after the list has been assigned in
     * onCreate.
     */
    private class MoneyAdapter extends RecyclerView.Adapter<MoneyHolder> {

        @NonNull
        @Override
        public MoneyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MoneyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_support, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MoneyHolder holder, int position) {
            MoneyBean money = moneyList.get(position);
            // The label is the tv_pay_rmb text directly followed by pay_money, with no space
            // added.
            holder.moneyText.setText(getString(R.string.tv_pay_rmb) + money.pay_money);
            // A new listener is set on each bind and captures this row's MoneyBean, so a recycled
            // holder pays the amount of the item it currently shows.
            holder.itemView.findViewById(R.id.layout_support).setOnClickListener(v -> payWithAlipay(money));
        }

        @Override
        public int getItemCount() {
            return moneyList == null ? 0 : moneyList.size();
        }
    }

    /**
     * Keeps the amount TextView so binding does not search the view tree for it each time.
     */
    private static class MoneyHolder extends RecyclerView.ViewHolder {
        private final TextView moneyText;

        MoneyHolder(View itemView) {
            super(itemView);
            moneyText = itemView.findViewById(R.id.tv_support);
        }
    }
}
