/*
 * Lists checkup package groups as rows, each with a checkbox and the group name. The adapter only
 * mirrors each entity's checked flag and sets no listener, so changing a selection means updating
 * the entity and rebinding.
 */
package com.oblalix.jjk.user.book.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.BookGroupItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CheckupSetmealAdapter extends com.oblalix.jjk.base.adapter.BaseRecyclerAdapter<BookGroupItemEntity> {
    public CheckupSetmealAdapter(Context context, List<BookGroupItemEntity> entityList) {
        super(context);
        // Copies the list, so later changes to the caller's list don't show until setDataList is
        // called again.
        this.setDataList(new ArrayList<>(entityList));
    }

    @Override
    public View onCreateItemView(ViewGroup viewGroup, int i) {
        return getInflater().inflate(R.layout.item_book_select_checkup_setmeal, viewGroup, false);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, BookGroupItemEntity entity, int position) {
        CheckBox cbSelect = (CheckBox) holder.getView(R.id.cbselect);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        // The checked state is set on every bind because a recycled checkbox otherwise keeps the
        // previous row's state.
        cbSelect.setChecked(entity.isChecked());
        tvTitle.setText(entity.getGroupName());
    }
}
