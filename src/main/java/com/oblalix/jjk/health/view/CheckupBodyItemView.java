/*
 * One row of a checkup body list. The constructor inflates the row layout into this view and binds
 * the icon, value and name children. bindItem then fills them from a single report item: it shows
 * the name, appends the unit to the result, and picks a coloured dot from the status code.
 * CheckupBodyView builds one of these rows for each item it shows.
 */
package com.oblalix.jjk.health.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.CheckupReportEntity;
import com.oblalix.jjk.utils.LogUtils;

public class CheckupBodyItemView extends RelativeLayout{
    private Context context;

    public CheckupBodyItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The layout has to be inflated before ButterKnife.bind, because binding looks up the ids
        // among the children that inflation just added.
        LayoutInflater.from(context).inflate(R.layout.view_checkup_body_item, this);
        ButterKnife.bind(this);
    }

    @BindView(R.id.checkup_body_item_icon)
    ImageView itemIcon;
    @BindView(R.id.checkup_body_item_value)
    TextView itemValue;
    @BindView(R.id.checkup_body_item_name)
    TextView itemName;

    /**
     * A null item leaves the row exactly as the layout or an earlier call left it.
     */
    public void bindItem(CheckupReportEntity.CheckupReportUnitItemEntity item){
        if(item != null){
            try {
                itemName.setText(item.getItemName());
                String value = item.getItemResult();
                // For example, result "5.2" with unit "mmol/L" shows "5.2mmol/L". A null result is
                // not combined with the unit, so the value view gets null.
                if(value != null && !TextUtils.isEmpty(item.getItemUnit())){
                    value+= item.getItemUnit();
                }
                itemValue.setText(value);
                // Status "1" gives a red dot, "0" green and "-1" grey. Any other code, or a null
                // status, keeps whatever icon the view already had.
                if(item.getStatus() != null){
                    switch (item.getStatus()){
                        case "1":
                            itemIcon.setImageResource(R.drawable.red_dot_34);
                            break;
                        case "0":
                            itemIcon.setImageResource(R.drawable.green_dot_34);
                            break;
                        case "-1":
                            itemIcon.setImageResource(R.drawable.grey_dot_34);
                            break;
                    }
                }
            }catch (Exception e){
                LogUtils.log(e.getMessage());
            }
        }

    }
}
