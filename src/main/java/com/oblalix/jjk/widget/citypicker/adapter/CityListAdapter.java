package com.oblalix.jjk.widget.citypicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.BookCityEntity;
import com.oblalix.jjk.widget.FixedHighGridView;
import com.oblalix.jjk.widget.citypicker.utils.PinyinLetterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * RecyclerView adapter for the checkup-city picker: row 0 holds the recently chosen cities, and
 * every later row is one city under a letter header.
 */
public class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<BookCityEntity> cities;
    private final List<BookCityEntity> hotCities;
    private final HashMap<String, Integer> letterPositions = new HashMap<>();
    private final LayoutInflater inflater;
    private OnCityClickListener listener;

    public CityListAdapter(Context context, List<BookCityEntity> allCities, List<BookCityEntity> hotCities) {
        this.context = context;
        this.cities = allCities == null ? new ArrayList<BookCityEntity>() : allCities;
        this.hotCities = hotCities == null ? new ArrayList<BookCityEntity>() : hotCities;
        inflater = LayoutInflater.from(context);
        // City i sits at row i + 1; each letter maps to the row of its first city.
        for (int i = 0; i < cities.size(); i++) {
            String letter = letterAt(i);
            if (!letterPositions.containsKey(letter)) {
                letterPositions.put(letter, i + 1);
            }
        }
    }

    private String letterAt(int index) {
        return PinyinLetterUtils.getFirstLetter(cities.get(index).getSpelling());
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    /**
     * The row of the first city under the letter, or -1 when no city starts with it.
     */
    public int getSectionPosition(String letter) {
        Integer position = letterPositions.get(letter);
        return position == null ? -1 : position;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HotHolder(inflater.inflate(R.layout.cp_view_hot_city, parent, false));
        }
        return new CityHolder(inflater.inflate(R.layout.cp_item_city_listview, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotHolder) {
            ((HotHolder) holder).bind();
        } else {
            ((CityHolder) holder).bind(position - 1);
        }
    }

    @Override
    public int getItemCount() {
        return cities.size() + 1;
    }

    private void onCity(BookCityEntity city) {
        if (listener != null) {
            listener.onCityClick(city);
        }
    }

    class HotHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView emptyTv;
        final FixedHighGridView gridView;

        HotHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.textview);
            emptyTv = (TextView) itemView.findViewById(R.id.empty_tv);
            gridView = (FixedHighGridView) itemView.findViewById(R.id.gridview_hot_city);
        }

        void bind() {
            title.setText("最近选择");
            emptyTv.setVisibility(hotCities.isEmpty() ? View.VISIBLE : View.GONE);
            List<String> names = new ArrayList<>();
            for (BookCityEntity city : hotCities) {
                names.add(city.getCheckCityName());
            }
            gridView.setAdapter(new ArrayAdapter<>(context, R.layout.cp_item_hot_city_gridview, R.id.tv_hot_city_name, names));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onCity(hotCities.get(position));
                }
            });
        }
    }

    class CityHolder extends RecyclerView.ViewHolder {
        final TextView letter;
        final TextView name;

        CityHolder(View itemView) {
            super(itemView);
            letter = (TextView) itemView.findViewById(R.id.tv_item_city_listview_letter);
            name = (TextView) itemView.findViewById(R.id.tv_item_city_listview_name);
        }

        void bind(final int index) {
            final BookCityEntity city = cities.get(index);
            name.setText(city.getCheckCityName());
            String curr = letterAt(index);
            // A header shows above the first city of each letter.
            if (index == 0 || !TextUtils.equals(curr, letterAt(index - 1))) {
                letter.setVisibility(View.VISIBLE);
                letter.setText(curr);
            } else {
                letter.setVisibility(View.GONE);
            }
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCity(city);
                }
            });
        }
    }

    public interface OnCityClickListener {
        void onCityClick(BookCityEntity city);
    }
}
