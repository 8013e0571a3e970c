/*
 * Runs an Alipay payment off the main thread and reports one PayStatus back on the main thread.
 * pay2 starts a thread that passes the order string to the SDK's PayTask and parses the returned
 * text into an AlipayPayResult. dispatchResult then maps the result status to a PayStatus and
 * posts the callback through a main-looper Handler. Status 9000 counts as success only after
 * isSuccess has checked the trade number, the success flag and an RSA signature against the
 * embedded public key.
 */
package com.oblalix.jjk.library.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.utils.StringUtils2;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Alipay
 */
public class AlipayHandler {

    /**
     * dispatchResult maps status 9000 to SUCCESS only if it verifies, and otherwise to FAILED.
     * 8000 maps to ONGOING, 6001 to CANCELED and 6002 to NETWORK_ERROR; any other status is
     * FAILED.
     */
    public enum PayStatus {
        /**
         * 支付成功
         */
        SUCCESS,
        /**
         * 处理中
         */
        ONGOING,
        /**
         * 已取消
         */
        CANCELED,
        /**
         * 网络错误
         */
        NETWORK_ERROR,
        /**
         * 失败
         */
        FAILED
    }

    /**
     * tradeNo must equal the out_trade_no that the SDK returns. orderInfo is handed to PayTask.pay
     * unchanged.
     */
    public static class AlipayPayRequest {
        public String tradeNo;
        public String orderInfo;
    }

    private static class AlipayPayResult {
        final AlipayPayRequest request;
        String resultStatus;
        String memo;
        String result;
        String rawResult;


        /**
         * Splits the raw text on ';' and keeps the brace content of each known key; a key that is
         * absent leaves its field null. resultStatus is tested before result because
         * "resultStatus" also starts with "result". With the branches swapped, the status block
         * would land in result.
         */
        public AlipayPayResult(AlipayPayRequest request, String rawResult) {
            this.request = request;
            this.rawResult = rawResult;
            // rawResult has the form resultStatus={...};memo={...};result={...}

            String[] resultParams = this.rawResult.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    resultStatus = extractBlock(resultParam, "resultStatus");
                } else if (resultParam.startsWith("result")) {
                    result = extractBlock(resultParam, "result");
                } else if (resultParam.startsWith("memo")) {
                    memo = extractBlock(resultParam, "memo");
                }
            }
        }

        /**
         * Takes the text between "name={" and the piece's last '}'. For example memo={ok} gives
         * ok, and result={} gives a zero-length string.
         */
        private String extractBlock(String resultParam, String fieldName) {
            String s = fieldName + "={";
            int begin = resultParam.indexOf(s);
            int end = resultParam.lastIndexOf("}");
            return resultParam.substring(begin + s.length(), end);
        }

        /**
         * Checks in this order, stopping at the first failure: status 9000 or 8000, matching trade
         * number, success="true", then the signature. The signed content is result with the sign
         * and sign_type fields removed. For example a=1&sign="x"&sign_type="RSA" becomes a=1.
         */
        boolean isSuccess() {
            if (!(TextUtils.equals(resultStatus, "9000") || TextUtils.equals
                    (resultStatus, "8000"))) {
                return false;
            } else if (!extractField(result, "out_trade_no").equals(request.tradeNo)) {
                return false;
            } else if (!StringUtils2.isEqual(extractField(result, "success"), "true")) {
                return false;
            } else {
                String sign = extractField(result, "sign");
                String content = removeField(removeField(result, "sign"), "sign_type");
                return verifyRsaSignature(content, sign, ALIPAY_PUB_KEY);
            }
        }

        /**
         * Reads the quoted value of a field from an '&amp;'-separated result,
         * e.g. out_trade_no="123" gives 123.
         *
         * @param result the '&amp;'-separated result
         * @param name   field name
         * @return the value, or "" if the field is missing
         */
        private String extractField(String result, String name) {
            name += "=\"";
            String fields[] = result.split("&");
            for (String field : fields) {
                if (field.startsWith(name)) {
                    int begin = field.indexOf(name);
                    int end = field.lastIndexOf("\"");
                    return field.substring(begin + name.length(), end);
                }
            }
            return "";
        }

        /**
         * Removes the first name="..." field together with one adjoining '&', preferring the '&'
         * before it. For example x&sign="s"&y gives x&y, and sign="s"&y gives y. If the field or
         * its closing quote is missing, the input comes back unchanged.
         */
        private String removeField(String result, String name) {
            name += "=\"";
            int begin = result.indexOf(name);
            if (begin == -1) {
                return result;
            }
            int end = result.indexOf("\"", begin + name.length());
            if (end == -1) {
                return result;
            }
            if (begin > 0 && result.charAt(begin - 1) == '&') {
                begin--;
            } else if (end > 0 && end + 1 < result.length() && result.charAt(end + 1) == '&') {
                end = end + 1;
            }
            return result.substring(0, begin) + result.substring(end + 1);
        }

    }

    public interface AlipayPayCallback {
        void onPayResult(PayStatus result, String rawResult);
    }

    private final Activity activity;
    private final Handler mainHandler;
    private AlipayPayCallback callback;

    public AlipayHandler(Activity activity) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.activity = activity;
    }

    public void setCallback(AlipayPayCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns at once. The blocking SDK call runs on a new thread per call, and the outcome
     * arrives only through the callback.
     */
    public void pay2(final AlipayPayRequest request) {
        String info = request.orderInfo;
        LogUtils.e("PayRequest = " + request.tradeNo + "," + info);

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(request.orderInfo);
                LogUtils.e("pay result = " + result);
                AlipayPayResult payResult = new AlipayPayResult(request, result);
                dispatchResult(payResult);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Base64 X.509 public key that verifyRsaSignature decodes. isSuccess accepts only signatures
     * that verify against it.
     */
    private static final String ALIPAY_PUB_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhN" +
            "hgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyB" +
            "TqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";

    /**
     * Verifies SHA1withRSA over the UTF-8 bytes of content against the Base64-decoded signature.
     * Any exception, such as a malformed key or signature, is logged and yields false.
     */
    private static boolean verifyRsaSignature(String content, String signStr, String publicKey) {
        LogUtils.e("checkSignWithRSA(): content=" + content + ",signStr=" + signStr + "," +
                "publicKey=" + publicKey);
        try {
            //以Base64 解码密钥字符串
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);

            //X509密钥规范接口
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
            //RSA密钥工厂
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            //再由RSA密钥工厂生成公钥
            PublicKey rsaPublicKey = keyFactory.generatePublic(x509KeySpec);

            //签名对象
            Signature signature = Signature.getInstance("SHA1WithRSA");
            //用公钥初始化签名对象
            signature.initVerify(rsaPublicKey);
            //更新内容
            signature.update(content.getBytes("UTF-8"));

            //验签
            boolean passed = signature.verify(Base64.decode(signStr, Base64.DEFAULT));
            return passed;
        } catch (Exception e) {
            LogUtils.e("checkSignWithRSA Exception " + e.getMessage());
        }
        return false;
    }

    /**
     * Runs on the pay thread. Only status 9000 goes through isSuccess; 8000 becomes ONGOING with
     * no field or signature check.
     */
    private void dispatchResult(final AlipayPayResult result) {
        if (callback == null) {
            return;
        }
        PayStatus status;
        if (TextUtils.equals(result.resultStatus, "9000")) {
            if (result.isSuccess()) {
                status = PayStatus.SUCCESS;
            } else {
                status = PayStatus.FAILED;
            }
        } else if (TextUtils.equals(result.resultStatus, "8000")) {
            status = PayStatus.ONGOING;
        } else if (TextUtils.equals(result.resultStatus, "6001")) {
            status = PayStatus.CANCELED;
        } else if (TextUtils.equals(result.resultStatus, "6002")) {
            status = PayStatus.NETWORK_ERROR;
        } else {
            status = PayStatus.FAILED;
        }
        final PayStatus status2 = status;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Reads the callback again on the main thread, so a callback cleared after posting
                // receives nothing.
                AlipayPayCallback current = callback;
                if (current != null) {
                    current.onPayResult(status2, result.rawResult);
                }
            }
        });
    }

}
