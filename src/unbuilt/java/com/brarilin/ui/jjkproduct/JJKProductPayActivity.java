/*
 * Hosts the multi-product payment screen. On creation it registers with BaseProductFragment, binds
 * the title view, and shows a JJKPayMultiProductPayment fragment built from the launch intent's
 * product bundle. The back button delegates entirely to BaseProductFragment.pop, and onDestroy
 * undoes the registration.
 */
package com.brarilin.ui.jjkproduct;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.middleware.utils.KeyboardUtils;

public class JJKProductPayActivity extends BaseActivity implements BaseProductFragment.PayView {
    @Bind(R.id.tv_topview_title)
    protected TextView mTilteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseProductFragment.register(this);
        setContentView(R.layout.activity_jjk_product_pay);
        ButterKnife.bind(this);
        setTitle("");
        setFinishVisible(false);
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent){
        // A missing product bundle still shows the payment fragment, just without arguments.
        Bundle extras = intent.getBundleExtra("product");
        JJKPayMultiProductPayment payment = new JJKPayMultiProductPayment();
        if (extras != null){
            payment.setArguments(extras);
        }
        switchFragment(null, payment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseProductFragment.unregister(this);
    }

    @Override
    public void setTitle(String title) {
        if (mTilteView != null) {
            mTilteView.setText(title);
        }
    }

    public void setFinishVisible(boolean visible) {
        findViewById(R.id.tv_finish).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Follows the same transaction steps as the product activity's version, but targets
     * no_cancer_fragment_container. The first fragment, passed with a null current fragment, is
     * not put on the back stack.
     */
    public void switchFragment(BaseProductFragment fragment, BaseProductFragment target){
        KeyboardUtils.hideKeyboard(this);
        FragmentTransaction transaction = getSupportFragmentManager().a();

        if (fragment != null) {
            transaction.b(fragment);
        }
        if (!target.isAdded()) {
            transaction.a(R.id.no_cancer_fragment_container, target);
        } else {
            transaction.c(target);
        }
        if (fragment != null) {
            transaction.addToBackStack(null);
        }
        transaction.c();
    }

    @OnClick(R.id.iv_back)
    public void onClickLeft() {
        BaseProductFragment.pop();
    }
}
