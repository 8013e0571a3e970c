/*
 * Shows a booking detail page inside a web view whose address comes from the server. Each time the
 * fragment resumes, it shows the loading dialog and asks for the services listed under
 * "zzaBookDetail". The callback hides the dialog and loads the first service's URL with the user's
 * token appended. The back action steps through the web view's history before falling back to the
 * base fragment's behaviour.
 */
package com.oblalix.jjk.user.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.ZZAEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.IMEController;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.utils.js.JJKWebView;

public class BookWebFragment extends BaseFragment {

    @BindView(R.id.wv_booking)
    protected JJKWebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_book_webview, container, false);
        ButterKnife.bind(this, v);
        setupView(container);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a successful response reloads the page from the service URL
        // instead of keeping the page the web view was showing.
        loadDetail();
    }

    private void setupView(ViewGroup container) {
    }

    private void loadDetail() {
        showLoadingDialog();
        JjkApi.getInstance().queryZzaServers("zzaBookDetail", getActivity(), detailCallback);
    }

    private ApiCallback detailCallback = new ApiCallback<ZZAEntity.ZZAServerEntity[]>() {
        @Override
        public void onSuccess(ZZAEntity.ZZAServerEntity[] result) {
            hideLoadingDialog();
            if (result != null && result.length > 0) {
                // For a service URL S and a token T, the link is S?token=T&requestFlag=app. A null
                // or empty result leaves the web view as it was.
                String link = result[0].getServiceUrl() + "?token=" + UserEntity.getInstance().getmToken() + "&requestFlag=app";
                LogUtils.e("the ZZA detail server is " + result[0].getServiceUrl());
                mWebView.loadUrl(link);
            }
        }

        @Override
        public void onFailure(String msg) {
            hideLoadingDialog();
        }
    };

    @Override
    public void onLeftClick() {
        IMEController.hideKeyboard(getActivity());
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onLeftClick();
        }
    }
}
