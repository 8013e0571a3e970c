/*
 * Hosts the product screens in one fragment container, choosing what to show from the launching
 * intent. It can introduce a product carried in the intent, fetch a product by id and then
 * introduce it, or open a booking fragment that may carry an appointment code. The current product
 * is kept in a field that getProduct hands out, and `source` is passed on to the introduction
 * fragment. BaseFragment's static hooks are registered on create and released on destroy. The
 * title and toolbar-visibility setters implement BaseFragment.FragmentListener, and the back arrow
 * goes to BaseFragment's current fragment when there is one.
 */
package com.oblalix.jjk.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.shop.fragment.ProductBookingFragment;
import com.oblalix.jjk.shop.fragment.ProductIntroduceFragment;
import com.oblalix.jjk.utils.IMEController;
import com.oblalix.jjk.utils.ToastUtil;

public class JJKProductActivity extends BaseActivity implements BaseFragment.FragmentListener {

    /**
     * Read from "key_source" with a default of 1, and passed to
     * ProductIntroduceFragment.newInstance on both introduce paths.
     */
    private int source;
    private ProductEntity.ProductListEntity product;

    @BindView(R.id.tv_title)
    protected TextView mTilteView;

    @BindView(R.id.iv_cart)
    protected View ivCart;

    @BindView(R.id.cart_view)
    protected View cartView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with BaseFragment.onActivityDestory in onDestroy, so the registration lasts for
        // the whole life of the activity.
        BaseFragment.onActivityCreate(this);
        setContentView(R.layout.activity_product);
        // Binding must come before handleIntent, because the booking branch calls setVisibility on
        // ivCart and cartView with no null check.
        ButterKnife.bind(this);
        setTitle("");
        // findViewById needs the layout, so this only works after setContentView.
        setRightVisible(false);
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        source = intent.getIntExtra("key_source", 1);
        String openIntent = intent.getStringExtra("open_intent");
        // A missing or unrecognised "open_intent" adds no fragment, so the container stays empty.
        if (openIntent != null) {
            switch (openIntent) {
                case "introduce":
                    // The product is stored before the fragment is added, so getProduct already
                    // returns it when the fragment asks.
                    product = (ProductEntity.ProductListEntity) intent.getSerializableExtra("key_product");
                    showFragment(null, ProductIntroduceFragment.newInstance(source));
                    break;

                case "introduce_by_id":
                    this.productId = intent.getStringExtra("key_product_id");
                    loadProduct();
                    break;

                case "booking":
                    // Booking mode hides both cart views, which stay visible in the introduce
                    // modes.
                    ivCart.setVisibility(View.GONE);
                    cartView.setVisibility(View.GONE);
                    String appointCode = intent.getStringExtra("appointcode");
                    // The code is forwarded under the same "appointcode" key; without it the
                    // booking fragment gets no arguments.
                    if (appointCode != null) {
                        ProductBookingFragment fragment = new ProductBookingFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("appointcode", appointCode);
                        fragment.setArguments(bundle);
                        showFragment(null, fragment);
                    } else {
                        showFragment(null, new ProductBookingFragment());
                    }
                    break;
            }
        }
    }

    /**
     * Set only on the "introduce_by_id" path and read by loadProduct.
     */
    private String productId;

    private void loadProduct() {
        // The request is asynchronous: the introduction is shown only in onSuccess, and on failure
        // the container stays empty after the toast.
        JjkApi.getInstance().queryProductDetail(productId, this, new ApiCallback<ProductEntity.ProductListItemResultEntity>() {
            @Override
            public void onFailure(String str) {
                ToastUtil.showShortToast("获取商品详情失败");
            }

            @Override
            public void onSuccess(ProductEntity.ProductListItemResultEntity entity) {
                // A null entity, a false success flag or a null result all get the same toast as a
                // network failure.
                if (entity != null && entity.isSuccess() && entity.getJjk_result() != null) {
                    product = entity.getJjk_result();
                    showFragment(null, ProductIntroduceFragment.newInstance(source));
                } else {
                    ToastUtil.showShortToast("获取商品详情失败");
                }
            }
        });
    }

    /**
     * Null until the "introduce" intent's product or a successful loadProduct response sets it.
     */
    public ProductEntity.ProductListEntity getProduct() {
        return product;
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
        findViewById(R.id.iv_back).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_back)
    public void onClickLeft() {
        // When BaseFragment tracks a current fragment, it handles the title-bar back click;
        // otherwise this falls back to normal back navigation.
        if (BaseFragment.getCurrentFragment() != null) {
            BaseFragment.onTitleLeftClick();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void showFragment(BaseFragment c, BaseFragment t) {
        // Nothing is committed once the activity is finishing, for example when an async callback
        // arrives late.
        if (!isFinishing()) {
            IMEController.hideKeyboard(this);
            FragmentTransaction t1 = getSupportFragmentManager().beginTransaction();
            if(c != null) {
                t1.hide(c);
            }
            // A fragment that is already added is shown again instead of being added a second
            // time, which the FragmentManager would reject.
            if(t.isAdded()) {
                t1.show(t);
            } else {
                t1.add(R.id.product_container, t);
            }
            if(c != null) {
                t1.addToBackStack(null);
            }
            // Allowing state loss lets a commit happen after onSaveInstanceState, which can happen
            // from the loadProduct callback, at the risk of the transaction not being restored.
            t1.commitAllowingStateLoss();
        }
    }
}
