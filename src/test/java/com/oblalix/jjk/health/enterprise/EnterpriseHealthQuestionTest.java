/*
 * Drives the event's health quiz screen, opened directly by a logged-in host with a fixed list of
 * two questions, then taps answers and 提交 and reads the screen's texts and toasts. Each test logs
 * in a phone number of its own. quiz and entry build the same starting screen for every test, so a
 * test differs only in what it taps.
 */
package com.oblalix.jjk.health.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.common.AppState;
import com.oblalix.jjk.entity.enterprise.EnterPriseQuestionEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The event's health quiz, at its own entry (the older event page's question card starts it;
 * no present screen does). The server marks each answer and keeps one answer per question.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseHealthQuestionTest {

    /**
     * Gson reads this leniently, so the single quotes and unquoted keys parse. Question 51 is
     * single choice (questionType 0) with B right. Question 52 is multiple choice (questionType 1)
     * with A and C right. The screen opens on 52, and #left_iv steps back to 51.
     */
    private static final String QUESTIONS = "[{id:'51',title:'成年人每天建议走多少步',questionType:0,answerList:["
            + "{id:'511',answerSort:'A',answerContent:'3000步'},{id:'512',answerSort:'B',answerContent:'6000步以上',rightAnswer:true},"
            + "{id:'513',answerSort:'C',answerContent:'500步'}]},"
            + "{id:'52',title:'哪些有助于控制血压',questionType:1,answerList:["
            + "{id:'521',answerSort:'A',answerContent:'少盐',rightAnswer:true},{id:'522',answerSort:'B',answerContent:'熬夜'},"
            + "{id:'523',answerSort:'C',answerContent:'规律运动',rightAnswer:true}]}]";

    @Test
    public void aRightAnswerToTheQuizEarnsItsScore() throws Exception {
        Start host = quiz("13900000055");
        // The title carries the choice type in brackets, here 多选 for questionType 1.
        assertTrue(host.texts().contains("#question_name_tv 哪些有助于控制血压 (多选)"));
        // Both taps stay selected on a multiple-choice question, so A and C go in together, which
        // is exactly the right set.
        TestPhone.tapItem(host, "A. 少盐");
        TestPhone.tapItem(host, "C. 规律运动");
        host.step("tap 提交");
        assertTrue(host.texts().contains("#answer_tv 回答正确，获得20分"));
    }

    @Test
    public void aWrongAnswerShowsTheRightLetters() throws Exception {
        // B is wrong, so the chosen set A, B differs from the right set A, C.
        Start host = quiz("13900000056");
        TestPhone.tapItem(host, "A. 少盐");
        TestPhone.tapItem(host, "B. 熬夜");
        host.step("tap 提交");
        // The right letters are those of the answers with rightAnswer set, in list order, so A and
        // C give AC.
        assertTrue(host.texts().contains("#answer_tv 回答错误，正确答案是AC"));
        // Once marked, the question no longer offers 提交.
        assertTrue(!host.texts().contains("#submit_bt 提交"));
    }

    @Test
    public void aSingleChoiceKeepsOnlyTheLastTapAndNothingIsSentWithoutOne() throws Exception {
        Start host = quiz("13900000057");
        // #left_iv moves from question 52 back to the single-choice question 51.
        host.step("tap #left_iv");
        assertTrue(host.texts().contains("#question_name_tv 成年人每天建议走多少步 (单选)"));
        host.step("tap 提交");
        // With no answer chosen, the screen stops at this toast and sends nothing.
        assertEquals("请选择问题答案", ShadowToast.getTextOfLatestToast());
        TestPhone.tapItem(host, "A. 3000步");
        // On a single choice the second tap replaces the first, so only B (the right answer) is
        // sent, even though A was tapped before.
        TestPhone.tapItem(host, "B. 6000步以上");
        host.step("tap 提交");
        assertTrue(host.texts().contains("#answer_tv 回答正确，获得10分"));
    }

    @Test
    public void aQuestionIsMarkedOnlyOnce() throws Exception {
        Start host = quiz("13900000058");
        TestPhone.tapItem(host, "B. 熬夜");
        host.step("tap 提交");
        // Opens a second quiz screen over the first, with the same questions and event extras.
        host.open(entry());
        host.settle(1);
        TestPhone.tapItem(host, "A. 少盐");
        TestPhone.tapItem(host, "C. 规律运动");
        host.step("tap 提交");
        // After a wrong first answer, the right set A, C earns no score, and the reopened screen
        // still offers 提交.
        assertTrue(host.texts().contains("#submit_bt 提交"));
        assertTrue(!host.texts().contains("#answer_tv 回答正确，获得20分"));
    }

    private static Start quiz(String phone) throws Exception {
        Start host = Start.logIn(phone);
        host.open(entry());
        // The screen needs a moment before its answer rows can be tapped.
        host.settle(1);
        return host;
    }

    private static Intent entry() {
        ArrayList<EnterPriseQuestionEntity> questions = new Gson().fromJson(QUESTIONS,
                new TypeToken<ArrayList<EnterPriseQuestionEntity>>() { }.getType());
        // The question list goes in as a Serializable ArrayList. Source 7051 is the event id that
        // EnterpriseEventTest reads participation records under.
        return new Intent(RuntimeEnvironment.getApplication(), EnterpriseHealthQuestionActivity.class)
                .putExtra(AppState.EXTRA_QUESTIONS, questions)
                .putExtra(AppState.EXTRA_EVENT_ID, "E51")
                .putExtra(AppState.EXTRA_EVENT_TYPE, "1")
                .putExtra(AppState.EXTRA_SOURCE_ID, "7051")
                .putExtra(AppState.EXTRA_CHANNEL_ID, "app")
                .putExtra(AppState.EXTRA_EVENT_TITLE, "秋季健步走");
    }
}
