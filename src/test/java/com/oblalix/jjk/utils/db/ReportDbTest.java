/*
 * Fetches one checkup report twice through HealthReportManager, then reads the local store through
 * CheckupReportDao, which looks reports up by a type code and an ID-card number. The fetch appears
 * to complete in the background, so each call is followed by settle. The checks cover a single
 * stored row with its fields and units, an empty list for another person, and null for an empty
 * number.
 */
package com.oblalix.jjk.utils.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.oblalix.jjk.Start;
import com.oblalix.jjk.entity.CheckupReportEntity;
import com.oblalix.jjk.utils.HealthReportManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The local database of checkup reports that the report screens read. */
@RunWith(RobolectricTestRunner.class)
public class ReportDbTest {

    @Test
    public void fetchedReportsAreKeptOncePerIdCardWithTheirDetails() throws Exception {
        Start host = Start.logIn("13900000041");
        HealthReportManager.fetchCheckupReport("1", "110101198004040047", "13900000041", "钱七", false);
        host.settle(2);
        // A second fetch of the same report must not add a row, so the store keeps one report per
        // ID-card number, together with its units.
        HealthReportManager.fetchCheckupReport("1", "110101198004040047", "13900000041", "钱七", false);
        host.settle(2);
        CheckupReportDao reports = CheckupReportDao.getInstance(RuntimeEnvironment.getApplication());
        List<CheckupReportEntity> kept = reports.getReportsByIdCard("1", "110101198004040047");
        assertEquals(1, kept.size());
        assertEquals("RP41 2026-03-02 示例体检中心(东城)", kept.get(0).getSglCheckId() + " " + kept.get(0).getRegistDate() + " "
                + kept.get(0).getRegistDeptName());
        assertEquals("生化检查", kept.get(0).getCheckUpUnits().get(0).getUnitName());
        // Another ID-card number with no stored reports gives an empty list, but an empty number
        // gives null.
        assertEquals(0, reports.getReportsByIdCard("1", "110101197506060043").size());
        assertNull(reports.getReportsByIdCard("1", ""));
    }
}
