/*
 * Lets the user pick a booking city from a server-supplied list and returns it to the calling
 * activity. onCreate asks the API for the cities. Only a successful reply stores them and builds
 * the adapters and then the views, so on failure the screen shows a toast and stays unpopulated.
 * The full list is sorted by spelling and shown with up to three recently picked cities kept in
 * SpConfigManager. Typing switches to a filtered list, the side letter bar scrolls the full list,
 * and choosing a city from either list records it as recent and finishes with RESULT_OK.
 */
package com.oblalix.jjk.user.book;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.entity.BookCityEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.ScrollHelper;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.oblalix.jjk.widget.citypicker.adapter.CityListAdapter;
import com.oblalix.jjk.widget.citypicker.adapter.CitySearchAdapter;
import com.oblalix.jjk.widget.citypicker.view.SideLetterBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BookCityPickerActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Key under which the chosen city is stored as a Serializable in the result extras; callers
     * read it back with the same key.
     */
    public static final String EXTRA_SELECTED_CITY = "BookCityPickerActivity";

    /**
     * Empty until a successful reply replaces it; setupAdapters sorts it in place and filterCities
     * scans it.
     */
    private List<BookCityEntity> cityList = new ArrayList<>();

    private SideLetterBar sideLetterBar;

    private CityListAdapter cityListAdapter;

    private CitySearchAdapter searchAdapter;

    private EditText searchEditText;

    private ImageView searchClearView;

    private ViewGroup searchEmptyView;

    private RecyclerViewForEmpty allCityListView;

    private RecyclerViewForEmpty searchResultView;


    /**
     * Runs on the reply to queryBookCity; a reply whose isSuccess is false changes nothing.
     */
    private ApiCallback cityRequestCallback = new ApiCallback<BookCityEntity.BookCityResult>() {

        @Override
        public void onSuccess(BookCityEntity.BookCityResult result) {
            if (result.isSuccess()) {
                    cityList = result.getJjk_result();
                    // Adapters are built before initViews because initViews attaches
                    // cityListAdapter and searchAdapter to their lists.
                    setupAdapters();
                    initViews();
            }
        }

        @Override
        public void onFailure(String msg) {
            Toast.makeText(BookCityPickerActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.cp_activity_city_list);
        JjkApi.getInstance().queryBookCity(UserEntity.getInstance().getUserId(), this, cityRequestCallback);
    }

    /**
     * Builds the full-list adapter from the sorted cities plus the stored recent cities, and an
     * empty search adapter that the text watcher fills later.
     */
    private void setupAdapters() {
        List<BookCityEntity> hotCities = SpConfigManager.getInstance().getBookCities();
        // Recent cities saved without a city code are discarded
        if (hotCities != null && hotCities.size() > 0 && TextUtils.isEmpty(hotCities.get(0).getCityCode())) {
            // Only the first stored entry is checked. Storage is cleared as well as the local
            // list, so the discarded entries are not read again on the next visit.
            SpConfigManager.getInstance().saveBookCities(new ArrayList<BookCityEntity>());
            hotCities = new ArrayList<>();
        }
        // Sorts in place by spelling using String.compareTo, which is case-sensitive, so the full
        // list and its letter sections follow that order.
        Collections.sort(cityList, new SpellingComparator());
        cityListAdapter = new CityListAdapter(this, cityList, hotCities);
        cityListAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(BookCityEntity bookCityEntity) {
                returnSelectedCity(bookCityEntity);
            }
        });

        searchAdapter = new CitySearchAdapter(this, new ArrayList<BookCityEntity>());
    }

    /**
     * The text watcher is attached before the empty view, result list and clear button are looked
     * up. This works because the watcher only runs on later edits.
     */
    private void initViews() {
        TextView title = (TextView) findViewById(R.id.tv_topview_title);
        title.setText("选择城市");
        allCityListView = (RecyclerViewForEmpty) findViewById(R.id.listview_all_city);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        allCityListView.setLayoutManager(manager);
        allCityListView.setAdapter(cityListAdapter);

        TextView tvLetterOverlay = (TextView) findViewById(R.id.tv_letter_overlay);
        sideLetterBar = (SideLetterBar) findViewById(R.id.side_letter_bar);
        sideLetterBar.setOverlay(tvLetterOverlay);
        sideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The adapter maps the touched letter to the row where that letter's section
                // starts, and ScrollHelper moves the list there.
                int position = cityListAdapter.getSectionPosition(letter);
                ScrollHelper.scrollToPosition(manager,allCityListView,position);
            }
        });

        searchEditText = (EditText) findViewById(R.id.et_search);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field restores the full list and hides every search view; any other
                // text hides the full list and shows the filtered results.
                String keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    searchClearView.setVisibility(View.GONE);
                    searchEmptyView.setVisibility(View.GONE);
                    searchResultView.setVisibility(View.GONE);
                    allCityListView.setVisibility(View.VISIBLE);

                } else {
                    searchClearView.setVisibility(View.VISIBLE);
                    searchResultView.setVisibility(View.VISIBLE);
                    allCityListView.setVisibility(View.GONE);
                    List<BookCityEntity> result = filterCities(keyword);
                    // When nothing matches, the empty view is shown, and the search adapter
                    // receives the empty result.
                    if (result == null || result.size() == 0){
                        searchEmptyView.setVisibility(View.VISIBLE);
                        searchAdapter.setData(new ArrayList<BookCityEntity>());
                    }else {
                        searchEmptyView.setVisibility(View.GONE);
                        searchAdapter.setData(result);

                    }
                }
            }
        });

        searchEmptyView = (ViewGroup) findViewById(R.id.empty_view);
        searchResultView = (RecyclerViewForEmpty) findViewById(R.id.listview_search_result);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchResultView.setLayoutManager(layoutManager);
        searchResultView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int pos) {
                // pos indexes the search adapter's current data, which is the last filter
                // result.
                returnSelectedCity(searchAdapter.getData().get(pos));
            }
        });

        searchClearView = (ImageView) findViewById(R.id.iv_search_clear);
        searchClearView.setOnClickListener(this);
    }

    /**
     * Orders cities by spelling alone. Collections.sort is stable, so cities with equal spellings
     * keep their previous relative order.
     */
    private class SpellingComparator implements Comparator<BookCityEntity> {
        @Override
        public int compare(BookCityEntity o1, BookCityEntity o2) {
            return compareSpelling(o1, o2);
        }

        public int compareSpelling(BookCityEntity o1, BookCityEntity o2) {
            String s1 = o1.getSpelling();
            String s2 = o2.getSpelling();
            return s1.compareTo(s2);
        }
    }

    /**
     * Records the choice as recent before finishing, so the next visit lists it first among the
     * recent cities.
     */
    private void returnSelectedCity(BookCityEntity data) {
        saveRecentCity(data);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_SELECTED_CITY, data);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    // Keeps at most three recent cities, newest first
    private void saveRecentCity(BookCityEntity data) {
        List<BookCityEntity> hotCities = SpConfigManager.getInstance().getBookCities();
        if (hotCities == null) {
            hotCities = new ArrayList<>();
        }
        // Entries match on check city name. For example, with stored [A, B, C], picking B removes
        // it and reinserts it at the front, giving [B, A, C]. Picking a new D gives [D, A, B, C],
        // which is trimmed to [D, A, B].
        int exist = -1;
        for (int i = 0; i < hotCities.size(); i++) {
            BookCityEntity city = hotCities.get(i);
            if (city.getCheckCityName().equals(data.getCheckCityName())) {
                exist = i;
                break;
            }
        }
        if (exist != -1) {
            hotCities.remove(exist);
        }
        hotCities.add(0, data);
        if (hotCities.size() > 3) {
            hotCities.remove(3);
        }
        SpConfigManager.getInstance().saveBookCities(hotCities);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clearing the text already fires the watcher's empty branch; the visibility changes here
        // set that same state directly.
        if (v.getId() == R.id.iv_search_clear) {
            searchEditText.setText("");
            searchClearView.setVisibility(View.GONE);
            searchEmptyView.setVisibility(View.GONE);
            searchResultView.setVisibility(View.GONE);
            allCityListView.setVisibility(View.VISIBLE);
        }
        // Every click routed to this method is reported to the Sensors Data tracker, not only the
        // clear button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A city matches when its check name contains the keyword as typed or its spelling contains
     * the keyword lowercased. For example, typing "Sh" tests names for "Sh" and spellings for
     * "sh". Cities sharing both name and spelling are added once, and the result is sorted by
     * spelling like the full list.
     */
    private List<BookCityEntity> filterCities(String keyword) {
        List<BookCityEntity> result = new ArrayList<>();

        result.clear();
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).getCheckCityName().contains(keyword)||cityList.get(i).getSpelling().contains(keyword.toLowerCase())) {
                boolean exist = false;
                // Scans the matches gathered so far for the same name and spelling pair, so the
                // cost grows with the square of the number of matches.
                for (int j = 0; j < result.size(); j++) {
                    if (result.get(j).getCheckCityName().equals(cityList.get(i).getCheckCityName()) && result.get(j).getSpelling().equals(cityList.get(i).getSpelling())){
                        exist = true;
                        break;
                    }
                }
                if (!exist){
                    result.add(cityList.get(i));
                }
            }
        }

        Collections.sort(result, new SpellingComparator());

        return result;
    }

}
