package com.brarilin.ui.usercenter;

import android.app.Activity;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.util.ToastUtil;
import com.oblalix.jjk.utils.CountDownHelper;

/**
 * The answer to a request for an SMS code: once sent, the screen's "get code" button counts down
 * for a minute before it can be tapped again; else it can be tapped again at once and the reason
 * is shown.
 */
class VerifyCodeCallback implements NetCallback {

    private final Activity activity;
    private final int buttonId;

    VerifyCodeCallback(UserCenterBindPhoneActivity activity) {
        this(activity, R.id.tv_bind_verify_code);
    }

    VerifyCodeCallback(Activity activity, int buttonId) {
        this.activity = activity;
        this.buttonId = buttonId;
    }

    private TextView button() {
        return (TextView) activity.findViewById(buttonId);
    }

    @Override
    public void onSuccess(String result) {
        TextView button = button();
        if (button != null) {
            new CountDownHelper(button, 60 * 1000L, 1000L).start();
        }
    }

    @Override
    public void onFailure(String msg) {
        onFailed(msg);
    }

    @Override
    public void onError() {
        onFailed(activity.getString(R.string.user_center_check_network));
    }

    private void onFailed(String msg) {
        TextView button = button();
        if (button != null) {
            button.setEnabled(true);
        }
        ToastUtil.showToast(activity, msg);
    }
}
