/*
 * Turns a list of coupon entities into list rows. Each row is one inflated item_coupon layout, and
 * its ViewHolder is kept in the view's tag so recycled rows skip inflation and binding. The holder
 * is an inner class, so it reads the adapter's mode, selectable flag and selected coupon when it
 * fills a row. Mode 2 draws every row greyed, with no action. Otherwise a selectable adapter shows
 * a check mark, and a non-selectable one shows a button that opens the product list. The setters
 * only store values, so the caller must refresh the list to see a change.
 */
package com.brarilin.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.brarilin.R;
import com.oblalix.jjk.entity.CouponEntity;
import com.brarilin.middleware.utils.DateUtils;
import com.brarilin.middleware.utils.LoadingUtils;
import com.oblalix.jjk.utils.MathUtils;
import com.brarilin.ui.jjkproduct.ProductListActivity;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

    private Context context;
    private List<CouponEntity> coupons;
    /**
     * The coupon whose row gets the checked icon when selectable is true. It is matched by id, not
     * by reference.
     */
    private CouponEntity selectedCoupon;
    /**
     * When true (and mode is not 2), each row shows a check mark instead of the go-to-use button.
     */
    private boolean selectable;
    /**
     * A value of 2 selects the greyed, action-less style. Any other value uses the red style. The
     * shorter constructors pass 1.
     */
    private int mode;

    /**
     * All the shorter constructors delegate to the four-argument one, filling in selectable=false
     * and/or mode=1.
     */
    public CouponAdapter(Context context, List<CouponEntity> coupons) {
        this(context, coupons, false, 1);
    }

    public CouponAdapter(Context context, List<CouponEntity> coupons, int mode) {
        this(context, coupons, false, mode);
    }

    public CouponAdapter(Context context, List<CouponEntity> coupons, boolean selectable) {
        this(context, coupons, selectable, 1);
    }

    public CouponAdapter(Context context, List<CouponEntity> coupons, boolean selectable, int mode) {
        this.context = context;
        this.coupons = coupons;
        this.selectable = selectable;
        this.mode = mode;
    }

    public void setSelectedCoupon(CouponEntity coupon) {
        selectedCoupon = coupon;
    }

    /**
     * Only swaps the reference. Rows already on screen keep the old data until the list is
     * redrawn.
     */
    public void setCoupons(List<CouponEntity> coupons) {
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. getItem and getView don't check for null, but the list
        // only calls them for positions below this count.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow row order rather than the coupon.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled view already carries its holder in the tag. Only new views are inflated and
        // bound.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_coupon, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A reused row still shows the previous coupon's state. bindCoupon therefore sets every
        // text, colour, visibility and icon in each of its branches.
        holder.bindCoupon(coupons.get(position));

        return convertView;
    }

    /**
     * Non-static, so bindCoupon can read the adapter's context, mode, selectable and
     * selectedCoupon.
     */
    protected class ViewHolder {
        @Bind(R.id.content_ll)
        LinearLayout content_ll;
        @Bind(R.id.tv_coupon_name)
        TextView tv_coupon_name;
        @Bind(R.id.coupon_desc_tv)
        TextView coupon_desc_tv;
        @Bind(R.id.coupon_status_iv)
        ImageView coupon_status_iv;
        @Bind(R.id.checked_iv)
        ImageView checked_iv;
        @Bind(R.id.coupon_use_range_tv)
        TextView coupon_use_range_tv;
        @Bind(R.id.coupon_date_tv)
        TextView coupon_date_tv;
        @Bind(R.id.goto_use_tv)
        TextView goto_use_tv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void bindCoupon(final CouponEntity coupon) {
            tv_coupon_name.setText(coupon.getName());

            // Both dates are formatted as yyyy.MM.dd and passed as the two arguments of the
            // coupon_date string resource.
            coupon_date_tv.setText(context.getResources().getString(R.string.coupon_date,
                    DateUtils.format("yyyy.MM.dd", coupon.getStartTime()),
                    DateUtils.format("yyyy.MM.dd", coupon.getStopTime())));

            // Only a use range of "0" counts as all products. Any other value, including null,
            // shows the partial-products text.
            if ("0".equalsIgnoreCase(coupon.getUseRange())) {
                coupon_use_range_tv.setText(context.getResources().getString(R.string.coupon_all_product));
            } else {
                coupon_use_range_tv.setText(context.getResources().getString(R.string.coupon_part_product));
            }

            // Categories "1" to "3" replace the name set above. Any other category keeps the
            // coupon's own name and shows an empty description.
            if ("1".equalsIgnoreCase(coupon.getCategory())) {
                tv_coupon_name.setText("打折券");
                // The discount is multiplied by 10 before formatting, so 0.5 is formatted from
                // 5.0. The number gets 27dp text and the "折" suffix gets 13dp.
                coupon_desc_tv.setText(buildDescription(MathUtils.format(coupon.getDiscount() * 10), "折", 27, 13));
            } else if ("2".equalsIgnoreCase(coupon.getCategory())) {
                tv_coupon_name.setText("满减券");
                // Both amounts are divided by 100 before formatting, so a plena of 10000 and a
                // derate of 1000 are formatted from 100 and 10. The right part is empty, so its
                // span covers no characters.
                coupon_desc_tv.setText(buildDescription("每满" + MathUtils.format(coupon.getPlena() / 100f)
                        + "减" + MathUtils.format(coupon.getDerate() / 100f), "", 17, 17));
            } else if ("3".equalsIgnoreCase(coupon.getCategory())) {
                tv_coupon_name.setText("现金券");
                // The amount is divided by 100, so 5000 is formatted from 50. The "元" suffix is
                // drawn smaller, at 13dp.
                coupon_desc_tv.setText(buildDescription(MathUtils.format(coupon.getAmount() / 100f), "元", 27, 13));
            } else {
                coupon_desc_tv.setText("");
            }

            // Only isDeadLine == 1 shows the due icon. INVISIBLE, unlike GONE, keeps the icon's
            // space in the layout.
            if (1 == coupon.getIsDeadLine()) {
                coupon_status_iv.setVisibility(View.VISIBLE);
                coupon_status_iv.setImageResource(R.drawable.coupon_date_due);
            } else {
                coupon_status_iv.setVisibility(View.INVISIBLE);
            }

            // Mode 2 overrides the isDeadLine result with the pass icon. It also greys the row and
            // hides both the button and the check mark, so the row offers no action.
            if (2 == mode) {
                coupon_status_iv.setVisibility(View.VISIBLE);
                coupon_status_iv.setImageResource(R.drawable.coupon_date_pass);
                content_ll.setBackgroundResource(R.drawable.bg_coupon_gray);
                tv_coupon_name.setTextColor(context.getResources().getColor(R.color.v6_font_grey_93));
                coupon_desc_tv.setTextColor(context.getResources().getColor(R.color.v6_font_grey_93));
                goto_use_tv.setVisibility(View.GONE);
                checked_iv.setVisibility(View.GONE);
            } else {
                if (selectable) {
                    goto_use_tv.setVisibility(View.GONE);
                    checked_iv.setVisibility(View.VISIBLE);
                    // Matching by id lets a selected coupon taken from another list instance still
                    // show as checked.
                    if (selectedCoupon != null
                            && selectedCoupon.getId().equals(coupon.getId()))
                        checked_iv.setImageResource(R.drawable.red_checked_icon);
                    else
                        checked_iv.setImageResource(R.drawable.red_uncheck_icon);
                } else {
                    goto_use_tv.setVisibility(View.VISIBLE);
                    checked_iv.setVisibility(View.GONE);
                }
                // Non-greyed rows always get the red background and text colour. This also undoes
                // the grey a recycled mode-2 row might carry.
                content_ll.setBackgroundResource(R.drawable.bg_coupon_red);
                tv_coupon_name.setTextColor(context.getResources().getColor(R.color.v6_red_ee));
                coupon_desc_tv.setTextColor(context.getResources().getColor(R.color.v6_red_ee));
            }

            // A new listener is set on every bind, replacing the old one, so it captures this
            // row's coupon and not a recycled row's. It is attached even when the button is
            // hidden.
            goto_use_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An all-products coupon opens the product list with show_type true. Any other
                    // range passes show_type false plus the coupon's id.
                    if ("0".equalsIgnoreCase(coupon.getUseRange())) {
                        Intent intent = new Intent(context, ProductListActivity.class);
                        intent.putExtra("show_type", true);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ProductListActivity.class);
                        intent.putExtra("show_type", false);
                        intent.putExtra("coupon_id", coupon.getId());
                        context.startActivity(intent);
                    }
                }
            });
        }

    }

    /**
     * The left and right strings are joined, and each part gets its own absolute text size. The dp
     * sizes are converted through LoadingUtils.dpToPx. For example, left "8.5" and right "折" give
     * spans over 0–3 and 3–4.
     */
    private SpannableStringBuilder buildDescription(String leftContent, String rightContent,
                                                    int leftFontSize, int rightFontSize) {
        String content = leftContent + rightContent;

        SpannableStringBuilder descBuilder = new SpannableStringBuilder(content);
        AbsoluteSizeSpan leftContentSpan = new AbsoluteSizeSpan(LoadingUtils.dpToPx(leftFontSize));
        // SPAN_INCLUSIVE_INCLUSIVE lets text inserted at either end of a part take that part's
        // size.
        descBuilder.setSpan(leftContentSpan, 0, leftContent.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan rightContentSpan = new AbsoluteSizeSpan(LoadingUtils.dpToPx(rightFontSize));
        descBuilder.setSpan(rightContentSpan, leftContent.length(), content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return descBuilder;
    }

}
