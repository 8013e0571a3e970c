/*
 * Shows a province-and-city picker over a translucent background and reports the choice through
 * the static callback in CityPickerLauncher. onCreate builds two parallel lists from
 * CityDataManager: one picker item per province and, at the same index, that province's city
 * names. Picking stores the names and finishes the activity. Every close path also goes through
 * finish, which calls the callback only after a pick.
 */
package com.oblalix.jjk.user.citypicker;

import android.os.Bundle;
import android.view.View;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.CityPEntity;
import com.oblalix.jjk.user.citypicker.model.CityPickerItem;
import com.oblalix.jjk.utils.CityDataManager;
import com.oblalix.jjk.widget.pickerview.CityPickerView;

import java.util.ArrayList;
import java.util.List;

public class CityPickerActivity extends BaseActivity {

    View rootView;

    CityPickerView pickerView;

    private ArrayList<CityPickerItem> provinceItems = new ArrayList<>();

    private ArrayList<ArrayList<String>> cityItems = new ArrayList<>();

    private String province;

    private String city;

    private boolean picked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        rootView = findViewById(R.id.rl_root);
        rootView.setBackgroundResource(R.color.transparent_menu);
        rootView.setOnClickListener(closeListener);
        pickerView = new CityPickerView<>(this);
        pickerView.setOnCancelClickListener(closeListener);
        // The returned instance is not used; only the static cityList is read afterwards.
        CityDataManager.getInstance();
        List<CityPEntity> list = CityDataManager.cityList;
        if (list != null && list.size() > 0) {
            for (CityPEntity province : list) {
                provinceItems.add(new CityPickerItem(province.p));
                ArrayList<String> cityList = new ArrayList<>();
                if (province.c != null && province.c.size() > 0) {
                    for (CityPEntity.CityNEntity city : province.c) {
                        cityList.add(city.n);
                    }

                }
                // Added even when empty, so cityItems keeps one entry per province and option1
                // indexes both lists.
                cityItems.add(cityList);
            }
        }
        pickerView.setPicker(provinceItems, cityItems, true);
        pickerView.setTitle("选择城市");
        pickerView.setCyclic(false, true, true);
        pickerView.setSelectOptions(0, 0, 0);
        pickerView.setOnCitySelectedListener(new CityPickerView.OnCitySelectedListener() {
            @Override
            public void onCitySelected(int option1, int option2, int option3) {
                picked = true;
                province = provinceItems.get(option1).getPickerText();
                // A province with no cities gives city "", because any option2 is out of range for
                // its empty list.
                city = option2 < cityItems.get(option1).size() ? cityItems.get(option1).get(option2) : "";
                finish();
            }
        });
        pickerView.setOnOutsideClickListener(closeListener);
        pickerView.show();
    }

    @Override
    public void finish() {
        // Cancel, outside and background taps reach here with picked false, so the callback is not
        // called and stays set. After a pick, the callback is called once and then cleared.
        if (picked && CityPickerLauncher.callback != null) {
            CityPickerLauncher.callback.onCityPicked(province, city, "");
            CityPickerLauncher.callback = null;
        }
        // Switches the background to transparent before closing; overridePendingTransition(0, 0)
        // then turns off the exit animation.
        rootView.setBackgroundResource(R.color.transparent);
        super.finish();
        overridePendingTransition(0, 0);
    }

    private View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
}
