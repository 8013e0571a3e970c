/*
 * Shows a one-column picker over a translucent background, filled from the string list passed in
 * the key_data extra, and returns the chosen position to the caller. A pick records its index and
 * closes the screen; tapping the background, the cancel button or outside the picker closes it
 * without a result. finish is the single exit point: it attaches the index only when a pick
 * happened, so callers get either RESULT_OK with an index extra or no result set.
 */
package com.oblalix.jjk.user.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.widget.pickerview.CityPickerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 公司选择页
 */
public class CompanyPickerActivity extends BaseActivity {

    View rootView;
    CityPickerView pickerView;
    private ArrayList<String> cityNames = new ArrayList<>();
    private int selectedIndex;
    private boolean hasSelection = false;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_city_picker);

        cityNames = (ArrayList<String>) getIntent().getSerializableExtra("key_data");
        rootView = findViewById(R.id.rl_root);
        rootView.setBackgroundResource(R.color.transparent_menu);
        rootView.setOnClickListener(finishClickListener);
        pickerView = new CityPickerView<>(this);
        pickerView.setOnCancelClickListener(finishClickListener);
        pickerView.setItems(cityNames);
        pickerView.setCyclic(false);
        pickerView.setSelectedIndex(0);
        pickerView.setOnCitySelectedListener(new CityPickerView.OnCitySelectedListener() {
            @Override
            public void onCitySelected(int options1, int options2, int options3) {
                hasSelection = true;
                // Only the first column's index is kept; the other two option indexes are ignored.
                selectedIndex = options1;
                finish();
            }
        });
        pickerView.setOnOutsideClickListener(finishClickListener);
        pickerView.show();
    }

    @Override
    public void finish() {
        if (hasSelection) {
            Intent data = new Intent();
            data.putExtra("index", selectedIndex);
            setResult(RESULT_OK, data);
        }
        // The background is cleared before finishing, and overridePendingTransition(0, 0)
        // afterwards removes the exit animation.
        rootView.setBackgroundResource(R.color.transparent);
        super.finish();
        overridePendingTransition(0, 0);
    }


    private View.OnClickListener finishClickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

}
