package com.oblalix.jjk.widget.citypicker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.BookCityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for checkup-city search matches.
 */
public class CitySearchAdapter extends BaseRecyclerAdapter<BookCityEntity> {

    public CitySearchAdapter(Context context, List<BookCityEntity> cities) {
        super(context);
        this.setData(new ArrayList<>(cities));
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return getInflater().inflate(R.layout.cp_item_search_result_listview, parent, false);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, BookCityEntity data, int pos) {
        ((TextView) holder.findView(R.id.tv_item_result_listview_name)).setText(data.getCheckCityName());
    }
}
