/*
 * Menu screen offering the two meal period labels. Choosing one returns that label to the caller
 * under "key_return" with RESULT_OK and closes the screen; RecordBloodSugarActivity then reads it
 * back in onActivityResult.
 */
package com.oblalix.jjk.health;

import android.content.Intent;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.JJKMenuBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SugarDinnerMenuActivity extends JJKMenuBaseActivity {

    @Override
    protected List<String> loadMenuItems() {
        // The before-meal label comes first and the after-meal label second, but only the label
        // text is returned, not its position.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.sugar_before_dinner));
        list.add(getString(R.string.sugar_after_dinner));
        return list;
    }

    @Override
    protected void onMenuItemSelected(int which, String item) {
        returnResult(item);
    }

    private void returnResult(String key) {
        Intent intent = new Intent();
        intent.putExtra("key_return", key);
        setResult(RESULT_OK, intent);
        finish();
    }
}
