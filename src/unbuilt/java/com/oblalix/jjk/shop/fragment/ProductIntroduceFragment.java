package com.brarilin.ui.jjkproduct;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.JJKApplication;
import com.brarilin.R;
import com.brarilin.location.LocationCallback;
import com.brarilin.location.LocationHelper;
import com.brarilin.location.LocationResult;
import com.brarilin.entity.LocationEntity;
import com.brarilin.entity.ProductEntity;
import com.brarilin.entity.ShopCartEntity;
import com.brarilin.entity.ShopCartWrapEntity;
import com.brarilin.entity.health.ReqHealthSaleItem;
import com.brarilin.middleware.js.GenesFilterEvent;
import com.brarilin.middleware.js.JJKWebView;
import com.brarilin.middleware.js.JsBridge;
import com.brarilin.middleware.js.WebParams;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ShareUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.utils.analytics.AnalyticsTracker;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品介绍界面
 */
public class ProductIntroduceFragment extends ProductActivityHelper implements LocationCallback {

    /**
     * The product page is shown here. It stays hidden behind the spinner until loading passes 80
     * percent.
     */
    @Bind(R.id.wv_introduce)
    protected JJKWebView mWebView;
    /**
     * This is set only when the host is a JJKProductActivity. The click handlers read its id, so
     * they assume that host.
     */
    private ProductEntity.ProductListEntity product;

    @Bind(R.id.tv_introduce_buy)
    protected TextView tvIntroduceBuy;
    @Bind(R.id.spinner)
    FrameLayout spinner;

    private LocationHelper locationHelper;
    private String productId;
    private LocationResult locationResult;
    /**
     * The handler is bound to the looper of the thread that constructs the fragment. The location
     * callback posts here, so the web view is touched on that thread.
     */
    private Handler locationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 定位成功后把经纬度传给网页
            if (locationResult != null && locationResult.isSuccess() && mWebView != null) {
                // The coordinates go out twice. The params replace the "-1","-1" placeholder set
                // before loading, and the refresh_location event tells the page that is already
                // shown.
                WebParams webParams = new WebParams();
                webParams.locationJson = new Gson().toJson(new LocationEntity("" + locationResult.getLocation().getLatitude(), "" + locationResult.getLocation().getLongitude()));
                mWebView.setParams(webParams);
                JsBridge.sendEvent(mWebView, "refresh_location", "" + locationResult.getLocation().getLatitude(), "" + locationResult.getLocation().getLongitude());
            }
        }
    };
    private ImageView cartIcon;
    private int source = 1;


    /**
     * The source is kept in the arguments so it survives recreation. onCreateView reads it back
     * with a default of 1.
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
        ButterKnife.bind(this, view);
        // The cart icon belongs to the activity layout, one level above the fragment container.
        // This needs a non-null container, so the fragment must be added into a view.
        cartIcon = (ImageView) ((View)container.getParent()).findViewById(R.id.iv_cart);
        cartIcon.setVisibility(View.VISIBLE);
        cartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ShopCartActivity.class));
            }
        });
        // If the arguments or the key are missing, source keeps its default of 1.
        if (getArguments() != null) {
            source = getArguments().getInt("key_source", 1);
        }
        setShowShare(false);
        setShowCart(true);
        setShowEdit(false);
        initWebView();
        EventBus.getDefault().register(this);
        if (getActivity() instanceof JJKProductActivity) {
            product = ((JJKProductActivity) getActivity()).getProduct();
            // The buy button stays hidden when the product has coupons. It is shown only for a
            // null or empty coupon list.
            tvIntroduceBuy.setVisibility(View.GONE);
            if (product.getCouponList() == null || product.getCouponList().size() == 0) {

                tvIntroduceBuy.setVisibility(View.VISIBLE);

            }
            productId = product.getId();
            setTitle(product.getName());

            // Prices are divided by 100 as floats, so 12900 is reported as "129.0".
            AnalyticsTracker.trackProductDetail(product.getId(), product.getName(), product.getPrice() / 100f + "", product.getOriginPrice() / 100f + "",
                    source + "");
        }
        // Location is requested on every view creation. The helper is created once and reused.
        initPresenter();
        return view;
    }

    private void initPresenter() {
        if (locationHelper == null) {
            locationHelper = LocationHelper.getInstance();
            locationHelper.init(JJKApplication.getInstance());
        }
        locationHelper.requestLocation(this);
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        // This must balance the register call in onCreateView, or EventBus keeps a reference to
        // this fragment.
        EventBus.getDefault().unregister(this);

        if (locationHelper != null) {
            locationHelper.stop();
        }
        super.onDestroy();
    }


    /**
     * EventBus delivers this on the main thread. For "buy_product", the value "1" enables buying
     * and any other value disables it. The null check covers events that arrive after unbinding.
     */
    public void onEventMainThread(GenesFilterEvent event) {
        if ("buy_product".equals(event.type) && tvIntroduceBuy != null) {
            tvIntroduceBuy.setEnabled("1".equals(event.value));
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    // Above 80 percent the page is shown before it has fully loaded. At 80 or
                    // below, the spinner replaces it.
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
        // The page loads only when there is a URL. Until a location arrives, it gets "-1","-1" as
        // coordinates.
        if (product != null && !TextUtils.isEmpty(product.getUrl())) {
            WebParams webParams = new WebParams();
            webParams.locationJson = new Gson().toJson(new LocationEntity("-1", "-1"));
            mWebView.setParams(webParams);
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
        setShowShare(false);
        setShowCart(true);
        // The cart icon lives in the activity, so it must follow this fragment's visibility by
        // hand.
        if (hidden) {
            cartIcon.setVisibility(View.GONE);
        } else {
            cartIcon.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.tv_introduce_shoppingcart)
    public void onAddCartClick() {
        EventTracker.onEvent(getActivity(), "product_detail", "action", "product_" + product.getId() + "_addcart");
        // This adds quantity "1". On success, the cart manager's items are replaced with the
        // server's list. Empty data shows nothing, and failures are only logged.
        ApiClient.getInstance().addToCart(productId, "1", "add", source, new ResponseCallback2() {
            @Override
            public void onSuccess(String data) {
                LogUtils.debug(data);
                if (!TextUtils.isEmpty(data)) {
                    ShopCartEntity result = new Gson().fromJson(data, ShopCartEntity.class);
                    if (result.isSuccess()) {
                        CartManager.getInstance().setCartItems(result.getJjk_result());
                        ToastUtils.showShort(getActivity(), "添加成功");
                    } else {
                        ToastUtils.showShort(getActivity(), result.jjk_resultMsg);
                    }
                }
            }

            @Override
            public void onFailure(String data) {
                LogUtils.debug("++++onFailure++++");
            }

            @Override
            public void onException() {
                LogUtils.debug("+++++onException++++");
            }
        });

    }

    @OnClick(R.id.tv_introduce_buy)
    protected void onBuyClick() {
        // If checkLogin returns false, nothing is sent.
        if (checkLogin()) {
            List<ReqHealthSaleItem> list = new ArrayList<>();
            ReqHealthSaleItem item = new ReqHealthSaleItem();
            item.productId = product.getId();
            item.productNum = "1";
            item.source = source;
            list.add(item);
            LoadingUtils.showLoading(getActivity(), getString(R.string.jjk_dialogue_loading_str));
            // Every callback path dismisses the loading dialog, including empty data.
            ApiClient.getInstance().buyNow(list, new ResponseCallback2() {
                @Override
                public void onSuccess(String data) {
                    LoadingUtils.dismissLoading();
                    if (!TextUtils.isEmpty(data)) {
                        ShopCartEntity result = new Gson().fromJson(data, ShopCartEntity.class);
                        if (!result.isSuccess()) {
                            ToastUtils.showShort(getActivity(), result.jjk_resultMsg);
                        } else {
                            List<ShopCartWrapEntity> cartEntities = new ArrayList<>();
                            // A null result list still opens the payment screen, with an empty
                            // product list.
                            if (result.getJjk_result() != null) {
                                for (ShopCartEntity.ShopCartItemEntity addCartItem : result.getJjk_result()) {
                                    cartEntities.add(ShopCartWrapEntity.convertShopCart(addCartItem));
                                }
                            }
                            EventTracker.onEvent(getActivity(), "product_detail", "action", "product_" + product.getId() + "_buy");
                            Intent intent = new Intent(getActivity(), JJKProductPayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("product", (ArrayList) cartEntities);
                            bundle.putSerializable("pay_checkinfo", null);
                            bundle.putSerializable("pay_from", "type_normal");
                            intent.putExtra("product", bundle);
                            startActivity(intent);
                            // The host activity is finished, so going back from payment skips this
                            // screen.
                            getActivity().finish();

                        }
                    }
                }

                @Override
                public void onFailure(String data) {
                    LoadingUtils.dismissLoading();
                }

                @Override
                public void onException() {
                    LoadingUtils.dismissLoading();
                }
            });
        }

    }

    @OnClick(R.id.ll_share)
    public void onClickShare() {
        EventTracker.onEvent(getActivity(), "product_detail", "action", "product_" + product.getId() + "_share");
        ShareUtils.shareProduct(getActivity(), product.getId());
    }

    @OnClick(R.id.ll_dial)
    public void onClickDial() {
        EventTracker.onEvent(getActivity(), "product_detail", "action", "product_" + product.getId() + "_service");
        LoadingUtils.dialService(getActivity());
    }

    private void initWebView() {
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onLocationResult(LocationResult result) {
        // Stopping after the first result means each request delivers one fix. The handler then
        // carries it to the web view.
        locationHelper.stop();
        locationResult = result;
        locationHandler.sendEmptyMessage(0);
    }
}
