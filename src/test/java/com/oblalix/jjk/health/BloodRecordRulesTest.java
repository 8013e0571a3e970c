/*
 * Drives the blood pressure and blood sugar record screens of the chronic disease module, then
 * reads what the local DAOs kept for the owner. Refusals are checked through the latest toast, so
 * the tests wait between submits. Accepted values are checked as the stored value with its label.
 * popupTap, pick and find locate a shown TextView by exact text and climb to its nearest clickable
 * ancestor, because the text often sits inside a clickable row.
 */
package com.oblalix.jjk.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.Start;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.BloodPressEntity;
import com.oblalix.jjk.entity.BloodSugarEntity;
import com.oblalix.jjk.utils.db.BloodPressDao;
import com.oblalix.jjk.utils.db.BloodSugarDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The blood records' rules: the ranges a blood pressure or sugar value must keep (on the phone, then at the
 * server), the label each stored record carries, and the records kept in the local database.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodRecordRulesTest {

    @Test
    public void bloodPressureIsCheckedOnThePhoneThenAtTheServerAndOnlyTheAcceptedOneIsKept() throws Exception {
        Start host = Start.logIn("13900000049");
        host.step("tap 健康管理");
        HealthManageTest.tapModule(host, "慢病管理");
        host.step("tap 记录血压");
        Thread.sleep(2100); // the app shows at most one toast each 2 s
        // Submitting with both fields empty stops at the first check, the missing systolic value.
        host.step("tap 提交");
        assertEquals("请输入收缩压", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);
        // 320 is outside the phone's 0 to 300 range, so it is refused before the two values are
        // compared.
        host.step("type #et_press_high 320").step("type #et_press_low 80").step("tap 提交");
        assertEquals("血压值应在0.0到300.0之间", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);
        // Both values are in range, but the diastolic 120 is above the systolic 110. The reading
        // is refused and the record screen stays open.
        host.step("type #et_press_high 110").step("type #et_press_low 120").step("tap 提交");
        assertEquals("舒张压应低于收缩压", ShadowToast.getTextOfLatestToast());
        assertEquals(RecordBloodPressActivity.class, host.screen().getClass());
        // 88/58 passes every check. Success is then checked in the database rather than by toast,
        // and only this reading is kept, labelled as low.
        host.step("type #et_press_high 88").step("type #et_press_low 58").step("tap 提交");
        // Records are stored under the owner member's family user id, so querying by owner()
        // returns what this submit saved.
        List<BloodPressEntity> kept = BloodPressDao.getInstance().queryByUserId(owner());
        assertEquals(1, kept.size());
        assertEquals("88/58 偏低", kept.get(0).gethVal() + "/" + kept.get(0).getlVal() + " " + kept.get(0).getDescription());
    }

    @Test
    public void bloodPressureThatIsNoNumberIsRefusedOnThePhoneAndNotKept() throws Exception {
        Start host = Start.logIn("13900000149");
        host.step("tap 健康管理");
        HealthManageTest.tapModule(host, "慢病管理");
        // A lone dot is no number, and it gets the same range message as an out-of-range value.
        host.step("tap 记录血压").step("type #et_press_high .").step("type #et_press_low 80");
        assertEquals("血压值应在0.0到300.0之间", host.toastAfter("tap 提交"));
        assertEquals(RecordBloodPressActivity.class, host.screen().getClass());
        // Back on the chronic disease screen, the 30-day view shows its empty text, so nothing was
        // stored.
        host.step("back").step("tap 近30天");
        assertTrue(host.texts().toString(), host.texts().contains("#tv_empty_month 暂无数据"));
    }

    @Test
    public void bloodSugarKeepsItsMealPeriodAndIsCheckedAgainstBothRanges() throws Exception {
        Start host = Start.logIn("13900000049");
        host.step("tap 健康管理");
        HealthManageTest.tapModule(host, "慢病管理");
        // The title control opens a pop-up menu, and choosing the sugar entry switches the screen
        // to blood sugar before settling.
        host.step("tap #img_tv_ll");
        popupTap("血糖");
        host.settle(2);
        host.step("tap 记录血糖").step("tap #rl_sugar_dinner_select");
        // The chosen after-meal period is echoed in the period field.
        pick(host, "餐后");
        assertTrue(host.texts().contains("#tv_sugar_dinner 餐后"));
        Thread.sleep(2100);
        // 60 exceeds the phone's 0 to 50 range. 45 passes the phone but is then refused by the
        // server with its own out-of-range message.
        host.step("type #et_sugar 60").step("tap 提交");
        assertEquals("血糖值应在0.0到50.0之间", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);
        host.step("type #et_sugar 45").step("tap 提交");
        assertEquals("血糖值超出范围", ShadowToast.getTextOfLatestToast());
        // 7.2 after a meal is kept with its period, labelled high, and shown in the history.
        host.step("type #et_sugar 7.2").step("tap 提交");
        List<BloodSugarEntity> kept = BloodSugarDao.getInstance().queryByUserId(owner());
        assertEquals(1, kept.size());
        assertEquals("7.2 餐后 偏高", kept.get(0).getVal() + " " + kept.get(0).getRecordPeriod() + " " + kept.get(0).getDescription());
        host.step("tap 历史记录");
        assertTrue(host.texts().contains("#tv_title 7.2"));
    }

    private static String owner() {
        // The family user id of the member that getOwnerOrLocalOwnerMenber returns is the key the
        // DAO queries use.
        return UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber().getFamilyUserId();
    }

    /** Taps the entry of the menu that pops up over the screen. */
    private static void popupTap(String entry) {
        // The most recent PopupWindow the shadow application recorded is searched, because the
        // menu is not part of the activity's window.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View view = find(menu, entry);
        // Climbs from the matched text to the row that takes the click.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Taps the entry of the picker in front, which answers the screen that asked. */
    private static void pick(Start host, String entry) throws Exception {
        // Searches the decor view of the screen currently in front.
        View view = find(host.screen().getWindow().getDecorView(), entry);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // settle lets the screen that asked handle the answer before the test goes on.
        host.settle(2);
    }

    private static View find(View view, String text) {
        // Only shown TextViews with exactly equal text match, so hidden copies are skipped. The
        // search is depth first in child order and returns the first match, or null.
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
