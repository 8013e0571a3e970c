/*
 * Returns the tapped city to the screen that started ServiceCityListActivity, as result code 1
 * with the name under "select_city", then closes the list.
 */
package com.brarilin.ui.jjkproduct;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** The city tapped is handed back to the payment page as its service city. */
class ServiceCityItemClickListener implements AdapterView.OnItemClickListener {

    private final ServiceCityListActivity activity;

    ServiceCityItemClickListener(ServiceCityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object city = parent.getItemAtPosition(position);
        // An item that is not a String is ignored and the list stays open.
        if (city instanceof String) {
            activity.setResult(1, new Intent().putExtra("select_city", (String) city));
            activity.finish();
        }
    }
}
