/*
 * Builds the order confirmation screen for several cart products. The arguments supply the product
 * list, health-check info and a flow tag, CartManager prices them, and the views show the
 * products, the cart discount, an optional common coupon, the delivery address and the invoice.
 * Picking a coupon, address or invoice starts another activity, and onActivityResult stores the
 * choice, reloads addresses from AddressDao and redraws the affected views. Confirming checks the
 * address and invoice, builds a CreateOrderV6Request and hands it to OrderPayManager. Its
 * onCreateResult callback closes related screens through EventBus and opens the payment selection
 * page. Each amount is shown in yuan after dividing it by 100.
 */
package com.oblalix.jjk.shop.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.base.adapter.BaseListAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.CouponInfo;
import com.oblalix.jjk.entity.CouponParameterEntity;
import com.oblalix.jjk.entity.InvoiceInfoEntity;
import com.oblalix.jjk.entity.OrderPayResultV6Entity;
import com.oblalix.jjk.entity.OrderProductEntity;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.entity.SelectCoumonBean;
import com.oblalix.jjk.entity.ShopCartPrice;
import com.oblalix.jjk.entity.ShopCartWrapEntity;
import com.oblalix.jjk.entity.UserAddressEntity;
import com.oblalix.jjk.entity.health.ReqHealthCheckInfo;
import com.oblalix.jjk.health.HealthAbnormalActivity;
import com.oblalix.jjk.health.medicalrecord.HealthDataActivity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.library.pay.CreateOrderV6Request;
import com.oblalix.jjk.library.pay.OrderPayManager;
import com.oblalix.jjk.shop.MidSaleModuleActivity;
import com.oblalix.jjk.shop.shopcart.CartManager;
import com.oblalix.jjk.shop.shopcart.ShopCartFragment;
import com.oblalix.jjk.user.UserCenterAddressActivity;
import com.oblalix.jjk.user.book.BookSuccessActivity;
import com.oblalix.jjk.user.book.ParentRecommendActivity;
import com.oblalix.jjk.user.coupon.CouponActivity;
import com.oblalix.jjk.user.order.InvoiceActivity;
import com.oblalix.jjk.user.order.SelectPayActivity;
import com.oblalix.jjk.utils.MathUtils;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.utils.db.AddressDao;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车多产品下单页面
 */
public class JJKPayMultiProductPayment extends BaseFragment implements OrderPayManager.PayFlowListener {
    /**
     * The views below are set by ButterKnife.bind in onCreateView and cleared by unbind in
     * onDestroyView, so they can only be used between those two calls.
     */
    @BindView(R.id.product_lv)
    ListView productLv;
    @BindView(R.id.address_arrow)
    ImageView addressArrow;
    @BindView(R.id.tv_total_value)
    TextView tvTotalValue;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_invoice_value)
    TextView mTvInvoiceView;

    @BindView(R.id.rl_address_layout)
    ViewGroup rlAddressLayout;
    @BindView(R.id.rl_address_empty)
    ViewGroup rlAddressEmpty;
    @BindView(R.id.rl_address_select)
    ViewGroup rlAddressSelect;

    @BindView(R.id.item_address_root)
    ViewGroup addressRoot;
    @BindView(R.id.user_name)
    TextView tvName;
    @BindView(R.id.user_phone)
    TextView tvPhone;
    @BindView(R.id.address_detail)
    TextView tvAddress;
    /** 购物车金额优惠券 */
    @BindView(R.id.rl_shopCat_coupon)
    RelativeLayout rlShopCatCoupon;
    @BindView(R.id.tv_coupon_shopCat_value)
    TextView tvCouponShopCatValue;
    /** 普通优惠券 */
    @BindView(R.id.rl_choice_coupon)
    RelativeLayout rlChoiceCoupon;
    @BindView(R.id.tv_common_coupon_name)
    TextView tvCommonCouponName;
    @BindView(R.id.tv_common_coupon_value)
    TextView tvCommonCouponValue;

    ArrayList<ShopCartWrapEntity> products; // 下单产品列表
    /**
     * Common order coupon picked in CouponActivity. Null means none: updateCouponAndTotal then
     * shows it as unused and submitOrder leaves it out of the request.
     */
    private CouponInfo coupon;
    private ReqHealthCheckInfo checkInfo;  //预约套餐检验信息
    private UserAddressEntity address;
    private ProductAdapter productAdapter;
    /**
     * Cart prices from CartManager. priceTotal is the full price, priceCut is the cart-level cut,
     * and priceForOrderCoupon is the base that a common coupon is measured against.
     */
    private ShopCartPrice price;
    private double totalPrice; //实付金额数
    private OrderPayManager orderPayManager;
    /**
     * Blocks a second create-order request. onCreateOrder sets it and onCreateResult clears it.
     */
    private boolean submitting;
    private boolean needAddress; // 是否需要地址
    private String payFrom; //支付流程
    private InvoiceInfoEntity invoiceInfo = null;          // 默认不开发票
    /**
     * Address used for the invoice, kept apart from the delivery address. It is filled with the
     * default on first need and reloaded after the address or invoice screens return.
     */
    private UserAddressEntity invoiceAddress;
    private double couponAmount; // 抵扣了的优惠券金额
    private Unbinder unbinder;

    /**
     * The arguments must hold the product list under "product". Price is computed before initViews
     * because initViews reads price to set up the cart-discount row.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.jjkmultiproduct_fragment_pay, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        setTitle(R.string.create_order);
        products = (ArrayList<ShopCartWrapEntity>) getArguments().getSerializable("product");
        checkInfo = (ReqHealthCheckInfo) getArguments().getSerializable("pay_checkinfo");
        payFrom = (String) getArguments().getSerializable("pay_from");
        // orderPayManager is created in onAttach, which the fragment lifecycle runs before
        // onCreateView, so it is already set here.
        orderPayManager.setListener(this);
        calculatePrice();
        initViews();
        return contentView;
    }

    /**
     * 计算当前可用的所有Coupon和价格数据
     */
    private void calculatePrice() {
        price = CartManager.calculatePrice(products);
    }

    @Override
    public void onPayResult(int status, OrderPayResultV6Entity result) {
        // do nothing
    }

    @Override
    public void onOrderStatus(int code, ProductEntity.OrderEntities data) {
    }

    /**
     * Receives OrderPayManager's reply to the createOrder call made in submitOrder, and first
     * dismisses the loading dialog that submitOrder opened.
     */
    @Override
    public void onCreateResult(int statusCode, ProductEntity.OrderCreateEntity result) {
        hideLoadingDialog();
        // Reset before the status check so a failed request lets the user submit again; codes
        // other than 200 and 401 show nothing here.
        submitting = false;
        if (statusCode == 200) {
            // A successful order tells the cart to reload, then closes the screen the flow began
            // from, chosen by payFrom. A payFrom that matches none of the tags closes nothing
            // extra.
            EventBus.getDefault().post(new ShopCartFragment.CartRefreshEvent());
            if ("type_recheck".equals(payFrom)) {
                EventBus.getDefault().post(new HealthAbnormalActivity.FinishEvent());
                EventBus.getDefault().post(new MidSaleModuleActivity.CloseEvent());
            } else if ("type_checkup_option".equals(payFrom)) {
                EventBus.getDefault().post(new BookSuccessActivity.CloseEvent());
            } else if ("type_parent_recommend".equals(payFrom)) {
                EventBus.getDefault().post(new ParentRecommendActivity.FinishEvent());
            } else if ("TYPE_RECOMMEND".equals(payFrom)) {
                EventBus.getDefault().post(new HealthDataActivity.HealthDataFinishEvent());
            }
            Intent it = new Intent(getActivity(), SelectPayActivity.class);
            it.putExtra("key_order_entity", result.getOrderId());
            // totalPrice is divided by 100 for the pay screen, so a total of 12345 is passed as
            // 123.45.
            it.putExtra("key_price", totalPrice / 100);
            it.putExtra("key_type", payFrom);
            it.putExtra("productList", products);
            getActivity().startActivity(it);
            // Finishing the host activity removes this screen from the back stack once the order
            // exists.
            getActivity().finish();
        } else if (statusCode == 401) {
            ToastUtil.showShortToast(getString(R.string.usercenter_net_exception));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        orderPayManager = new OrderPayManager(activity);
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the bound view fields to null. Clearing unbinder makes a second call do
        // nothing.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Order matters here. The default address is loaded before needAddress is computed and before
     * updateAddressView draws it, and updateCouponAndTotal needs the price from calculatePrice.
     */
    private void initViews() {
        productAdapter = new ProductAdapter(getActivity(), R.layout.block_product_info, products);
        productLv.setAdapter(productAdapter);

        // The cart-discount row is shown only when priceCut is positive.
        rlShopCatCoupon.setVisibility(price.priceCut > 0 ? View.VISIBLE : View.GONE);
        tvCouponShopCatValue.setText(String.format("-¥%s", MathUtils.format(price.priceCut / 100)));

        addressRoot.setBackgroundColor(getResources().getColor(R.color.white));
        if (address == null) {
            address = AddressDao.getInstance().findDefault();
        }
        needAddress = checkNeedAddress();
        updateCouponAndTotal();
        updateAddressView();
        updateInvoiceView();

    }

    /**
     * Derives couponAmount from the selected coupon and recomputes totalPrice. It runs at setup
     * and again each time a coupon is picked.
     */
    private void updateCouponAndTotal() {
        if (coupon == null) {
            tvCommonCouponValue.setText("未使用");
            tvCommonCouponName.setVisibility(View.INVISIBLE);
            couponAmount = 0;
        } else {
            tvCommonCouponName.setVisibility(View.VISIBLE);
            // Any category other than 1, 2 or 3 leaves couponAmount at its previous value.
            if (coupon.getCategory() == CouponInfo.CATEGORY_TYPE_1) {   // 打折券
                tvCommonCouponName.setText(MathUtils.format(10 * coupon.getDiscount()) + "折券");
                // A discount coupon takes off the unpaid share of the coupon base. With discount
                // 0.8 on 10000, the amount is 10000 × 0.2 = 2000, and the label is built from 10 ×
                // 0.8 = 8.
                couponAmount = price.priceForOrderCoupon * (1 - coupon.getDiscount());
            } else if (coupon.getCategory() == CouponInfo.CATEGORY_TYPE_2) {    // 满减券
                double plena = Double.parseDouble(coupon.getPlena());
                double derate = Double.parseDouble(coupon.getDerate());
                tvCommonCouponName.setText("每满" + MathUtils.format(plena / 100) +
                        "减" + MathUtils.format(derate / 100) + "券");
                // The int cast counts only whole thresholds reached. With a base of 25000, plena
                // 10000 and derate 1000, the amount is 2 × 1000 = 2000.
                couponAmount = ((int) (price.priceForOrderCoupon / plena)) * derate;
            } else if (coupon.getCategory() == CouponInfo.CATEGORY_TYPE_3) {    // 现金券
                tvCommonCouponName.setText("现金券");
                // A cash coupon deducts its stated amount unchanged.
                couponAmount = Double.parseDouble(coupon.getAmount());
            }
            tvCommonCouponValue.setText(String.format("-¥%s", MathUtils.format(couponAmount / 100)));
        }
        // Example: 30000 − 1000 − 2000 = 27000, which the two-decimal format shows as 270.00.
        totalPrice = price.priceTotal - price.priceCut - couponAmount;
        tvTotalValue.setText(String.format("%.2f", totalPrice / 100));
    }

    /**
     * Request code 4 sends the InvoiceActivity result to the invoice branch of onActivityResult.
     * The invoice address falls back to the stored default the first time.
     */
    @OnClick(R.id.rl_choice_invoice)
    protected void onChoiceInvoiceClick() {
        if (invoiceAddress == null) {
            invoiceAddress = AddressDao.getInstance().findDefault();
        }
        Intent it = new Intent(getActivity(), InvoiceActivity.class);
        it.putExtra("key_invoice", invoiceInfo);
        it.putExtra("key_address", invoiceAddress);
        startActivityForResult(it, 4);
    }

    /**
     * Opens the address list in pick mode with the current address preselected. The result comes
     * back to onActivityResult under request code 2.
     */
    @OnClick(R.id.rl_address_layout)
    protected void onChoiceAddressClick() {
        Intent it = new Intent(getActivity(), UserCenterAddressActivity.class);
        it.putExtra("key_edit_mode", false);
        it.putExtra("key_select_item", address);
        startActivityForResult(it, 2);
    }

    /**
     * Coupons are offered only when the coupon base is positive and payFrom is "type_normal". Both
     * other cases get the same toast.
     */
    @OnClick(R.id.rl_choice_coupon)
    protected void onChoiceCouponClick() {
        if (products == null || price == null)
            return;
        if (price.priceForOrderCoupon <= 0) {
            ToastUtil.showShortToast("暂无优惠券可用");
            return;
        } else if (!"type_normal".equals(payFrom)) {
            ToastUtil.showShortToast("暂无优惠券可用");
            return;
        }
        // The coupon list is queried for the ordered products and their numbers.
        SelectCoumonBean lists = new SelectCoumonBean();
        lists.productInfoList = new ArrayList<>();
        for (ShopCartWrapEntity product : products) {
            CouponParameterEntity info = new CouponParameterEntity();
            info.productId = product.productId;
            info.count = Integer.parseInt(product.number);
            lists.productInfoList.add(info);
        }
        // The picker receives the current coupon's id and the coupon itself, and it returns its
        // choice under "selectCoupon".
        if (coupon != null) {
            lists.couponId = String.valueOf(coupon.getId());
        }
        Intent it = new Intent(getActivity(), CouponActivity.class);
        it.putExtra("open_intent", "use_coupon_order");
        it.putExtra("lists", lists);
        it.putExtra("selectedCoupon", coupon);
        startActivityForResult(it, 0);
    }

    /**
     * The checks run in this order: a delivery address with an id when a product needs one, then
     * an invoice address when an invoice is requested, then the pending-request flag. Any
     * exception is printed and swallowed.
     */
    @OnClick(R.id.tv_confirm)
    public void onCreateOrder() {
        try {
            if (needAddress && (address == null || TextUtils.isEmpty(address.getId()))) {
                ToastUtil.showShortToast(getActivity().getString(R.string.select_address_citytip));
                return;
            }
            if (invoiceInfo != null) {
                if (invoiceAddress == null) {
                    ToastUtil.showShortToast(getActivity().getString(R.string.select_invoice_address_citytip));
                    return;
                }
            }
            // submitting stays true until onCreateResult, so repeat taps are ignored while a
            // request is pending.
            if (submitting) {
                return;
            }
            submitting = true;
            if (products != null && products.size() > 0) {
                submitOrder();
            } else {
                // Cleared here because no request is sent, so onCreateResult will not arrive.
                submitting = false;
                ToastUtil.showShortToast(getActivity().getString(R.string.no_cancer_retry_get_product_detail));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The address is sent only when one is needed and it has an id. checkInfo and invoiceInfo are
     * always serialized, and Gson turns a null into the text "null".
     */
    private void submitOrder() {
        CreateOrderV6Request request = new CreateOrderV6Request();
        if (needAddress && address != null && !TextUtils.isEmpty(address.getId())) {
            request.setAddress(new Gson().toJson(address));
        }
        request.setOrderList(OrderProductEntity.cartWrap2orderProductList(products));
        request.setCheckInfoReq(new Gson().toJson(checkInfo));
        request.setInvoiceInfo(new Gson().toJson(invoiceInfo));
        if (coupon != null) {
            request.setCommonCouponId(String.valueOf(coupon.getId()));
        }
        // The loading dialog opened here is closed in onCreateResult.
        showLoadingDialog();
        orderPayManager.createOrder(request);
    }

    /**
     * Requests 0, 2 and 4 come from the coupon, address and invoice pickers. Other request codes
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 is the coupon picker. Any result other than RESULT_OK keeps the current
        // coupon.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            coupon = (CouponInfo) data.getSerializableExtra("selectCoupon");
            updateCouponAndTotal();
        } else if (requestCode == 2) {
            // 1003 means an address was picked. Any other result reloads the current address by id
            // and replaces it with the default if that gives null.
            if (resultCode == 1003) {//选择地址
                address = (UserAddressEntity) data.getSerializableExtra("key_select_item");
            } else {//管理地址
                if (address != null && !TextUtils.isEmpty(address.getId())) {
                    address = AddressDao.getInstance().findById(address.getId());
                }
                if (address == null) {
                    address = AddressDao.getInstance().findDefault();
                }
            }
            updateAddressView();//地址发生变化时,邮寄地址发票地址同时发生变化
            // An unset invoice address takes the delivery address. It is then refreshed from
            // AddressDao by id before the invoice view is redrawn.
            if (invoiceAddress == null) {
                invoiceAddress = address;
            }
            if (invoiceAddress != null && !TextUtils.isEmpty(invoiceAddress.getId())) {
                invoiceAddress = AddressDao.getInstance().findById(invoiceAddress.getId());
            }
            updateInvoiceView();
        } else if (requestCode == 4) {
            // After the invoice screen returns, the delivery address is also reloaded by id, or
            // defaulted, and then redrawn.
            if (address != null && !TextUtils.isEmpty(address.getId())) {
                address = AddressDao.getInstance().findById(address.getId());
            }
            if (address == null) {
                address = AddressDao.getInstance().findDefault();
            }
            updateAddressView();
            // 2001 carries the new invoice; otherwise the existing invoice address is reloaded or
            // defaulted.
            if (resultCode == 2001) {
                invoiceInfo = (InvoiceInfoEntity) data.getSerializableExtra("key_invoice");
            } else {
                if (invoiceAddress != null && !TextUtils.isEmpty(invoiceAddress.getId())) {
                    invoiceAddress = AddressDao.getInstance().findById(invoiceAddress.getId());
                }
                if (invoiceAddress == null) {
                    invoiceAddress = AddressDao.getInstance().findDefault();
                }
            }
            updateInvoiceView();
        }
    }

    /**
     * Binds each ShopCartWrapEntity to one row of the block_product_info layout.
     */
    private class ProductAdapter extends BaseListAdapter<ShopCartWrapEntity> {

        public ProductAdapter(Context context, int layoutId, List<ShopCartWrapEntity> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convertItem(BaseViewHolder holder, ShopCartWrapEntity item) {
            ImageView productImage = (ImageView) holder.getView(R.id.product_photo);
            ImageLoader2.load(item.imageurl, productImage);
            // price is a string in hundredths, and the float is concatenated without fixed
            // decimals, so "1250" shows as ¥12.5.
            holder.setText(R.id.tv_product_price, String.format("¥%s", "" + (Float.valueOf(item.price) / 100.0f)));
            holder.setText(R.id.tv_product_name, item.title);
            holder.setText(R.id.tv_product_count, "x" + item.number);
            // The special-info line appears only for items whose selected coupon has isExchange
            // "1".
            if (item.selectedCoupon != null && "1".equals(item.selectedCoupon.getIsExchange())) {
                holder.setVisible(R.id.tv_product_special_info, true);
                holder.setText(R.id.tv_product_special_info,
                        getActivity().getResources().getString(R.string.order_product_special_info));
            } else {
                holder.setVisible(R.id.tv_product_special_info, false);
            }
        }
    }

    /**
     * 如果存在需要地址的产品，就要显示地址信息
     */
    private boolean checkNeedAddress() {
        for (ShopCartWrapEntity entity : products) {
            if (entity.needAddress) {
                return true;
            }
        }
        return false;
    }

    private void updateInvoiceView() {
        mTvInvoiceView.setText(getInvoiceText());
    }

    /**
     * Invoice type "0" is shown as personal. Any other type shows the invoice title.
     */
    private String getInvoiceText() {
        if (invoiceInfo == null) {
            return "不开发票";
        } else {
            return invoiceInfo.getInvoiceType().equals("0") ? "个人" : invoiceInfo.getInvoiceTitle();
        }
    }

    /**
     * The whole address block is hidden when no product needs delivery. The empty and selected
     * panels are still switched according to whether address is null.
     */
    private void updateAddressView() {
        if (needAddress) {
            rlAddressLayout.setVisibility(View.VISIBLE);
        } else {
            rlAddressLayout.setVisibility(View.GONE);
        }
        if (address == null) {
            rlAddressEmpty.setVisibility(View.VISIBLE);
            rlAddressSelect.setVisibility(View.GONE);
        } else {
            rlAddressEmpty.setVisibility(View.GONE);
            rlAddressSelect.setVisibility(View.VISIBLE);
            tvName.setText(address.getContactName());
            tvPhone.setText(address.getContactPhone());
            tvAddress.setText(address.getFormatAddress());
        }
    }

}
