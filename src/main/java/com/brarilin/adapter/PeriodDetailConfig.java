package com.brarilin.adapter;

/**
 * How the health house's statistics list shows a day: the row layout and the views of its date
 * and its value.
 */
public class PeriodDetailConfig {

    public int layoutId = android.R.layout.simple_list_item_2;
    public int timeViewId = android.R.id.text1;
    public int valueViewId = android.R.id.text2;
}
