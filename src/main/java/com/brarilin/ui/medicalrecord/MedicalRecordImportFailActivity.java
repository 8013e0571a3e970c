/*
 * Shows the import-fail screen, which offers either a jump to the change-phone screen or leaving.
 */
package com.brarilin.ui.medicalrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oblalix.jjk.R;
import com.brarilin.ui.BaseActivity;
import com.brarilin.ui.usercenter.UserCenterChangePhoneActivity;

public class MedicalRecordImportFailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Touching outside the window does not finish this screen.
        setFinishOnTouchOutside(false);

        setContentView(R.layout.medicalrecord_import_fail);
    }

    /**
     * Public with a View parameter, which is the signature an android:onClick handler needs.
     */
    public void goChangeNum(View view) {
        startActivity(new Intent(this, UserCenterChangePhoneActivity.class));
    }

    public void exit(View view) {
        finish();
    }
}
