/*
 * Parses the reply, a JSON array of doctors, into the page's doctorItems list. It then attaches an
 * adapter over that list the first time, or refreshes the adapter on later replies.
 */
package com.brarilin.ui.discover;

import android.text.TextUtils;

import com.brarilin.adapter.DataManager;
import com.brarilin.middleware.net.NetCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.oblalix.jjk.entity.DoctorListItem;

import java.util.Arrays;

/** The department's doctors: shown in the row of doctors of the department page. */
class DetailCallback implements NetCallback {

    private final DoctorDepartdetailActivity activity;

    DetailCallback(DoctorDepartdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // An empty reply, or a page that is closing, leaves the list and the adapter as they were.
        if (TextUtils.isEmpty(result) || activity.isFinishing()) {
            return;
        }
        try {
            DoctorListItem[] doctors = new Gson().fromJson(result, DoctorListItem[].class);
            // The list is cleared only after parsing succeeds, so it is replaced, not added to. A
            // JSON null clears it.
            activity.doctorItems.clear();
            if (doctors != null) {
                activity.doctorItems.addAll(Arrays.asList(doctors));
            }
        } catch (JsonSyntaxException e) {
            // On malformed JSON the old doctors stay on screen, because the list was not yet
            // cleared.
            e.printStackTrace();
            return;
        }
        // The first reply builds the adapter over doctorItems and attaches it. Later replies
        // change that list in place and only notify the adapter.
        if (activity.dataManager == null) {
            activity.dataManager = new DataManager(activity, activity.doctorItems);
            activity.doctorListview.setAdapter(activity.dataManager);
        } else {
            activity.dataManager.notifyDataSetChanged();
        }
    }
}
