/*
 * Shows refund help in a web view: the layout is inflated and bound in onCreateView, the page is
 * loaded on each resume, and the binding is released in onDestroy.
 */
package com.brarilin.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.brarilin.R;
import com.oblalix.jjk.utils.js.JJKWebView;

public class OrderRefundHelpFragment extends BaseOrderFragment {
    @Bind(R.id.wv_refund_help)
    protected JJKWebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nocancer_fragment_refund_help, container, false);
        ButterKnife.bind(this, view);
        setTitle(R.string.refund_help);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView reloads the page every time the fragment comes
        // back to the foreground.
        mWebView.loadUrl("http://www.healthshop.example/App/tk/tk.html");
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
