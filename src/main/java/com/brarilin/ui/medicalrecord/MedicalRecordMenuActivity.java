/*
 * Shows the report_id_types string array as a menu and, when an item is picked, returns its text
 * to the caller under "key_return" with RESULT_OK, then closes.
 */
package com.brarilin.ui.medicalrecord;

import android.app.Activity;
import android.content.Intent;

import com.brarilin.R;
import com.oblalix.jjk.base.JJKMenuBaseActivity;

import java.util.Arrays;
import java.util.List;

public class MedicalRecordMenuActivity extends JJKMenuBaseActivity {

    @Override
    protected List<String> loadMenuItems() {
        return Arrays.asList(this.getResources().getStringArray(R.array.report_id_types));
    }

    @Override
    protected void onMenuItemSelected(int position, String item) {
        Intent intent = new Intent();
        intent.putExtra("key_return", item);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
