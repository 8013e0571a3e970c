/*
 * Maps a tapped row position straight into the activity's departments list and opens the detail
 * page for that entry.
 */
package com.brarilin.ui.discover;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a department opens its page. */
class ItemClickListener implements AdapterView.OnItemClickListener {

    private final DoctorDepartmentActivity activity;

    ItemClickListener(DoctorDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used as an index into departments, so that list must hold the adapter's
        // rows in the same order.
        DoctorDepartdetailActivity.start(activity, activity.departments.get(position));
    }
}
