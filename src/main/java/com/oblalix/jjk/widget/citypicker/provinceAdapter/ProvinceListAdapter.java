/*
 * Drives a RecyclerView that lists provinces under pinyin-initial headers, with a history section
 * as the first row. The constructor inserts a placeholder at index 0 of the supplied list.
 * getItemViewType maps that position to a grid-based history row and every later position to a
 * single-province row. The constructor also records where each initial first appears, so a side
 * index can jump there through getPositionForLetter. Both row kinds report taps through the one
 * OnProvinceClickListener set by setListener.
 */
package com.oblalix.jjk.widget.citypicker.provinceAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.HospitalProvinceEntity;
import com.oblalix.jjk.widget.FixedHighGridView;
import com.oblalix.jjk.widget.citypicker.utils.PinyinLetterUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProvinceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<HospitalProvinceEntity> provinces;
    private List<HospitalProvinceEntity> historyProvinces;
    /**
     * Maps an initial to the position of the first province with that initial. Only the
     * constructor fills it.
     */
    private HashMap<String, Integer> letterPositions;
    private String[] letters;
    private OnProvinceClickListener listener;
    private LayoutInflater inflater;

    public ProvinceListAdapter(Context context, List<HospitalProvinceEntity> allProvinces, List<HospitalProvinceEntity> historyCitiesList) {
        this.context = context;
        this.provinces = allProvinces;
        this.historyProvinces = historyCitiesList;
        inflater = LayoutInflater.from(context);
        if (allProvinces == null) {
            allProvinces = new ArrayList<HospitalProvinceEntity>();
        }
        // The first entry is a placeholder for the history section
        HospitalProvinceEntity oldCity = new HospitalProvinceEntity("历史", "0", "");
        // When a list is passed in, provinces is the same object, so this insert shifts every real
        // province up by one and makes position 0 the history row.
        allProvinces.add(0, oldCity);

        int count = allProvinces.size();
        letterPositions = new HashMap<>();
        letters = new String[count];
        HospitalProvinceEntity city;
        // An initial is recorded only where it differs from the previous entry's. Example:
        // placeholder, A, A, B gives A at 1 and B at 3. This relies on the list being sorted by
        // spelling; otherwise a later run of a repeated initial overwrites the earlier position.
        for (int i = 0; i < count; i++) {
            city = allProvinces.get(i);
            String curr = PinyinLetterUtils.getFirstLetter(city.getSpelling());
            String pre = i >= 1 ? PinyinLetterUtils.getFirstLetter(allProvinces.get(i - 1).getSpelling()) : "";
            if (!TextUtils.equals(curr, pre)) {
                letterPositions.put(curr, i);
                letters[i] = curr;
            }
        }
    }

    /**
     * Returns -1 for an initial with no province, so a caller can tell there is nothing to scroll
     * to.
     */
    public int getPositionForLetter(String letter) {
        Integer letterPos = letterPositions.get(letter);
        return letterPos == null ? -1 : letterPos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first position gets view type 0, so only that row uses the history layout.
        if (viewType == 0)
            return new HistoryHolder(inflater.inflate(R.layout.cp_view_hot_city, parent, false));
        else
            return new CityViewHolder(inflater.inflate(R.layout.cp_item_city_listview, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The history row also receives the placeholder entity, but its bind ignores it and draws
        // from historyProvinces.
        final HospitalProvinceEntity entity = provinces.get(position);
        if (holder instanceof HistoryHolder)
            ((HistoryHolder) holder).bind(entity);
        else
            ((CityViewHolder) holder).bind(entity, position);
    }

    @Override
    public int getItemCount() {
        return provinces == null ? 0 : provinces.size();
    }

    public void setListener(OnProvinceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives type 0 and every later position gives 1; for example, positions 0, 1
        // and 2 give 0, 1 and 1.
        return position >= 1 ? 1 : position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class HistoryHolder extends RecyclerView.ViewHolder {
        private View itemView;
        @BindView(R.id.textview)
        TextView textview;

        public HistoryHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.gridview_hot_city)
        FixedHighGridView gridView0;
        @BindView(R.id.empty_tv)
        TextView empty_tv;

        /**
         * Builds a fresh HotCityAdapter over historyProvinces on every bind. The empty-state text
         * is hidden only when that list has entries.
         */
        public void bind(final HospitalProvinceEntity city) {
            textview.setText("浏览历史");
            if (null != historyProvinces && historyProvinces.size() > 0) {
                empty_tv.setVisibility(View.GONE);
            }
            final HotCityAdapter adapter = new HotCityAdapter(context, historyProvinces);
            gridView0.setAdapter(adapter);
            gridView0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) {
                        // The tapped grid position goes back through the same adapter instance, so
                        // the listener gets the history entity in that cell.
                        listener.onProvinceClick(adapter.getProvince(position));
                    }
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });
        }
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        @BindView(R.id.tv_item_city_listview_letter)
        TextView letter;
        @BindView(R.id.tv_item_city_listview_name)
        TextView name;

        public CityViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows the letter header only on the first row of each initial by comparing with the
         * entity one position back. If positions 1 and 2 share an initial, position 2 hides its
         * header. The else branch is needed because recycled rows may still show an earlier
         * header.
         */
        public void bind(final HospitalProvinceEntity entity, int position) {
            String cityName = entity.getProvinceName();
            name.setText(cityName);
            String curr = PinyinLetterUtils.getFirstLetter(entity.getSpelling());
            String pre = position >= 1 ? PinyinLetterUtils.getFirstLetter(provinces.get(position - 1).getSpelling()) : "";
            if (!TextUtils.equals(curr, pre)) {
                letter.setVisibility(View.VISIBLE);
                letter.setText(curr);
            } else {
                letter.setVisibility(View.GONE);
            }
            // Only the name TextView is clickable, not the whole row. Each bind replaces the
            // previous click listener, so a recycled row reports its current entity.
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onProvinceClick(entity);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Receives the tapped entity from either the history grid or a province row.
     */
    public interface OnProvinceClickListener {
        void onProvinceClick(HospitalProvinceEntity city);
    }

}
