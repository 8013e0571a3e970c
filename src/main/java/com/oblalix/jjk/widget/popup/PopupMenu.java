/*
 * Full-width drop-down offering personal and team rank, reporting taps and the menu's closing to
 * one PopupMenuListener. The same onDismiss method serves both as the window's dismiss listener
 * and as the way callers close the menu.
 */
package com.oblalix.jjk.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.oblalix.jjk.R;

/**
 * 企业活动排行切换菜单：个人排行 / 团队排行
 */
public class PopupMenu implements View.OnClickListener, PopupWindow.OnDismissListener {

    private PopupWindow popupWindow;
    private PopupMenuListener listener;

    public PopupMenu(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_rank_menu, null);
        view.findViewById(R.id.tv_personal_rank).setOnClickListener(this);
        view.findViewById(R.id.tv_group_rank).setOnClickListener(this);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);
    }

    public void setOnItemListener(PopupMenuListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * 关闭菜单；关闭后通知 onPopupDismiss
     */
    public void onDismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else if (listener != null) {
            listener.onPopupDismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Any view other than the personal item counts as team; a tap does not close the menu.
        if (v.getId() == R.id.tv_personal_rank) {
            listener.onPersonalRankClick();
        } else {
            listener.onGroupRankClick();
        }
    }

    public interface PopupMenuListener {
        void onPersonalRankClick();

        void onGroupRankClick();

        void onPopupDismiss();
    }
}
