/*
 * Shows the booking codes of one order in a list with paging and refresh turned off, and lets the
 * user share or use each usable code. The order arrives as a serialized argument; onCreateView
 * copies its barcode sub-orders into subOrders, which the adapter reads for its count, items and
 * rows. A row's share action records that sub-order in selectedSubOrder and opens the menu screen
 * for a result; onActivityResult then copies, texts or shares the code of selectedSubOrder, so
 * that field must be set before the result arrives. The book action opens the product screen with
 * the code instead.
 */
package com.brarilin.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.entity.ProductEntity.OrderEntities;
import com.brarilin.entity.ProductEntity.OrderEntities.SubOrdersEntity;
import com.brarilin.entity.ShareEntity;
import com.brarilin.middleware.utils.ShareUtils;
import com.brarilin.middleware.widgets.xlistview.XListView;
import com.brarilin.ui.jjkproduct.JJKProductActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderBookcodesFragment extends BaseOrderFragment implements
        XListView.XListViewListener {

    /**
     * Filled by the generated binder in onCreateView and set back to null in onDestroyView.
     */
    @Bind(R.id.lv_bookcode)
    XListView mListView;
    private OrderEntities orderEntities;

    private LayoutInflater inflater;
    private BookcodeAdapter adapter;
    /**
     * Outlives the fragment's view, so onCreateView clears it before refilling; without the clear
     * a recreated view would list every code twice.
     */
    private List<SubOrdersEntity> subOrders = new ArrayList();

    /**
     * Set only by a row's share click and read by onActivityResult; null until a share click
     * happens.
     */
    private SubOrdersEntity selectedSubOrder;


    /**
     * Stores the order under "orderentity" in the fragment arguments, which are kept when the
     * fragment is recreated; onCreateView reads it back under the same key.
     */
    public static OrderBookcodesFragment newInstance(OrderEntities order) {
        OrderBookcodesFragment fragment = new OrderBookcodesFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderentity", order);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_barcodes, container, false);
        // Binding has to come before initView, which configures mListView.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            orderEntities = (OrderEntities) getArguments().getSerializable("orderentity");
            // If the order or its barcode list is null, subOrders keeps its current contents,
            // empty on first creation, and the list shows no rows.
            if (orderEntities != null
                    && orderEntities.getBarcodesSuborders() != null) {
                subOrders.clear();
                subOrders.addAll(orderEntities.getBarcodesSuborders());
            }
        }
        initView();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Both pull gestures are disabled but the listener is still registered; inflater is set here
     * before the adapter is attached because getView inflates rows with it.
     */
    private void initView() {
        setTitle(R.string.booking_code);
        inflater = LayoutInflater.from(getActivity());
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setXListViewListener(this);
        adapter = new BookcodeAdapter();
        mListView.setAdapter(adapter);
    }

    /**
     * Only stops the refresh indicator and stamps the current time as hours and minutes, for
     * example 14:05; no data is reloaded.
     */
    @Override
    public void onRefresh() {
        mListView.stopRefresh();
        SimpleDateFormat dateformat1 = new SimpleDateFormat("HH:mm");
        mListView.setRefreshTime(dateformat1.format(new Date()));
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled menu or empty result does nothing. The returned type is matched
        // case-insensitively against the share types array: entry 0 copies the code to the
        // clipboard, entry 1 opens an SMS draft, and any other value, including a null type, falls
        // through to the share sheet.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String type = data.getStringExtra(OrderMenuActivity.extraValueKey);
        String[] shareItems = getResources().getStringArray(R.array.order_share_types);
        if (shareItems[0].equalsIgnoreCase(type)) {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(selectedSubOrder.getCode());
        } else if (shareItems[1].equalsIgnoreCase(type)) {
            sendSms(selectedSubOrder.getCode());
        } else {
            ShareEntity shareEntity = new ShareEntity();
            // The share text puts the code first and the sub-order's expiry date in the middle of
            // a fixed message; the title is the sub-order's name.
            shareEntity.description = selectedSubOrder.getCode()+ "，凭预约码在“示例医疗”APP上进行预约、报告查询和专家解读,预约有效期截止至"+selectedSubOrder.getReservaCodeExpDate()+",咨询电话 4000000000";
            shareEntity.url = "http://share.example/app";
            shareEntity.title = selectedSubOrder.getName();
            shareEntity.drawableId = R.drawable.launcher_logo;
            ShareUtils.share(getActivity(), shareEntity);
        }
    }

    private void sendSms(String barCode) {
        // An smsto: URI with no recipient opens a composer with only the body filled in from
        // sms_body.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri );
        intent.putExtra( "sms_body", barCode);
        startActivity(intent);
    }

    /**
     * Reads the fragment's subOrders list directly; item ids are just list positions.
     */
    class BookcodeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return subOrders.size();
        }

        @Override
        public Object getItem(int position) {
            return subOrders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final SubOrdersEntity subOrder = subOrders.get(position);
            ViewHolder holder = null;
            View view = null;
            // A new row inflates the layout and keeps its holder as the view tag, while a recycled
            // row reuses that tag; either way bindData refreshes the row for the current position.
            if (convertView == null) {
                view = inflater.inflate(R.layout.item_order_bookcode_item, parent, false);
                holder = new ViewHolder();
                holder.bindViews(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.bindData(subOrder);
            return view;
        }
    }

    /**
     * Non-static so its click handlers can set selectedSubOrder and start activities through the
     * fragment.
     */
    class ViewHolder{

        @Bind(R.id.tv_bookcode_status)
        TextView bookcodeStatus;
        @Bind(R.id.tv_bookcode_value)
        TextView bookcodeValue;
        @Bind(R.id.tv_bookcode_time)
        TextView bookcodeTime;
        @Bind(R.id.bottom_layout)
        RelativeLayout bottomLayout;
        @Bind(R.id.tv_to_friend)
        TextView toFriend;
        @Bind(R.id.tv_to_book)
        TextView toBook;

        public void bindViews(View view) {
            ButterKnife.bind(this, view);
        }
        /**
         * Listeners are reassigned on every bind so that on a recycled row they capture the
         * current sub-order; a null sub-order leaves the row showing whatever it held before.
         */
        public void bindData(final SubOrdersEntity subOrder) {
            if (subOrder != null) {
                // The action bar is shown only for codes that can be used; otherwise it is hidden,
                // and listeners set on an earlier bind stay attached to the hidden views.
                if(subOrder.canCodeUse()) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    toFriend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedSubOrder = subOrder;
                            Intent intent = new Intent(getActivity(),
                                    OrderMenuActivity.class);
                            // The menu's chosen type comes back to onActivityResult in the extra
                            // named by extraValueKey.
                            startActivityForResult(intent, 100);
                        }
                    });
                    toBook.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty or null code does nothing; otherwise the product screen
                            // opens in booking mode with the code as appointcode.
                            if (!TextUtils.isEmpty(subOrder.getCode())) {
                                Intent intent = new Intent(getActivity(),
                                        JJKProductActivity.class);
                                intent.putExtra("open_intent", "booking");
                                intent.putExtra("appointcode", subOrder.getCode());
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
                bookcodeStatus.setText(subOrder.getCodeStatusString());
                bookcodeValue.setText(subOrder.getCode());
                // The expiry date is placed into the coupon_expire string resource rather than
                // shown raw.
                bookcodeTime.setText(getString(R.string.coupon_expire, subOrder.getReservaCodeExpDate()));
            }
        }
    }
}
