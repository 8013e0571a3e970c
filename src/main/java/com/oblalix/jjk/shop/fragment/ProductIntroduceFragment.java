/*
 * Shows a product's introduction page in a JJKWebView, with buy, add-to-cart, share and dial
 * actions. onCreateView binds views, shows the host's cart icon and reads the source argument. It
 * also registers on EventBus and, when the host is JJKProductActivity, takes the product from it
 * before requesting a location. onActivityCreated loads the product URL with placeholder
 * coordinates. When the location arrives, onLocationResult stores it and posts to locationHandler,
 * which hands the real coordinates to the page. Page events of type buy_product enable or disable
 * the buy button. Buying requires a login token, posts the item, and then opens the pay screen.
 */
package com.oblalix.jjk.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.LocationEntity;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.entity.ShopCartEntity;
import com.oblalix.jjk.entity.ShopCartWrapEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.health.ReqHealthSaleItem;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.login.UserCenterLoginActivity;
import com.oblalix.jjk.shop.JJKProductActivity;
import com.oblalix.jjk.shop.JJKProductPayActivity;
import com.oblalix.jjk.shop.shopcart.CartManager;
import com.oblalix.jjk.shop.shopcart.ShopCartActivity;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.FormatUtil;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.utils.ShareHelper;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.utils.js.JJKJsMethod;
import com.oblalix.jjk.utils.js.JJKJsParams;
import com.oblalix.jjk.utils.js.JJKWebButtonEvent;
import com.oblalix.jjk.utils.js.JJKWebView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品介绍界面
 */
public class ProductIntroduceFragment extends BaseFragment implements LocationCallback {

    @BindView(R.id.wv_introduce)
    protected JJKWebView mWebView;
    private ProductEntity.ProductListEntity product;

    @BindView(R.id.tv_introduce_buy)
    protected TextView tvIntroduceBuy;
    @BindView(R.id.spinner)
    FrameLayout spinner;

    private Unbinder unbinder;
    private LocationHelper locationHelper;
    private String productId;
    /**
     * Written in onLocationResult and read when locationHandler handles the message that follows.
     */
    private LocationResult locationResult;
    /**
     * Created with the default constructor, so messages run on the looper of the thread that
     * constructs the fragment.
     */
    private Handler locationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 定位成功后把经纬度传给网页
            if (locationResult != null && locationResult.isSuccess() && mWebView != null) {
                JJKJsParams webParams = new JJKJsParams();
                // Coordinates are turned into strings by concatenating them with an empty string,
                // both for the page's params and for the refresh_location script call.
                webParams.sdata = new Gson().toJson(new LocationEntity("" + locationResult.getLocation().getLatitude(), "" + locationResult.getLocation().getLongitude()));
                mWebView.setParams(webParams);
                JJKJsMethod.callJavaScript(mWebView, "refresh_location", "" + locationResult.getLocation().getLatitude(), "" + locationResult.getLocation().getLongitude());
            }
        }
    };
    private ImageView cartIcon;
    /**
     * Tracking source for analytics and cart requests; it stays 1 unless the arguments carry
     * key_source.
     */
    private int source = 1;


    /**
     * Stores source under key_source, which onCreateView reads back with 1 as the default.
     */
    public static ProductIntroduceFragment newInstance(int source) {
        ProductIntroduceFragment f = new ProductIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_source", source);
        f.setArguments(bundle);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_introduce, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cart icon belongs to the layout around the container, not to this fragment's view,
        // so the host must supply R.id.iv_cart in the container's parent.
        cartIcon = (ImageView) ((View) container.getParent()).findViewById(R.id.iv_cart);
        cartIcon.setVisibility(View.VISIBLE);
        cartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ShopCartActivity.class));
            }
        });
        if (getArguments() != null) {
            source = getArguments().getInt("key_source", 1);
        }
        showShareButton(false);
        initWebView();
        EventBus.getDefault().register(this);
        // product, productId and the title are set only for a JJKProductActivity host;
        // onActivityCreated checks product for null before loading the page.
        if (getActivity() instanceof JJKProductActivity) {
            product = ((JJKProductActivity) getActivity()).getProduct();
            // The buy button is shown only when the product has no coupons, meaning a null or
            // empty coupon list.
            tvIntroduceBuy.setVisibility(View.GONE);
            if (product.getCouponList() == null || product.getCouponList().size() == 0) {

                tvIntroduceBuy.setVisibility(View.VISIBLE);

            }
            productId = product.getId();
            setTitle(product.getName());

            // Prices are divided by 100 before tracking, so 1999 becomes 19.99 and is sent as
            // "19.99".
            SensorsTracker.trackViewProduct(product.getId(), product.getName(), product.getPrice() / 100f + "", product.getOriginPrice() / 100f + "",
                    source + "");
        }
        initPresenter();
        return view;
    }

    /**
     * Obtains and initialises the LocationHelper singleton once per fragment, then asks it for a
     * location with this fragment as the callback.
     */
    private void initPresenter() {
        if (locationHelper == null) {
            locationHelper = LocationHelper.getInstance();
            locationHelper.init(JJKApplication.AppState.getAppContext());
        }
        locationHelper.requestLocation(this);
    }

    @Override
    public void onDestroy() {
        // Also unbinds here, and the null check after onDestroyView nulls unbinder keeps it from
        // unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);

        if (locationHelper != null) {
            locationHelper.stop();
        }
        super.onDestroy();
    }


    /**
     * Called by EventBus on the main thread. A checked value of "1" enables the button and any
     * other value disables it; the null check skips events that arrive after the views are
     * unbound.
     */
    public void onEventMainThread(JJKWebButtonEvent event) {
        if ("buy_product".equals(event.type) && tvIntroduceBuy != null) {
            tvIntroduceBuy.setEnabled("1".equals(event.checked));
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    // Above 80 percent progress the page replaces the spinner, so 90 shows the web
                    // view while 50 keeps the spinner.
                    if (newProgress > 80) {
                        mWebView.setVisibility(View.VISIBLE);
                        spinner.setVisibility(View.GONE);
                    } else {
                        spinner.setVisibility(View.VISIBLE);
                        mWebView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (product != null && !TextUtils.isEmpty(product.getUrl())) {
            JJKJsParams jsParams = new JJKJsParams();
            // Placeholder coordinates of -1 until locationHandler passes a real location to the
            // page.
            jsParams.sdata = new Gson().toJson(new LocationEntity("-1", "-1"));
            mWebView.setParams(jsParams);
            mWebView.loadUrl(product.getUrl());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment also hides the cart icon, because the icon lives outside it and
        // would otherwise stay visible.
        showShareButton(false);
        if (hidden) {
            cartIcon.setVisibility(View.GONE);
        } else {
            cartIcon.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.tv_introduce_shoppingcart)
    public void onAddCartClick() {
        // Logs an action key built from the product id, e.g. id 42 gives "product_42_addcart".
        EventUtil.onEventKeyValue(getActivity(), "product_detail", "action", "product_" + product.getId() + "_addcart");
        // This adds quantity "1". On success, the cart manager's items are replaced with the
        // server's list. Failures are only logged.
        JjkApi.getInstance().addShopCart(productId, "1", "add", source, getActivity(), new ApiCallback<ShopCartEntity>() {
            @Override
            public void onSuccess(ShopCartEntity result) {
                if (result.isSuccess()) {
                    CartManager.getInstance().setCartItems(result.getJjk_result());
                    ToastUtil.showShortToast("添加成功");
                } else {
                    ToastUtil.showShortToast(result.jjk_resultMsg);
                }
            }

            @Override
            public void onFailure(String data) {
                LogUtils.log("++++onFailure++++");
            }
        });

    }

    @OnClick(R.id.tv_introduce_buy)
    protected void onBuyClick() {
        // Without a token, checkLogin opens the login screen and nothing is bought.
        if (checkLogin()) {
            List<ReqHealthSaleItem> list = new ArrayList<>();
            ReqHealthSaleItem item = new ReqHealthSaleItem();
            item.productId = product.getId();
            item.productNum = "1";
            item.source = source;
            list.add(item);
            showLoadingDialog();
            // Every callback path dismisses the loading dialog.
            JjkApi.getInstance().addHealthSaleItems(list, getActivity(), new ApiCallback<ShopCartEntity>() {
                @Override
                public void onSuccess(ShopCartEntity result) {
                    hideLoadingDialog();
                    if (!result.isSuccess()) {
                        ToastUtil.showShortToast(result.jjk_resultMsg);
                    } else {
                        // Server cart items are converted for the pay screen; a null result list
                        // yields an empty list.
                        List<ShopCartWrapEntity> cartEntities = new ArrayList<>();
                        if (result.getJjk_result() != null) {
                            for (ShopCartEntity.ShopCartItemEntity addCartItem : result.getJjk_result()) {
                                cartEntities.add(ShopCartWrapEntity.convertShopCart(addCartItem));
                            }
                        }
                        EventUtil.onEventKeyValue(getActivity(), "product_detail", "action", "product_" + product.getId() + "_buy");
                        Intent intent = new Intent(getActivity(), JJKProductPayActivity.class);
                        Bundle bundle = new Bundle();
                        // The pay data travels as a bundle nested in the intent under "product",
                        // with a null check info and a "type_normal" origin.
                        bundle.putSerializable("product", (ArrayList) cartEntities);
                        bundle.putSerializable("pay_checkinfo", null);
                        bundle.putSerializable("pay_from", "type_normal");
                        intent.putExtra("product", bundle);
                        startActivity(intent);
                        // The host activity is closed once the pay screen starts.
                        getActivity().finish();

                    }
                }

                @Override
                public void onFailure(String data) {
                    hideLoadingDialog();
                }
            });
        }

    }

    /**
     * True with a logged-in user; otherwise the log-in screen opens.
     */
    private boolean checkLogin() {
        // A non-empty token from the user singleton counts as logged in.
        if (!TextUtils.isEmpty(UserEntity.getInstance().getmToken())) {
            return true;
        }
        startActivity(new Intent(getActivity(), UserCenterLoginActivity.class));
        return false;
    }

    @OnClick(R.id.ll_share)
    public void onClickShare() {
        EventUtil.onEventKeyValue(getActivity(), "product_detail", "action", "product_" + product.getId() + "_share");
        ShareHelper.shareProduct(getActivity(), product.getId());
    }

    @OnClick(R.id.ll_dial)
    public void onClickDial() {
        EventUtil.onEventKeyValue(getActivity(), "product_detail", "action", "product_" + product.getId() + "_service");
        // Dials the service number stored in the medical_record_service_call string resource.
        FormatUtil.dialPhone(getActivity(), getString(R.string.medical_record_service_call));
    }

    private void initWebView() {
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views with the view hierarchy; onDestroy sees the null unbinder and
        // skips a second unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onLocationResult(LocationResult result) {
        // Stops the helper after the first result, so only one location is delivered; the handler
        // then pushes it to the page.
        locationHelper.stop();
        locationResult = result;
        locationHandler.sendEmptyMessage(0);
    }
}
