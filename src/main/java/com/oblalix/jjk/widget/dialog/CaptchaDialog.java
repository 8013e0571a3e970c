package com.oblalix.jjk.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.oblalix.jjk.R;

import captcha.widget.CaptchaView;

/**
 * 人机验证对话框：验证通过后关闭，并把验证 token 交给 CaptchaListener
 */
public class CaptchaDialog extends Dialog implements CaptchaView.CaptchaListener {

    private CaptchaView captchaView;
    private CaptchaListener captchaListener;

    public CaptchaDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_captcha);
        captchaView = (CaptchaView) findViewById(R.id.captcha_view);
        captchaView.setCaptchaListener(this);
    }

    public CaptchaView getCaptchaView() {
        return captchaView;
    }

    public void setCaptchaListener(CaptchaListener captchaListener) {
        this.captchaListener = captchaListener;
    }

    @Override
    public void onCaptchaPassed(String token) {
        dismiss();
        if (captchaListener != null) {
            captchaListener.onCaptchaVerified(token);
        }
    }

    public interface CaptchaListener {
        void onCaptchaVerified(String token);
    }
}
