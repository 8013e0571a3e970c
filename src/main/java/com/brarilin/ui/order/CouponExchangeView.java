/*
 * Lets the user type a coupon code and exchange it through ApiClient. onCouponClick shows a
 * CouponLoadingDialog, sets the loading flag and sends the code. The reply arrives through the
 * NetCallback methods: a "result" of "true" schedules CouponExchangeSuccessRunnable on the
 * handler, and every other outcome goes to showError. Both paths call resetState first, which
 * clears the flag and dismisses the dialog so a later click can send a new request.
 */
package com.brarilin.ui.order;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife7.Bind;
import butterknife7.OnClick;

import com.oblalix.jjk.R;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;

import org.json.JSONObject;

public class CouponExchangeView extends LinearLayout implements NetCallback {
    /**
     * True from the moment a request is sent until resetState runs, which blocks a second request
     * while one is outstanding.
     */
    private boolean loading;
    private CouponLoadingDialog loadingDialog;
    private CouponActionListener listener;
    private Activity activity;
    private Handler handler;
    private String from;

    @Bind(R.id.et_code)
    protected TextView mCodeView;
    @Bind(R.id.tv_topview_title)
    protected TextView mTitleView;
    @Bind(R.id.tv_coupon_title)
    protected TextView mCouponTitleView;
    @Bind(R.id.btn_exchange)
    protected Button mExchangeButton;

    /**
     * Enables or disables the exchange button and swaps its background and text colour to match.
     * It also resets the status title to the input hint on a green background.
     */
    private void setButtonBackground(boolean open){
        mExchangeButton.setEnabled(open);
        mCouponTitleView.setText(R.string.coupon_input_hint);
        mCouponTitleView.setBackgroundResource(R.drawable.coupon_exchange_green);
        mExchangeButton.setBackgroundResource(open ? R.drawable.coupon_exchange_btn_bk : R.drawable.ic_coupon_exchage_btn_disable);
        mExchangeButton.setTextColor(getResources().getColor(open ? R.color.white : R.color.gray_bg));
    }
    @OnClick(R.id.btn_exchange)
    protected void onCouponClick() {
        if(!loading) {
            loadingDialog = new CouponLoadingDialog();
            loadingDialog.show(activity.getFragmentManager(), "coupon_loading_dialog");
            loading = true;
            ApiClient.getInstance().exchangeCoupon(mCodeView.getText(), this);
        }
    }

    @OnClick(R.id.iv_back)
    protected void onLeftClick() {
        if(listener != null) {
            listener.goBack();
        }
    }

    private void resetState() {
        loading = false;
        if(activity != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject root = new JSONObject(s);
            // With null as the fallback, a reply lacking "result" makes status null, so the equals
            // call throws and the catch below treats it as a failure. Invalid JSON takes the same
            // path.
            String status = root.optString("result", null);
            if(status.equals("true")) {
                // The success work runs on the handler after a 100 ms delay rather than inside
                // this callback.
                handler.postDelayed(new CouponExchangeSuccessRunnable(this), 100);
            }else{
                String error = root.optString("message");
                showError(error);
            }
        } catch (Exception e) {
            showError(null);
        }
    }

    final void onExchangeSuccess() {
        resetState();
        Toast.makeText(activity, R.string.coupon_exchange_success ,Toast.LENGTH_LONG).show();
        if(listener != null) {
            // Only a from value of "main" switches view; null or any other value goes back.
            if (from != null && from.equals("main")) {
                listener.switchView(-1, 0, null);
            } else {
                listener.goBack();
            }
        }
    }

    private void showError(String error) {
        resetState();
        // A null or empty message falls back to the generic failure string, and either way the
        // title turns red.
        if (TextUtils.isEmpty(error)) {
            mCouponTitleView.setText(R.string.coupon_exchange_failed);
        } else {
            mCouponTitleView.setText(error);
        }
        mCouponTitleView.setBackgroundResource(R.drawable.coupon_exchange_red);
    }

    @Override
    public void onFailure(String s) {
        showError(null);
    }

    @Override
    public void onError() {
        showError(null);
    }

    protected CouponExchangeView() {
        super(null);
    }
}

/** The waiting dialog shown while a coupon code is exchanged. */
final class CouponLoadingDialog extends android.app.DialogFragment {
    @Override
    public android.app.Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        android.app.ProgressDialog dialog = new android.app.ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.coupon_exchange_wait));
        return dialog;
    }
}

/**
 * Holds the view so that the delayed handler post can call its package-private onExchangeSuccess.
 */
final class CouponExchangeSuccessRunnable implements Runnable {
    private final CouponExchangeView view;

    CouponExchangeSuccessRunnable(CouponExchangeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.onExchangeSuccess();
    }
}
