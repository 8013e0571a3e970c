/*
 * Offers two meal-timing choices, before dinner and after dinner, through the menu base class, and
 * hands the chosen label back to the caller. The base class shows the list from getMenuItems and
 * reports a choice to onItemSelected, which returns the label text and closes this screen.
 */
package com.brarilin.ui.health;

import android.content.Intent;

import com.brarilin.R;
import com.brarilin.ui.common.JJKMenuBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖用餐时间选择
 */
public class SugarDinnerMenuActivity extends JJKMenuBaseActivity {

    @Override
    protected List<String> getMenuItems() {
        // Both labels come from string resources, so the caller receives the same text it shows as
        // its default.
        List<String> periodList = new ArrayList<String>();
        periodList.add(getString(R.string.sugar_before_dinner));
        periodList.add(getString(R.string.sugar_after_dinner));
        return periodList;
    }

    @Override
    protected void onItemSelected(int index, String item) {
        // Only the label text is returned; the index is not used.
        returnResult(item);
    }

    /**
     * Stores the label under "key_return", the key RecordBloodSugarActivity reads, sets RESULT_OK
     * and closes the screen.
     */
    private void returnResult(String data){
        Intent intent = new Intent();
        intent.putExtra("key_return", data);
        setResult(RESULT_OK, intent);
        finish();
    }
}
