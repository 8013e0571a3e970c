package com.brarilin.ui.healthhouse;

import android.view.View;
import android.widget.AdapterView;

/** The measurement chosen in the pedometer history's popup: its name, list and chart are shown. */
class PopupItemClickListener implements AdapterView.OnItemClickListener {

    private final HHPedometerHistoryActivity activity;

    PopupItemClickListener(HHPedometerHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedItem = position;
        activity.updateTitle(position);
        activity.buildEntries(position);
        activity.drawChart(position);
    }
}
