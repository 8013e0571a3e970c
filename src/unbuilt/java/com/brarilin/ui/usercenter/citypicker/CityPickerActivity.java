/*
 * Shows a province-then-city picker filled from CityDataHolder and reports the choice through
 * CityPicker's static callback. onCreate loads the city data and builds two lists by index: the
 * province names, and for each province the list of its city names. It hands both lists to the
 * picker and starts on the first entry. A selection records the names and calls finish. The
 * backdrop, cancel and dismiss call finish with nothing picked. finish passes province, city and
 * an empty third value to the callback once, then clears the callback.
 */
package com.brarilin.ui.usercenter.citypicker;

import android.os.Bundle;
import android.view.View;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.CityPEntity;
import com.brarilin.middleware.utils.CityDataHolder;
import com.brarilin.middleware.widgets.pickerview.CityPickerView;
import com.brarilin.ui.usercenter.citypicker.model.CityItem;

import java.util.ArrayList;
import java.util.List;

public class CityPickerActivity extends BaseActivity {

    View rootView;

    CityPickerView pickerView;

    /**
     * provinces.get(i) and cities.get(i) describe the same province, so the two lists must always
     * grow together.
     */
    private ArrayList<CityItem> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();

    private boolean picked = false;
    private String selectedProvince;
    private String selectedCity;

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);

        rootView = findViewById(R.id.rl_root);
        rootView.setBackgroundResource(R.color.transparent_menu);
        rootView.setOnClickListener(backClickListener);

        pickerView = new CityPickerView<CityItem>(this);
        pickerView.setOnCancelClickListener(backClickListener);

        // If the loaded list is null or empty, both lists stay empty and the picker is given no
        // entries.
        CityDataHolder.loadCities();
        List<CityPEntity> cityEntities = CityDataHolder.cityList;
        if (cityEntities != null && cityEntities.size() > 0) {
            for (CityPEntity entity : cityEntities) {
                provinces.add(new CityItem(entity.p));

                ArrayList<String> items = new ArrayList<>();
                if (entity.c != null && entity.c.size() > 0) {
                    for (CityPEntity.CityNEntity e : entity.c) {
                        items.add(e.n);
                    }
                }
                // The list is added even when it is empty, so a province without cities still
                // keeps the indexes of both lists aligned.
                cities.add(items);
            }
        }

        pickerView.setPicker(provinces, cities, true);

        pickerView.setTitle("选择城市");
        pickerView.setCyclic(false, true, true);
        // Starts every wheel at its first entry.
        pickerView.setSelectOptions(0, 0, 0);

        pickerView.setOnOptionsSelectListener(new CityPickerView.OnCitySelectedListener() {
            @Override
            public void onOptionsSelected(int item1, int item2, int item3) {
                picked = true;
                selectedProvince = provinces.get(item1).getName();
                // item2 is bounds-checked against the chosen province's city list. For a province
                // with no cities, index 0 is out of range and the city becomes "". item3 is
                // ignored.
                selectedCity = item2 >= 0 && item2 < cities.get(item1).size() ? cities.get(item1).get(item2) : "";
                finish();
            }
        });

        pickerView.setOnDismissClickListener(backClickListener);

        pickerView.show();

    }

    @Override
    public void finish() {
        if (picked && CityPicker.callback != null) {
            // Only two levels are picked, so the third value is always the empty string.
            CityPicker.callback.onCityPicked(selectedProvince, selectedCity, "");
            // The callback is cleared after one delivery, so a later finish cannot report again.
            CityPicker.callback = null;
        }
        // The backdrop is made transparent before closing, and the zero transition removes the
        // exit animation.
        rootView.setBackgroundResource(R.color.transparent);
        super.finish();
        overridePendingTransition(0, 0);
    }
}
