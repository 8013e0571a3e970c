package com.brarilin.ui.enterprise;

import android.content.Intent;
import android.view.View;

import com.brarilin.ui.usercenter.UserCenterBindPhoneActivity;

/** An enterprise customer who logged in without a phone number goes to bind one. */
class ModifyPhoneListener implements View.OnClickListener {

    private final EnterpriseDialogActivity activity;

    ModifyPhoneListener(EnterpriseDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UserCenterBindPhoneActivity.class));
        activity.finish();
    }
}
