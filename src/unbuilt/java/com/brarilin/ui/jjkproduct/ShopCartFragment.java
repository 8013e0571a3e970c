/*
 * Shows the shopping cart as a list of coupon groups and lets the user select, re-count, delete
 * and check out items while a price summary stays in step. Cart data, either from CartManager's
 * cached copy or from the server, is turned into ShopCartWrapEntity objects in cartItems. The
 * adapter regroups cartItems into cartGroups on every getCount, and each group row builds one
 * ShopCartItemView per item whose listeners write back into those shared entities. Every change to
 * selection or quantity ends with notifyDataSetChanged and updatePriceSummary, which sync both
 * select-all boxes and the price texts. A tv_finish toggle in the parent layout switches editMode
 * between the checkout bar and the delete bar.
 */
package com.brarilin.ui.jjkproduct;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.JJKActivity;
import com.brarilin.R;
import com.brarilin.base.BaseFragment;
import com.brarilin.config.AppConfig;
import com.brarilin.entity.CouponEntity;
import com.brarilin.entity.ShopCartEntity;
import com.brarilin.entity.ShopCartGroup;
import com.brarilin.entity.ShopCartPrice;
import com.brarilin.entity.ShopCartWrapEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.PriceFormatter;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.ui.coupon.CouponActivity;
import com.brarilin.ui.customviews.EmptyView;
import com.brarilin.ui.customviews.shop.ShopCartItemView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShopCartFragment extends BaseFragment {

    @Bind(R.id.lv_cart_list)
    ListView lvCartList;

    @Bind(R.id.cbselectall)
    CheckBox cbselectall;

    @Bind(R.id.tv_balance)
    TextView tvBalance;

    @Bind(R.id.empty_view)
    EmptyView emptyView;

    @Bind(R.id.lvbottom_rl)
    RelativeLayout lvbottomRl;

    @Bind(R.id.xl_ll)
    LinearLayout xlLl;

    /**
     * Select-all box in the delete bar. updatePriceSummary keeps it in the same state as
     * cbselectall.
     */
    @Bind(R.id.delte_cbselectall)
    CheckBox delteCbselectall;

    //编辑模式
    @Bind(R.id.tv_delete)
    TextView tvDelete;

    @Bind(R.id.lvdelete_rl)
    RelativeLayout lvdeleteRl;

    @Bind(R.id.tv_price)
    TextView tvPrice;

    @Bind(R.id.tv_price_total)
    TextView tvPriceTotal;

    @Bind(R.id.tv_price_cut)
    TextView tvPriceCut;

    /**
     * Flat list of cart entries and the holder of each entry's bchecked selection. The adapter
     * shares this instance by reference, so it is cleared and refilled in place, never replaced.
     */
    private ArrayList<ShopCartWrapEntity> cartItems = new ArrayList<ShopCartWrapEntity>();
    /**
     * Filled only by the adapter's rebuildGroups. The fragment hands this same instance to the
     * adapter.
     */
    private ArrayList<ShopCartGroup> cartGroups = new ArrayList<ShopCartGroup>();
    private ShopCartAdapter cartAdapter;
    // 0: normal mode, 1: edit (delete) mode
    private int editMode;
    /**
     * Looked up in the container's parent rather than in this fragment's layout, and used as the
     * edit/finish toggle.
     */
    TextView tvFinish;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_shopcart, container, false);
        ButterKnife.bind(this, view);
        // Registration lets onEventMainThread receive CartRefreshEvent. onDestroyView undoes it.
        EventBus.getDefault().register(this);
        // setupViews is passed the container, not the inflated view, and searches the container's
        // parent for tv_finish.
        setupViews(container);
        return view;
    }

    private void setupViews(View view) {
        // Both bars start hidden; updateEditMode and showEmptyState then decide which one appears.
        lvdeleteRl.setVisibility(View.GONE);
        lvbottomRl.setVisibility(View.GONE);
        emptyView.setEmptyType(EmptyView.EmptyType.ShopCart);
        // The empty state's jump button opens JJKActivity with open_activity_key set to 1 and
        // finishes the host activity.
        emptyView.findViewById(R.id.tv_jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), JJKActivity.class);
                intent.putExtra("open_activity_key", 1);
                startActivity(intent);
                getActivity().finish();
            }
        });


        // Requires the container to have a parent view that holds tv_finish, because the result is
        // cast and dereferenced at once.
        tvFinish = (TextView) ((View) view.getParent()).findViewById(R.id.tv_finish);
        tvFinish.setVisibility(View.VISIBLE);
        // Starts in normal mode before any data arrives. updateEditMode must run after tvFinish is
        // assigned, because it sets that view's text.
        editMode = 0;
        updateEditMode();

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between normal (0) and edit (1). updateEditMode then swaps the
                // bars and the label.
                if (editMode == 0) {
                    editMode = 1;
                    updateEditMode();
                } else {
                    editMode = 0;
                    updateEditMode();
                }
            }
        });

        // The adapter holds the same cartItems and cartGroups instances, so later in-place changes
        // show after notifyDataSetChanged.
        cartAdapter = new ShopCartAdapter(getActivity(), cartItems, cartGroups);
        lvCartList.setAdapter(cartAdapter);

        // Shows the cached cart from CartManager straight away, then asks the server. The response
        // refills cartItems and redraws again.
        convertToWrapEntities(CartManager.getInstance().getCartData());
        refreshCart();
        requestCartData();
    }

    /**
     * Flips the given box and applies its new state to every entry. setAllChecked then calls
     * updatePriceSummary, which resets both boxes from the actual selection.
     */
    private void toggleSelectAll(CheckBox cbSelectAll) {
        if (cbSelectAll.isChecked()) {
            cbSelectAll.setChecked(false);
            setAllChecked(false);
        } else {
            cbSelectAll.setChecked(true);
            setAllChecked(true);
        }
    }

    /**
     * Sets the toggle label for the mode and shows exactly one of the two bars.
     */
    private void updateEditMode() {
        if (editMode == 0) {
            tvFinish.setText(R.string.edit);
            lvbottomRl.setVisibility(View.VISIBLE);
            lvdeleteRl.setVisibility(View.GONE);
        } else {
            tvFinish.setText(R.string.usercenter_finish);
            lvbottomRl.setVisibility(View.GONE);
            lvdeleteRl.setVisibility(View.VISIBLE);
        }

        // Rerunning the summary keeps both select-all boxes and the prices current after a mode
        // switch.
        updatePriceSummary(cartItems);
    }

    /**
     * When empty, hides the list area, both bars and the toggle. Otherwise it restores them,
     * choosing the bar from editMode so the current mode survives a change from empty to filled.
     */
    private void showEmptyState(boolean empty) {
        if (empty) {
            emptyView.setVisibility(View.VISIBLE);
            xlLl.setVisibility(View.GONE);
            lvbottomRl.setVisibility(View.GONE);
            lvdeleteRl.setVisibility(View.GONE);
            tvFinish.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            xlLl.setVisibility(View.VISIBLE);
            lvbottomRl.setVisibility(editMode == 0 ? View.VISIBLE : View.GONE);
            lvdeleteRl.setVisibility(editMode == 0 ? View.GONE : View.VISIBLE);
            tvFinish.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void requestCartData() {

        // Only onSuccess is overridden. An empty response leaves CartManager's previous data in
        // place, and that data is shown again.
        ApiClient.getInstance().getShopCart(new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingUtils.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    ShopCartEntity shopCartEntity = new Gson().fromJson(response, ShopCartEntity.class);
                    CartManager.getInstance().setCartData(shopCartEntity.getJjk_result());
                }
                // The response can arrive after onDestroyView has unbound the views, leaving this
                // field null. CartManager has already been updated at that point, but the views
                // are left alone.
                if (lvCartList == null) {
                    return;
                }
                convertToWrapEntities(CartManager.getInstance().getCartData());
                refreshCart();
            }

        });

    }

    /**
     * With zero items it switches to the empty state without redrawing the list or prices.
     * Otherwise it redraws the list and recomputes the summary.
     */
    private void refreshCart() {
        if (cartItems.size() == 0) {
            showEmptyState(true);
        } else {
            showEmptyState(false);
            cartAdapter.notifyDataSetChanged();
            updatePriceSummary(cartItems);
        }
    }

    /**
     * Refills cartItems in place so the adapter's reference stays valid. Each server entry becomes
     * one wrap entity, in the server's order.
     */
    private void convertToWrapEntities(List<ShopCartEntity.ShopCartItemEntity> shopCarts) {
        cartItems.clear();
        for (ShopCartEntity.ShopCartItemEntity shopCartItemEntity : shopCarts) {
            ShopCartWrapEntity item = ShopCartWrapEntity.convertShopCart(shopCartItemEntity);
            cartItems.add(item);
        }
    }

    /**
     * EventBus calls this on the main thread for each posted CartRefreshEvent, and it reloads the
     * cart from the server.
     */
    public void onEventMainThread(CartRefreshEvent cartRefreshEvent) {
        requestCartData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration and binding done in onCreateView. After this the bound view
        // fields are null.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_balance)
    public void onCreateOrder() {

        // Collects the checked entries in list order. The pay screen receives this list, not the
        // groups.
        ArrayList<ShopCartWrapEntity> cartGroupItems = new ArrayList<>();
        for (ShopCartWrapEntity group : cartItems) {
            if (group.bchecked) {
                cartGroupItems.add(group);
            }
        }

        // With nothing checked it shows a toast and opens nothing.
        if (cartGroupItems.size() == 0) {
            ToastUtils.show(getActivity(), "未选择任何商品");
            return;
        }

        EventTracker.trackEvent(getActivity(), "shop_cart", "action", "buy");
        Intent intent = new Intent(getActivity(), JJKProductPayActivity.class);
        Bundle bd = new Bundle();
        // The selected entries travel as a Serializable ArrayList inside a Bundle under "product",
        // and that Bundle is itself put on the intent as the "product" extra. pay_checkinfo is
        // null and pay_from is type_normal.
        bd.putSerializable("product", cartGroupItems);
        bd.putSerializable("pay_checkinfo", null);
        bd.putSerializable("pay_from", "type_normal");
        intent.putExtra("product", bd);
        startActivity(intent);

    }

    @OnClick(R.id.lvbottom_rl)
    public void onSelectAll() {
        toggleSelectAll(cbselectall);
    }

    @OnClick(R.id.lvdelete_rl)
    public void onSelectDeleteAll() {
        toggleSelectAll(delteCbselectall);
    }

    @OnClick(R.id.tv_delete)
    public void onDelete() {
        // Counts the checked entries, appends each productId followed by ITEM_SEPARATOR, and keeps
        // the objects for removal. For example, checked ids 7 and 9 give "7"+sep+"9"+sep, with a
        // trailing separator.
        int select = 0;
        String cardIds = "";
        final ArrayList<ShopCartWrapEntity> deleteItems = new ArrayList<>();
        for (ShopCartWrapEntity point : cartItems) {
            if (point.bchecked) {
                select++;
                cardIds += point.productId + AppConfig.ITEM_SEPARATOR;
                deleteItems.add(point);
            }
        }
        if (select == 0) {
            ToastUtils.show(getActivity(), "请选择删除项");
            return;
        }


        // The loading dialog is dismissed in all three callbacks.
        LoadingUtils.show(getActivity(), "操作中");
        ApiClient.getInstance().deleteShopCart(cardIds, new ResponseCallback2() {
            @Override
            public void onSuccess(String response) {
                LoadingUtils.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    ShopCartEntity shopCartEntity = new Gson().fromJson(response, ShopCartEntity.class);
                    // Local state changes only on a successful body. After a failure, an error or
                    // an unsuccessful result, the selection and edit mode stay as they were.
                    if (shopCartEntity.isSuccess()) {
                        CartManager.getInstance().setCartData(shopCartEntity.getJjk_result());
                        // removeAll drops the exact objects collected above. The mode then returns
                        // to normal, and refreshCart shows the empty state if nothing is left.
                        cartItems.removeAll(deleteItems);
                        editMode = 0;
                        updateEditMode();
                        refreshCart();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {

                LoadingUtils.dismiss();
            }

            @Override
            public void onError() {

                LoadingUtils.dismiss();
            }
        });

    }

    /**
     * Writes the flag to every entry, then redraws and recomputes; the recompute also sets both
     * select-all boxes.
     */
    private void setAllChecked(boolean checked) {
        for (ShopCartWrapEntity splitGroup : cartItems) {
            splitGroup.bchecked = checked;
        }
        cartAdapter.notifyDataSetChanged();
        updatePriceSummary(cartItems);
    }

    /**
     * Both select-all boxes are checked only when every entry is checked. With an empty list,
     * selcnt and totalcnt are both 0, so the boxes end up checked.
     */
    private void updatePriceSummary(ArrayList<ShopCartWrapEntity> cartItems) {
        int selcnt = 0;
        int totalcnt = 0;
        for (ShopCartWrapEntity item : cartItems) {
            if (item.bchecked) {
                selcnt++;
            }
            totalcnt++;
        }

        if (selcnt == totalcnt) {
            cbselectall.setChecked(true);
            delteCbselectall.setChecked(true);
        } else {
            cbselectall.setChecked(false);
            delteCbselectall.setChecked(false);
        }


        // Prices are divided by 100 for display. For example, priceTotal 2500 and priceCut 300
        // pass 25.0, 3.0 and (2500-300)/100 = 22.0 to the formatter.
        ShopCartPrice priceInfo = CartManager.calculatePrice(cartItems);

        // The total and cut lines appear only when the cut is positive. tvPrice always shows the
        // total minus the cut.
        if (priceInfo.priceCut > 0) {
            tvPriceTotal.setVisibility(View.VISIBLE);
            tvPriceCut.setVisibility(View.VISIBLE);
            tvPriceTotal.setText(getString(R.string.cart_price_total, "¥" + PriceFormatter.format(priceInfo.priceTotal / 100f)));
            tvPriceCut.setText(getString(R.string.cart_price_cut, "¥" + PriceFormatter.format(priceInfo.priceCut / 100f)));
        } else {
            tvPriceTotal.setVisibility(View.GONE);
            tvPriceCut.setVisibility(View.GONE);
        }

        tvPrice.setText("¥" + PriceFormatter.format((priceInfo.priceTotal - priceInfo.priceCut) / 100f));


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is used by both coupon-picker launches in this class. An OK result
        // carries the updated wrap entity for one item.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // data is read without a null check, so an OK result must include this extra.
                ShopCartWrapEntity shopCartWrapEntity = (ShopCartWrapEntity) data.getSerializableExtra("shop_cart_wrap_entity");

                int position = -1;
                // Finds the entry by cardId and puts the returned object in its place, so grouping
                // and prices are recomputed from it. An unknown cardId is ignored.
                for (int i = 0; i < cartItems.size(); i++) {
                    ShopCartWrapEntity oi = cartItems.get(i);
                    if (oi.cardId.equals(shopCartWrapEntity.cardId)) {
                        position = i;
                        break;
                    }
                }
                if (position < 0) {
                    return;
                }
                cartItems.set(position, shopCartWrapEntity);

                cartAdapter.notifyDataSetChanged();
                updatePriceSummary(cartItems);
                return;
            }
        }
    }

    /**
     * Stores the entity as a tag on the checkbox and on both buttons. Each listener reads the
     * entity back through that tag.
     */
    private void bindItemListeners(final Context context, final ShopCartItemView itemView, final ShopCartWrapEntity wrapEntity) {
        itemView.cbSel.setTag(wrapEntity);
        itemView.ivMinus.setTag(wrapEntity);
        itemView.ivPlus.setTag(wrapEntity);

        itemView.cbSel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Stores the box state on the entity, then redraws. The redraw rebinds each
                // visible group row, which removes and recreates its item views.
                ShopCartWrapEntity tag = (ShopCartWrapEntity) itemView.cbSel.getTag();
                tag.bchecked = itemView.cbSel.isChecked();
                cartAdapter.notifyDataSetChanged();
                updatePriceSummary(cartItems);
            }
        });

        itemView.ivMinus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The count is parsed from the displayed text, so tvNumber must hold a plain
                // integer.
                int count = Integer.parseInt(itemView.tvNumber.getText().toString());
                // At 1 the decrement is refused with a toast. For example, 3 sends one "del"
                // request and shows 2 on success.
                if (count == 1) {
                    ToastUtils.show(getActivity(), "不可减为0");
                    return;
                }
                if (count > 0) {
                    final int tagetNumber = count - 1;
                    final ShopCartWrapEntity shopCartWrapEntity = (ShopCartWrapEntity) itemView.ivMinus.getTag();
                    LoadingUtils.show(getActivity(), "操作中");
                    // Asks the server to remove one unit of productId from the item's source. The
                    // local count and the entity's number change only after a successful response.
                    ApiClient.getInstance().updateShopCart(shopCartWrapEntity.productId, "1", "del", shopCartWrapEntity.source, new ResponseCallback2() {
                        @Override
                        public void onSuccess(String response) {
                            LoadingUtils.dismiss();
                            if (!TextUtils.isEmpty(response)) {
                                ShopCartEntity item = new Gson().fromJson(response, ShopCartEntity.class);
                                if (item.isSuccess()) {
                                    CartManager.getInstance().setCartData(item.getJjk_result());
                                    itemView.tvNumber.setText("" + tagetNumber);
                                    shopCartWrapEntity.number = "" + tagetNumber;
                                    cartAdapter.notifyDataSetChanged();
                                    updatePriceSummary(cartItems);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            LoadingUtils.dismiss();
                        }

                        @Override
                        public void onError() {
                            LoadingUtils.dismiss();
                        }
                    });

                }
            }
        });

        itemView.ivPlus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The code sets no upper bound here. For example, 4 sends one "add" request and
                // shows 5 on success.
                int count = Integer.parseInt(itemView.tvNumber.getText().toString());
                final int tagetNumber = count + 1;
                final ShopCartWrapEntity shopCartWrapEntity = (ShopCartWrapEntity) itemView.ivPlus.getTag();
                LoadingUtils.show(getActivity(), "操作中");
                ApiClient.getInstance().updateShopCart(shopCartWrapEntity.productId, "1", "add", shopCartWrapEntity.source, new ResponseCallback2() {
                    @Override
                    public void onSuccess(String response) {
                        LoadingUtils.dismiss();
                        if (!TextUtils.isEmpty(response)) {
                            ShopCartEntity item = new Gson().fromJson(response, ShopCartEntity.class);
                            if (item.isSuccess()) {
                                CartManager.getInstance().setCartData(item.getJjk_result());
                                itemView.tvNumber.setText("" + tagetNumber);
                                shopCartWrapEntity.number = "" + tagetNumber;
                                cartAdapter.notifyDataSetChanged();
                                updatePriceSummary(cartItems);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        LoadingUtils.dismiss();
                    }

                    @Override
                    public void onError() {
                        LoadingUtils.dismiss();
                    }
                });
            }
        });

        // Opens the coupon picker for this item. The chosen result returns through
        // onActivityResult with request code 100.
        itemView.tvCouponMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CouponActivity.class);
                intent.putExtra("open_intent", "use_coupon_shopcat");
                intent.putExtra("shop_cart_wrap_entity", wrapEntity);
                startActivityForResult(intent, 100);
            }
        });


    }

    /**
     * Holds the views of one group row and fills them from a ShopCartGroup. As an inner class, its
     * listeners can call the fragment's startActivityForResult and bindItemListeners.
     */
    class ViewHolder {
        @Bind(R.id.rl_nosel_coupon)
        RelativeLayout rlNoselCoupon;

        @Bind(R.id.tv_nosel_coupon)
        TextView tvNoselCoupon;

        @Bind(R.id.ll_nosel_coupon)
        LinearLayout llNoselCoupon;

        @Bind(R.id.rl_sel_coupon)
        RelativeLayout rlSelCoupon;

        @Bind(R.id.tv_coupon_type)
        TextView tvCouponType;
        @Bind(R.id.tv_coupon_name)
        TextView tvCouponNname;
        @Bind(R.id.ll_sel_coupon)
        LinearLayout llSelCoupon;

        @Bind(R.id.ll_container)
        LinearLayout llContainer;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * groupId selects one of three headers: no banner, an unselected-coupon banner showing the
         * coupon count, or the selected-coupon banner. The contains checks run in order, so an id
         * matching the first test never reaches the second.
         */
        public void bind(ShopCartGroup item, final Context context) {
            if (item.groupId.contains("KEY_NO_COUPON_")) {
                rlNoselCoupon.setVisibility(View.GONE);
                rlSelCoupon.setVisibility(View.GONE);
            } else if (item.groupId.contains("KEY_NO_SEL_COUPON_")) {
                rlNoselCoupon.setVisibility(View.VISIBLE);
                rlSelCoupon.setVisibility(View.GONE);
                // The group's first item stands for the whole group. Its coupon list size is the
                // number shown, and it is the entity sent to the picker, so the group must not be
                // empty.
                final ShopCartWrapEntity firstItem = item.cartItemList.get(0);
                tvNoselCoupon.setText(context.getString(R.string.cart_can_use_coupon, "" + firstItem.couponList.size()));
                llNoselCoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, CouponActivity.class);
                        intent.putExtra("open_intent", "use_coupon_shopcat");
                        intent.putExtra("shop_cart_wrap_entity", firstItem);
                        startActivityForResult(intent, 100);
                    }
                });

            } else {
                rlNoselCoupon.setVisibility(View.GONE);
                rlSelCoupon.setVisibility(View.VISIBLE);

                // The first item's selectedCoupon supplies the title, the cut text and the coupon
                // id for the product-list link.
                final CouponEntity couponEntity = item.cartItemList.get(0).selectedCoupon;

                llSelCoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ProductListActivity.class);
                        intent.putExtra("show_type", false);
                        intent.putExtra("coupon_id", couponEntity.getId());
                        context.startActivity(intent);
                    }
                });
                tvCouponType.setText(couponEntity.getCategoryTypeTitle());

                String hasChooseCoupon = context.getString(R.string.cart_has_choose, couponEntity.getCutInfo());
                ShopCartPrice shopCartPrice = item.getCartGroupPrice();
                if (shopCartPrice.priceCut > 0) {
                    // A positive group cut appends the amount divided by 100. For example, 500
                    // becomes the string "5.0" before formatText.
                    hasChooseCoupon += (",已减" + PriceFormatter.formatText(("" + (shopCartPrice.priceCut) / 100f)) + "元");
                }
                tvCouponNname.setText(hasChooseCoupon);
            }

            // Item views are rebuilt on every bind, because a recycled row may still hold another
            // group's items.
            llContainer.removeAllViews();
            for (ShopCartWrapEntity shopCartWrapEntity : item.cartItemList) {
                ShopCartItemView itemView = new ShopCartItemView(context);
                itemView.bindData(shopCartWrapEntity);
                bindItemListeners(context, itemView, shopCartWrapEntity);
                llContainer.addView(itemView);
            }
        }
    }

    /**
     * Each list row is one ShopCartGroup. Groups are recomputed from the items whenever the
     * ListView asks for the count.
     */
    private class ShopCartAdapter extends BaseAdapter {
        private Context context;
        private List<ShopCartWrapEntity> items;
        private ArrayList<ShopCartGroup> groups;
        private LayoutInflater inflater;

        public ShopCartAdapter(Context context, List<ShopCartWrapEntity> items, ArrayList<ShopCartGroup> group) {
            this.context = context;
            this.items = items;
            this.groups = group;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Refills the shared groups list in place, after CartManager.prepareItems has run over the
         * items.
         */
        private void rebuildGroups() {
            groups.clear();
            CartManager.prepareItems(items);
            groups.addAll(CartManager.groupItems(items));
        }

        @Override
        public int getCount() {
            // ListView asks for the count on each layout and data change, so grouping is redone
            // each time. getItem and getView index into the groups this leaves.
            rebuildGroups();
            return groups.size();
        }

        @Override
        public Object getItem(int arg0) {
            return groups.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row inflates the layout and stores its holder as the tag. A recycled row
            // reuses that holder.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_product_shopcart_group, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.bind(groups.get(position), context);


            return convertView;
        }

    }

    /**
     * Posting an instance through EventBus makes a registered fragment reload the cart from the
     * server.
     */
    public static class CartRefreshEvent {

    }

}
