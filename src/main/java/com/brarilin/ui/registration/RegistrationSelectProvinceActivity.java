/*
 * Lets the user pick a province from a full list or from a keyword search, and returns the choice
 * to the calling screen. onCreate loads every province into the field, initData sorts them by
 * spelling and builds the list adapter together with the recently picked provinces, and initViews
 * wires the list, the side letter bar, the search box and its result list. The list adapter's pick
 * callback and a tap on a search result both lead to selectProvince. It records the pick among the
 * recent provinces, sets RESULT_OK with the province under "select_province", and finishes. The
 * search box switches between the full list and the filtered results by showing or hiding the
 * result list.
 */
package com.brarilin.ui.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarilin.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.HospitalProvinceEntity;
import com.brarilin.middleware.utils.AppService;
import com.oblalix.jjk.utils.HospitalProvinceLoader;
import com.brarilin.middleware.widgets.citypicker.adapter.CityListAdapter;
import com.brarilin.middleware.widgets.citypicker.adapter.CitySearchAdapter;
import com.oblalix.jjk.widget.citypicker.view.SideLetterBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择省份
 */
public class RegistrationSelectProvinceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * All selectable provinces: replaced in onCreate, sorted by spelling in initData, and scanned
     * by searchProvinces.
     */
    private List<HospitalProvinceEntity> provinces = new ArrayList<>();

    private ListView provinceListView;
    private ListView searchResultListView;
    private SideLetterBar sideLetterBar;
    private EditText searchEditText;
    private ImageView clearSearchButton;
    private ViewGroup emptyView;

    private CityListAdapter cityAdapter;
    private CitySearchAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens for the search box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.registration_select_province);

        // The list must be loaded before initData, which sorts it and hands it to the adapter.
        // initData must run before initViews, which attaches the adapters that initData creates.
        provinces = HospitalProvinceLoader.getInstance().getProvinces();
        initData();
        initViews();
    }

    private void initData() {
        // This local shadows the field. It holds the recently chosen provinces, which are passed
        // to the adapter alongside the full list in this.provinces.
        List<HospitalProvinceEntity> provinces = AppService.getInstance().getRecentProvinces();
        Collections.sort(this.provinces, new SpellingComparator());

        cityAdapter = new CityListAdapter(this, this.provinces, provinces);
        cityAdapter.setOnCityPickListener(new CityListAdapter.OnCityPickListener() {
            @Override
            public void onPick(HospitalProvinceEntity province) {
                selectProvince(province);
            }
        });
        // Starts with no data; afterTextChanged fills it through setData.
        searchAdapter = new CitySearchAdapter(this, null);
    }

    private void initViews() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_topview_title);
        tvTitle.setText("选择省份");

        //省份列表
        provinceListView = (ListView) findViewById(R.id.listview_all_city);
        provinceListView.setAdapter(cityAdapter);

        TextView overlay = (TextView) findViewById(R.id.tv_letter_overlay);
        sideLetterBar = (SideLetterBar) findViewById(R.id.side_letter_bar);
        sideLetterBar.setOverlay(overlay);

        sideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Maps the touched letter to a row in the full list and jumps to that row.
                int position = cityAdapter.getLetterPosition(letter);
                provinceListView.setSelection(position);
            }
        });

        //搜索
        searchEditText = (EditText) findViewById(R.id.et_search);
        searchEditText.setHint("请输入省份名或拼音");//设置搜索框的提示文字


        // The watcher reads emptyView, searchResultListView and clearSearchButton, which are
        // assigned further down. This works because the watcher only runs on later edits, after
        // initViews has finished.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Empty text hides the result list, so the full province list shows again.
                if (TextUtils.isEmpty(keyword)) {
                    clearSearchButton.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    searchResultListView.setVisibility(View.GONE);
                } else {
                    clearSearchButton.setVisibility(View.VISIBLE);
                    searchResultListView.setVisibility(View.VISIBLE);
                    List<HospitalProvinceEntity> result = searchProvinces(keyword);
                    // With no match, the empty view is shown and the search adapter keeps whatever
                    // data it last held.
                    if (result == null || result.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        searchAdapter.setData(result);
                    }
                }
            }
        });

        emptyView = (ViewGroup) findViewById(R.id.empty_view);
        searchResultListView = (ListView) findViewById(R.id.listview_search_result);
        searchResultListView.setAdapter(searchAdapter);
        searchResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectProvince(searchAdapter.getProvince(position));
            }
        });

        clearSearchButton = (ImageView) findViewById(R.id.iv_search_clear);
        clearSearchButton.setOnClickListener(this);
    }

    //点击选择省份
    private void selectProvince(HospitalProvinceEntity province) {
        // The recent list is saved before the result is set, so the next initData reads a list
        // that includes this pick.
        saveRecentProvince(province);
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the chosen province back from the result extras under this key.
        bundle.putSerializable("select_province", province);
        data.putExtras(bundle);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void saveRecentProvince(HospitalProvinceEntity province) {
        //保存最近选择的
        List<HospitalProvinceEntity> recentProvinces = AppService.getInstance().getRecentProvinces();
        if (recentProvinces == null) {
            recentProvinces = new ArrayList<>();
        }
        // Entries are matched by province name only, so a repeated pick moves the existing entry
        // instead of adding a duplicate.
        int pIndex = -1;
        for (int i = 0; i < recentProvinces.size(); i++) {
            HospitalProvinceEntity itemP = recentProvinces.get(i);
            if (itemP.getProvinceName().equals(province.getProvinceName())) {
                pIndex = i;
                break;
            }
        }
        if (pIndex != -1) {
            recentProvinces.remove(pIndex);
        }

        // Puts the newest pick first. Example: with recent [A, B, C], picking C removes it to give
        // [A, B], then [C, A, B]. Picking a new D gives [D, A, B, C], and removing index 3 trims
        // it to [D, A, B]. Only one entry is trimmed, so the cap of three holds when the stored
        // list had at most three entries.
        recentProvinces.add(0, province);
        if (recentProvinces.size() > 3) {
            recentProvinces.remove(3);
        }
        AppService.getInstance().saveRecentProvinces(recentProvinces);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_clear:
                // Clearing the text also triggers afterTextChanged with an empty string, which
                // hides the same views.
                searchEditText.setText("");
                clearSearchButton.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                searchResultListView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private List<HospitalProvinceEntity> searchProvinces(String keyword) {
        List<HospitalProvinceEntity> result = new ArrayList<>();
        result.clear();

        for (int i = 0; i < provinces.size(); i++) {
            // The name is matched against the keyword as typed, and the spelling against its
            // lowercased form. For example, typing "GU" matches any spelling containing "gu".
            if (provinces.get(i).getProvinceName().contains(keyword) || provinces.get(i).getSpelling().contains(keyword.toLowerCase())) {
                // Skips a province whose name and spelling both equal those of one already
                // collected.
                boolean isExist = false;
                for (int j = 0; j < result.size(); j++) {
                    if (result.get(j).getProvinceName().equals(provinces.get(i).getProvinceName())
                            && result.get(j).getSpelling().equals(provinces.get(i).getSpelling())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    result.add(provinces.get(i));
                }
            }
        }

        // Results follow the same spelling order as the full list.
        Collections.sort(result, new SpellingComparator());
        return result;
    }

    private class SpellingComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            HospitalProvinceEntity p1 = (HospitalProvinceEntity) lhs;
            HospitalProvinceEntity p2 = (HospitalProvinceEntity) rhs;
            return compareSpelling(p1, p2);
        }

        public int compareSpelling(HospitalProvinceEntity p1, HospitalProvinceEntity p2) {
            // Plain String.compareTo, so the ordering is by character code and is case-sensitive.
            return p1.getSpelling().compareTo(p2.getSpelling());
        }

    }
}
