/*
 * Persists the search history as one JSON array string under "searchhistorylist" in the file
 * "search_history_config". saveSearchHistory replaces the whole list each time, and
 * getSearchHistory rebuilds it in the same order.
 */
package com.oblalix.jjk.common.city;

import com.oblalix.jjk.utils.PrefsBase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SearchHistoryPrefs extends PrefsBase {
    private static SearchHistoryPrefs instance;

    public SearchHistoryPrefs(String name) {
        super(name);
    }

    public static SearchHistoryPrefs getInstance() {
        if (instance == null ||
                (instance != null && instance.getPreferences() == null)) {
            instance = new SearchHistoryPrefs("search_history_config");
        }
        return instance;
    }

    @Override
    public void reset() {
        super.reset();
    }

    public void saveSearchHistory(List<String> data) {
        String cacheJson = new Gson().toJson(data);
        putString("searchhistorylist", cacheJson);
    }

    /**
     * Returns null, not an empty list, when nothing is stored or the stored text fails to parse,
     * so callers need a null check.
     */
    public List<String> getSearchHistory () {
        String cacheJsonResult = getString("searchhistorylist", "");
        List<String> list = null;
        try {
            list = new Gson().fromJson(cacheJsonResult, new TypeToken<List<String>>() {
            }.getType());
        }catch (Exception e) {
        }
        return list;
    }

}
