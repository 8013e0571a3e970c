/*
 * Shows a two-entry menu under the my-product title. One entry pushes the paged order list and the
 * other pushes the booking web page. Clicks reach onOrderClick and onBookingClick through the
 * binder, and the title is set again each time the fragment's hidden state changes.
 */
package com.brarilin.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.R;

/**
 * 功能：我的产品
 */
public class MyProductMainFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.nocancer_fragment_product, container, false);
        ButterKnife.bind(this, rootView);
        setTitle(R.string.usercenter_my_product);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Bindings are released in onDestroy, before the parent's own teardown.
        ButterKnife.unbind(this);
        super.onDestroy();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setTitle(R.string.usercenter_my_product);
    }


    @OnClick(R.id.tv_nocancer_myorder)
    public void onOrderClick() {
        pushFragment(new MyProductFragment());
    }



    @OnClick(R.id.tv_nocancer_mybooking)
    public void onBookingClick() {
        pushFragment(new MyProductWebFragment());
    }

}
