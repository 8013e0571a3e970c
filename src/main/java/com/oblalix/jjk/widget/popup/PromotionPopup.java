/*
 * Bottom popup listing the given promotions, each as title, two spaces, then content, fixed at
 * construction. The caller shows the public window; any dismissal, by the close button or by a tap
 * outside, hides the mask view.
 */
package com.oblalix.jjk.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.shop.bean.PromotionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页底部弹出的促销活动列表。关闭时隐藏遮罩。
 */
public class PromotionPopup {

    public PopupWindow popupWindow;

    public PromotionPopup(Context context, final View maskView, List<PromotionBean> promotions) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_bottom_list, null);
        ((TextView) view.findViewById(R.id.popup_title)).setText("促销");
        List<String> lines = new ArrayList<>();
        // Null promotions give an empty list.
        if (promotions != null) {
            for (PromotionBean promotion : promotions) {
                lines.add(promotion.getTitle() + "  " + promotion.getContent());
            }
        }
        ListView listView = (ListView) view.findViewById(R.id.popup_list);
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.popup_list_item, R.id.popup_item_text, lines));
        // Focusable, full width and content height; the transparent background with outside touch
        // lets a tap outside close it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_win_anim);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, so the mask hides whichever way the popup closed.
                maskView.setVisibility(View.GONE);
            }
        });
        view.findViewById(R.id.popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through dismiss, so the mask listener above still runs.
                popupWindow.dismiss();
            }
        });
    }
}
