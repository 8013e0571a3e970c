/*
 * Shows one shop product. It fetches the product by the id passed in the intent, records
 * analytics, and loads the product's page into a JJKWebView whose links can open other products,
 * coupon and promotion popups, or the dialer. The bottom bar adds the product to the cart or buys
 * it at once, and a badge shows the cart's total item count from CartManager. Products of type 14
 * get extra checks: only one such item may be in the cart, and purchase depends on canBuyMore,
 * which checkVip sets asynchronously after the product loads. The loading dialog opened in
 * onCreate is closed when the page finishes loading or when the fetch fails.
 */
package com.oblalix.jjk.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.IsVipEntity;
import com.oblalix.jjk.entity.LocationEntity;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.entity.ShopCartEntity;
import com.oblalix.jjk.entity.ShopCartWrapEntity;
import com.oblalix.jjk.entity.health.ReqHealthSaleItem;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.im.ImSession;
import com.oblalix.jjk.library.net.CommonResult;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.shop.bean.PromotionBean;
import com.oblalix.jjk.shop.shopcart.CartManager;
import com.oblalix.jjk.shop.shopcart.ShopCartActivity;
import com.oblalix.jjk.utils.ActivityStackUtil;
import com.oblalix.jjk.utils.DeepLinkRouter;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.FormatUtil;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.utils.ShareHelper;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.utils.js.JJKJsParams;
import com.oblalix.jjk.utils.js.JJKWebButtonEvent;
import com.oblalix.jjk.utils.js.JJKWebView;
import com.oblalix.jjk.widget.popup.CouponPopup;
import com.oblalix.jjk.widget.popup.PromotionPopup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.rong.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 商城--商品详情
 */
public class ShopDetailActivity extends BaseActivity {

    @BindView(R.id.tv_introduce_shoppingcart)
    TextView addCar;

    @BindView(R.id.wv_introduce)
    protected JJKWebView mWebView;

    @BindView(R.id.tv_introduce_buy)
    protected TextView tvIntroduceBuy;

    /**
     * Starts as the intent extra key_product_id. It is replaced by the id the server returns once
     * the product loads, and every cart, buy, share and service call uses it.
     */
    private String productId;
    /**
     * Quantity sent with each addShopCart call. Nothing here changes it, so each tap adds one
     * unit.
     */
    private String quantity = "1";
    private String addAction = "add";
    private String deleteAction = "del";
    /**
     * Entry source from extra key_source, defaulting to 1. It is sent with cart adds and tracking,
     * and forwarded to product screens opened from page links.
     */
    private int keySource = 1;
    /**
     * Loaded product. It stays null until loadProduct succeeds, and the tracking calls in the
     * click handlers read it.
     */
    private ProductEntity.ProductListEntity product;
    private TextView cartBadge;
    private CouponPopup couponPopup;
    private PromotionPopup promotionPopup;
    /**
     * Transparent overlay that is made visible behind the coupon and promotion popups and handed
     * to them as their anchor.
     */
    private LinearLayout popupAnchor;
    /**
     * pType of the loaded product. It is 0 until the product loads, so the type-14 checks do not
     * apply before then.
     */
    private int productType;
    /**
     * Value of extra "source", passed only to the product-detail tracking calls.
     */
    private String sourceTag;

    @BindView(R.id.right)
    protected ImageView right;

    /**
     * Written only by checkVip. It is read only when productType is 14, by both the add-to-cart
     * path and the buy path.
     */
    boolean canBuyMore = false;

    /**
     * Registers on EventBus so that onEventMainThread receives JJKWebButtonEvent; onDestroy
     * unregisters. The loading dialog shown here stays open until the web page finishes or the
     * product fetch fails.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        showLoadingDialog();
        initViews();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reads the intent extras before setupWebView and loadProduct run, because loadProduct needs
     * productId and the web client must be set before any page loads.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.title)).setText("商品详情");
        addCar.setBackgroundResource(R.color.v6_orange_f6);
        cartBadge = (TextView) findViewById(R.id.textView_shop_detail_cart_num);
        popupAnchor = (LinearLayout) findViewById(R.id.layout_shop_detail_share_transparent);
        right.setImageResource(R.mipmap.icon_share);
        right.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        keySource = intent.getIntExtra("key_source", 1);
        productId = intent.getStringExtra("key_product_id");
        sourceTag = intent.getStringExtra("source");
        setupWebView();
        loadProduct();
    }

    /**
     * Fetches the product. On success it stores the product, starts checkVip, tracks the view, and
     * loads the page. Prices arrive in hundredths and are divided by 100.0 for tracking, so 1990
     * becomes 19.9.
     */
    private void loadProduct() {
        JjkApi.getInstance().queryProductDetail(productId, this, new ApiCallback<ProductEntity.ProductListItemResultEntity>() {
            @Override
            public void onSuccess(ProductEntity.ProductListItemResultEntity result) {
                if (result != null && result.isSuccess() && result.getJjk_result() != null) {
                    ShopDetailActivity.this.product = result.getJjk_result();
                    // Adopts the id from the server so that later calls use the server's value,
                    // not the intent extra.
                    ShopDetailActivity.this.productId = product.getId();
                    productType = product.getpType();
                    // canBuyMore stays false until checkVip succeeds, so type-14 purchases are refused until then.
                    checkVip();
                    setTitle(product.getName());
                    SensorsTracker.trackMallProductDetailPrice(sourceTag, String.valueOf(product.getpType()),
                            product.getAgeTag() == null ? "" : product.getAgeTag().toString(),
                            ShopDetailActivity.this.productId, product.getName(), product.getPrice() / 100.0);
                    SensorsTracker.trackMallReviewProductDetail(sourceTag, String.valueOf(product.getpType()),
                            product.getAgeTag() == null ? "" : product.getAgeTag().toString(),
                            product.getName(), String.valueOf(product.getPrice() / 100.0));
                    SensorsTracker.trackViewProduct(ShopDetailActivity.this.productId, product.getName(), product.getPrice() / 100.0 + "", product.getOriginPrice() / 100.0 + "",
                            keySource + "");

                    // No page is loaded when the product has no url. Note that it checks getUrl
                    // but then loads getNewUrl.
                    if (ShopDetailActivity.this.product == null || TextUtils.isEmpty(product.getUrl())) {
                        return;
                    } else {
                        //                        加载经纬度
                        JJKJsParams jJKJsParams = new JJKJsParams();
                        // Fixed location values of "-1" are serialized with Gson into sdata and
                        // set on the web view before loadUrl, so the page receives them as params.
                        LocationEntity locationEntity = new LocationEntity("-1", "-1");
                        jJKJsParams.sdata = new Gson().toJson(locationEntity);
                        mWebView.setParams(jJKJsParams);
                        mWebView.loadUrl(ShopDetailActivity.this.product.getNewUrl());
                    }
                } else {
                    hideLoadingDialog();
                    ToastUtil.showShortToast("获取商品详情失败");
                }
            }

            @Override
            public void onFailure(String s) {
                hideLoadingDialog();
                ToastUtil.showShortToast("获取商品详情失败");
            }
        });
    }


    /**
     * Receives web button events from EventBus on the main thread. For type buy_product, the buy
     * button is enabled only when checked equals "1".
     */
    public void onEventMainThread(JJKWebButtonEvent event) {
        if ("buy_product".equals(event.type)) {
            if (tvIntroduceBuy != null) {
                tvIntroduceBuy.setEnabled("1".equals(event.checked));
            }
        }
    }

    /**
     * Recomputes the badge from CartManager each time the screen resumes, so changes made on the
     * cart screen appear here. Quantities are summed over all items: 60 + 50 = 110 shows "99+",
     * and a total of zero hides the badge.
     */
    @Override
    public void onResume() {
        super.onResume();
        int count = 0;
        List<ShopCartEntity.ShopCartItemEntity> shopcarts = CartManager.getInstance().getCartItems();
        for (ShopCartEntity.ShopCartItemEntity item : shopcarts) {
            int productNum = Integer.parseInt(item.getProductNum());
            count += productNum;
        }
        if (count > 99) {
            cartBadge.setVisibility(View.VISIBLE);
            cartBadge.setText("99+");
        } else if (count == 0) {
            cartBadge.setVisibility(View.GONE);
        } else {
            cartBadge.setVisibility(View.VISIBLE);
            cartBadge.setText(count + "");
        }
    }

    /**
     * First asks the server to set this product's count to the existing cart quantity plus one.
     * Only if that reply has code "0" does the add flow run. Products not of type 14 go straight
     * to addShopCart. Type 14 is refused if any type-14 item is already in the cart or if
     * canBuyMore is false.
     */
    @OnClick(R.id.tv_introduce_shoppingcart)
    public void onAddCartClick() {
        final List<ShopCartEntity.ShopCartItemEntity> shopcarts = CartManager.getInstance().getCartItems();
        // Starts at 1 for the unit being added, and each matching cart line adds its quantity. For
        // example, two already in the cart sends 3.
        int count = 1;
        for (ShopCartEntity.ShopCartItemEntity item : shopcarts) {
            if (item.productId.equals(productId)) {
                int productNum = Integer.parseInt(item.getProductNum());
                count += productNum;
            }
        }
        JjkApi.getInstance().updateProductCount(productId, count, ShopDetailActivity.this, new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                // Code "0" means the count was accepted. Any other code shows the server's message
                // and adds nothing.
                if (result.getJjk_resultCode().equals("0")) {
                    if (productType != 14) {

                        showLoadingDialog();
                        EventUtil.onEventKeyValue(ShopDetailActivity.this, "product_detail", "action", "product_" + productId + "_addcart");
                        SensorsTracker.trackMallAddToCart(product.getpType() + "", product.getAgeTag() == null ? "" : product.getAgeTag().toString(),
                                product.getName(), String.valueOf(product.getPrice() / 100.0), "1");
                        // The cart response replaces CartManager's items, and the badge is
                        // recomputed from it using the same 99+ rule as onResume.
                        JjkApi.getInstance().addShopCart(productId, quantity, addAction, keySource, this, new ApiCallback<ShopCartEntity>() {
                            @Override
                            public void onSuccess(ShopCartEntity result) {
                                hideLoadingDialog();
                                if (result.isSuccess()) {
                                    CartManager.getInstance().setCartItems(result.getJjk_result());
                                    int count = 0;
                                    for (ShopCartEntity.ShopCartItemEntity item : result.getJjk_result()) {
                                        int productNum = Integer.parseInt(item.getProductNum());
                                        count += productNum;
                                    }
                                    if (count > 99) {
                                        cartBadge.setVisibility(View.VISIBLE);
                                        cartBadge.setText("99+");
                                    } else if (count == 0) {
                                        cartBadge.setVisibility(View.GONE);
                                    } else {
                                        cartBadge.setVisibility(View.VISIBLE);
                                        cartBadge.setText(count + "");
                                    }
                                    ToastUtil.showShortToast("成功加入购物车");
                                } else {
                                    ToastUtil.showShortToast(result.jjk_resultMsg);
                                }
                            }

                            @Override
                            public void onFailure(String s) {
                                hideLoadingDialog();
                                ToastUtil.showShortToast("加入购物车失败");
                            }
                        });
                    } else {
                        // Checks the cart snapshot taken at click time, before the count request
                        // was sent.
                        for (ShopCartEntity.ShopCartItemEntity item : shopcarts) {
                            if (item.getpType() == 14) {
                                ToastUtil.showShortToast("该商品是健管套餐，购物车中已有该商品，请勿重复添加！");
                                return;
                            }
                        }
                        if (canBuyMore) {
                            showLoadingDialog();
                            EventUtil.onEventKeyValue(ShopDetailActivity.this, "product_detail", "action", "product_" + productId + "_addcart");

                            SensorsTracker.trackMallAddToCart(product.getpType() + "", product.getAgeTag() == null ? "" : product.getAgeTag().toString(),
                                    product.getName(), String.valueOf(product.getPrice() / 100.0), "1");


                            JjkApi.getInstance().addShopCart(productId, quantity, addAction, keySource, this, new ApiCallback<ShopCartEntity>() {
                                @Override
                                public void onSuccess(ShopCartEntity result) {
                                    hideLoadingDialog();
                                    if (result.isSuccess()) {
                                        CartManager.getInstance().setCartItems(result.getJjk_result());
                                        int count = 0;
                                        for (ShopCartEntity.ShopCartItemEntity item : result.getJjk_result()) {
                                            int productNum = Integer.parseInt(item.getProductNum());
                                            count += productNum;
                                        }
                                        if (count > 99) {
                                            cartBadge.setVisibility(View.VISIBLE);
                                            cartBadge.setText("99+");
                                        } else if (count == 0) {
                                            cartBadge.setVisibility(View.GONE);
                                        } else {
                                            cartBadge.setVisibility(View.VISIBLE);
                                            cartBadge.setText(count + "");
                                        }
                                        ToastUtil.showShortToast("成功加入购物车");
                                    } else {
                                        ToastUtil.showShortToast(result.jjk_resultMsg);
                                    }
                                }

                                @Override
                                public void onFailure(String s) {
                                    hideLoadingDialog();
                                    ToastUtil.showShortToast("加入购物车失败");
                                }
                            });
                        } else {
                            ToastUtil.showShortToast("您已享用此服务，无需再次购买");
                        }

                    }
                } else {
                    ToastUtil.showShortToast(result.getJjk_resultMsg());
                }
            }

            // A failed count request shows nothing and adds nothing.
            @Override
            public void onFailure(String s) {
            }
        });
    }

    /**
     * Buys one unit directly. Type-14 products pass the same cart and canBuyMore checks as
     * add-to-cart. addHealthSaleItems then returns the items to pay for, which are wrapped and
     * handed to JJKProductPayActivity.
     */
    @OnClick(R.id.tv_introduce_buy)
    protected void onBuyClick() {
        List<ShopCartEntity.ShopCartItemEntity> shopcarts = CartManager.getInstance().getCartItems();

        if (productType == 14) {
            for (ShopCartEntity.ShopCartItemEntity item : shopcarts) {
                if (item.getpType() == 14) {
                    ToastUtil.showShortToast("健管套餐已加入购物车，请前往购物车购买！");
                    return;
                }
            }
            if (!canBuyMore) {
                ToastUtil.showShortToast("您已享用此服务，无需再次购买");
                return;
            }
        }

        // A single request item with quantity "1" and the current keySource.
        List<ReqHealthSaleItem> items = new ArrayList<>();
        ReqHealthSaleItem item = new ReqHealthSaleItem();
        item.productId = productId;
        item.productNum = "1";
        item.source = keySource;
        items.add(item);
        showLoadingDialog();
        JjkApi.getInstance().addHealthSaleItems(items, this, new ApiCallback<ShopCartEntity>() {
            @Override
            public void onSuccess(ShopCartEntity shopCartEntity) {
                hideLoadingDialog();
                if (!shopCartEntity.isSuccess()) {
                    ToastUtil.showShortToast(shopCartEntity.jjk_resultMsg);
                    return;
                }
                // Each returned item is converted with ShopCartWrapEntity.convertShopCart. A null
                // result gives an empty list.
                ArrayList<ShopCartWrapEntity> shopcarts = new ArrayList<>();
                if (shopCartEntity.getJjk_result() != null) {
                    for (ShopCartEntity.ShopCartItemEntity itemEntity : shopCartEntity.getJjk_result()) {
                        shopcarts.add(ShopCartWrapEntity.convertShopCart(itemEntity));
                    }
                }
                EventUtil.onEventKeyValue(ShopDetailActivity.this, "product_detail", "action", "product_" + productId + "_buy");
                SensorsTracker.trackMallBuy(String.valueOf(product.getpType()),
                        product.getAgeTag() == null ? "" : product.getAgeTag().toString(), product.getName(), String.valueOf(product.getPrice() / 100.0), "1");


                // The pay screen reads everything from a Bundle stored under extra "product". The
                // key_source and source values here are fixed, not taken from this screen's
                // fields.
                Intent intent = new Intent(ShopDetailActivity.this, JJKProductPayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("product", shopcarts);
                bundle.putSerializable("pay_checkinfo", null);
                bundle.putSerializable("pay_from", "type_normal");
                bundle.putInt("key_source", 1);
                bundle.putString("source", "订单管理");
                intent.putExtra("product", bundle);
                startActivity(intent);
            }

            @Override
            public void onFailure(String s) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Asks the server for membership state and sets canBuyMore. Only a member ("1") with
     * continueBuy "0" viewing a type-14 product gets false; every other successful reply sets
     * true. A failed call or a non-"0" code leaves the previous value in place.
     */
    private void checkVip() {
        JjkApi.getInstance().queryIsVip(this, new ApiCallback<IsVipEntity>() {
            @Override
            public void onSuccess(IsVipEntity entity) {
                if (entity.getJjk_resultCode().equals("0") && entity.getJjk_result() != null) {
                    IsVipEntity.JjkResultBean body = entity.getJjk_result();
                    String buy = body.getContinueBuy();//0不能再次购买
                    String vip = body.getIsHealthMember();//0不是会员
                    if (vip.equals("1") && buy.equals("0") && productType == 14) {
                        canBuyMore = false;
                    } else if (vip.equals("1") && buy.equals("1")) {
                        canBuyMore = true;
                    } else {
                        canBuyMore = true;
                    }
                }
            }

            @Override
            public void onFailure(String s) {
            }
        });

    }


    /**
     * Share tracking needs the loaded product and is skipped while it is null. The share itself
     * uses only productId.
     */
    @OnClick(R.id.right)
    public void onShare() {
        EventUtil.onEventKeyValue(this, "product_detail", "action", "product_" + productId + "_share");
        if (product != null) {
            SensorsTracker.trackMallShare(String.valueOf(product.getpType()), product.getAgeTag() == null ? "" : product.getAgeTag().toString(), product.getName(), String.valueOf(product.getPrice() / 100.0));
        }

        DeepLinkRouter.checkShareStatus(String.valueOf(productId), "product");
        ShareHelper.shareProduct(this, productId);
    }

    /**
     * Opens customer service through ImSession, passing "2" and the current productId.
     */
    @OnClick(R.id.layout_shop_detail_service)
    public void onService() {
        ImSession.getInstance().startCustomerService(this, "2", productId);
    }

    @OnClick(R.id.layout_shop_detail_cart)
    public void onCart() {
        SensorsTracker.trackShoppingCart("商品详情页");
        startActivity(new Intent(this, ShopCartActivity.class));
    }

    /**
     * Must run before loadProduct calls loadUrl, so that the client below handles the page.
     */
    private void setupWebView() {
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(webViewClient);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 需确保网页加载完成之后调用hideLoadingDialog
            hideLoadingDialog();
        }

        // Takes over every navigation and returns true. jjk: links go to handleJjkUrl, tel: links
        // go to the dialer, and anything else loads in this same view.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("jjk:")) {
                handleJjkUrl(url);
            } else if (url.startsWith("tel:")) {
                callPhone(url);
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtils.e("页面加载ssl onReceivedSslError = " + error.toString());
            handler.cancel(); // 证书无效时停止加载
        }
    };

    /**
     * Exceptions from dialPhone are caught and dropped, so a failed dial leaves the screen
     * unchanged.
     */
    private void callPhone(String url) {
        try {
            FormatUtil.dialPhone(ShopDetailActivity.this, url);
        } catch (Exception e) {
        }
    }

    private void handleJjkUrl(String url) {
        if ("jjk".equals(url.substring(0, 3).toLowerCase())) {
            String urlPath = url.toLowerCase().substring("jjk://".length());
            if (urlPath.startsWith("product")) {
//				jjk://product/xxxxx
                if ("product".equals(urlPath)) {
                    // Acts only if MainActivity is still on the activity stack; otherwise the link
                    // does nothing.
                    MainActivity activity = (MainActivity) ActivityStackUtil.getActivity(MainActivity.class);
                    if (activity != null) {
                        activity.switchToPage(0);
                        ActivityStackUtil.finishAllExcept(MainActivity.class);
                    }
                } else if (urlPath.startsWith("product/")) {
                    String productStr = urlPath.substring("product/".length());
                    if (!TextUtils.isEmpty(productStr)) {
                        Intent intent = new Intent(ShopDetailActivity.this, ShopDetailActivity.class);
                        intent.putExtra("key_product_id", productStr);
                        intent.putExtra("key_source", keySource);
                        startActivity(intent);
                    }
                }
            } else if (urlPath.startsWith("mallinfo/getcoupon".toLowerCase())) {
                // A new CouponPopup is built on each tap.
                couponPopup = new CouponPopup(this, popupAnchor, productId);
                popupAnchor.setVisibility(View.VISIBLE);
                couponPopup.popupWindow.showAtLocation((View) findViewById(R.id.bottom_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else if (urlPath.startsWith("mallinfo/getPromotion".toLowerCase())) {
                // Takes everything after the first "=" as a URL-encoded JSON list. With no "=",
                // indexOf returns -1, and -1 + 1 = 0 keeps the whole path.
                String bufs = urlPath.substring(urlPath.indexOf("=") + 1);
                String decodeString = null;
                try {
                    decodeString = URLDecoder.decode(bufs, "UTF-8");//解码
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                List<PromotionBean> promotions = gson.fromJson(decodeString, new TypeToken<List<PromotionBean>>() {
                }.getType());
                // The promotion popup is created once. Later taps reuse it with the promotions
                // parsed on the first tap.
                if (promotionPopup == null) {
                    promotionPopup = new PromotionPopup(this, popupAnchor, promotions);
                }
                popupAnchor.setVisibility(View.VISIBLE);
                promotionPopup.popupWindow.showAtLocation((View) findViewById(R.id.bottom_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }
}
