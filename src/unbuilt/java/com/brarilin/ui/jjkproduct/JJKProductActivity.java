/*
 * Hosts product screens in one container and picks the first fragment from the launch intent. A
 * serialized product opens the introduce screen at once, and an id triggers a network lookup
 * first. A booking request opens the booking screen with the cart hidden. The activity stays
 * registered with ProductActivityHelper for its lifetime and implements its title and visibility
 * callbacks. The back button pops the helper's current screen before falling back to default back
 * handling.
 */
package com.brarilin.ui.jjkproduct;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.ProductEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback;
import com.brarilin.middleware.utils.KeyboardUtils;
import com.brarilin.middleware.utils.ToastUtils;

public class JJKProductActivity extends BaseActivity implements ProductActivityHelper.ProductView {
    @Bind(R.id.tv_topview_title)
    protected TextView mTilteView;
    @Bind(R.id.iv_cart)
    protected View ivCart;
    @Bind(R.id.cart_view)
    protected View cartView;

    /**
     * Set from the intent extra or from the by-id response, so getProduct returns null until one
     * of them has supplied it.
     */
    private ProductEntity.ProductListEntity product;
    /**
     * Passed to ProductIntroduceFragment.newInstance, and defaults to 1 when the intent has no
     * key_source extra.
     */
    private int source;
    /**
     * In the serialized-product path this is built from getId(); for example, an id of 42 becomes
     * "42".
     */
    private String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration precedes handleIntent, so the helper knows this view before any fragment is
        // added. onDestroy undoes it.
        ProductActivityHelper.register(this);
        setContentView(R.layout.activity_product);
        // Must run before setTitle and handleIntent, which touch the bound views.
        ButterKnife.bind(this);
        // Starts with an empty title and a hidden finish button, and the ProductView callbacks can
        // change both later.
        setTitle("");
        setFinishVisible(false);

        handleIntent(getIntent());

    }

    private void handleIntent(Intent intent) {

        source = intent.getIntExtra("key_source", 1);
        // A serialized product takes precedence, so open_intent is ignored whenever key_product is
        // present.
        if (intent != null && intent.getSerializableExtra("key_product") != null) {
            product = (ProductEntity.ProductListEntity) intent.getSerializableExtra("key_product");
            productId = product.getId() + "";
            switchFragment(null, ProductIntroduceFragment.newInstance(source));
        } else {
            String intentStr = intent.getStringExtra("open_intent");
            if (intentStr != null) {
                // Any other value, or no open_intent at all, leaves the container without a
                // fragment.
                switch (intentStr) {
                    case "introduce_by_id":
                        productId = intent.getStringExtra("key_product_id");
                        loadProductById();
                        break;
                    case "booking":
                        ivCart.setVisibility(View.GONE);
                        cartView.setVisibility(View.GONE);
                        String appointCode = intent.getStringExtra("appointcode");
                        // With an appointment code, the booking fragment receives it as an
                        // argument; without one, it starts with no arguments.
                        if (appointCode != null) {
                            ProductBookingFragment bookingFragment = new ProductBookingFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("appointcode", appointCode);
                            bookingFragment.setArguments(bundle);
                            switchFragment(null, bookingFragment);
                        } else {
                            switchFragment(null, new ProductBookingFragment());
                        }
                        break;
                }
            }
        }

    }

    /**
     * Fetches the product for productId. On success it stores the product and shows the introduce
     * fragment; on failure or an unsuccessful result it shows a toast. An empty response body
     * changes nothing.
     */
    private void loadProductById() {

        ApiClient.getInstance().getProductById(this, productId,
                new ResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            ProductEntity.ProductListItemResultEntity item =
                                    gson.fromJson(response, ProductEntity.ProductListItemResultEntity.class);
                            // All three checks must pass: the response parsed, it is flagged as a
                            // success, and jjk_result is non-null. Otherwise the failure toast
                            // appears.
                            if (item != null && item.isSuccess() && item.getJjk_result() != null) {
                                product = item.getJjk_result();
                                switchFragment(null, ProductIntroduceFragment.newInstance(source));
                            } else {
                                ToastUtils.showToast(JJKProductActivity.this, "获取商品详情失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.showToast(JJKProductActivity.this, "获取商品详情失败");
                    }
                });
    }

    public ProductEntity.ProductListEntity getProduct() {
        return product;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProductActivityHelper.unregister(this);
    }

    @Override
    public void setTitle(String title) {
        if (mTilteView != null) {
            mTilteView.setText(title);
        }
    }

    @Override
    public void setShareVisible(boolean visible) {
        // These views are looked up on each call rather than bound, so the layout must contain
        // iv_share_button, tv_finish and iv_back.
        findViewById(R.id.iv_share_button).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFinishVisible(boolean visible) {
        findViewById(R.id.tv_finish).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBackVisible(boolean visible) {
        findViewById(R.id.iv_back).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the keyboard, then runs one transaction that treats the target differently depending
     * on whether it is already added. The step goes on the back stack only when a current fragment
     * is given, so the first screen, shown with null, is not recorded there.
     */
    public void switchFragment(ProductActivityHelper fragment, ProductActivityHelper target){
        KeyboardUtils.hideKeyboard(this);
        FragmentTransaction transaction = getSupportFragmentManager().a();
        if (fragment != null) {
            transaction.b(fragment);
        }
        if (!target.isAdded()) {
            transaction.a(R.id.product_container, target);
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
        ProductActivityHelper current = ProductActivityHelper.getCurrent();
        if (current != null) {
            ProductActivityHelper.pop();
        } else {
            onBackPressed();
        }
    }

}
