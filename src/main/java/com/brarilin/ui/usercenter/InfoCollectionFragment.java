/*
 * Shows the user's favorite articles in a plain ListView. onCreateView sets an adapter over the
 * items list and asks ApiClient for the "information" favorites. On success it refills items from
 * the parsed reply and sets a fresh InformationListAdapter. A tap builds the article's detail
 * intent from the item's id, url and title and starts it.
 */
package com.brarilin.ui.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarilin.adapter.InformationListAdapter;
import com.brarilin.entity.InformationListItem;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.ui.information.InformationDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The articles the user has kept as favorites; a tap opens the article.
 */
public class InfoCollectionFragment extends Fragment {

    private final List<InformationListItem> items = new ArrayList<>();
    /**
     * Kept as a field because the reply callback runs after onCreateView has returned and must set
     * the new adapter on this view.
     */
    private ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(getActivity());
        list.setAdapter(new InformationListAdapter(getActivity(), items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InformationListItem item = items.get(position);
                startActivity(InformationDetailActivity.createIntent(getActivity(), item.getId(), item.getUrl(),
                        item.getTitle(), true));
            }
        });
        ApiClient.getInstance().getFavoriteList("information", new NetCallback() {
            @Override
            public void onSuccess(String result) {
                InformationListItem[] found = new com.google.gson.Gson().fromJson(result, InformationListItem[].class);
                // Clearing first makes the reply replace earlier rows. A null parse, such as an
                // empty body, leaves the list empty.
                items.clear();
                if (found != null) {
                    items.addAll(Arrays.asList(found));
                }
                // The reply can arrive after the fragment has left its activity; in that case the
                // new adapter is skipped.
                if (getActivity() != null) {
                    list.setAdapter(new InformationListAdapter(getActivity(), items));
                }
            }
        });
        return list;
    }
}
