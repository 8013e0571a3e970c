package com.brarilin.ui.enterprise;

import android.view.View;
import android.widget.AdapterView;

/**
 * The cover in front of the unfinished enterprise page. The covers only show the group, its rank
 * and its city, so choosing one changes nothing else on the page.
 */
class CoverItemSelectedListener implements AdapterView.OnItemSelectedListener {

    CoverItemSelectedListener(EnterpriseMainActivity activity) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
