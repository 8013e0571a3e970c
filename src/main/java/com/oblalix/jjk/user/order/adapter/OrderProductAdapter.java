/*
 * Binds each order in a list into a card. The card holds a stack of sub-order rows with thin
 * dividers, a total count, a price in two sizes, a status text and a set of action buttons chosen
 * by the order's integer status. Each button, and each sub-order's fail-reason link, reports only
 * the row position to the single OnActionListener. The listener therefore learns which order was
 * tapped but not which control was used. Spacers above and below the card are sized by position,
 * so the first and last cards get wider margins. setListener must be called before any of these
 * controls is tapped, because every click reads the listener field directly.
 */
package com.oblalix.jjk.user.order.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.entity.ProductEntity.OrderEntities;
import com.oblalix.jjk.shop.view.OrderProductView;
import com.oblalix.jjk.utils.ReportUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderProductAdapter extends BaseRecyclerAdapter<OrderEntities> {
    /**
     * Receives every action click from the rows. It is read at click time, so replacing it also
     * affects rows that are already bound.
     */
    public OnActionListener listener;
    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }


    /**
     * Copies the given list into a new ArrayList before passing it to setData, so later changes to
     * the caller's list do not reach this adapter by themselves.
     */
    public OrderProductAdapter(Context context, List<OrderEntities> list) {
        super(context);
        setData(new ArrayList<>(list));
    }

    @Override
    public View createItemView(ViewGroup viewGroup, int i) {
        // Inflates item_order_list without attaching it to the parent, since RecyclerView attaches
        // the returned view itself.
        return getInflater().inflate(R.layout.item_order_list, viewGroup, false);
    }


    /**
     * Fills one recycled row for the order at position. Position is captured in the click
     * handlers, so each click reports the row as it was when bound.
     */
    @Override
    public void bindItem(final BaseViewHolder holder, OrderEntities entity, final int position) {
        LinearLayout layout_product = (LinearLayout) holder.getView(R.id.product_layout);

        final TextView tv_status = (TextView) holder.getView(R.id.tv_status_des);
        final TextView tv_total_count = (TextView) holder.getView(R.id.tv_total_count);
        final TextView tv_total_price = (TextView) holder.getView(R.id.tv_total_price);

        RelativeLayout item_layout = (RelativeLayout) holder.getView(R.id.item_layout);
        TextView to_buy = (TextView) holder.getView(R.id.to_buy);
        TextView agin_buy = (TextView) holder.getView(R.id.agin_buy);
        TextView go_yuyue = (TextView) holder.getView(R.id.go_yuyue);
        View view_item_shop_cart = holder.getView(R.id.view_item_shop_cart);
        View view_shop_cart_top = holder.getView(R.id.view_shop_cart_top);
        TextView cancel_order = (TextView) holder.getView(R.id.cancel_order);

        // The top spacer is 10dp for the first card and 5dp for the rest. Both branches set it
        // because a holder that once showed position 0 may be reused further down. With three
        // orders, the tops are 10, 5 and 5dp.
        if (position == 0) {
            ViewGroup.LayoutParams layoutParams = view_shop_cart_top.getLayoutParams();
            layoutParams.height = ReportUtil.dpToPx(10);
            view_shop_cart_top.setLayoutParams(layoutParams);
        }  else {
            ViewGroup.LayoutParams layoutParams = view_shop_cart_top.getLayoutParams();
            layoutParams.height = ReportUtil.dpToPx(5);
            view_shop_cart_top.setLayoutParams(layoutParams);
        }

        // Only the last card shows its bottom spacer, at 10dp. With three orders it appears on
        // position 2 and is GONE on positions 0 and 1.
        if (position == getData().size() - 1) {
            ViewGroup.LayoutParams layoutParams = view_item_shop_cart.getLayoutParams();
            layoutParams.height = ReportUtil.dpToPx(10);
            view_item_shop_cart.setLayoutParams(layoutParams);

            view_item_shop_cart.setVisibility(View.VISIBLE);
        } else {
            view_item_shop_cart.setVisibility(View.GONE);
        }

        List<ProductEntity.OrderEntities.SubOrdersEntity> subOrders = entity.getSubOrders();
        // The sub-order rows are rebuilt from scratch. removeAllViews drops the views of whatever
        // order this holder showed before, then one OrderProductView is added per sub-order. A
        // null or empty list skips this whole block.
        if (subOrders != null && subOrders.size() > 0) {
            layout_product.removeAllViews();
            for (int i = 0; i < subOrders.size(); i++) {
                ProductEntity.OrderEntities.SubOrdersEntity orderProduct = subOrders.get(i);
                OrderProductView view_product = new OrderProductView(getContext());

                // The second bindData argument is true only when getRefundable() is exactly the
                // string "1". A null value or any other value passes false.
                if (orderProduct.getRefundable() != null) {
                    if (orderProduct.getRefundable().equals("1")) {
                        view_product.bindData(orderProduct, true, 1);
                    } else {
                        view_product.bindData(orderProduct, false, 1);
                    }
                } else {
                    view_product.bindData(orderProduct, false, 1);
                }

                // Tapping a sub-order's fail reason reports the whole order's position, not the
                // index of the sub-order.
                view_product.setOnFailReasonClickListenr(new OrderProductView.OnFailReasonClickListener() {
                    @Override
                    public void onFailReasonClick() {
                        listener.onActionClick(position);
                    }
                });

                layout_product.addView(view_product);

                // A 0.5dp gray divider follows every sub-order except the last. Three sub-orders
                // therefore give five children: view, divider, view, divider, view.
                if (i != subOrders.size() - 1) {
                    ImageView view = new ImageView(getContext());
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ReportUtil.dpToPx(0.5f));
                    view.setLayoutParams(layoutParams);
                    view.setImageResource(R.color.gray_df);
                    layout_product.addView(view);
                }
            }
        }

        // Shows getProductNum() between the fixed text 共 and 件.
        tv_total_count.setText("共" + entity.getProductNum() + "件");

        // Example: 128.5 becomes "128.50", with "128" at 16sp and ".50" at 14sp.
        final String price = String.format(Locale.US, "%.2f", entity.getPrice());
        SpannableStringBuilder builder = new SpannableStringBuilder(price);
        // The integer part up to the dot gets the 16sp span, and the dot with the decimals gets
        // 14sp. Locale.US above fixes the separator to the dot searched for here; a string without
        // a dot is left unstyled.
        if (price.contains(".")) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ReportUtil.spToPx(16));
            builder.setSpan(sizeSpan, 0, price.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sizeSpan = new AbsoluteSizeSpan(ReportUtil.spToPx(14));
            builder.setSpan(sizeSpan, price.indexOf("."), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tv_total_price.setText(builder);

        tv_status.setText(entity.getOrderStatusString());

        // The action bar starts hidden. Any status not listed below, and statuses 2, 9 and 11
        // without checkup sub-orders, leave it GONE.
        item_layout.setVisibility(View.GONE);

        // Each case picks which of the four buttons are shown and wires the visible ones to the
        // listener. Statuses 4, 5 and 6 show only agin_buy, status 1 shows to_buy and
        // cancel_order, and status 7 hides the whole bar.
        switch (entity.getStatus()) {
            case 1:
                item_layout.setVisibility(View.VISIBLE);
                to_buy.setVisibility(View.VISIBLE);
                agin_buy.setVisibility(View.GONE);
                go_yuyue.setVisibility(View.GONE);
                cancel_order.setVisibility(View.VISIBLE);
                // to_buy and cancel_order both report the same position, so this call alone does
                // not tell the listener which of the two buttons was tapped.
                to_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        listener.onActionClick(position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                cancel_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        listener.onActionClick(position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;

            case 6:
                item_layout.setVisibility(View.VISIBLE);
                to_buy.setVisibility(View.GONE);
                agin_buy.setVisibility(View.VISIBLE);
                go_yuyue.setVisibility(View.GONE);
                cancel_order.setVisibility(View.GONE);
                agin_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        listener.onActionClick(position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 7:
                item_layout.setVisibility(View.GONE);
                to_buy.setVisibility(View.GONE);
                agin_buy.setVisibility(View.GONE);
                go_yuyue.setVisibility(View.GONE);
                cancel_order.setVisibility(View.GONE);
                agin_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        listener.onActionClick(position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;

            // These three statuses show the bar only when getCheckupBookSuborders() has at least
            // one entry, and then only go_yuyue is visible. Otherwise the bar stays hidden from
            // the reset above.
            case 2:
            case 9:
            case 11:
                to_buy.setVisibility(View.GONE);
                agin_buy.setVisibility(View.GONE);
                go_yuyue.setVisibility(View.GONE);
                cancel_order.setVisibility(View.GONE);

                if (entity.getCheckupBookSuborders().size() > 0) {
                    item_layout.setVisibility(View.VISIBLE);
                    go_yuyue.setVisibility(View.VISIBLE);
                    go_yuyue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            listener.onActionClick(position);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                break;

            case 4:
                item_layout.setVisibility(View.VISIBLE);
                to_buy.setVisibility(View.GONE);
                go_yuyue.setVisibility(View.GONE);
                cancel_order.setVisibility(View.GONE);
                agin_buy.setVisibility(View.VISIBLE);
                agin_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        listener.onActionClick(position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;

            case 5:
                item_layout.setVisibility(View.VISIBLE);
                to_buy.setVisibility(View.GONE);
                agin_buy.setVisibility(View.VISIBLE);
                go_yuyue.setVisibility(View.GONE);
                cancel_order.setVisibility(View.GONE);
                agin_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        listener.onActionClick(position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
        }
    }

    /**
     * Callback for every row action. position is the adapter position captured when the row was
     * bound.
     */
    public interface OnActionListener {
        void onActionClick(int position);
    }
}
