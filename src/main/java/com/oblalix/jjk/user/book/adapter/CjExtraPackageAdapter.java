/*
 * Binds a list of extra package items into recycler rows, each showing a name, a price and a
 * collapsible description. Whether a row is expanded is kept on the item entity rather than in the
 * view. Tapping the arrow flips the entity's flag and calls the base adapter's refresh, and the
 * next bind chooses description visibility and arrow icon from that flag.
 */
package com.oblalix.jjk.user.book.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.BookExtraPackageEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CjExtraPackageAdapter extends BaseRecyclerAdapter<BookExtraPackageEntity.BookExtraPackageItemEntity> {

    /**
     * The list is copied into a new ArrayList before setData, so the caller's list object is not
     * the one handed over. The item entities inside are shared, so expand flags changed here are
     * seen by the caller too.
     */
    public CjExtraPackageAdapter(Context context, List<BookExtraPackageEntity.BookExtraPackageItemEntity> list) {
        super(context);
        setData(new ArrayList<>(list));
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return getInflater().inflate(R.layout.item_cj_extra_package, parent, false);
    }

    @Override
    public void convert(BaseViewHolder holder, final BookExtraPackageEntity.BookExtraPackageItemEntity entity, final int position) {
        TextView descText = (TextView) holder.getView(R.id.tv_desc);
        ImageView arrowImage = (ImageView) holder.getView(R.id.arraw_iv);
        LinearLayout descLayout = (LinearLayout) holder.getView(R.id.ll_desc);
        TextView packageName = (TextView) holder.getView(R.id.tv_package_name);
        TextView priceText = (TextView) holder.getView(R.id.tv_price);
        RelativeLayout checkLayout = (RelativeLayout) holder.getView(R.id.rl_check);

        descText.setText(entity.getItemDesc());
        packageName.setText(entity.getItemName());
        // The price is prefixed with a yuan sign: an item price of "88" is shown as "¥88".
        priceText.setText(String.format("¥%s", "" + entity.getItemPrice()));

        // The description block and the arrow icon both follow the same isExpand flag, so after
        // each bind they agree.
        if (entity.isExpand()) {
            descLayout.setVisibility(View.VISIBLE);
        } else {
            descLayout.setVisibility(View.GONE);
        }


        if (entity.isExpand()) {
            arrowImage.setImageResource(R.drawable.grey_up_arrow);
        } else {
            arrowImage.setImageResource(R.drawable.grey_down_arrow);
        }

        // 子项点击：展开/收起
        arrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                toggleExpand(entity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 子项展开/收起
     */
    private void toggleExpand(BookExtraPackageEntity.BookExtraPackageItemEntity entity) {
        // Works on the entity captured when the row was bound, not on a position. After the flip,
        // refresh lets convert reapply visibility and icon from the new value.
        entity.setExpand(!entity.isExpand());
        refresh();
    }
}
