/*
 * A panel that shows a checkup subject's body: a figure image, weight, height, a list of item rows
 * and a registration date. init inflates the layout, binds the views, reads bgStyle from XML
 * attributes and colours the panel through applyBgStyle. showBodyInfo fills the panel and builds
 * one CheckupBodyItemView per item. bgStyle is shared state: applyBgStyle uses it to colour the
 * panel, and showBodyInfo uses it to colour each row's value as the row is built. setBgStyle
 * changes the style later and re-colours the panel.
 */
package com.oblalix.jjk.health.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.CheckupReportEntity;
import com.oblalix.jjk.utils.ReportUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckupBodyView extends RelativeLayout {

    private Context context;
    // 背景模式 0：深色背景，1：白色背景
    private int bgStyle = 0;

    public CheckupBodyView(Context context) {
        super(context);
        init(context, null);
    }

    public CheckupBodyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CheckupBodyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @BindView(R.id.checkup_body_rl)
    RelativeLayout rlRoot;
    @BindView(R.id.img_weight_hook)
    ImageView imgWeightHook;
    @BindView(R.id.img_weight)
    ImageView imgWeight;
    @BindView(R.id.img_height)
    ImageView imgHeight;
    @BindView(R.id.iv_checkup_body)
    ImageView ivCheckupBody;
    @BindView(R.id.tv_checkup_body_weight)
    TextView tvBodyWeight;
    @BindView(R.id.tv_checkup_body_height)
    TextView tvBodyHeight;
    @BindView(R.id.ll_items)
    LinearLayout llItems;
    @BindView(R.id.tv_regisdate)
    TextView tvDate;//登记日期

    /**
     * Holds a copy of the last non-empty item list shown; it is cleared and refilled on each such
     * call.
     */
    private List<CheckupReportEntity.CheckupReportUnitItemEntity> items = new ArrayList<>();
    private Handler handler = new Handler();

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflation, then binding, then applyBgStyle must run in this order, because applyBgStyle
        // writes to fields that only exist after binding.
        LayoutInflater.from(context).inflate(R.layout.view_checkup_body, this);
        ButterKnife.bind(this);
        TypedArray a = null;
        try {
            // The one-argument constructor passes null attrs, and in that case the typed array
            // yields defaults, so bgStyle stays 0. Index 0 is the first attribute of the
            // CheckupBodyView styleable.
            a = context.obtainStyledAttributes(attrs, R.styleable.CheckupBodyView);
            bgStyle = a.getInteger(0, 0);
        } finally {
            if (a != null)
                a.recycle();
        }
        applyBgStyle();
    }

    /**
     * Style 1 gives a white background with grey text and the black and spring images; every other
     * value gives the dark background with white text and the default images.
     */
    private void applyBgStyle(){
        if(bgStyle == 1){
            rlRoot.setBackgroundResource(R.color.white);
            tvBodyWeight.setTextColor(getResources().getColor(R.color.gray_66));
            tvBodyHeight.setTextColor(getResources().getColor(R.color.gray_66));
            imgWeight.setImageResource(R.drawable.checkup_body_weight_black);
            imgHeight.setImageResource(R.drawable.checkup_body_height_black);
            imgWeightHook.setImageResource(R.drawable.checkup_body_weight_spring);
        }else{
            rlRoot.setBackgroundResource(R.color.v6_primary_black);
            tvBodyWeight.setTextColor(getResources().getColor(R.color.white));
            tvBodyHeight.setTextColor(getResources().getColor(R.color.white));
            imgWeight.setImageResource(R.drawable.checkup_body_weight);
            imgHeight.setImageResource(R.drawable.checkup_body_height);
            imgWeightHook.setImageResource(R.drawable.checkup_body_hook);
        }
    }

    /**
     * Only delegates to showBodyInfo with the same arguments.
     */
    public void bindData(CheckupReportEntity.CheckupReportBasicInfoEntity basicInfoEntity, String customerGender, String registerDate) {
        showBodyInfo(basicInfoEntity, customerGender, registerDate);
    }

    public void showBodyInfo(CheckupReportEntity.CheckupReportBasicInfoEntity basicInfoEntity, String customerGender, String registerDate){
        // With no basic info only the figure is hidden; the weight, height, rows and date keep
        // whatever an earlier call set.
        if(basicInfoEntity == null){
            ivCheckupBody.setVisibility(INVISIBLE);
        }else{
            //无身高体重数据
            if("00".equals(basicInfoEntity.getWeight()) || "00".equals(basicInfoEntity.getHeight())) {
                // A weight or height of "00" marks missing measurements and shows the grey figure
                // whatever the gender.
                ivCheckupBody.setVisibility(VISIBLE);
                ivCheckupBody.setImageResource(R.drawable.checkpu_grey_body);
            }else{
                // Any gender that ReportUtil does not treat as male gets the female figure.
                if(!ReportUtil.isMale(customerGender)){
                    //女样子
                    ivCheckupBody.setVisibility(VISIBLE);
                    ivCheckupBody.setImageResource(R.drawable.checkup_body_women);
                }else{
                    //男样子
                    ivCheckupBody.setVisibility(VISIBLE);
                    ivCheckupBody.setImageResource(R.drawable.checkup_body_men);
                }
            }
            // An empty weight or height keeps the previous text. "00" is not empty, so it still
            // displays as "00kg" or "00cm".
            if(!TextUtils.isEmpty(basicInfoEntity.getWeight())){
                tvBodyWeight.setText(basicInfoEntity.getWeight() + "kg");
            }
            if(!TextUtils.isEmpty(basicInfoEntity.getHeight())){
                tvBodyHeight.setText(basicInfoEntity.getHeight() + "cm");
            }
            // A null or empty item list leaves the existing rows in place. Otherwise
            // removeAllViews clears the old rows first, so repeated calls do not stack duplicates.
            if(basicInfoEntity.getCheckUpItems() != null && basicInfoEntity.getCheckUpItems().size() > 0){
                items.clear();
                items.addAll(basicInfoEntity.getCheckUpItems());
                llItems.removeAllViews();
                for(int i = 0; i < items.size(); i++){
                    CheckupReportEntity.CheckupReportUnitItemEntity item = items.get(i);
                    CheckupBodyItemView itemView = new CheckupBodyItemView(context);
                    itemView.bindItem(item);
                    // The value colour is set once, when the row is built, using bgStyle at that
                    // moment; a later setBgStyle call does not recolour rows that already exist.
                    if(bgStyle == 1){
                        TextView tem = (TextView) itemView.findViewById(R.id.checkup_body_item_value);
                        tem.setTextColor(getResources().getColor(R.color.black));
                    }else{
                        TextView tem = (TextView) itemView.findViewById(R.id.checkup_body_item_value);
                        tem.setTextColor(getResources().getColor(R.color.v6_font_grey_93));
                    }
                    llItems.addView(itemView);
                }
            }
            // An empty or null date hides the date view rather than showing blank text.
            if(TextUtils.isEmpty(registerDate)){
                tvDate.setVisibility(GONE);
            }else{
                tvDate.setVisibility(VISIBLE);
                tvDate.setText(registerDate);
            }
        }
    }

    /**
     * Reapplies the style to the root, the texts and the images, then invalidates so the change is
     * redrawn. Item rows that already exist keep their colours.
     */
    public void setBgStyle(int bgStyle){
        this.bgStyle = bgStyle;
        applyBgStyle();
        this.invalidate();
    }
}
