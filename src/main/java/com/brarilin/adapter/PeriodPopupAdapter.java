package com.brarilin.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The measurements to choose from in the health house's statistics, one text row each. */
public class PeriodPopupAdapter extends ArrayAdapter<String> {

    public PeriodPopupAdapter(Context context, int layoutId, List<String> names) {
        super(context, layoutId, names);
    }
}
