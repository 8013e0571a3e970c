/*
 * Lists the appointment codes passed in through the fragment arguments, and for each usable code
 * offers sharing or booking. Tapping share stores the row in selectedEntity and opens
 * OrderMenuActivity for a result. onActivityResult then matches the returned choice against the
 * order_share_types array to copy the code, send it by SMS or open a share dialog. Booking starts
 * JJKProductActivity with the code. The list stays fixed for the fragment's life: pull-to-refresh
 * and load-more are switched off and their listeners do nothing.
 */
package com.oblalix.jjk.user.order.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.ShareEntity;
import com.oblalix.jjk.main.bean.AppointmentCodeEntity.JjkResultBean;
import com.oblalix.jjk.shop.JJKProductActivity;
import com.oblalix.jjk.user.order.OrderMenuActivity;
import com.oblalix.jjk.utils.ShareHelper;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 预约码 fragment
 */

public class OrderBookcodesFragment extends BaseFragment {
    @BindView(R.id.lv_bookcode)
    RecyclerViewForEmpty mRecyclerView;
    @BindView(R.id.refresh_order_barcodes_fragment)
    SmartRefreshLayout scRefresh;

    private BookcodeAdapter adapter;

    /**
     * The list as received from the arguments; displayList is what the adapter shows.
     */
    private List<JjkResultBean> bookcodes;

    /**
     * Backs the adapter directly and is filled only in onCreateView.
     */
    private List<JjkResultBean> displayList = new ArrayList<>();

    /**
     * The code whose share button was tapped last. onActivityResult reads it, so it must be set
     * before the menu activity is started.
     */
    private JjkResultBean selectedEntity;

    /**
     * Stores the list under the key orderentity. The cast requires a serializable list such as
     * ArrayList; any other list throws ClassCastException here.
     */
    public static OrderBookcodesFragment newInstance(List<JjkResultBean> entities) {
        OrderBookcodesFragment mOrderCodesFragment = new OrderBookcodesFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderentity", (Serializable) entities);
        mOrderCodesFragment.setArguments(args);
        return mOrderCodesFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_barcodes, container, false);
        ButterKnife.bind(this, rootView);

        // When the arguments are missing or the list is empty, displayList stays empty and the
        // adapter shows no rows.
        if (getArguments() != null) {
            bookcodes = (List<JjkResultBean>) getArguments().getSerializable("orderentity");

            if (bookcodes != null && bookcodes.size() > 0) {
                displayList.clear();
                displayList.addAll(bookcodes);
            }
        }

        initViews();
        return rootView;
    }

    private void initViews() {
        setTitle(R.string.booking_code);

        scRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });
        scRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
        // Both gestures are disabled, so the empty listeners above never run.
        scRefresh.setEnableLoadMore(false);
        scRefresh.setEnableRefresh(false);

        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutmanager);

        // The adapter receives displayList itself rather than a copy made here.
        adapter = new BookcodeAdapter(getActivity(), displayList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result with data is handled, whatever the requestCode. The returned KEY_VALUE is
        // compared case-insensitively with the first two entries of order_share_types. Anything
        // else, including a missing value, falls through to the share dialog.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String type = data.getStringExtra(OrderMenuActivity.KEY_VALUE);
            String[] shareMenus = getResources().getStringArray(R.array.order_share_types);

            if (shareMenus[0].equalsIgnoreCase(type)) {
                // Puts the selected code on the clipboard through the clipboard system service.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(selectedEntity.getCode());
            } else if (shareMenus[1].equalsIgnoreCase(type)) {
                shareBySms(selectedEntity.getCode());
            } else {
                // The share text starts with the code and embeds its expiry date; the product name
                // becomes the title.
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.description = selectedEntity.getCode() + "，凭预约码在“优护”APP上进行预约、报告查询和专家解读,预约有效期截止至" + selectedEntity.getCodeExpireDate() + ",咨询电话 4000000000";
                shareEntity.url = "http://share.example/app";
                shareEntity.title = selectedEntity.getProductName();
                shareEntity.drawableId = R.drawable.launcher_logo;
                ShareHelper.showShareDialog(getActivity(), shareEntity);
            }
        }
    }

    private void shareBySms(String body) {
        // smsto: with no number lets the user pick the recipient in the messaging app, and
        // sms_body pre-fills the message with the code.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", body);
        startActivity(intent);
    }

    /**
     * 预约码 adapter
     */
    class BookcodeAdapter extends BaseRecyclerAdapter<JjkResultBean> {

        /**
         * Calls the no-argument super constructor, then supplies the inflater, context and data by
         * hand.
         */
        public BookcodeAdapter(Context context, List<JjkResultBean> list) {
            super();
            setInflater(LayoutInflater.from(context));
            setContext(context);
            setData(list);
        }

        @Override
        public View createItemView(ViewGroup viewGroup, int i) {
            return getInflater().inflate(R.layout.item_order_bookcode_item, viewGroup, false);
        }

        @Override
        public void bindItem(final BaseViewHolder holder, final JjkResultBean bookcode, final int position) {
            TextView tv_status = (TextView) holder.getView(R.id.tv_bookcode_status);
            TextView tv_code = (TextView) holder.getView(R.id.tv_bookcode_value);
            TextView tv_expiration = (TextView) holder.getView(R.id.tv_bookcode_time);
            RelativeLayout layout_bottom = (RelativeLayout) holder.getView(R.id.bottom_layout);
            TextView tv_to_friend = (TextView) holder.getView(R.id.tv_to_friend);
            TextView tv_to_book = (TextView) holder.getView(R.id.tv_to_book);

            // A null entry leaves this row's views as they are and sets no listeners.
            if (bookcode == null) {
                return;
            }

            // Only usable codes show the bottom bar with the share and book buttons. Other codes
            // hide it and show only the status, code and expiry.
            if (bookcode.isCodeUsable()) {
                layout_bottom.setVisibility(View.VISIBLE);
                tv_to_friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // selectedEntity is set before the menu starts so that onActivityResult
                        // shares this row's code. The result comes back to this fragment because
                        // the fragment's own startActivityForResult is called.
                        selectedEntity = bookcode;
                        Intent intent = new Intent(getActivity(), OrderMenuActivity.class);
                        startActivityForResult(intent, 100);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                tv_to_book.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // An empty code starts nothing, but the click is still tracked.
                        if (!TextUtils.isEmpty(bookcode.getCode())) {
                            Intent intent = new Intent(getActivity(), JJKProductActivity.class);
                            intent.putExtra("open_intent", "booking");
                            intent.putExtra("appointcode", bookcode.getCode());
                            startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                layout_bottom.setVisibility(View.GONE);
            }

            tv_status.setText(bookcode.getCodeStatusText());
            tv_code.setText(bookcode.getCode());
            // The outer fragment's getString fills the coupon_expire format with the expiry date.
            tv_expiration.setText(OrderBookcodesFragment.this.getString(R.string.coupon_expire, bookcode.getCodeExpireDate()));
        }
    }
}
