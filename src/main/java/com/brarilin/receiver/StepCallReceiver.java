/*
 * Starts the step activity launcher on every broadcast this receiver gets, logging
 * "boot_completed" without checking the intent's action.
 */
package com.brarilin.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.ui.step.launcher.StepActivityLauncher;

public class StepCallReceiver extends WakefulBroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        LogUtils.debug("boot_completed");
        StepActivityLauncher.start(context);
    }
}
