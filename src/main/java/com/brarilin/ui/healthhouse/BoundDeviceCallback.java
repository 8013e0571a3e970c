package com.brarilin.ui.healthhouse;

import android.text.TextUtils;

import com.brarilin.middleware.net.NetCallback;
import com.oblalix.jjk.entity.UserEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The devices bound to the user's ID number: a bound pedometer's address and name become the
 * saved pedometer, so the health house connects to it without a scan.
 */
class BoundDeviceCallback implements NetCallback {

    private final HHSearchPedometerActivity activity;

    BoundDeviceCallback(HHSearchPedometerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONArray devices = new JSONArray(result);
            for (int i = 0; i < devices.length(); i++) {
                JSONObject device = devices.getJSONObject(i);
                String address = device.optString("address");
                if (!TextUtils.isEmpty(address)) {
                    HHSearchPedometerActivity.pedometerAddress = address;
                    UserEntity.getInstance().setPedometerAddress(address);
                    UserEntity.getInstance().setPedometerName(device.optString("name"));
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
