package com.brarilin.ui.jjkproduct;

import com.brarilin.middleware.net.ApiClient;
import com.brarilin.util.ToastUtil;
import com.oblalix.jjk.R;

/** The payment page was opened without its product: the products are fetched and the page picks its own. */
class LoadProductTask implements Runnable {

    private final JJKPayFragment fragment;

    LoadProductTask(JJKPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null) {
            return;
        }
        ToastUtil.showLoading(fragment.getActivity(), fragment.getString(R.string.jjk_dialogue_loading_str));
        ApiClient.getInstance().getProductList(null, null, null, 1, 20, null, fragment);
    }
}
