/*
 * Fills a list of coupon rows from CouponNewEntity items. Unavailable coupons get a grey card, and
 * the coupon whose id matches the selected id gets a check mark. getView reuses a recycled row
 * when it gets one and keeps that row's ViewHolder in its tag; the holder then writes the item
 * into its views. The list given to the constructor is used as held, so changes to it show once
 * the list redraws.
 */
package com.brarilin.ui.order;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.JJKApplication;
import com.brarilin.entity.CouponNewEntity;
import com.brarilin.util.DateFormatUtil;

import java.util.List;

public class CouponsNewAdapter extends BaseAdapter {

    /**
     * Compared with each entry's id; a null value marks no row.
     */
    private String selectedId;

    private List<CouponNewEntity> entries;
    private LayoutInflater inflater;
    private Resources resources;

    public CouponsNewAdapter(Context context, List<CouponNewEntity> list, String selectedId) {
        entries = list;
        inflater = LayoutInflater.from(context);
        resources = JJKApplication.getInstance().getResources();
        this.selectedId = selectedId;
    }

    /**
     * Changes nothing on screen by itself; the new mark shows only once the rows are drawn again,
     * for example after notifyDataSetChanged.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated with no parent and its holder is stored as the tag, so a reused
        // row skips the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.coupon_list_view_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindEntity(entries.get(position));
        return convertView;
    }

    protected class ViewHolder {

        @Bind(R.id.root_coupon_item)
        RelativeLayout root_coupon_item;

        @Bind(R.id.iv_coupon_checked)
        ImageView iv_coupon_checked;

        @Bind(R.id.tv_coupon_name)
        TextView tv_coupon_name;  //代金劵名称

        @Bind(R.id.tv_coupon_date)
        TextView tv_coupon_date; //代金劵时间

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void bindEntity(CouponNewEntity entity){
            // Only the value 1 counts as available; any other value picks the grey card.
            if(entity.getIsAvailable() == 1){
                root_coupon_item.setBackgroundResource(R.drawable.shape_rect_card_with_circlecorner_bg);
            } else{
                root_coupon_item.setBackgroundResource(R.drawable.shape_rect_card_with_circlecorner_grey_bg);
            }
            if(entity.getId().equals(selectedId)){
                iv_coupon_checked .setVisibility(View.VISIBLE);
            } else {
                iv_coupon_checked.setVisibility(View.GONE);
            }

            tv_coupon_name.setText(entity.getCouponName());
            // The expiry date is formatted first and then placed into the coupon_expire string.
            tv_coupon_date.setText(resources.getString(R.string.coupon_expire,
                    DateFormatUtil.format(entity.getExpDate())));
        }
    }

}
