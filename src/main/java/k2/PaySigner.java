/*
 * Builds an Alipay order string from string resources plus the caller's subject, body and price,
 * signs it and runs the payment. pay builds the order with getOrderInfo, signs exactly that text
 * with sign, URL-encodes only the signature and appends it together with the sign type, so the
 * appended parts are outside the signed text. PayTask blocks, so it runs on a new thread, and the
 * raw result goes back through the caller's Handler. Merchant strings and the key are read through
 * BaseApplication's static context, so the Application must already be created.
 */
package k2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.base.BaseApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 支付宝订单：下单串、RSA 签名、调起支付
 */
public class PaySigner {

    /**
     * 服务器异步通知地址
     */
    private static final String NOTIFY_URL = "https://www.remote-config.example/alipay/notify";

    /**
     * 下单、签名，并在子线程调起支付宝；支付结果串以 Message(what, obj) 交回 handler
     *
     * @param subject 商品标题
     * @param body    商品描述
     * @param price   商品价格
     */
    public static void pay(Activity activity, String subject, String body, String price, Handler handler, int what) {
        String orderInfo = getOrderInfo(subject, body, price);
        // 对订单做RSA 签名
        String sign = sign(orderInfo);
        // 仅需对sign 做URL编码
        try {
            // Base64 output can contain '+', '/' and '=', which have meaning in the query-style
            // payInfo; UTF-8 is always supported in Java, so the catch is not expected to run.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
        // 必须异步调用
        new Thread(() -> {
            PayTask alipay = new PayTask(activity);
            String result = alipay.pay(payInfo, true);
            // The Message carries the caller's what code and the raw result string; the handler's
            // looper decides which thread processes it.
            Message msg = new Message();
            msg.what = what;
            msg.obj = result;
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * 创建订单信息
     */
    public static String getOrderInfo(String subject, String body, String price) {
        // The field order below is the order of the text that gets signed; the merchant values
        // come from string resources through the static application context.
        Context context = BaseApplication.getContext();
        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + context.getString(R.string.partner) + "\"";
        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + context.getString(R.string.seller) + "\"";
        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + getOutTradeNo() + "\"";
        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";
        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";
        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\"";
        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + NOTIFY_URL + "\"";
        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";
        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";
        // 未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";
        return orderInfo;
    }

    /**
     * 商户订单号：时间加随机数
     */
    private static String getOutTradeNo() {
        // The time part is 10 digits and the random suffix is 0 to 99999 without zero padding, so
        // the number is 11 to 15 characters long.
        String time = new SimpleDateFormat("MMddHHmmss", Locale.getDefault()).format(new Date());
        return time + new Random().nextInt(100000);
    }

    /**
     * 用 R.string.rsa_private（PKCS8，base64）对订单做 SHA1withRSA 签名；失败返回空串
     */
    public static String sign(String content) {
        try {
            // The key is expected as base64 of a PKCS8 key; the signature is encoded with NO_WRAP
            // so it stays on one line inside payInfo.
            byte[] key = Base64.decode(BaseApplication.getContext().getString(R.string.rsa_private), Base64.DEFAULT);
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(privateKey);
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 签名方式
     */
    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
