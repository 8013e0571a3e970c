/*
 * Reads the row from the adapter view itself, so no separate list has to line up with positions.
 * Any row that is not an InformationListItem is ignored, and an article opens the detail screen
 * built from its id, url and title.
 */
package com.brarilin.ui.information;

import android.view.View;
import android.widget.AdapterView;

import com.brarilin.entity.InformationListItem;

/** A tap on an article of the list opens it. */
class ItemClickListener implements AdapterView.OnItemClickListener {

    private final InformationActivity activity;

    ItemClickListener(InformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof InformationListItem) {
            InformationListItem info = (InformationListItem) item;
            activity.startActivity(InformationDetailActivity.createIntent(activity, info.getId(), info.getUrl(), info.getTitle()));
        }
    }
}
