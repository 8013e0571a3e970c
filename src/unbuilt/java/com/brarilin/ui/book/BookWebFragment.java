/*
 * Shows a booking page in a web view. Each resume requests the zzaBookDetail server list, and the
 * success callback loads the first server's URL with the user's token appended. The web view is
 * bound in onCreateView and unbound in onDestroyView. The callback checks it for null because a
 * reply can arrive after unbinding. The loading dialog opened before the request is closed on each
 * callback path.
 */
package com.brarilin.ui.book;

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
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.LogUtils;

public class BookWebFragment extends BaseBookFragment {


    @Bind(R.id.wv_booking)
    protected JJKWebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_webview, container, false);
        ButterKnife.bind(this, view);

        // setup views
        initViews(container);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to the fragment reloads the page from a fresh
        // request.
        loadDetail();
    }

    private void initViews(ViewGroup container) {

    }

    private void loadDetail() {

        LoadingUtils.show(getActivity(), getString(R.string.jjk_dialogue_loading_str));
        ApiClient.getInstance().get(JJKApplication.getAppContext(), "zzaBookDetail", callback);

    }

    private ResponseCallback2 callback = new ResponseCallback2() {

        @Override
        public void onSuccess(String data) {

            LoadingUtils.dismiss();

            if (data != null) {
                Gson gson = new Gson();
                // Gson maps the JSON array onto an entity array; malformed data makes fromJson
                // throw.
                ZZAEntity.ZZAServerEntity[] zzaServers = gson.fromJson(data, ZZAEntity.ZZAServerEntity[].class);
                if (zzaServers != null && zzaServers.length > 0 && mWebView != null) {
                    // Only the first server entry is used, and its URL is assumed to have no query
                    // string of its own, e.g. /book becomes /book?token=<token>&requestFlag=app.
                    String bookUrl = zzaServers[0].getServiceUrl() + "?token=" + UserEntity.getInstance().getmToken() + "&requestFlag=app";
                    // log without the token
                    LogUtils.d("the ZZA detail server is " + zzaServers[0].getServiceUrl());
                    mWebView.loadUrl(bookUrl);
                }
            }
        }

        @Override
        public void onError(String errorMsg) {

            LoadingUtils.dismiss();
        }

        @Override
        public void onFinish() {

            LoadingUtils.dismiss();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
