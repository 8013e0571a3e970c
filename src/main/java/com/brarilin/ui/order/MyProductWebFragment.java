/*
 * Shows the user's bookings in a web view. When its view is created, it shows a progress dialog
 * and asks the server for booking details. WebDataCallback reads the reply, loads the first listed
 * service page into the web view and closes the dialog. Back first steps through the web view's
 * own history before it leaves the page.
 */
package com.brarilin.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.oblalix.jjk.R;
import com.brarilin.util.ActivityUtil;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.oblalix.jjk.utils.js.JJKWebView;

public class MyProductWebFragment extends BaseFragment {

    /**
     * Created along with the fragment, so it exists before onCreateView sends the request.
     */
    private NetCallback callback = new WebDataCallback(this);

    @Bind(R.id.wv_products)
    protected JJKWebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_web_product_list, container, false);
        ButterKnife.bind(this, rootView);
        setTitle(R.string.usercenter_my_booking);
        ToastUtil.showProgress(getActivity(),
                getString(R.string.jjk_dialogue_loading_str));
        ApiClient client = ApiClient.getInstance();
        client.requestBookingDetail("zzaBookDetail", callback);
        return rootView;
    }

    @Override
    public void onBackPressed() {
        ActivityUtil.hideSoftInput(getActivity());
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}

/** The booking page's address: the first service's page is shown, for the logged-in user. */
final class WebDataCallback implements NetCallback {
    private final MyProductWebFragment fragment;

    WebDataCallback(MyProductWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        com.oblalix.jjk.entity.ZZAEntity.ZZAServerEntity[] servers = new com.google.gson.Gson()
                .fromJson(result, com.oblalix.jjk.entity.ZZAEntity.ZZAServerEntity[].class);
        // The page loads only if the reply holds at least one server and the view is still bound;
        // otherwise nothing is loaded.
        if (servers != null && servers.length > 0 && fragment.mWebView != null) {
            // Builds the address from the first entry's service URL plus the token and
            // requestFlag=app query parameters, giving the form
            // serviceUrl?token=value&requestFlag=app.
            fragment.mWebView.loadUrl(servers[0].getServiceUrl() + "?token="
                    + com.oblalix.jjk.entity.UserEntity.getInstance().getmToken() + "&requestFlag=app");
        }
    }

    @Override
    public void onFinish() {
        // Closes the progress dialog shown in onCreateView.
        ToastUtil.dismissProgress();
    }
}
