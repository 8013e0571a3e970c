/*
 * Lists province search results in a RecyclerView and shows each entity's province name in an
 * inflated row. Item storage and the holder's view lookup come from BaseRecyclerAdapter.
 */
package com.oblalix.jjk.widget.citypicker.provinceAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.HospitalProvinceEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseRecyclerAdapter<HospitalProvinceEntity> {
    public SearchResultAdapter(Context context, List<HospitalProvinceEntity> cities) {
        super(context);
        // Copies the incoming list, so later changes to the caller's list do not reach the
        // adapter. A null list throws here.
        this.setData(new ArrayList<>(cities));
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return getInflater().inflate(R.layout.cp_item_search_result_listview, parent, false);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, HospitalProvinceEntity data, int pos) {
        ((TextView)holder.findView(R.id.tv_item_result_listview_name)).setText(data.getProvinceName());
    }
}
