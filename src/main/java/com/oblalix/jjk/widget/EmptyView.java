/*
 * A placeholder for screens with no content. init inflates the layout, caches the icon, the tip
 * and two jump texts, and hides both jump texts. setEmptyType then picks an icon and a tip for the
 * given EmptyType. Only Report, ShopCart and MedicalReport also reveal the jump text, each with
 * its own label. All three constructors go through init, so every instance starts with its jump
 * texts hidden.
 */
package com.oblalix.jjk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;

public class EmptyView extends RelativeLayout {
    private Context context;

    ImageView icon;
    TextView tips;
    TextView jumpText;
    TextView jumpCouponText;


    public EmptyView(Context context) {
        super(context);
        init(context);
    }

    /**
     * findViewById works here only because inflate has just attached the layout's children to this
     * view.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.empty_view_layout, this);
        this.icon = (ImageView) findViewById(R.id.empty_icon);
        this.tips = (TextView) findViewById(R.id.empty_tips);
        this.jumpText = (TextView) findViewById(R.id.tv_jump);
        this.jumpCouponText = (TextView) findViewById(R.id.tv_jump_coupon);
        // Hiding both jump texts up front means that types which do not set them show only the
        // icon and the tip.
        this.jumpText.setVisibility(GONE);
        this.jumpCouponText.setVisibility(GONE);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The jump text is never hidden again here. For example, calling Report and then Order on the
     * same view keeps the "report" jump text visible. A null emptyType makes the switch throw
     * NullPointerException.
     */
    public void setEmptyType(EmptyType emptyType){
        switch (emptyType){
            case Order:
                this.icon.setImageResource(R.drawable.empty_order_icon);
                this.tips.setText(R.string.empty_order_tips);
                break;
            case Favor:
                this.icon.setImageResource(R.drawable.empty_favor_icon);
                this.tips.setText(R.string.empty_favor_tips);
                break;
            case Coupon:
                this.icon.setImageResource(R.drawable.empty_coupon_icon);
                this.tips.setText(R.string.empty_coupon_tips);
                break;
            case Message:
                this.icon.setImageResource(R.drawable.empty_message_icon);
                this.tips.setText(R.string.empty_message_tips);
                break;
            // Consult reuses the message icon and differs only in its tip.
            case Consult:
                this.icon.setImageResource(R.drawable.empty_message_icon);
                this.tips.setText(R.string.empty_consult_tips);
                break;
            case Genes:
                this.icon.setImageResource(R.drawable.empty_genes_icon);
                this.tips.setText(R.string.empty_genes_tips);
                break;
            case Address:
                this.icon.setImageResource(R.drawable.empty_address_icon);
                this.tips.setText(R.string.empty_address_tips);
                break;
            case Family:
                this.icon.setImageResource(R.drawable.empty_family_icon);
                this.tips.setText(R.string.empty_family_tips);
                break;
            case Report:
                this.icon.setImageResource(R.drawable.empty_report_icon);
                this.tips.setText(R.string.empty_report_tips);
                this.jumpText.setVisibility(VISIBLE);
                this.jumpText.setText(R.string.empty_onclick_report_tips);
                break;
            // Checkup, Guahao, Accompany, Zhuanzhen and Operation all share the book icon and
            // differ only in their tip strings.
            case Checkup:
                this.icon.setImageResource(R.drawable.empty_book_icon);
                this.tips.setText(R.string.empty_checkup_tips);
                break;
            case Guahao:
                this.icon.setImageResource(R.drawable.empty_book_icon);
                this.tips.setText(R.string.empty_guahao_tips);
                break;
            case Accompany:
                this.icon.setImageResource(R.drawable.empty_book_icon);
                this.tips.setText(R.string.empty_accompany_tips);
                break;
            case Zhuanzhen:
                this.icon.setImageResource(R.drawable.empty_book_icon);
                this.tips.setText(R.string.empty_zhuanzhen_tips);
                break;
            case Operation:
                this.icon.setImageResource(R.drawable.empty_book_icon);
                this.tips.setText(R.string.empty_operation_tips);
                break;
            case ShopCart:
                this.icon.setImageResource(R.drawable.empty_default_shopcart);
                this.tips.setText(R.string.empty_shopcart_tips);
                this.jumpText.setVisibility(VISIBLE);
                this.jumpText.setText(R.string.empty_onclick_shopcart_tips);
                break;
            // TabReport and MedicalReport set literal text instead of string resources.
            case TabReport:
                this.icon.setImageResource(R.drawable.empty_report_icon);
                this.tips.setText("亲，还没有报告哦！");
                break;
            case MedicalReport:
                this.icon.setImageResource(R.drawable.empty_report_icon);
                this.tips.setText("亲，还没有报告哦，快去添加吧！");
                this.jumpText.setVisibility(VISIBLE);
                this.jumpText.setText("添加报告");
                break;
            // Both search types share the search icon and set literal tips.
            case SearchHospital:
                this.icon.setImageResource(R.drawable.serch_icon);
                this.tips.setText("暂无结果，请重新输入或查看城市位置是否正确！");
                break;
            case SearchProduct:
                this.icon.setImageResource(R.drawable.serch_icon);
                this.tips.setText("没有找到相关商品，换个关键词试试吧！");
                break;
        }
    }

    /**
     * The order of the constants does not matter to setEmptyType, which handles each one by name.
     * A new constant without a matching case keeps the icon and tip from the layout or from the
     * previous call.
     */
    public enum EmptyType{
        Order,//空订单
        Favor,//空关注
        Coupon,//空优惠券
        Message,//消息
        Consult,//在线咨询
        Genes,//基因
        Address,//地址
        Family,//家庭成员
        Report,//报告
        ShopCart,//购物车
        Checkup,//体检
        Guahao,
        Accompany,
        Operation,
        Zhuanzhen,
        TabReport,
        MedicalReport,
        SearchHospital,
        SearchProduct
    }
}
