/*
 * Shows a booking page in a web view whose address comes from a server lookup. onCreateView binds
 * the view, shows a loading dialog, hands the "appointcode" argument to the web view and asks the
 * API for the servers of type "ZZA". zzaListener then builds the page URL from the first server,
 * the current user token and that code, and hides the dialog. onDestroy unbinds, leaving mWebView
 * null, so both callbacks check it before touching the UI.
 */
package com.oblalix.jjk.shop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.ZZAEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.IMEController;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.utils.js.JJKWebView;

public class ProductBookingFragment extends BaseFragment {

    @BindView(R.id.wv_booking)
    protected JJKWebView mWebView;
    /**
     * Kept so the callback can append it to the URL as verifaCode; it stays null when the fragment
     * was created without arguments.
     */
    private String appointCode;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_booking, container, false);
        unbinder = ButterKnife.bind(this, view);

        // 显示等待框
        showLoadingDialog();

        if (getArguments() != null) {
            appointCode = getArguments().getString("appointcode");
            mWebView.setAppointCode(appointCode);
        }
        // 取得预约人中心服务器
        JjkApi.getInstance().queryZzaServers("ZZA", getActivity(), zzaListener);

        setTitle(R.string.nocancer_booking);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unbinding sets mWebView to null, which both callbacks test because the server response
        // can arrive after the fragment is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * Only the first returned server is used; a null or empty array loads nothing but still closes
     * the dialog.
     */
    private ApiCallback<ZZAEntity.ZZAServerEntity[]> zzaListener = new ApiCallback<ZZAEntity.ZZAServerEntity[]>() {
        @Override
        public void onSuccess(ZZAEntity.ZZAServerEntity[] entitys) {
            if (mWebView == null) {
                return;
            }
            if (entitys != null && entitys.length > 0) {
                // Example: with service URL S, token T and code C the page loaded is
                // S?token=T&requestFlag=app&verifaCode=C; when appointCode is null, Java string
                // concatenation writes the text null in its place.
                String url = entitys[0].getServiceUrl() + "?token=" + UserEntity.getInstance().getmToken()
                        + "&requestFlag=app";
                url = url + "&verifaCode=" + appointCode;
                // 日志中不输出token
                LogUtils.e("the ZZA server is " + entitys[0].getServiceUrl());
                mWebView.loadUrl(url);
            }
            // 隐藏等待框
            hideLoadingDialog();
        }

        @Override
        public void onFailure(String errorMsg) {
            // Returns before hiding the dialog or toasting when the views are already unbound.
            if (mWebView == null) {
                return;
            }
            // 隐藏等待框
            hideLoadingDialog();
            ToastUtil.showShortToast("加载失败");
        }
    };

    @Override
    public void onLeftClick() {
        IMEController.hideKeyboard(getActivity());
        // Back first steps through pages opened inside the web view; only with no history left
        // does the base class handle the click.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onLeftClick();
        }
    }
}
