// Stand-in for Umeng push: activity opened by a vendor-channel notification click; hands the intent to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("body")) {
            onMessage(getIntent());
        }
    }

    public void onMessage(Intent intent) {
    }
}
