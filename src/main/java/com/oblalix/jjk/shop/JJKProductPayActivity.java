/*
 * Hosts a single payment fragment, JJKPayMultiProductPayment, and passes it the launching intent's
 * "product" bundle as arguments. Leaving the screen goes through a confirmation dialog: both the
 * back arrow and the system back key open it, and only its confirm button calls finish. The title
 * and toolbar-visibility setters implement BaseFragment.FragmentListener, and BaseFragment's
 * static hooks are registered in onCreate and released in onDestroy.
 */
package com.oblalix.jjk.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.shop.fragment.JJKPayMultiProductPayment;
import com.oblalix.jjk.utils.IMEController;
import com.oblalix.jjk.widget.dialog.ConfirmDialog;

public class JJKProductPayActivity extends BaseActivity implements BaseFragment.FragmentListener {
    /**
     * Created on first use and reused afterwards, so repeated back presses share one dialog.
     */
    private ConfirmDialog dialog;
    @BindView(R.id.tv_title)
    protected TextView mTilteView;
    @BindView(R.id.layout_pay_transparent)
    LinearLayout bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseFragment.onActivityCreate(this);
        setContentView(R.layout.activity_jjk_product_pay);
        ButterKnife.bind(this);
        setTitle("");
        setRightVisible(false);
        initPayment(getIntent());
    }

    private void initPayment(Intent intent) {
        // MidSaleModuleActivity builds this bundle with "product", "pay_checkinfo" and "pay_from"
        // entries. Without it, the fragment gets no arguments.
        Bundle bundle = intent.getBundleExtra("product");
        JJKPayMultiProductPayment fragment = new JJKPayMultiProductPayment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        // Shown with no fragment to hide, so it is not put on the back stack.
        showFragment(null, fragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseFragment.onActivityDestory(this);
    }

    @Override
    public void setTitle(String title) {
        if (mTilteView != null) {
            mTilteView.setText(title);
        }
    }

    @Override
    public void setShareVisible(boolean visible) {
        findViewById(R.id.iv_share_button).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRightVisible(boolean visible) {
        findViewById(R.id.iv_cart_for_expert).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBackVisible(boolean visible) {
        // This screen's back arrow uses iv_back_only_left, a different id from the one
        // JJKProductActivity uses.
        findViewById(R.id.iv_back_only_left).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_back_only_left)
    public void onClickLeft() {
        showExitDialog();
    }

    @Override
    public void showFragment(BaseFragment c, BaseFragment t) {
        if (!isFinishing()) {
            IMEController.hideKeyboard(this);
            FragmentTransaction t1 = getSupportFragmentManager().beginTransaction();
            if(c != null) {
                t1.hide(c);
            }
            if(t.isAdded()) {
                t1.show(t);
            } else {
                // Same show-or-add logic as JJKProductActivity, but it adds into
                // no_cancer_fragment_container.
                t1.add(R.id.no_cancer_fragment_container, t);
            }
            if(c != null) {
                t1.addToBackStack(null);
            }
            t1.commitAllowingStateLoss();
        }
    }

    private void showExitDialog() {
        if (dialog == null) {
            dialog = new ConfirmDialog(this);
        }
        // The dialog is shown before its texts, message and listener are set, and the listener is
        // replaced on every call.
        dialog.show();
        dialog.setTexts("", "我再想想", "去意已决");
        dialog.setMessage("优惠不等人，真的要走吗？");
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // Only confirming finishes the activity; onCancel does nothing here.
                finish();
            }
        });
    }

    /**
     * Overriding back means the system key never pops the back stack or finishes directly; it
     * always goes through the dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }
}
