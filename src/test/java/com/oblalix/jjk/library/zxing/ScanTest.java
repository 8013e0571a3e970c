/*
 * Reaches the scanner through the home's booking entry and checks where each decoded code leads:
 * to the checkup booking form, to the DNA kit binding, or back to the manual entry form. A code is
 * decoded either by a "scan" step of the Start host or by calling handleDecodeResult directly
 * through decoded.
 */
package com.oblalix.jjk.library.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.health.binddna.BindGeneIVDActivity;
import com.oblalix.jjk.user.book.BookCheckupInfoActivity;
import com.oblalix.jjk.user.book.BookScanCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Scanning a bar or QR code: the phone's camera sees a code, or the decoder's result is handed to the scanner screen. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** The camera decodes the given text in the scanner in front. */
    private static void decoded(Start host, String text) throws Exception {
        ((ZxingCaptureActivity) host.screen()).handleDecodeResult(new Result(text, null, null, BarcodeFormat.CODE_128), null);
        // The result passed above is CODE_128 with no raw bytes or points and no image; settling
        // three rounds brings the screen opened for the code to the front before the caller
        // asserts.
        host.settle(3);
    }

    private static Start scanner(String phone) throws Exception {
        return Start.logIn(phone).step("tap 在线预约").step("tap #layout_appointment_medical_service");
    }

    @Test
    public void theCameraSeesACheckupBarcodeThatBooksTheCheckupOfThatName() throws Exception {
        Start host = scanner("13900000063");
        assertEquals(ZxingCaptureActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#tv_topview_title 体检预约"));
        // The scanned code moves to the booking form with the code already in its field.
        host.step("scan 202612010000000001");
        assertEquals(BookScanCodeActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#ed_scancode 202612010000000001"));
        // Once a name is typed, the form goes on to the checkup details.
        host.step("type 姓名 王小二").step("tap 下一步");
        assertEquals(BookCheckupInfoActivity.class, host.screen().getClass());
    }

    @Test
    public void dnaTabBindsTheScannedKit() throws Exception {
        Start host = scanner("13900000063").step("tap DNA");
        assertTrue(host.texts().contains("#tv_topview_title 绑定DNA"));
        // Under the DNA tab the code goes to the kit binding screen as its "code" extra.
        decoded(host, "DNA0001");
        assertEquals(BindGeneIVDActivity.class, host.screen().getClass());
        assertEquals("DNA0001", host.screen().getIntent().getStringExtra("code"));
    }

    @Test
    public void manualEntryFormAsksForAScanThatFillsItAndAnEmptyScanFails() throws Exception {
        Start host = scanner("13900000063").step("tap 手动输入");
        assertEquals(BookScanCodeActivity.class, host.screen().getClass());
        // Opened by hand, the form receives no code extra.
        assertEquals(null, host.screen().getIntent().getStringExtra("key_code"));
        host.step("tap #img_startscan");
        assertEquals(ZxingCaptureActivity.class, host.screen().getClass());
        // The surrounding spaces are trimmed before the code fills the field.
        decoded(host, " XYZ789 ");
        assertEquals(BookScanCodeActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#ed_scancode XYZ789"));
        host.step("tap #img_startscan");
        Thread.sleep(2100); // the program shows at most one toast in 2 s
        // An empty result shows the failure toast and returns to the form without clearing the
        // code scanned earlier.
        decoded(host, "");
        assertEquals("Scan failed!", ShadowToast.getTextOfLatestToast());
        assertEquals(BookScanCodeActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#ed_scancode XYZ789"));
    }
}
