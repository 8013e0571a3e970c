/*
 * Shows the report_types string array as a menu. Whichever entry is chosen, its text is returned
 * to the caller under "key_return" with RESULT_OK, and the menu closes.
 */
package com.brarilin.ui.photo;

import android.content.Intent;

import com.brarilin.R;
import com.oblalix.jjk.base.JJKMenuBaseActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Description:病历类型
 */

public class PhotoTypeMenuActivity extends JJKMenuBaseActivity {


    @Override
    protected List<String> loadMenuItems() {
        return Arrays.asList(getResources().getStringArray(R.array.report_types));
    }

    @Override
    protected void onMenuItemSelected(int position, String item) {
        // The position is ignored; the item's display text itself is the result.
        returnResult(item);
    }


    private void returnResult(String item) {
        Intent intent = new Intent();
        intent.putExtra("key_return", item);
        setResult(RESULT_OK, intent);
        finish();
    }

}
