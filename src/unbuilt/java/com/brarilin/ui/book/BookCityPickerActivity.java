/*
 * Lets the user pick a booking city. onCreate requests the city list from the server, and the
 * response callback stores it, builds the adapters and only then wires up the views. The full list
 * is sorted by spelling and can be jumped through with a side letter bar. Typing in the search box
 * shows a separate filtered, deduplicated result list instead. Either kind of pick goes through
 * returnSelectedCity, which records it in the recent-city history and hands it back to the caller
 * as an OK result.
 */
package com.brarilin.ui.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.BookCityEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.AppService;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.widgets.citypicker.adapter.CityListAdapter;
import com.brarilin.middleware.widgets.citypicker.adapter.CitySearchAdapter;
import com.brarilin.middleware.widgets.citypicker.view.SideLetterBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BookCityPickerActivity extends BaseActivity
    implements View.OnClickListener
{
    /**
     * Orders cities ascending by their spelling string using String.compareTo, which is
     * case-sensitive; it is used for both the full list and search results.
     */
    private class SpellingComparator
        implements Comparator
    {

        @Override
        public int compare(Object obj, Object obj1)
        {
            return compareSpelling((BookCityEntity)obj, (BookCityEntity)obj1);
        }

        public int compareSpelling(BookCityEntity bookcityentity, BookCityEntity bookcityentity1)
        {
            return bookcityentity.getSpelling().compareTo(bookcityentity1.getSpelling());
        }

    }


    public static final String TAG = BookCityPickerActivity.class.getSimpleName();
    private CityListAdapter allCityAdapter;
    private ListView allCityList;
    /**
     * Created in the constructor so it already exists when onCreate hands it to ApiClient.
     */
    private ResponseCallback2 cityListCallback;
    /**
     * Starts empty and is replaced by the server list on a successful response; the full-list
     * adapter and filterCities both read it.
     */
    private List<BookCityEntity> cityList;
    private ImageView clearSearchView;
    private CitySearchAdapter searchAdapter;
    private EditText searchEditText;
    private ListView searchResultList;
    private ViewGroup emptyView;
    private SideLetterBar sideLetterBar;

    public BookCityPickerActivity()
    {
        cityList = new ArrayList<>();
        cityListCallback = new ResponseCallback() {

            @Override
            public void onResponse(String s)
            {
                // An empty body returns early, and so does a parsed result that is not successful.
                // In both cases no adapters are built and no views are wired.
                if(TextUtils.isEmpty(s))
                    return;
                BookCityEntity.BookCityResult bookcityresult = new Gson().fromJson(s, BookCityEntity.BookCityResult.class);
                if(bookcityresult.isSuccess())
                {
                    cityList = bookcityresult.getJjk_result();
                    // Adapters come first because initViews attaches allCityAdapter and
                    // searchAdapter to their list views.
                    initAdapters();
                    initViews();
                }
            }

            @Override
            public void onFailure(String msg)
            {
                ToastUtils.show(BookCityPickerActivity.this, msg);
            }
        };
    }

    /**
     * Returns the cities whose check name contains s as typed, or whose spelling contains s in
     * lower case. An entry is skipped when its name and spelling both match one already kept, and
     * the result is sorted by spelling. For example, typing "Be" matches the spelling "beijing"
     * through the lowercased "be".
     */
    private List<BookCityEntity> filterCities(String s)
    {
        List list = new ArrayList();
        list.clear();
        for(int i = 0; i < cityList.size(); i++)
            if(((BookCityEntity)cityList.get(i)).getCheckCityName().contains(s) || ((BookCityEntity)cityList.get(i)).getSpelling().contains(s.toLowerCase()))
            {
                boolean flag = false;
                int j = 0;
                // Scans the kept entries for one with the same name and spelling; flag records a
                // hit so that the duplicate is left out.
                do
                {
                    if(j >= list.size())
                        break;
                    if(((BookCityEntity)list.get(j)).getCheckCityName().equals(((BookCityEntity)cityList.get(i)).getCheckCityName()) && ((BookCityEntity)list.get(j)).getSpelling().equals(((BookCityEntity)cityList.get(i)).getSpelling()))
                    {
                        flag = true;
                        break;
                    }
                    j++;
                } while(true);
                if(!flag)
                    list.add(cityList.get(i));
            }

        Collections.sort(list, new SpellingComparator());
        return list;
    }

    private void initAdapters()
    {
        // The saved recent-city history goes to the adapter together with cityList, which is
        // sorted in place first.
        List<BookCityEntity> list = AppService.getInstance().getCityHistory();
        Collections.sort(cityList, new SpellingComparator());
        allCityAdapter = new CityListAdapter(this, cityList, list);
        allCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {

            @Override
            public void onCityClick(BookCityEntity bookcityentity)
            {
                returnSelectedCity(bookcityentity);
            }
        });
        // Starts with no data; afterTextChanged fills it through setData.
        searchAdapter = new CitySearchAdapter(this, null);
    }

    private void initViews()
    {
        ((TextView)findViewById(R.id.tv_topview_title)).setText("\u9009\u62E9\u57CE\u5E02");
        allCityList = (ListView)findViewById(R.id.listview_all_city);
        allCityList.setAdapter(allCityAdapter);
        TextView obj = (TextView)findViewById(R.id.tv_letter_overlay);
        sideLetterBar = (SideLetterBar)findViewById(R.id.side_letter_bar);
        sideLetterBar.setOverlay(obj);
        // The adapter turns each letter touched on the bar into a list position, and the full list
        // jumps to that position.
        sideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {

            @Override
            public void onLetterChanged(String s)
            {
                int i = allCityAdapter.getPositionForLetter(s);
                allCityList.setSelection(i);
            }
        });
        searchEditText = (EditText)findViewById(R.id.et_search);
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable)
            {
                String s = editable.toString();
                // Empty text hides the clear button, the empty view and the result list (8 is
                // View.GONE) and skips filtering, so filterCities never receives an empty string.
                if(TextUtils.isEmpty(s))
                {
                    clearSearchView.setVisibility(8);
                    emptyView.setVisibility(8);
                    searchResultList.setVisibility(8);
                    return;
                }
                clearSearchView.setVisibility(0);
                searchResultList.setVisibility(0);
                List list = filterCities(s);
                // An empty match still goes to setData so that old results are replaced, and the
                // empty view is made visible (0 is View.VISIBLE).
                if(list == null || list.size() == 0)
                {
                    emptyView.setVisibility(0);
                    searchAdapter.setData(list);
                    return;
                } else
                {
                    emptyView.setVisibility(8);
                    searchAdapter.setData(list);
                    return;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
            {
            }

            @Override
            public void onTextChanged(CharSequence charsequence, int i, int j, int k)
            {
            }
        });
        // These views are looked up after the watcher is attached. That works because the watcher
        // only runs on later text changes.
        emptyView = (ViewGroup)findViewById(R.id.empty_view);
        searchResultList = (ListView)findViewById(R.id.listview_search_result);
        searchResultList.setAdapter(searchAdapter);
        searchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
            {
                // The search adapter maps the clicked row index to its city.
                returnSelectedCity(searchAdapter.getCity(i));
            }
        });
        clearSearchView = (ImageView)findViewById(R.id.iv_search_clear);
        clearSearchView.setOnClickListener(this);
    }

    /**
     * The city is put in the result under the key TAG, this class's simple name, so the caller
     * must read it with that key; -1 is RESULT_OK.
     */
    private void returnSelectedCity(BookCityEntity bookcityentity)
    {
        saveRecentCity(bookcityentity);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG, bookcityentity);
        intent.putExtras(bundle);
        setResult(-1, intent);
        finish();
    }

    // Keeps the three most recently chosen cities, newest first
    private void saveRecentCity(BookCityEntity bookcityentity)
    {
        List<BookCityEntity> list = AppService.getInstance().getCityHistory();
        List<BookCityEntity> list1 = list;
        if(list == null)
            list1 = new ArrayList<>();
        // Finds the index of a history entry with the same check city name, or -1 if there is
        // none.
        int i = 0;
        do
        {
            if(i >= list1.size())
            {
                i = -1;
                break;
            }
            if(((BookCityEntity)list1.get(i)).getCheckCityName().equals(bookcityentity.getCheckCityName()))
                break;
            i++;
        } while(true);
        if(i != -1)
            list1.remove(i);
        // Example: with history [A,B,C], picking B gives [B,A,C]. Picking a new city D gives
        // [D,A,B,C], and then index 3 is dropped, leaving [D,A,B].
        list1.add(0, bookcityentity);
        if(list1.size() > 3)
            list1.remove(3);
        AppService.getInstance().setCityHistory(list1);
    }

    @Override
    public void onClick(View view)
    {
        // Clearing the text also fires the watcher's empty branch, which hides the same three
        // views.
        if(view.getId() == R.id.iv_search_clear)
        {
            searchEditText.setText("");
            clearSearchView.setVisibility(8);
            emptyView.setVisibility(8);
            searchResultList.setVisibility(8);
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        getWindow().setSoftInputMode(32);
        setContentView(R.layout.cp_activity_city_list);
        // The request is keyed by the current user's id. The rest of the screen is set up only
        // when the callback gets a successful response.
        ApiClient.getInstance().getBookCityList(UserEntity.getInstance().getUserId(), cityListCallback);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

}
