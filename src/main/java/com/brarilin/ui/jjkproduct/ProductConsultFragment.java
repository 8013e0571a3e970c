package com.brarilin.ui.jjkproduct;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oblalix.jjk.library.im.ImSession;
import com.oblalix.jjk.shop.JJKProductActivity;

/**
 * The product's consultation: the chat with the product's customer service (the program's
 * product consultation, service "2" with the product's id) opens over the page.
 */
public class ProductConsultFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String productId = "";
        if (getActivity() instanceof JJKProductActivity && ((JJKProductActivity) getActivity()).getProduct() != null) {
            productId = ((JJKProductActivity) getActivity()).getProduct().getId();
        }
        ImSession.getInstance().startCustomerService(getActivity(), "2", productId);
        return new FrameLayout(getActivity());
    }
}
