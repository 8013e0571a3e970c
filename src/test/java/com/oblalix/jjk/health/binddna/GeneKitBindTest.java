/*
 * Binds a DNA sample kit and checks the DNA demo page. The bind screen is started from a report or
 * straight from an Intent. It takes a code, shows the owner's details for confirmation, and
 * refuses unknown or already bound codes with the reason under the field. pick and find work like
 * those in BloodRecordRulesTest: they find a shown TextView by exact text and click its first
 * clickable ancestor.
 */
package com.oblalix.jjk.health.binddna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.Start;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.health.medicalrecord.CheckupShowDemoActivity;
import com.oblalix.jjk.user.UCenterFamilyDetailAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Binding a DNA sample kit from the report waiting for its sample, and the DNA demo page. */
@RunWith(RobolectricTestRunner.class)
public class GeneKitBindTest {

    @Test
    public void kitWaitingForItsSampleIsBoundToTheOwner() throws Exception {
        Start host = Start.logIn("13900000044");
        host.step("tap 查看报告");
        host.step("tap 健康风险基因检测");
        assertEquals(BindGeneIVDActivity.class, host.screen().getClass());
        // A known code moves on to the details step, filled with the owner's name and id number.
        host.step("type #ed_scancode G20044").step("tap 下一步");
        assertTrue(host.texts().contains("#gene_name 吴十"));
        assertTrue(host.texts().contains("#gene_idcard 110101197007070044"));
        // The missing nation is chosen on the family detail screen, and picking it returns to the
        // bind screen.
        host.step("tap #gene_nation");
        assertEquals(UCenterFamilyDetailAct.class, host.screen().getClass());
        pick(host, "汉族");
        // The clause must be accepted before the next step shows the code for final confirmation.
        host.step("tap #cb_check_clause").step("tap 下一步");
        assertTrue(host.texts().contains("#genecode_value G20044"));
        host.step("tap 确认提交");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownOrBoundKitCodesAreRefusedWithTheReason() throws Exception {
        Start host = Start.logIn("13900000048");
        // Opened straight from an Intent carrying bind_cmd, which starts at the scanning step.
        host.open(new Intent(RuntimeEnvironment.getApplication(), BindGeneIVDActivity.class).putExtra("bind_cmd", 0));
        host.settle(2);
        host.step("type #ed_scancode G99999").step("tap 下一步");
        assertTrue(host.texts().contains("#wrong_txt 样本编码不存在"));
        // A second code typed into the same field replaces the first. The refused code stays in
        // the field with its reason.
        host.step("type #ed_scancode B0001").step("tap 下一步");
        assertTrue(host.texts().contains("#wrong_txt 该样本编码已绑定"));
        assertTrue(host.texts().contains("#ed_scancode B0001"));
    }

    @Test
    public void aBindingTheServerDoesNotKnowStartsAgainFromScanning() throws Exception {
        Start host = Start.logIn("13900000048");
        // A gene_id the server does not know ends in a failure toast, and the screen falls back to
        // the empty scan field showing its placeholder.
        host.open(new Intent(RuntimeEnvironment.getApplication(), BindGeneIVDActivity.class).putExtra("gene_id", "GC99"));
        host.settle(2);
        assertEquals("获取绑定信息失败", ShadowToast.getTextOfLatestToast());
        assertEquals(BindGeneIVDActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#ed_scancode [采样管编码]"));
    }

    @Test
    public void dnaDemoOffersBuyingTheTestAndCollectingASample() throws Exception {
        Start host = Start.logIn("13900000048");
        // The dna demo has a buy button that opens the purchase page and an import button that
        // opens the bind screen at scanning.
        host.open(new Intent(RuntimeEnvironment.getApplication(), CheckupShowDemoActivity.class).putExtra("type", "dna"));
        host.settle(2);
        host.step("tap #tv_buy");
        assertEquals(CommonWebviewActivity.class, host.screen().getClass());
        assertTrue(host.screen().getIntent().getStringExtra("url").endsWith("/web/dna-buy.html"));
        host.step("back").step("tap #tv_import");
        assertEquals(BindGeneIVDActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#ed_scancode [采样管编码]"));
    }

    /** Taps the entry of the picker in front, which answers the screen that asked. */
    private static void pick(Start host, String entry) throws Exception {
        View view = find(host.screen().getWindow().getDecorView(), entry);
        // Climbs from the text to the clickable row holding it.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.settle(2);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
