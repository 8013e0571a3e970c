/*
 * Shows the user's favorite doctors in a plain ListView. onCreateView builds the list and its
 * adapter over the doctors list, then asks ApiClient for the "doctor" favorites. On success it
 * replaces the list's contents with the parsed reply and notifies the adapter. A tap passes the
 * doctor at that position to DoctorDetailActivity.start.
 */
package com.brarilin.ui.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarilin.adapter.DataManager;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.ui.discover.DoctorDetailActivity;
import com.oblalix.jjk.entity.DoctorListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The doctors the user has kept as favorites; a tap opens the doctor's page.
 */
public class DoctorCollectionFragment extends Fragment {

    /**
     * The click listener reads this list by position, so it has to match the rows the adapter
     * shows.
     */
    private final List<DoctorListItem> doctors = new ArrayList<>();
    private DataManager adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        adapter = new DataManager(getActivity(), doctors);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DoctorDetailActivity.start(getActivity(), doctors.get(position), true);
            }
        });
        ApiClient.getInstance().getFavoriteList("doctor", new NetCallback() {
            @Override
            public void onSuccess(String result) {
                DoctorListItem[] items = new com.google.gson.Gson().fromJson(result, DoctorListItem[].class);
                // Clearing first makes a repeated reply replace the rows rather than append to
                // them. A null parse, which Gson returns for an empty body, leaves the list empty.
                doctors.clear();
                if (items != null) {
                    doctors.addAll(Arrays.asList(items));
                }
                adapter.notifyDataSetChanged();
            }
        });
        return list;
    }
}
