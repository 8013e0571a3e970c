/*
 * Lists report types from R.array.report_type through the menu base activity. The first choice
 * opens the medical-record import screen and the second opens the DNA import screen. Each passes
 * whether the records belong to the owner or to another member, and then closes this menu.
 */
package com.oblalix.jjk.main.view;

import android.content.Intent;
import android.os.Bundle;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.JJKMenuBaseActivity;
import com.oblalix.jjk.health.medicalrecord.DnaRecordImporttActivity;
import com.oblalix.jjk.health.medicalrecord.MedicalRecordImportActivity;
import com.oblalix.jjk.user.UCenterOwnerReportsActivity;

import java.util.Arrays;
import java.util.List;

public class ReportAddActivity extends JJKMenuBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected List<String> loadMenuItems() {
        return Arrays.asList(getResources().getStringArray(R.array.report_type));
    }

    @Override
    protected void onMenuItemSelected(int position, String title) {
        // Positions follow the order of the report_type array. Any position other than 0 or 1 does
        // nothing and leaves the menu open.
        switch (position){
            case 0:
                //电子病历

                Intent intent = new Intent(this, MedicalRecordImportActivity.class);
                // The member comes from UCenterOwnerReportsActivity's companion. An owner or local
                // owner gets owner_type 0 with no member attached; anyone else gets owner_type 1,
                // with the member sent as entity_data.
                if (UCenterOwnerReportsActivity.Companion.getMember().isOwner() || UCenterOwnerReportsActivity.Companion.getMember().isOwnerLocal()) {
                    intent.putExtra("owner_type", 0);
                } else {
                    intent.putExtra("owner_type", 1);
                    intent.putExtra("entity_data",UCenterOwnerReportsActivity.Companion.getMember());
                }
                startActivity(intent);
                // Finishing here means that pressing back on the import screen skips this menu.
                finish();
                break;
            case 1:
                //基因检测
                intent  = new Intent(this, DnaRecordImporttActivity.class);
                if (UCenterOwnerReportsActivity.Companion.getMember().isOwner() || UCenterOwnerReportsActivity.Companion.getMember().isOwnerLocal()) {
                    intent.putExtra("owner_type", 0);
                } else {
                    intent.putExtra("owner_type", 1);
                    intent.putExtra("entity_data",UCenterOwnerReportsActivity.Companion.getMember());
                }
                startActivity(intent);
                finish();
                break;
        }
    }

}
