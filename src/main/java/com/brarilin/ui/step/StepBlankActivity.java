/*
 * Shows an empty activity that logs its creation and closes itself 50 ms later through a Handler
 * posted to the main thread.
 */
package com.brarilin.ui.step;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.brarilin.middleware.utils.LogUtils;

public class StepBlankActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.log("[ruidge] StepBlankActivity");
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				StepBlankActivity.this.finish();
			}
		}, 50);
	}
}
