/*
 * Logs in and opens the questionnaire screen directly, fills it by typing and tapping, and then
 * reads either the recommendation texts and the stored login entity, or the toasts that block an
 * incomplete submission.
 */
package com.oblalix.jjk.health.medicalrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Intent;

import com.oblalix.jjk.Start;
import com.oblalix.jjk.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The health questionnaire and its disease-risk recommendation. Nothing present starts the screen; it is
 * opened directly.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDataActivityTest {

    private static Start questionnaire(String phone) throws Exception {
        Start host = Start.logIn(phone);
        host.open(new Intent(RuntimeEnvironment.getApplication(), HealthDataActivity.class));
        // The screen needs time to load before fields are typed into.
        host.settle(2);
        return host;
    }

    @Test
    public void submittedAnswersShowTheRisksForThatSexAndAge() throws Exception {
        Start host = questionnaire("13900000067");
        host.step("type #et_name 韩七").step("tap 女").step("tap 已婚").step("tap #rl_birthday");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(1990, 4, 1);
        host.step("tap OK").step("tap 确定");
        // Whole-decade age bracket: for example, 2025 - 1990 = 35, and 35 / 10 * 10 = 30, so the
        // titles read 30-40.
        int decade = (Calendar.getInstance().get(Calendar.YEAR) - 1990) / 10 * 10;
        assertTrue(host.texts().toString(), host.texts().contains("#tv_top_title " + decade + "-" + (decade + 10) + "岁女性推荐检查"));
        assertTrue(host.texts().contains("#tv_recommend_data2 " + decade + "-" + (decade + 10) + "岁的女性需重点关注：高血压、糖尿病"));
        // Submitting writes the typed name and the chosen birthday into the logged-in user's
        // entity.
        assertEquals("韩七", UserEntity.getInstance().getLoginEntity().getUserName());
        assertEquals("1990-05-01", UserEntity.getInstance().getLoginEntity().getBirthday());
    }

    @Test
    public void answersAreCheckedInOrderBeforeSubmitting() throws Exception {
        Start host = questionnaire("13900000069");
        Thread.sleep(2100); // the program shows at most one toast in 2 s
        host.step("tap 确定");
        // With nothing chosen, marital status is checked ahead of the birthday.
        assertEquals("请输入婚姻状况", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);
        host.step("tap 未婚").step("tap 确定");
        // After marital status is chosen, the birthday is the next missing answer.
        assertEquals("请输入生日", ShadowToast.getTextOfLatestToast());
        // A blocked submission leaves the form and its 确定 button in place.
        assertTrue(host.texts().contains("#tv_confirm 确定"));
    }
}
