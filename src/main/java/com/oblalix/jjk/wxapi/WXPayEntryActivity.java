package com.oblalix.jjk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oblalix.jjk.library.pay.OrderPayManager;

/**
 * WeChat Pay returns here; the result is handed to the pay flow and the screen closes.
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new OrderPayManager(this).handleWxCallback(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        new OrderPayManager(this).handleWxCallback(intent);
        finish();
    }
}
