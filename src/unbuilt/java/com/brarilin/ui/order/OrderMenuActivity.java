/*
 * Shows the order share types as a menu and, when an entry is tapped, returns its text to the
 * caller under extraValueKey with RESULT_OK and closes.
 */
package com.brarilin.ui.order;

import android.content.Intent;

import com.brarilin.R;
import com.brarilin.ui.common.JJKMenuBaseActivity;

import java.util.Arrays;
import java.util.List;

public class OrderMenuActivity extends JJKMenuBaseActivity {

    /**
     * The caller reads the result under this same key and compares the text against the same
     * string array.
     */
    public static String extraValueKey = "key_value";

    @Override
    protected List<String> getMenuItems() {
        List<String> items = Arrays.asList(getResources().getStringArray(R.array.order_share_types));
        return items;
    }

    @Override
    protected void onItemSelected(int position, String selectedValue) {
        Intent intent = new Intent();
        intent.putExtra(extraValueKey, selectedValue);
        setResult(RESULT_OK, intent);
        finish();
    }
}
