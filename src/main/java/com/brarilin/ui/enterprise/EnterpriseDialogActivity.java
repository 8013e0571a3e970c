/*
 * Shows a dialog-style screen that stays open when the user touches outside it, passes clicks on
 * the modify-phone text to ModifyPhoneListener, and closes through exit.
 */
package com.brarilin.ui.enterprise;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.brarilin.ui.BaseActivity;

/**
 * 企业客户非手机号登录弹出dialog
 */
public class EnterpriseDialogActivity extends BaseActivity {

    private TextView modifyPhoneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.enterprise_dialog);
        modifyPhoneText = (TextView) findViewById(R.id.tv_enterprise_modify_phone);
        modifyPhoneText.setOnClickListener(new ModifyPhoneListener(this));
    }

    /**
     * The public void (View) signature is the form an android:onClick attribute in a layout
     * requires.
     */
    public void exit(View view) {
        finish();
    }
}
