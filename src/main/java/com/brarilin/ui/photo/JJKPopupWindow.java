/*
 * Popup window whose list view is filled in by binding and whose cancel view's click just
 * dismisses the popup.
 */
package com.brarilin.ui.photo;

import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife7.Bind;
import butterknife7.OnClick;

import com.oblalix.jjk.R;

@Deprecated
public class JJKPopupWindow extends PopupWindow {
    @Bind(R.id.list_view)
    protected ListView mListView;

    @OnClick(R.id.tv_cancel)
    protected void onCancelClick() {
        dismiss();
    }
}
