// Stand-in for the captcha view of the sign-in captcha service: once tapped, it passes with a random non-empty token.
package captcha.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.UUID;

public class CaptchaView extends TextView {

    public interface CaptchaListener {
        void onCaptchaPassed(String token);
    }

    private CaptchaListener listener;

    public CaptchaView(Context context) {
        this(context, null);
    }

    public CaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        reload();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEnabled() && listener != null) {
                    setEnabled(false);
                    setText("验证通过");
                    listener.onCaptchaPassed(UUID.randomUUID().toString());
                }
            }
        });
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    public void reload() {
        setEnabled(true);
        setText("点击完成验证");
    }

    public void destroy() {
        listener = null;
    }
}
