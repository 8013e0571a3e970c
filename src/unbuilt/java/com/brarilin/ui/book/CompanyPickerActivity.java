/*
 * Lets the caller pick one string from a list passed under key_data, shown in a non-cyclic picker
 * that starts at the first entry. Picking records the index and finishes the screen. Tapping the
 * background, cancel or dismiss finishes it without a pick. The overridden finish returns the
 * index under "index" with RESULT_OK only after a pick; otherwise the caller gets the default
 * canceled result.
 */
package com.brarilin.ui.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.middleware.widgets.pickerview.CityPickerView;

import java.util.ArrayList;

public class CompanyPickerActivity extends BaseActivity  {

    CityPickerView pickerView;
    private ArrayList<String> dataList = new ArrayList<String>();
    private int selectedIndex;
    private boolean hasSelection = false;
     View rootView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_picker);
        dataList = (ArrayList<String>)getIntent().getSerializableExtra("key_data");

        rootView=(View)findViewById(R.id.rl_root);
        //设置透明
        rootView.setBackgroundResource(R.color.transparent_menu);
        rootView.setOnClickListener(dismissListener);

        pickerView = new CityPickerView<String>(this);
        pickerView.setCancelClickListener(dismissListener);
        pickerView.setData(dataList);
        pickerView.setCyclic(false);
        pickerView.setSelection(0);
        pickerView.setOnCitySelectedListener(new CityPickerView.OnCitySelectedListener() {
            @Override
            public void onPicked(int index,int select2,int select3) {


                hasSelection=true;
                selectedIndex = index;
                finish();
            }
        });
        pickerView.setDismissClickListener(dismissListener);
        pickerView.show();


	}

    /**
     * Created with the instance, so it already exists when onCreate hands it to the root view and
     * the picker.
     */
    private View.OnClickListener dismissListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            finish();
        }
    };

    @Override
    public void finish() {

        if(hasSelection){

            Intent data = new Intent();
            data.putExtra("index", selectedIndex);
            setResult(RESULT_OK, data);
        }
        rootView.setBackgroundResource(R.color.transparent);
        super.finish();

        // Passing zero for both animations closes the screen with no transition.
        overridePendingTransition(0,0);
    }


}
