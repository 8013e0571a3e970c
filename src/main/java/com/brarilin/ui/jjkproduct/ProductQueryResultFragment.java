/*
 * Shows the report page at the URL passed to newInstance inside a web view. The URL is read from
 * the arguments in onCreateView and loaded on every resume. While the fragment is attached it is
 * registered with EventBus: a consult event from the page opens ProductConsultFragment, and a
 * navigation event is ignored. Back presses step back through the web view's history before
 * leaving the fragment.
 */
package com.brarilin.ui.jjkproduct;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.js.JJKWebView;
import com.brarilin.ui.js.JsConsultEvent;
import com.brarilin.ui.js.JsNavigationEvent;

public class ProductQueryResultFragment extends BaseFragment {

    @Bind(R.id.wv_query_result)
    protected JJKWebView mWebView;

    private String queryUrl;//查询地址

    /**
     * Set on the web view in onCreateView.
     */
    private JJKWebView.JJKWebViewTitleListener titleListener = new WebTitleListener(this);

    public static ProductQueryResultFragment newInstance(String url) throws com.google.gson.JsonSyntaxException {
        Bundle args = new Bundle();
        ProductQueryResultFragment fragment = new ProductQueryResultFragment();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onAttach(Activity activity) {
        // Registering in onAttach and unregistering in onDetach limits delivery to
        // onEventMainThread to the time the fragment is attached.
        de.greenrobot.event.EventBus.getDefault().register(this);
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDetach();
    }


    /**
     * Declared with an Object parameter, so every posted event type arrives here on the main
     * thread; only JsConsultEvent has an effect.
     */
    public void onEventMainThread(Object object) {
        if (object instanceof JsNavigationEvent) {

        } else if (object instanceof JsConsultEvent) {//咨询
            ProductConsultFragment fragment = new ProductConsultFragment();
            changeFragment(fragment);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_product_query_result, container, false);
        ButterKnife.bind(this, view);
        setTitle(R.string.nocancer_query);
        mWebView.setJJKWebViewTitleListener(titleListener);
        if (getArguments()!=null){
            queryUrl = getArguments().getString("url");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on each resume reloads the page whenever the fragment returns to the foreground.
        mWebView.loadUrl(queryUrl);
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Steps back through the web view's own history first, and leaves the fragment only when
        // there is no page to go back to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
