package com.brarilin.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The rows of the older enterprise customers' list, one line of text each. */
public class EnterpriseAdapter extends ArrayAdapter<String> {

    public EnterpriseAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
