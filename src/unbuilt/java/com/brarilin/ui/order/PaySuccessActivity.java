/*
 * Payment success screen. It reads the order from the launching intent and styles the buttons by
 * whether the order has checkup sub-orders to book. Each button routes to a next screen and
 * finishes this activity, so going back does not land here again.
 */
package com.brarilin.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.JJKActivity;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.ProductEntity;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.ui.book.BookActivity;

public class PaySuccessActivity extends BaseActivity {
    @Bind(R.id.tv_topview_title)
    TextView mTilteView;
    @Bind(R.id.tv_book)
    TextView mTvBook;
    @Bind(R.id.tv_see_order)
    TextView mTvSeeOrder;

    private ProductEntity.OrderEntities orderEntity;
    private int orderStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTilteView.setText(R.string.buy_success);

        // The intent must carry the order under "key_order_detail". The book button is hidden
        // first and shown only when getCheckupBookSuborders() is non-empty.
        orderEntity = (ProductEntity.OrderEntities) getIntent().getSerializableExtra("key_order_detail");
        mTvBook.setVisibility(View.GONE);
        // When booking is available, the see-order button gets the outlined blue style. With none
        // (size 0), it gets white text on the filled blue drawable.
        if (orderEntity.getCheckupBookSuborders().size() > 0) {
            mTvBook.setVisibility(View.VISIBLE);
            mTvSeeOrder.setTextColor(getResources().getColor(R.color.v6_blue_63));
            mTvSeeOrder.setBackgroundResource(R.drawable.boder_rect_blue_half_cricle_b);
        } else {
            mTvSeeOrder.setTextColor(getResources().getColor(R.color.white));
            mTvSeeOrder.setBackgroundResource(R.drawable.shape_rect_blue_half_circle_b);
        }
        // Falls back to 200 when the launching intent has no "key_status" extra.
        orderStatus = getIntent().getIntExtra("key_status", 200);

    }

    @OnClick(R.id.tv_more_goods)
    void moreGoodsClick() {
        EventTracker.trackEvent(this, "pay_success", "action", "more_product");
        Intent intent = new Intent(this, JJKActivity.class);
        intent.putExtra("open_activity_key", 1);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.tv_see_order)
    void seeOrderClick() {
        EventTracker.trackEvent(this, "pay_success", "action", "view_order");

        // finish() only marks the activity to close, so the code below still runs and starts the
        // order screen.
        finish();
        Intent intent = new Intent(this, OrderActivity.class);
        intent.putExtra("open_intent", "order_detail");

        Bundle bundle = new Bundle();
        bundle.putSerializable("orderentity", orderEntity);
        bundle.putBoolean("from_order", true);

        // The order travels inside a Bundle stored under "orderentity", together with the
        // from_order flag.
        intent.putExtra("orderentity", bundle);

        startActivity(intent);
    }

    @OnClick(R.id.tv_book)
    void bookClick() {
        finish();
        Intent intent = new Intent(this, BookActivity.class);
        intent.putExtra("open_intent", "book_checkup");
        startActivity(intent);
    }
}
