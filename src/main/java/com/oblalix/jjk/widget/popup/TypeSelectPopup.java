/*
 * Full-width drop-down listing the names of the given type items, read once at construction. A tap
 * dismisses the window, which hides the mask, and then hands the listener the item at that row.
 */
package com.oblalix.jjk.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.oblalix.jjk.R;
import com.oblalix.jjk.shop.bean.ShopListTypeItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表的排序/类型选择下拉框。选中一项后关闭并通知 TypeSelectListener。
 */
public class TypeSelectPopup {

    public PopupWindow popupWindow;

    public TypeSelectPopup(Context context, final View maskView, final List<ShopListTypeItemBean> items,
                           final TypeSelectListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_list, null);
        ListView listView = (ListView) view.findViewById(R.id.popup_list);
        List<String> names = new ArrayList<>();
        // items must not be null, and names keep its order so a row position indexes items
        // directly.
        for (ShopListTypeItemBean item : items) {
            names.add(item.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.popup_list_item, R.id.popup_item_text, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The field is read at tap time, by which point the window below exists;
                // dismissing first hides the mask before the listener runs.
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onTypeSelected(items.get(position));
                }
            }
        });
        // The last argument makes the window focusable, so the back key or an outside tap also
        // closes it and hides the mask.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                maskView.setVisibility(View.GONE);
            }
        });
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public interface TypeSelectListener {
        void onTypeSelected(ShopListTypeItemBean item);
    }
}
