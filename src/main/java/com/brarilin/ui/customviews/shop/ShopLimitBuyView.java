/*
 * Shows a limit-buy section: a title, a row of product views with equal gaps between them, and an
 * hours/minutes/seconds countdown. init shows the limit-buy block, hides "more", and works out the
 * gap width that lets three fixed-width items fill the padded screen. bindData stores the entity
 * and rebuilds the product row. The countdown is updated by CountdownEvent objects, which arrive
 * through EventBus only while the view is attached to a window.
 */
package com.brarilin.ui.customviews.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.brarilin.R;
import com.brarilin.entity.shop.ShopProductLimitbuyEntity;
import com.brarilin.entity.shop.ShopProductLimitbuyItemEntity;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.middleware.utils.ScreenUtils;

import io.rong.eventbus.EventBus;

import java.util.List;

public class ShopLimitBuyView extends RelativeLayout {
    private Context context;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_limitbuy)
    LinearLayout llLimitbuy;
    @Bind(R.id.ll_more)
    LinearLayout llMore;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;

    @Bind(R.id.tv_limit_hour)
    TextView tvHour;
    @Bind(R.id.tv_limit_minute)
    TextView tvMinute;
    @Bind(R.id.tv_limit_second)
    TextView tvSecond;

    /**
     * This is the product item width used to work out the gaps, 94 dp converted to pixels.
     */
    private final int itemWidth = LoadingUtils.dipToPx(94.0f);


    /**
     * This is the width of each spacer placed between products, set once in init.
     */
    private int gapWidth;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check stops a second registration when the view is attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach ends event delivery while the view is off screen, so the bus no
        // longer calls into it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Splits the remaining milliseconds into h:m:s. For example, 3725000 ms gives 3725 s, which is
     * minute 62, second 5. That becomes hour 1 and minute 2, shown as "01:02:05". A negative value
     * leaves the display unchanged.
     */
    public void onEventMainThread(CountdownEvent event) {
        if (event.millis >= 0) {
            long seconds = event.millis / 1000;

            long hour = 0;
            long minute = 0;
            long second = 0;
            // Less than one second remaining (0–999 ms) gives zero seconds, and every unit is
            // shown as "00".
            if (seconds > 0) {
                minute = seconds / 60;
                second = seconds % 60;
                if (minute >= 60) {
                    hour = minute / 60;
                    minute = minute % 60;
                }
            }
            tvHour.setText(formatTimeUnit(hour));
            tvMinute.setText(formatTimeUnit(minute));
            tvSecond.setText(formatTimeUnit(second));
            LogUtils.d(formatTimeUnit(hour)+":"+formatTimeUnit(minute)+":"+formatTimeUnit(second));
        }
    }

    private String formatTimeUnit(long value) {
        // Values from 0 to 9 get a leading zero. Larger values, such as 123 hours, are printed in
        // full, so the hour field can be wider than two digits.
        if(value>=0&&value<10){
            return "0"+value;
        } else {
            return ""+value;
        }
    }


    public ShopLimitBuyView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 初始化并绑定view
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_shop_product_layout, this);
        ButterKnife.bind(this);
        llMore.setVisibility(View.GONE);
        llLimitbuy.setVisibility(View.VISIBLE);
        int padding = getResources().getDimensionPixelSize(R.dimen.v6_spacing_screen_padding);
        // Two gaps sit between three items. For example, a 1080 px screen, 30 px padding and 282
        // px items give (1080 - 60 - 846) / 2 = 87 px. If the items are wider than the space left,
        // the gap comes out negative.
        gapWidth = (int) ((ScreenUtils.getScreenWidth() - padding * 2 - itemWidth * 3) / 2.0f);
    }

    /**
     * 绑定数据
     */
    public void bindData(ShopProductLimitbuyEntity entity) {
        // The entity is stored even when it is null. In that case the title and product row keep
        // their current contents.
        this.entity = entity;
        if (entity != null) {
            tvTitle.setText(entity.getTitle());
            bindProducts(entity.getProducts());
        }
    }

    /**
     * 展示商品
     */
    private void bindProducts(List<ShopProductLimitbuyItemEntity> list) {
        // The container is cleared before the null check, so a null or empty product list leaves
        // the row empty.
        llContainer.removeAllViews();
        if (list != null && list.size() != 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ShopProductRowItemView itemView = new ShopProductRowItemView(context);
                itemView.setProduct(list.get(i).getProduct(), true);
                llContainer.addView(itemView);
                // Spacers go only between items, so n products get n - 1 gaps.
                if (i < size - 1) {
                    llContainer.addView(getGapView());
                }
            }
        }
    }

    private View getGapView() {
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(gapWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private ShopProductLimitbuyEntity entity;


    /**
     * This event carries the remaining milliseconds that onEventMainThread turns into the
     * countdown display.
     */
    public static class CountdownEvent {
        public long millis;

        public CountdownEvent(long millis) {
            this.millis = millis;
        }
    }
}
