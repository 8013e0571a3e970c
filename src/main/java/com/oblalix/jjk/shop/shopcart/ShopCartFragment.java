/*
 * Shows the shop cart as coupon groups of products and keeps local selection state in step with
 * the server cart. Cart entries from CartManager are wrapped into cartItems, which holds the
 * checked flags, quantities and coupon choices; refreshGroups rebuilds groups from it for the
 * adapter, and updateSummary recomputes the price, counts, select-all boxes and tab badge. Server
 * calls (load, quantity change, delete) update CartManager first and then the local wrappers. The
 * fragment registers for CartRefreshEvent in onCreateView and unregisters in onDestroyView. It
 * also reloads on every onResume.
 */
package com.oblalix.jjk.shop.shopcart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.api.ApiUrls;
import com.oblalix.jjk.base.BaseFragment2;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.base.ViewFinder;
import com.oblalix.jjk.entity.CouponEntity;
import com.oblalix.jjk.entity.ShopCartEntity;
import com.oblalix.jjk.entity.ShopCartGroup;
import com.oblalix.jjk.entity.ShopCartPrice;
import com.oblalix.jjk.entity.ShopCartWrapEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.net.CommonResult;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.shop.JJKProductPayActivity;
import com.oblalix.jjk.shop.ShopListActivity;
import com.oblalix.jjk.user.coupon.CouponActivity;
import com.oblalix.jjk.utils.ActivityStackUtil;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.MathUtils;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.oblalix.jjk.widget.dialog.ConfirmDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 购物车视图
 */
public class ShopCartFragment extends BaseFragment2 implements View.OnClickListener {

    RecyclerViewForEmpty cartList; //购物车商品列表
    ImageView selectAllBox; //结算全选按钮
    TextView checkoutButton; //结算按钮
    LinearLayout selectAllLayout; //结算全选点击视图
    LinearLayout transparentLayout; //透明层，删除确认弹窗显示时展示
    EmptyView emptyView; //空view, ShopCart
    RelativeLayout bottomBar; //底部结算栏
    LinearLayout contentLayout;
    ImageView deleteSelectAllBox; //删除全选按钮
    TextView deleteButton; //删除按钮
    RelativeLayout deleteBar; //底部删除栏
    TextView editButton; //右上角编辑按钮
    TextView priceText; //合计价格
    TextView totalPriceText; //原价
    TextView cutPriceText; //优惠

    private ImageView backButton; //返回按钮
    private TextView titleText; //标题文字

    private CartGroupAdapter adapter;

    /**
     * Holds MODE_NORMAL or MODE_EDIT; decides whether the checkout bar or the delete bar is
     * visible.
     */
    private int editMode; //编辑模式

    private int MODE_NORMAL = 0;//正常模式
    private int MODE_EDIT = 1;//编辑删除模式
    private ConfirmDialog dialog;

    /**
     * Sum of the quantities of checked items, not the number of checked rows; set by updateSummary
     * and sent to tracking at checkout.
     */
    private int selectedCount;
    /**
     * Request code for CouponActivity, matched again in onActivityResult to take back the edited
     * wrapper.
     */
    private int REQUEST_COUPON = 100;
    /**
     * 所在页面，0 在 MainActivity 中  1 在其他页面中
     */
    private int fromMain = 0;


    /**
     * Local wrappers of the cart; the source for grouping, totals, checkout and delete, and the
     * holder of the checked flags.
     */
    private ArrayList<ShopCartWrapEntity> cartItems = new ArrayList();
    /**
     * Derived from cartItems by refreshGroups and handed to the adapter; never edited on its own.
     */
    private ArrayList<ShopCartGroup> groups = new ArrayList<>();


    /**
     * Posting an instance on the EventBus makes every registered fragment reload its cart from the
     * server.
     */
    public static class CartRefreshEvent {
    }

    /**
     * 刷新购物车
     *
     * @param event 刷新事件
     */
    public void onEventMainThread(CartRefreshEvent event) {
        // Delivered on the main thread by the EventBus naming rule, so the UI can be touched in
        // the reload callbacks.
        loadCart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events stop once the view is gone.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onContentViewReady(ViewFinder viewFinder, View contentView) {
        cartList = (RecyclerViewForEmpty) viewFinder.findView(R.id.lv_cart_list);
        selectAllBox = (ImageView) viewFinder.findView(R.id.cbselectall);
        checkoutButton = (TextView) viewFinder.findView(R.id.tv_balance);
        selectAllLayout = (LinearLayout) viewFinder.findView(R.id.both);
        transparentLayout = (LinearLayout) viewFinder.findView(R.id.layout_shop_cart_transparent);
        emptyView = (EmptyView) viewFinder.findView(R.id.empty_view);
        bottomBar = (RelativeLayout) viewFinder.findView(R.id.lvbottom_rl);
        contentLayout = (LinearLayout) viewFinder.findView(R.id.xl_ll);
        deleteSelectAllBox = (ImageView) viewFinder.findView(R.id.delte_cbselectall);
        deleteButton = (TextView) viewFinder.findView(R.id.tv_delete);
        deleteBar = (RelativeLayout) viewFinder.findView(R.id.lvdelete_rl);
        editButton = (TextView) viewFinder.findView(R.id.edit);
        priceText = (TextView) viewFinder.findView(R.id.tv_price);
        totalPriceText = (TextView) viewFinder.findView(R.id.tv_price_total);
        cutPriceText = (TextView) viewFinder.findView(R.id.tv_price_cut);
        backButton = (ImageView) viewFinder.findView(R.id.title_left);
        titleText = (TextView) viewFinder.findView(R.id.title);

        backButton.setOnClickListener(this);
        titleText.setText("购物车");
        //结算
        checkoutButton.setOnClickListener(this);
        bottomBar.setOnClickListener(this);
        //全选与取消
        selectAllLayout.setOnClickListener(this);
        //删除视图
        deleteBar.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // Both bars start hidden; updateEditMode below shows the checkout bar, and refreshList
        // then hides both if the cart is empty.
        deleteBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);

        emptyView.setEmptyType(EmptyView.EmptyType.ShopCart);
        emptyView.findViewById(R.id.tv_jump).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // fromMain is set in onResume, so by the time of a click it reflects the current
                // host activity.
                SensorsTracker.trackMallReview("购物车");
                SensorsTracker.logEmptyCartJump();
                //需要跳轉到首頁 逛一逛
                if (fromMain == 0) {
                    ((MainActivity) getActivity()).switchToPage(0);
                } else {
                    // Outside MainActivity, the MainActivity instance is looked up in the activity
                    // stack; if none is found, the click only records tracking.
                    MainActivity mainActivity = (MainActivity) ActivityStackUtil.getActivity(MainActivity.class);
                    if (null != mainActivity) {
                        mainActivity.switchToPage(0);
                        // Closes every other activity, then this host, so the user lands on the
                        // first page of MainActivity.
                        ActivityStackUtil.finishAllExcept(MainActivity.class);
                        getActivity().finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //编辑
        editButton.setVisibility(View.VISIBLE);
        editMode = MODE_NORMAL;
        updateEditMode();
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Each click flips between the two modes; updateEditMode swaps the bars and the
                // button text.
                if (MODE_NORMAL == editMode) {
                    editMode = MODE_EDIT;
                    updateEditMode();
                } else {
                    editMode = MODE_NORMAL;
                    updateEditMode();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cartList.setLayoutManager(layoutManager);

        // The adapter starts from a copy of the still empty groups list; content arrives later
        // through refreshGroups and refreshData.
        adapter = new CartGroupAdapter(getActivity(), groups);
        cartList.setAdapter(adapter);

        // Wraps the cart already cached in CartManager so the list can show before loadCart in
        // onResume answers.
        wrapCartItems(CartManager.getInstance().getCartItems());

        refreshList();
    }

    /**
     * 选中所有商品
     *
     * @param view 被点击的全选按钮
     */
    private void toggleSelectAll(ImageView view) {
        // The box's own selected state decides the direction: a selected box unchecks all items,
        // an unselected one checks all.
        if (view.isSelected()) {
            view.setSelected(false);
            setAllChecked(false);
        } else {
            view.setSelected(true);
            setAllChecked(true);
        }
    }

    private void updateEditMode() {
        //底部结算栏切换显示
        if (MODE_NORMAL == editMode) {
            editButton.setText(R.string.edit);
            bottomBar.setVisibility(View.VISIBLE);
            deleteBar.setVisibility(View.GONE);
        } else {
            editButton.setText(R.string.usercenter_finish);
            bottomBar.setVisibility(View.GONE);
            deleteBar.setVisibility(View.VISIBLE);
        }
        // Recomputed on every mode switch; on the first call cartItems is still empty.
        updateSummary(cartItems);
    }

    private void showEmptyState(boolean empty) {
        if (empty) {
            emptyView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            deleteBar.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // Only the bar that matches the current mode is shown again; the other stays hidden.
            bottomBar.setVisibility(MODE_NORMAL == editMode ? View.VISIBLE : View.GONE);
            deleteBar.setVisibility(MODE_NORMAL == editMode ? View.GONE : View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //不在 MainActivity 中时显示返回按钮
        Activity header = getActivity();
        // The host type decides both the back button and the empty-cart jump path; 0 means inside
        // MainActivity.
        if (header instanceof MainActivity) {
            fromMain = 0;
            backButton.setVisibility(View.GONE);
        } else {
            fromMain = 1;
            backButton.setVisibility(View.VISIBLE);
        }

        // Reloads on every resume, so changes made on other screens show up on return.
        loadCart();
    }

    private void loadCart() {
        showLoading();
        JjkApi.getInstance().getShopCart(getActivity(), new ApiCallback<ShopCartEntity>() {
            @Override
            public void onSuccess(ShopCartEntity result) {
                hideLoading();
                // CartManager is always updated with the server list, even when the local wrappers
                // are kept.
                CartManager.getInstance().setCartItems(result.getJjk_result());

                // The list is rewrapped only when the item count or a quantity changes. Otherwise
                // the local wrappers are kept along with their checked flags and coupon choices.
                List<ShopCartEntity.ShopCartItemEntity> cart = CartManager.getInstance().getCartItems();
                // Example: local quantities "1","3" and server quantities "1","4" have the same
                // size, but index 1 differs, so the list is rewrapped and all checks are reset.
                // Quantities are compared as strings at equal positions.
                boolean changed = cart.size() != cartItems.size();
                for (int i = 0; !changed && i < cart.size(); i++) {
                    changed = !cart.get(i).getProductNum().equals(cartItems.get(i).number);
                }
                if (changed) {
                    wrapCartItems(cart);
                    refreshList();
                }
            }

            @Override
            public void onFailure(String errStr) {
                hideLoading();
            }
        });
    }

    private void refreshList() {
        // An empty list shows the empty view only; groups and summary are not recomputed.
        if (cartItems.size() == 0) {
            showEmptyState(true);
        } else {
            showEmptyState(false);
            refreshGroups();
            updateSummary(cartItems);
        }
    }

    private void wrapCartItems(List<ShopCartEntity.ShopCartItemEntity> cart) {
        // Clears first, so every call rebuilds from scratch and resets checked flags and coupon
        // choices to what convertShopCart produces.
        cartItems.clear();
        for (ShopCartEntity.ShopCartItemEntity item : cart) {
            ShopCartWrapEntity wrapEntity = ShopCartWrapEntity.convertShopCart(item);
            cartItems.add(wrapEntity);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery to a fragment whose views no longer exist.
        EventBus.getDefault().unregister(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:  //返回
                getActivity().finish();
                break;
            case R.id.both:  //全选
                toggleSelectAll(selectAllBox);
                break;
            case R.id.lvdelete_rl: //删除全选
                toggleSelectAll(deleteSelectAllBox);
                break;
            case R.id.tv_balance: //结算
                // Only checked wrappers go to the payment screen; the whole list is serialized
                // into the bundle under "product".
                ArrayList<ShopCartWrapEntity> selectedItems = new ArrayList();
                for (ShopCartWrapEntity cartWrapEntity : cartItems) {
                    if (cartWrapEntity.bchecked) {
                        selectedItems.add(cartWrapEntity);
                    }
                }
                if (selectedItems.size() == 0) {
                    ToastUtil.showShortToast("未选择任何商品");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                //埋点 shop_cart buy
                EventUtil.onEventKeyValue(getActivity(), "shop_cart", "action", "buy");
                // Sends the checked quantity total and the price text as currently shown.
                SensorsTracker.trackMallGoBalance(selectedCount + "", priceText.getText().toString().trim());

                Intent data = new Intent(getActivity(), JJKProductPayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("product", selectedItems);
                bundle.putSerializable("pay_checkinfo", null);
                bundle.putSerializable("pay_from", "type_normal");
                bundle.putString("source", "购物车");
                data.putExtra("product", bundle);
                startActivity(data);

                break;
            case R.id.tv_delete: //删除
                //获取应删除的product id 列表
                String orderIdList = "";
                // Counts checked rows (kinds of product), not quantities; this number goes into
                // the confirm message.
                int count = 0;
                ArrayList<ShopCartWrapEntity> willDeleteItems = new ArrayList<>();
                for (ShopCartWrapEntity cartWrapEntity : cartItems) {
                    if (cartWrapEntity.bchecked) {
                        count++;
                        orderIdList += cartWrapEntity.productId + ApiUrls.commaSeparator;
                        willDeleteItems.add(cartWrapEntity);
                    }
                }

                if (count == 0) {
                    ToastUtil.showShortToast("请选择删除项");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                confirmDelete(orderIdList, count, willDeleteItems);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void confirmDelete(final String productIds, final int count, final ArrayList<ShopCartWrapEntity> willDeleteItems) {
        // The dialog is created once and reused; the listener is replaced on each call, so it
        // captures the ids of the current request.
        if (dialog == null) {
            dialog = new ConfirmDialog(getMContext());
        }

        dialog.show();
        // The transparent layer stays visible while the dialog is open and is hidden on both
        // confirm and cancel.
        transparentLayout.setVisibility(View.VISIBLE);
        // Sets the dialog's texts to an empty title and the cancel and confirm labels.
        dialog.setTexts("", "取消", "确定");
        dialog.setMessage("确定要删除这" + count + "种商品吗？");
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                transparentLayout.setVisibility(View.GONE);
                showLoading();
                JjkApi.getInstance().deleteShopCartItems(productIds, getActivity(), new ApiCallback<ShopCartEntity>() {
                    @Override
                    public void onSuccess(ShopCartEntity result) {
                        hideLoading();
                        // Local state changes only when the server reports success; on failure the
                        // loading view is hidden and nothing else changes.
                        if (result.isSuccess()) {
                            CartManager.getInstance().setCartItems(result.getJjk_result());
                            // removeAll drops the wrappers collected at click time, so the
                            // remaining rows keep their checked flags and coupons.
                            cartItems.removeAll(willDeleteItems);

                            // The view stays in edit mode after a delete. refreshList then shows
                            // the empty state if nothing is left.
                            editMode = MODE_EDIT;
                            updateEditMode();
                            refreshList();
                        }
                    }

                    @Override
                    public void onFailure(String errStr) {
                        hideLoading();
                    }
                });
            }

            @Override
            public void onCancel() {
                transparentLayout.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 全部选中或取消选中
     */
    private void setAllChecked(boolean selectAll) {
        // Sets every wrapper's flag, then rebuilds the groups and the summary so the rows and
        // totals match.
        Iterator<ShopCartWrapEntity> iterator = cartItems.iterator();
        while (iterator.hasNext()) {
            iterator.next().bchecked = selectAll;
        }
        refreshGroups();
        updateSummary(cartItems);
    }

    /**
     * update total price and total count
     */
    private void updateSummary(ArrayList<ShopCartWrapEntity> shopCartDetailEntities) {
        int selectedCount = 0;
        int itemCount = 0;
        int totalCount = 0;
        int totalItem = 0;

        // Example: quantities 2 (checked) and 3 (unchecked) give selectedCount 1, itemCount 2,
        // totalCount 2 and totalItem 5. The result is button "去结算(2)", badge 5 and select-all
        // boxes off. Each number must parse as an int, or parseInt throws.
        for (ShopCartWrapEntity wrap : shopCartDetailEntities) {
            if (wrap.bchecked) {
                selectedCount++;
                totalCount += Integer.parseInt(wrap.number);
            }
            itemCount++;
            totalItem += Integer.parseInt(wrap.number);
        }

        // With an empty list both counts are 0, so the select-all boxes become selected.
        if (selectedCount == itemCount) {
            selectAllBox.setSelected(true);
            deleteSelectAllBox.setSelected(true);
        } else {
            selectAllBox.setSelected(false);
            deleteSelectAllBox.setSelected(false);
        }

        ShopCartPrice cartPrice = CartManager.calculatePrice(shopCartDetailEntities);
        // The price total is divided by 100 before it is shown.
        double shopCartTotal = cartPrice.priceTotal / 100;
        // Two decimals, then the integer part is shown at 14sp and the fraction at 12sp. For
        // example, 123.5 gives "123.50", with "123" at 14sp and ".50" at 12sp.
        String strPrice = String.format(Locale.US, "%.2f", shopCartTotal);
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder(strPrice);
        // Locale.US fixes the decimal point as ".", so the check holds for the "%.2f" output and
        // the spans split at that point.
        if (strPrice.contains(".")) {
            priceBuilder.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(14.0F)), 0, strPrice.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceBuilder.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(12.0F)), strPrice.indexOf("."), strPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        priceText.setText(priceBuilder);
        // The field keeps the quantity total, not the row count computed above.
        this.selectedCount = totalCount;

        //更新结算按钮上的选中数量
        if (totalCount > 0) {
            String checkoutInfo = "去结算(" + totalCount + ")";
            checkoutButton.setText(checkoutInfo);
        } else {
            checkoutButton.setText("去结算");
        }

        // Tab 3 of MainActivity shows the quantity of all items, checked or not; outside
        // MainActivity no badge is set.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getTabLayout().setBadgeCount(3, totalItem);
        }
    }

    /**
     * 选中单个商品
     *
     * @param checked    是否选中
     * @param wrapEntity 商品
     */
    private void setItemChecked(boolean checked, ShopCartWrapEntity wrapEntity) {
        // Changes one wrapper's flag, then rebuilds groups and totals, because the select-all
        // boxes and price depend on all items.
        wrapEntity.bchecked = checked;
        refreshGroups();
        updateSummary(cartItems);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_COUPON && resultCode == Activity.RESULT_OK) {
            // CouponActivity returns the wrapper with its coupon choice; it replaces the local one
            // that has the same cardId.
            ShopCartWrapEntity wrapEntity = (ShopCartWrapEntity) data.getSerializableExtra("shop_cart_wrap_entity");
            int position = -1;
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItems.get(i).cardId.equals(wrapEntity.cardId)) {
                    position = i;
                    break;
                }
            }
            // If the wrapper has left the cart meanwhile, the result is ignored.
            if (position < 0) {
                return;
            }

            // Replacing the object keeps the list order, and the regrouping applies the new coupon
            // to grouping and price.
            cartItems.set(position, wrapEntity);
            refreshGroups();
            updateSummary(cartItems);
        }
    }

    private class CartGroupAdapter extends BaseRecyclerAdapter<ShopCartGroup> {

        public CartGroupAdapter(Context context, ArrayList<ShopCartGroup> list) {
            setInflater(LayoutInflater.from(context));
            setContext(context);
            // Copies the list passed in, so later changes to groups reach the adapter only through
            // refreshData.
            setData(new ArrayList(list));
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return getInflater().inflate(R.layout.item_product_shopcart_group, parent, false);
        }

        @Override
        public void bindItem(BaseViewHolder holder, final ShopCartGroup cartGroup, int position) {
            RelativeLayout rlNocouponLayout = (RelativeLayout) holder.getView(R.id.rl_nosel_coupon);
            TextView tvNoSelCoupon = (TextView) holder.getView(R.id.tv_nosel_coupon);
            LinearLayout llNoSelCoupon = (LinearLayout) holder.getView(R.id.ll_nosel_coupon);

            RelativeLayout rlSelCoupon = (RelativeLayout) holder.getView(R.id.rl_sel_coupon);
            TextView tvCouponType = (TextView) holder.getView(R.id.tv_coupon_type);
            TextView tvCouponName = (TextView) holder.getView(R.id.tv_coupon_name);
            LinearLayout llSelCoupon = (LinearLayout) holder.getView(R.id.ll_sel_coupon);

            LinearLayout llProducts = (LinearLayout) holder.getView(R.id.ll_container);


            /**
             * 购物车优惠一行显示，按照以下规则显示：
             * 优惠券选择模块，必须按照：不可用(不显示)->可用未选(可用优惠券共X张)->已选(类型,名称,已减金额)这三类情况显示。
             * 可用优惠券点击跳转到优惠券选择列表，其他跳转到商品列表。
             */
            //有可用优惠券但未选中时显示可用张数
            rlNocouponLayout.setVisibility(View.GONE);
            // Both coupon rows are hidden first, because a recycled holder may still show the
            // state of another group.
            rlSelCoupon.setVisibility(View.GONE);
            // The group id marks the case: "KEY_NO_COUPON_" shows no coupon row,
            // "KEY_NO_SEL_COUPON_" shows the available count, and any other id shows the chosen
            // coupon.
            if (!cartGroup.groupId.contains("KEY_NO_COUPON_")) {
                if (cartGroup.groupId.contains("KEY_NO_SEL_COUPON_")) {
                    rlNocouponLayout.setVisibility(View.VISIBLE);
                    // The first wrapper stands for the group's coupon data, so each group is
                    // expected to hold at least one item.
                    ShopCartWrapEntity wrapEntity = cartGroup.cartItemList.get(0);
                    tvNoSelCoupon.setText(getContext().getString(R.string.cart_can_use_coupon, wrapEntity.couponList.size() + ""));
                    llNoSelCoupon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), CouponActivity.class);
                            intent.putExtra("open_intent", "use_coupon_shopcat");
                            intent.putExtra("shop_cart_wrap_entity", wrapEntity);
                            // Started from the fragment so the result comes back to
                            // onActivityResult with REQUEST_COUPON.
                            startActivityForResult(intent, REQUEST_COUPON);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    rlSelCoupon.setVisibility(View.VISIBLE);
                    ShopCartWrapEntity wrapEntity = cartGroup.cartItemList.get(0);
                    final CouponEntity couponEntity = wrapEntity.selectedCoupon;
                    llSelCoupon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), ShopListActivity.class);
                            intent.putExtra("show_type", false);
                            intent.putExtra("coupon_id", couponEntity.getId());
                            getContext().startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    tvCouponType.setText(couponEntity.getCategoryTypeTitle());
                    String couponName = getContext().getString(R.string.cart_has_choose, couponEntity.getCutInfo());
                    ShopCartPrice cartPrice = cartGroup.getCartGroupPrice();
                    // Example: priceCut 1050 gives 10.5 and the string "10.5", which
                    // MathUtils.formatNumber formats before "元". A cut of 0 adds no suffix.
                    if (cartPrice.priceCut > 0) {
                        double val = cartPrice.priceCut / 100.00;
                        String priceCut = "" + val;
                        couponName = couponName + ",已减" + MathUtils.formatNumber(priceCut) + "元";
                    }
                    tvCouponName.setText(couponName);
                }
            }

            //添加购物车里的商品
            llProducts.removeAllViews();
            // The product views are rebuilt on each bind after removeAllViews, so recycled rows
            // never keep old products.
            for (ShopCartWrapEntity item : cartGroup.cartItemList) {
                ShopCartItemView shopCartItemView = new ShopCartItemView(getContext());
                shopCartItemView.bindData(item, position, groups.size());
                ShopCartFragment.this.bindItemView(getContext(), shopCartItemView, item);
                llProducts.addView(shopCartItemView);
            }

        }
    }

    /**
     * 绑定商品细节view
     *
     * @param context    上下文
     * @param view       商品视图
     * @param wrapEntity 商品
     */
    private void bindItemView(final Context context, final ShopCartItemView view, final ShopCartWrapEntity wrapEntity) {
        // The wrapper is stored as a tag, so the click handlers read the entity back from the
        // view.
        view.cbSel.setTag(wrapEntity);
        view.ivMinus.setTag(wrapEntity);
        view.ivPlus.setTag(wrapEntity);

        view.setCarSelecttClick(new ShopCartItemView.OnItemSelectListener() {
            @Override
            public void onItemSelected(boolean check, ShopCartWrapEntity entity) {
                // Uses the wrapper captured for this view; the entity passed by the listener is
                // not read.
                setItemChecked(check, wrapEntity);
            }
        });
        view.ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The current count comes from the shown text; at 1 the decrease stops, so a
                // quantity never goes below 1 this way.
                String strCount = view.tvNumber.getText().toString();
                final int count = Integer.parseInt(strCount);
                if (count == 1) {
                    ToastUtil.showShortToast("不可减为0");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (count > 0) {
                    int newCount = count - 1;
                    final ShopCartWrapEntity entity = (ShopCartWrapEntity) view.ivMinus.getTag();
                    showLoading();
                    // Asks the server to take away one unit ("1", "del"); the text and the
                    // wrapper's number change only after a successful reply.
                    JjkApi.getInstance().updateShopCart(entity.productId, "1", "del", entity.source, getActivity(), new ApiCallback<ShopCartEntity>() {
                        @Override
                        public void onSuccess(ShopCartEntity result) {
                            hideLoading();
                            if (result.isSuccess()) {
                                CartManager.getInstance().setCartItems(result.getJjk_result());
                                view.tvNumber.setText(newCount + "");
                                // Keeps the wrapper's number in step with the text, since
                                // updateSummary and loadCart's change test read it.
                                entity.number = newCount + "";
                                refreshGroups();
                                updateSummary(cartItems);
                            }
                        }

                        @Override
                        public void onFailure(String errStr) {
                            hideLoading();
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        view.ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                final ShopCartWrapEntity entity = (ShopCartWrapEntity) view.ivPlus.getTag();
                // First checks that the current number plus one is allowed; only a result code of
                // "0" lets the add go ahead, otherwise the server's message is shown.
                JjkApi.getInstance().checkProductCount(entity.productId, Integer.parseInt(entity.number) + 1, this, new ApiCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        if (!result.getJjk_resultCode().equals("0")) {
                            ToastUtil.showShortToast(result.getJjk_resultMsg());
                            return;
                        }


                        // Items of pType 14 are blocked from any increase, even after the check
                        // passes.
                        if (entity.getpType() == 14) {
                            ToastUtil.showShortToast("此商品限购1件");
                            return;
                        }

                        String strCount = view.tvNumber.getText().toString();
                        // The new count is taken from the shown text at reply time, plus one.
                        final int newCount = Integer.parseInt(strCount) + 1;

                        showLoading();
                        // Adds one unit ("1", "add"); as with the decrease, UI and wrapper change
                        // only on success.
                        JjkApi.getInstance().updateShopCart(entity.productId, "1", "add", entity.source, getActivity(), new ApiCallback<ShopCartEntity>() {
                            @Override
                            public void onSuccess(ShopCartEntity result) {
                                hideLoading();
                                if (result.isSuccess()) {
                                    CartManager.getInstance().setCartItems(result.getJjk_result());
                                    view.tvNumber.setText(newCount + "");
                                    entity.number = newCount + "";
                                    refreshGroups();
                                    updateSummary(cartItems);
                                }
                            }

                            @Override
                            public void onFailure(String errStr) {
                                hideLoading();
                            }
                        });
                    }

                    // A failed check gives no feedback and changes nothing.
                    @Override
                    public void onFailure(String errStr) {

                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.tvCouponMore.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Same coupon picker as the group row, opened for this single item and answered
                // through onActivityResult.
                Intent intent = new Intent(context, CouponActivity.class);
                intent.putExtra("open_intent", "use_coupon_shopcat");
                intent.putExtra("shop_cart_wrap_entity", wrapEntity);
                startActivityForResult(intent, REQUEST_COUPON);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_shopcart;
    }

    private void refreshGroups() {
        // Clears first so old groups don't remain; CartManager.prepareItems runs on cartItems
        // before groupItems splits them into groups.
        groups.clear();
        CartManager.prepareItems(cartItems);
        groups.addAll(CartManager.groupItems(cartItems));
        adapter.refreshData(groups);
    }


    /**
     * The coupon line and product container of one cart group row.
     */
    class ViewHolder {
        @BindView(R.id.rl_nosel_coupon)
        RelativeLayout rlNoselCoupon;

        @BindView(R.id.tv_nosel_coupon)
        TextView tvNoselCoupon;

        @BindView(R.id.ll_nosel_coupon)
        LinearLayout llNoselCoupon;

        @BindView(R.id.rl_sel_coupon)
        RelativeLayout rlSelCoupon;

        @BindView(R.id.tv_coupon_type)
        TextView tvCouponType;
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponNname;
        @BindView(R.id.ll_sel_coupon)
        LinearLayout llSelCoupon;

        @BindView(R.id.ll_container)
        LinearLayout llContainer;

        public ViewHolder(View view) {
            // ButterKnife fills the annotated fields from the given row view; the fields are null
            // until this call.
            ButterKnife.bind(this, view);
        }
    }
}
