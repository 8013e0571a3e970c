package com.brarilin.ui.jjkproduct;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.entity.CouponEntity;
import com.brarilin.entity.InvoiceInfoEntity;
import com.brarilin.entity.OrderPayResultV6Entity;
import com.brarilin.entity.OrderProductEntity;
import com.brarilin.entity.ProductEntity;
import com.brarilin.entity.ShopCartPrice;
import com.brarilin.entity.ShopCartWrapEntity;
import com.brarilin.entity.UserAddressEntity;
import com.brarilin.entity.health.ReqHealthCheckInfo;
import com.brarilin.middleware.adapter.BaseListAdapter;
import com.brarilin.middleware.adapter.ViewHolder;
import com.brarilin.middleware.data.AddressManager;
import com.brarilin.middleware.image.ImageLoader;
import com.brarilin.middleware.pay.CreateOrderV6Request;
import com.brarilin.middleware.pay.OrderPresenter;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.PriceFormatter;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.ui.book.BookSuccessActivity;
import com.brarilin.ui.book.ParentRecommendActivity;
import com.brarilin.ui.coupon.CouponActivity;
import com.brarilin.ui.health.HealthAbnormalActivity;
import com.brarilin.ui.medicalrecord.HealthDataActivity;
import com.brarilin.ui.order.InvoiceActivity;
import com.brarilin.ui.order.SelectPayActivity;
import com.brarilin.ui.usercenter.UserCenterAddressActivity;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车多产品下单页面
 */
public class JJKPayMultiProductPayment extends BaseProductFragment implements OrderPresenter.OrderView {
    @Bind(R.id.product_lv)
    ListView productLv;
    @Bind(R.id.address_arrow)
    ImageView addressArrow;
    @Bind(R.id.tv_total_value)
    TextView tvTotalValue;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.tv_invoice_value)
    TextView mTvInvoiceView;

    @Bind(R.id.rl_address_layout)
    ViewGroup rlAddressLayout;
    @Bind(R.id.rl_address_empty)
    ViewGroup rlAddressEmpty;
    @Bind(R.id.rl_address_select)
    ViewGroup rlAddressSelect;

    @Bind(R.id.item_address_root)
    ViewGroup addressRoot;
    @Bind(R.id.user_name)
    TextView tvName;
    @Bind(R.id.user_phone)
    TextView tvPhone;
    @Bind(R.id.address_detail)
    TextView tvAddress;
    /** 购物车金额优惠券 */
    @Bind(R.id.rl_shopCat_coupon)
    RelativeLayout rlShopCatCoupon;
    @Bind(R.id.tv_coupon_shopCat_value)
    TextView tvCouponShopCatValue;
    /** 普通优惠券 */
    @Bind(R.id.rl_choice_coupon)
    RelativeLayout rlChoiceCoupon;
    @Bind(R.id.tv_common_coupon_name)
    TextView tvCommonCouponName;
    @Bind(R.id.tv_common_coupon_value)
    TextView tvCommonCouponValue;

    ArrayList<ShopCartWrapEntity> products; // 下单产品列表
    private CouponEntity coupon;
    private ReqHealthCheckInfo checkInfo;  //预约套餐检验信息
    private UserAddressEntity address;
    private ProductAdapter productAdapter;
    private ShopCartPrice price;
    private float totalPrice; //实付金额数
    private OrderPresenter orderPresenter;
    private boolean submitting;
    private boolean needAddress; // 是否需要地址
    private String payFrom; //支付流程
    private InvoiceInfoEntity invoiceInfo = null;          // 默认不开发票
    private UserAddressEntity invoiceAddress;
    private float couponAmount; // 抵扣了的优惠券金额

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.jjkmultiproduct_fragment_pay, container, false);
        ButterKnife.bind(this, contentView);
        setTitle(R.string.create_order);
        products = (ArrayList<ShopCartWrapEntity>) getArguments().getSerializable("product");
        checkInfo = (ReqHealthCheckInfo) getArguments().getSerializable("pay_checkinfo");
        payFrom = (String) getArguments().getSerializable("pay_from");
        // orderPresenter is created in onAttach, which the fragment lifecycle runs before
        // onCreateView, so it is already set here.
        orderPresenter.attachView(this);
        // Must run before initViews, which reads price for the cart discount row and the total.
        calculatePrice();
        initViews();
        return contentView;
    }

    /**
     * 计算当前可用的所有Coupon和价格数据
     */
    private void calculatePrice() {
        price = CartManager.computePrice(products);
    }

    @Override
    public void onPayResult(int status, OrderPayResultV6Entity result) {
        // do nothing
    }

    @Override
    public void onOrderCreated(int statusCode, ProductEntity.OrderCreateEntity result) {
        LoadingUtils.dismiss();
        // Reset before the status check so a failed request lets the user submit again; codes
        // other than 200 and 401 show nothing.
        submitting = false;
        if (statusCode == 200) {
            EventBus.getDefault().post(new ShopCartFragment.CartRefreshEvent());
            // Each flow posts its own event so the screen it came from can close; an unrecognised
            // payFrom posts nothing.
            if ("type_recheck".equals(payFrom)) {
                EventBus.getDefault().post(new HealthAbnormalActivity.FinishEvent());
            } else if ("type_checkup_option".equals(payFrom)) {
                EventBus.getDefault().post(new BookSuccessActivity.FinishEvent());
            } else if ("type_parent_recommend".equals(payFrom)) {
                EventBus.getDefault().post(new ParentRecommendActivity.CloseEvent());
            } else if ("TYPE_RECOMMEND".equals(payFrom)) {
                EventBus.getDefault().post(new HealthDataActivity.HealthDataEvent());
            }
            Intent it = new Intent(getActivity(), SelectPayActivity.class);
            it.putExtra("key_order_entity", result.getOrderId());
            // Amounts are kept in cents; the pay screen gets units, e.g. totalPrice 24000 is sent
            // as 240.0.
            it.putExtra("key_price", totalPrice / 100);
            it.putExtra("key_type", payFrom);
            getActivity().startActivity(it);
            getActivity().finish();
        } else if (statusCode == 401) {
            ToastUtils.show(getActivity(), R.string.usercenter_net_exception);
        }
    }

    @Override
    public void onOrderEntitiesResult(int statusCode, ProductEntity.OrderEntities result) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        orderPresenter = new OrderPresenter(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so no view update may run once the view is
        // gone.
        ButterKnife.unbind(this);
    }

    private void initViews() {
        productAdapter = new ProductAdapter(getActivity(), R.layout.block_product_info, products);
        productLv.setAdapter(productAdapter);

        // The cart discount row is hidden when priceCut is zero or less.
        rlShopCatCoupon.setVisibility(price.priceCut > 0 ? View.VISIBLE : View.GONE);
        tvCouponShopCatValue.setText(String.format("-¥%s", PriceFormatter.format(price.priceCut / 100)));

        addressRoot.setBackgroundColor(getResources().getColor(R.color.white));
        // An address that is already chosen is kept; only an unset one falls back to the default.
        if (address == null) {
            address = AddressManager.getInstance().getDefaultAddress();
        }
        needAddress = checkNeedAddress();
        updateCouponAndTotal();
        updateAddressView();
        updateInvoiceView();

    }

    private void updateCouponAndTotal() {
        if (coupon == null) {
            tvCommonCouponValue.setText("未使用");
            tvCommonCouponName.setVisibility(View.INVISIBLE);
            couponAmount = 0;
        } else {
            tvCommonCouponName.setVisibility(View.VISIBLE);
            // Any category other than "1", "2" or "3" leaves couponAmount at its previous value.
            if ("1".equalsIgnoreCase(coupon.getCategory())) {   // 打折券
                // The discount is a fraction: 0.8 is labelled from 10 × 0.8 = 8.
                tvCommonCouponName.setText(PriceFormatter.format(10 * coupon.getDiscount()) + "折券");
                // Example: priceForOrderCoupon 20000 with discount 0.8 gives 20000 × 0.2 = 4000
                // off.
                couponAmount = price.priceForOrderCoupon * (1 - coupon.getDiscount());
            } else if ("2".equalsIgnoreCase(coupon.getCategory())) {    // 满减券
                tvCommonCouponName.setText("每满" + PriceFormatter.format(coupon.getPlena() / 100.0f) +
                        "减" + PriceFormatter.format(coupon.getDerate() / 100.0f) + "券");
                // Only whole multiples of the threshold count: 25000 against plena 10000 and
                // derate 1000 gives (int) 2.5 = 2, so 2000 off.
                couponAmount = ((int) (price.priceForOrderCoupon / coupon.getPlena())) * coupon.getDerate();
            } else if ("3".equalsIgnoreCase(coupon.getCategory())) {    // 现金券
                tvCommonCouponName.setText("现金券");
                couponAmount = coupon.getAmount();
            }
            tvCommonCouponValue.setText(String.format("-¥%s", PriceFormatter.format(couponAmount / 100)));
        }
        // Example: priceTotal 30000, priceCut 2000 and couponAmount 4000 give 24000, shown as
        // 240.00.
        totalPrice = price.priceTotal - price.priceCut - couponAmount;
        tvTotalValue.setText("" + PriceFormatter.formatDecimals(totalPrice / 100, 2));
    }

    @OnClick(R.id.rl_choice_invoice)
    protected void onChoiceInvoiceClick() {
        // When no invoice address has been picked, the same default as for shipping is used.
        if (invoiceAddress == null) {
            invoiceAddress = AddressManager.getInstance().getDefaultAddress();
        }
        Intent it = new Intent(getActivity(), InvoiceActivity.class);
        it.putExtra("key_invoice", invoiceInfo);
        it.putExtra("key_address", invoiceAddress);
        startActivityForResult(it, 4);
    }

    @OnClick(R.id.rl_address_layout)
    protected void onChoiceAddressClick() {
        Intent it = new Intent(getActivity(), UserCenterAddressActivity.class);
        it.putExtra("key_edit_mode", false);
        it.putExtra("key_select_item", address);
        startActivityForResult(it, 2);
    }

    @OnClick(R.id.rl_choice_coupon)
    protected void onChoiceCouponClick() {
        if (products == null || price == null)
            return;
        // Coupons are offered only in the "type_normal" flow, and only when some of the order is
        // coupon-eligible.
        if (price.priceForOrderCoupon <= 0) {
            ToastUtils.showMessage(getActivity(), "暂无优惠券可用");
            return;
        } else if(!"type_normal".equals(payFrom)){
            ToastUtils.showMessage(getActivity(), "暂无优惠券可用");
            return;
        }
        Intent it = new Intent(getActivity(), CouponActivity.class);
        it.putExtra("open_intent", "use_coupon_order");
        // The coupon list gets the eligible amount truncated to whole cents.
        it.putExtra("order_money", String.valueOf((int) price.priceForOrderCoupon));
        it.putExtra("coupon_select", coupon);
        startActivityForResult(it, 0);
    }

    @OnClick(R.id.tv_confirm)
    public void onCreateOrder() {
        try {
            // Checks run in this order: shipping address, then invoice address, then the in-flight
            // guard. A failed check leaves submitting untouched.
            if (needAddress && (address == null || TextUtils.isEmpty(address.getId()))) {
                ToastUtils.showMessage(getActivity(), getActivity().getString(R.string.select_address_citytip));
                return;
            }
            if (invoiceInfo != null) {
                if (invoiceAddress == null) {
                    ToastUtils.showMessage(getActivity(), getActivity().getString(R.string.select_invoice_address_citytip));
                    return;
                }
            }
            // submitting stays true until onOrderCreated, so repeat taps are ignored while a
            // request is pending.
            if (submitting) {
                return;
            }
            submitting = true;
            if (products != null && products.size() > 0) {
                submitOrder();
            } else {
                // Cleared here because no request is sent, so onOrderCreated will not arrive.
                submitting = false;
                ToastUtils.showMessage(getActivity(), getActivity().getString(R.string.no_cancer_retry_get_product_detail));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitOrder() {
        CreateOrderV6Request request = new CreateOrderV6Request();
        // The address is sent only when some product needs one.
        if (needAddress && address != null && !TextUtils.isEmpty(address.getId())) {
            request.setAddress(new Gson().toJson(address));
        }
        request.setOrderList(OrderProductEntity.cartWrap2orderProductList(products));
        // Check info and invoice are always serialized; a null value is sent as Gson's JSON
        // "null".
        request.setCheckInfoReq(new Gson().toJson(checkInfo));
        request.setInvoiceInfo(new Gson().toJson(invoiceInfo));
        if (coupon != null) {
            request.setCommonCouponId(coupon.getId());
        }
        orderPresenter.createOrder(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 is the coupon picker. -1 is Activity.RESULT_OK; any other result keeps the
        // current coupon.
        if (requestCode == 0 && resultCode == -1) {
            coupon = (CouponEntity) data.getSerializableExtra("order_money");
            updateCouponAndTotal();
        } else if (requestCode == 2) {
            // 1003 carries the chosen address. Any other result means the list may have been
            // edited, so the current address is reloaded by id, falling back to the default if
            // that gives null.
            if (resultCode == 1003) {//选择地址
                address = (UserAddressEntity) data.getSerializableExtra("key_select_item");
            } else {//管理地址
                if (address != null && !TextUtils.isEmpty(address.getId())) {
                    address = AddressManager.getInstance().getAddress(address.getId());
                }
                if (address == null) {
                    address = AddressManager.getInstance().getDefaultAddress();
                }
            }
            updateAddressView();//地址发生变化时,邮寄地址发票地址同时发生变化
            // While no invoice address is set, it follows the shipping address.
            if (invoiceAddress == null) {
                invoiceAddress = address;
            }
            if (invoiceAddress != null && !TextUtils.isEmpty(invoiceAddress.getId())) {
                invoiceAddress = AddressManager.getInstance().getAddress(invoiceAddress.getId());
            }
            updateInvoiceView();
        } else if (requestCode == 4) {
            // The invoice screen can also lead to address edits, so the shipping address is
            // reloaded the same way.
            if (address != null && !TextUtils.isEmpty(address.getId())) {
                address = AddressManager.getInstance().getAddress(address.getId());
            }
            if (address == null) {
                address = AddressManager.getInstance().getDefaultAddress();
            }
            updateAddressView();
            // 2001 carries the new invoice and its address; otherwise the existing invoice address
            // is reloaded or defaulted.
            if (resultCode == 2001) {
                invoiceInfo = (InvoiceInfoEntity) data.getSerializableExtra("key_invoice");
                invoiceAddress = (UserAddressEntity) data.getSerializableExtra("key_address");
            } else {
                if (invoiceAddress != null && !TextUtils.isEmpty(invoiceAddress.getId())) {
                    invoiceAddress = AddressManager.getInstance().getAddress(invoiceAddress.getId());
                }
                if (invoiceAddress == null) {
                    invoiceAddress = AddressManager.getInstance().getDefaultAddress();
                }
            }
            updateInvoiceView();
        }
    }

    private class ProductAdapter extends BaseListAdapter<ShopCartWrapEntity> {

        public ProductAdapter(Context context, int layoutId, List<ShopCartWrapEntity> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convertItem(ViewHolder holder, ShopCartWrapEntity item) {
            ImageView productImage = (ImageView) holder.getView(R.id.product_photo);
            ImageLoader.load(item.imageurl, productImage);
            // item.price is a string in cents: "1999" shows as ¥19.99.
            holder.setText(R.id.tv_product_price, String.format("¥%s", "" + (Float.valueOf(item.price) / 100.0f)));
            holder.setText(R.id.tv_product_name, item.title);
            holder.setText(R.id.tv_product_count, "x" + item.number);
            // Only an exchange coupon ("1") adds the special note under the item.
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
        // Needs products to be non-null; an empty list gives false.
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

    private String getInvoiceText() {
        if (invoiceInfo == null) {
            return "不开发票";
        } else {
            // Expects a non-null invoice type. "0" shows as personal; any other value shows the
            // title.
            return invoiceInfo.getInvoiceType().equals("0") ? "个人" : invoiceInfo.getInvoiceTitle();
        }
    }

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
