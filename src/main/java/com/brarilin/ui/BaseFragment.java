package com.brarilin.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.login.UserCenterLoginActivity;

/**
 * Base of the older tab pages: the program's base fragment, with the log-in check
 * that their actions start with.
 */
public class BaseFragment extends com.oblalix.jjk.base.BaseFragment {

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserEntity.getInstance().getmToken());
    }

    /** True with a logged-in user; otherwise the log-in screen opens. */
    public boolean checkLogin() {
        if (isLoggedIn()) {
            return true;
        }
        startActivity(new Intent(getActivity(), UserCenterLoginActivity.class));
        return false;
    }
}
