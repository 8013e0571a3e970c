package com.oblalix.jjk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

import com.oblalix.jjk.R;

/**
 * 滑动验证码对话框，验证通过后把 token 交给 CaptchaListener
 */
public class CaptchaDialog extends Dialog {

    private WebView captchaView;
    private CaptchaListener captchaListener;

    public CaptchaDialog(Context context) {
        super(context, R.style.MyDialog);
        captchaView = new WebView(context);
        setContentView(captchaView);
    }

    public WebView getCaptchaView() {
        return captchaView;
    }

    public void setCaptchaListener(CaptchaListener captchaListener) {
        this.captchaListener = captchaListener;
    }

    public interface CaptchaListener {
        void onCaptchaVerified(String token);
    }
}
