package com.brarilin.ui.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.brarilin.middleware.utils.DialogUtils;

/**
 * Base of the older dialogs: a dialog fragment shown over a screen under its class name.
 */
public class BaseDialog extends DialogFragment {

    public void show(FragmentActivity activity) {
        DialogUtils.showDialog(activity.getSupportFragmentManager(), this, getClass().getSimpleName());
    }
}
