package com.brarilin.ui.jjkproduct;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brarilin.JJKApplication;
import com.brarilin.R;
import com.brarilin.entity.UserEntity;
import com.brarilin.entity.ZZAEntity;
import com.brarilin.middleware.js.JJKWebView;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.KeyboardUtils;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.LogUtils;

/**
 * Loads the booking page for appointCode into the web view, using the URL of the first ZZA server
 * returned.
 */
public class ProductBookingFragment extends BaseProductFragment {

    @Bind(R.id.wv_booking)
    protected JJKWebView mWebView;
    private String appointCode;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_booking, container, false);
        ButterKnife.bind(this, view);

        // 显示等待框
        LoadingUtils.showLoading(getActivity(), getString(R.string.jjk_dialogue_loading_str));

        if (getArguments() != null) {
            appointCode = getArguments().getString("appointcode");
            // Without arguments appointCode stays null and the web view is not given a code.
            mWebView.setAppointCode(appointCode);
        }
        // 取得预约人中心服务器
        ApiClient.getInstance().queryServer(JJKApplication.getAppContext(), "ZZA", zzaListener);

        setTopTitle(R.string.nocancer_booking);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * A field initializer, so one listener lives as long as the fragment.
     */
    private ResponseCallback2 zzaListener = new ResponseCallback2() {
        @Override
        public void onTimeout() {
        }

        @Override
        public void onSuccess(String jsonStr) {
            if (jsonStr != null) {

                ZZAEntity.ZZAServerEntity[] entitys = new Gson().fromJson(jsonStr, ZZAEntity.ZZAServerEntity[].class);
                if (entitys != null) {
                    // Uses the first server entry. The token and requestFlag=app travel as query
                    // parameters.
                    String url = entitys[0].getServiceUrl() + "?token=" + UserEntity.getInstance().getmToken()
                            + "&requestFlag=app";
                    // The appointment code is passed to the page as verifaCode.
                    url = url + "&verifaCode=" + appointCode;
                    // 日志中不输出token
                    LogUtils.debug("the ZZA server is " + entitys[0].getServiceUrl());
                    mWebView.loadUrl(url);
                    // 隐藏等待框
                    LoadingUtils.hideLoading();
                }
            }
        }

        @Override
        public void onFailure(String errorMsg) {
        }
    };

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboard(getActivity());
        // Back first walks the web view's history. The fragment handles back only when no page is
        // left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
