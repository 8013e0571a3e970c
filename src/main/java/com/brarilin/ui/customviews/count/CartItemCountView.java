/*
 * Cart badge view: each constructor inflates its layout, binds the count TextView and reads the
 * item count from the CartManager singleton. While attached to a window it listens on the default
 * EventBus, and every CartChangedEvent makes it re-read that count. The badge therefore follows
 * cart changes without callers pushing numbers into it. updateCount stays public so a caller can
 * also refresh it on demand.
 */
package com.brarilin.ui.customviews.count;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.brarilin.R;
import com.oblalix.jjk.shop.shopcart.CartManager;

import io.rong.eventbus.EventBus;

/**
 * Badge showing the number of items in the cart; hidden while the cart is empty.
 */
public class CartItemCountView extends RelativeLayout {

    @Bind(R.id.tv_num)
    TextView tvNum;

    private Context context;


    public CartItemCountView(Context context) {
        super(context);
        initView(context);
    }

    public CartItemCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CartItemCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check keeps a repeated attach from registering the same subscriber
        // twice on the shared default bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events from reaching a view that is off screen and lets
        // the bus drop its reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Found by the bus through its name and parameter type; the event's content is ignored and the
     * count is re-read from CartManager.
     */
    public void onEvent(CartManager.CartChangedEvent event) {
        updateCount();
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as the root puts tv_num into the tree before ButterKnife.bind looks
        // it up.
        LayoutInflater.from(context).inflate(R.layout.view_dot_count, this);
        ButterKnife.bind(this);

        // Sets the initial badge state at construction, before any cart event arrives.
        updateCount();
    }

    public void updateCount() {

        int number = CartManager.getInstance().getItemCount();

        // Example: a count of 3 shows "3" and makes the badge visible; a count of 0 clears the
        // text and sets the whole view to GONE, so it takes no layout space.
        if (number == 0) {
            tvNum.setText("");

            this.setVisibility(View.GONE);
        } else {
            tvNum.setText(number + "");

            this.setVisibility(View.VISIBLE);
        }
    }
}
