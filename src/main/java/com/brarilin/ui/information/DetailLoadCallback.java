/*
 * Parses the reply as a JSON object and sets the favourite state from its collected field. When
 * that field is absent or not a boolean, the current value is kept; a reply that does not parse
 * changes nothing.
 */
package com.brarilin.ui.information;

import com.brarilin.middleware.net.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** The article's details: whether the user has collected it, shown on the collect button. */
class DetailLoadCallback implements NetCallback {

    private final InformationDetailActivity activity;

    DetailLoadCallback(InformationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject detail = new JSONObject(result);
            activity.favorite.setFavorited(detail.optBoolean("collected", activity.favorite.collected));
            activity.updateCollectIcon();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
