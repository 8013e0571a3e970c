/*
 * Lists hospitals as single-choice rows, where a row is checked when its hospital code equals
 * selectedUnitCode. The owner sets the code with setSelectedUnitCode, rebinds to refresh the
 * checkboxes, and reads the chosen entry back with getSelectedUnit.
 */
package com.oblalix.jjk.user.book.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.user.book.bean.BookCheckHospitalDataBean;

import java.util.ArrayList;
import java.util.List;

public class HospitalUnitAdapter extends com.oblalix.jjk.base.adapter.BaseRecyclerAdapter<BookCheckHospitalDataBean> {
    /**
     * Must be set before any row binds and before getSelectedUnit runs, because both call equals
     * on it. A code that matches no hospital leaves every row unchecked.
     */
    private String selectedUnitCode;

    public HospitalUnitAdapter(Context context, List <BookCheckHospitalDataBean> entityList) {
        super(context);
        this.setDataList(new ArrayList<>(entityList));
    }


    public void setSelectedUnitCode(String unitCode) {
        selectedUnitCode = unitCode;
    }


    /**
     * Searches the list in order for the first entry with the selected code and returns null if
     * none matches; when codes are duplicated, the earliest entry wins.
     */
    public BookCheckHospitalDataBean getSelectedUnit() {
        List<BookCheckHospitalDataBean> data = getDataList();
        for (int i = 0; i < data.size(); i += 1) {
            if (selectedUnitCode.equals(data.get(i).getHospitalCode())) {
                return data.get(i);
            }
        }
        return null;
    }



    @Override
    public View onCreateItemView(ViewGroup viewGroup, int i) {
        return getInflater().inflate(R.layout.item_book_select_unit, viewGroup, false);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, BookCheckHospitalDataBean entity, int position) {
        CheckBox cbSelect = (CheckBox) holder.getView(R.id.cbselect);
        TextView tvUnitName = (TextView)holder.getView(R.id.tv_unit_name);
        TextView tvUnitAddr = (TextView)holder.getView(R.id.tv_address);
        // The address line is always hidden in this list, whatever the entity holds.
        tvUnitAddr.setVisibility(View.GONE);
        if(selectedUnitCode.equals(entity.getHospitalCode())) {
            cbSelect.setChecked(true);
        } else {
            cbSelect.setChecked(false);
        }
        tvUnitName.setText(entity.getHospitalName());
    }
}
