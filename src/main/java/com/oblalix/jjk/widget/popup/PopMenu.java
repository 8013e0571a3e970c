/*
 * PopupWindow whose content is a RecyclerView built in code; it lists whatever adapter the caller
 * sets and shows as a drop-down below an anchor.
 */
package com.oblalix.jjk.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 标题栏下拉菜单：一个列表，显示在锚点控件下方
 */
public class PopMenu extends PopupWindow {

    private RecyclerView recyclerView;

    public PopMenu(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The white background goes on the list itself, because the window's own background is
        // transparent.
        recyclerView.setBackgroundColor(0xFFFFFFFF);
        setContentView(recyclerView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Focusable together with outside-touchable lets a tap outside or the back key dismiss the
        // menu.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void showBelow(View anchor) {
        showAsDropDown(anchor);
    }

    /**
     * Title and icon resource of one menu row, for the caller's adapter to bind.
     */
    public static class PopMenuItem {
        public String title;
        public int iconRes;

        public PopMenuItem(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }
    }
}
