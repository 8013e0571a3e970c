/*
 * The constructor fills two parallel lists, rows and headers, which always have the same length;
 * headers holds the heading shown above each row, or null for none. getView reads both by
 * position, getLetterPosition scans headers to find where a letter's run starts, and a tap on a
 * row's name reaches the listener set by setOnCityPickListener.
 */
package com.brarilin.middleware.widgets.citypicker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarilin.R;
import com.oblalix.jjk.entity.HospitalProvinceEntity;
import com.oblalix.jjk.widget.citypicker.utils.PinyinLetterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The province list of the province picker: the recently picked provinces first, then all
 * provinces in the given order, each run of one first letter under that letter. A tap on a row
 * goes to the OnCityPickListener.
 */
public class CityListAdapter extends BaseAdapter {

    public interface OnCityPickListener {
        void onPick(HospitalProvinceEntity province);
    }

    private final Context context;
    /**
     * Every row of the list, recent picks first; the positions used by getView, getItem and
     * getLetterPosition index this list.
     */
    private final List<HospitalProvinceEntity> rows = new ArrayList<>();
    /**
     * One entry per row; null hides the heading of that row.
     */
    private final List<String> headers = new ArrayList<>();
    private OnCityPickListener onCityPickListener;

    public CityListAdapter(Context context, List<HospitalProvinceEntity> provinces, List<HospitalProvinceEntity> recentProvinces) {
        this.context = context;
        if (recentProvinces != null) {
            for (int i = 0; i < recentProvinces.size(); i++) {
                rows.add(recentProvinces.get(i));
                // Only the first recent row carries the recent heading, so the recent picks show
                // as one group under it.
                headers.add(i == 0 ? "最近选择" : null);
            }
        }
        // Starts at null, so the first province gets its letter unless that letter is null too,
        // since TextUtils.equals(null, null) is true.
        String previous = null;
        if (provinces != null) {
            for (HospitalProvinceEntity province : provinces) {
                String letter = PinyinLetterUtils.getFirstLetter(province.getSpelling());
                rows.add(province);
                // A letter shows only where it differs from the row before: letters A, B, B, C
                // head only the first, second and fourth province rows. Provinces that are not
                // grouped by letter get the same heading twice.
                headers.add(TextUtils.equals(letter, previous) ? null : letter);
                previous = letter;
            }
        }
    }

    public void setOnCityPickListener(OnCityPickListener listener) {
        this.onCityPickListener = listener;
    }

    /** The row where the provinces of this first letter start; -1 when none does. */
    public int getLetterPosition(String letter) {
        for (int i = 0; i < rows.size(); i++) {
            // Returns the first match, so a letter heading two runs gives the earlier one; the
            // position also counts the recent rows above.
            if (letter != null && letter.equals(headers.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.province_list_item, parent, false);
        }
        final HospitalProvinceEntity province = rows.get(position);
        TextView header = (TextView) convertView.findViewById(R.id.tv_letter);
        // Set on every call, since a recycled view may still show the heading of the row it showed
        // before.
        header.setVisibility(headers.get(position) == null ? View.GONE : View.VISIBLE);
        header.setText(headers.get(position));
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        name.setText(province.getProvinceName());
        // Only the name text reacts to taps, and the listener is read at tap time, so one set
        // after the rows were drawn still applies.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityPickListener != null) {
                    onCityPickListener.onPick(province);
                }
            }
        });
        return convertView;
    }
}
