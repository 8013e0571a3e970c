/*
 * Shows the payment step of a call-center consultation. onCreateView binds the price views, caches
 * the host activity and starts a pay-info request. Tapping pay shows progress and asks the server
 * to pay for the host task's id. A response whose parsed result flag is true switches to
 * CallCenterEvaluteFg. Failures and errors show a short retry toast, and every callback hides the
 * progress indicator.
 */
package com.brarilin.ui.callcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.R;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.CommonResult;
import com.brarilin.middleware.net.NetCallback;

public class CallCenterPayFg extends BaseFragment implements NetCallback {

    @Bind(R.id.price_indication)
    TextView priceIndication;
    @Bind(R.id.price_disacount)
    TextView priceDisacount;
    private CallCenterActivity activity;
    boolean payConfirmed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.callcenter_pay_layout, container, false);
        ButterKnife.bind(this, v);
        setTitle(R.string.callcenter_pay_title);
        // The host must be a CallCenterActivity. OnPayRequest reads activity.task.getId() without
        // a null check, so the host's task must already be set when pay is tapped.
        activity = (CallCenterActivity) getActivity();
        loadPayInfo();
        reserved();
        return v;
    }

    private void loadPayInfo() {
        ApiClient.getInstance().requestPayInfo(new NetCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onError() {
            }
        });
    }

    private void reserved() {
    }

    @OnClick(R.id.submit_pay)
    public void OnPayRequest(){
        payConfirmed = true;
        if (payConfirmed){
            ToastUtil.showProgress(getActivity(), getString(R.string.callcenter_submitrequest));
            // This fragment is passed as the callback, so the server's answer arrives in
            // onSuccess, onFailure or onError below.
            ApiClient.getInstance().requestPay(this, activity.task.getId());
        } else {
            Toast.makeText(getActivity(), getActivity().getString(R.string.callcenter_updateversion), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onSuccess(String result) {
        ToastUtil.hideProgress();
        if (result!=null){
            try {
                // The response is parsed into CommonResult with Gson. Any exception thrown while
                // parsing or reading the flag is caught and logged, leaving the user on the pay
                // screen.
                CommonResult commonResult = new com.google.gson.Gson().fromJson(result, CommonResult.class);
                // Only a true result moves on; a false result keeps the pay screen without any
                // message.
                if (commonResult.result){
                    // OK, 转后续页面, 其实是评价页面
                    switchFragment(new CallCenterEvaluteFg());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        // The retry toast is shown before the progress is hidden. onError below does the same, so
        // both paths look identical to the user.
        Toast.makeText(getActivity(), getActivity().getString(R.string.callcenter_pay_retry), Toast.LENGTH_SHORT).show();
        ToastUtil.hideProgress();
    }

    @Override
    public void onError() {
        Toast.makeText(getActivity(), getActivity().getString(R.string.callcenter_pay_retry), Toast.LENGTH_SHORT).show();
        ToastUtil.hideProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound price fields after the view is destroyed.
        ButterKnife.unbind(this);
    }
}
