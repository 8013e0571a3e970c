/*
 * Shows quiz questions from the intent one at a time and lets the user pick options and submit
 * them. After submission it shows either the score or the correct answer letters. currentIndex
 * selects the question, and refreshQuestion redraws everything from that question's entity. The
 * option list is shared by reference with the list adapter, so option clicks change the entities
 * directly. A successful submit stores the returned score on the question and redraws it in its
 * answered state. Closing finishes the screen and posts an ExitEvent on the event bus.
 */
package com.oblalix.jjk.health.enterprise;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.common.AppState;
import com.oblalix.jjk.event.ExitEvent;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.enterprise.EnterPriseQuestionEntity;
import com.oblalix.jjk.entity.enterprise.EnterPriseQuestionOptionEntity;
import com.oblalix.jjk.health.enterprise.adapter.EnterpriseAnswerAdapter;
import com.oblalix.jjk.library.network.ApiCallback;
import com.oblalix.jjk.library.network.HealthApi;
import com.oblalix.jjk.library.net.CommonResult;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.FixedHighListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * 答题
 */

public class EnterpriseHealthQuestionActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.event_title_tv)
    TextView eventTitleTv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.question_name_tv)
    TextView questionNameTv;
    @BindView(R.id.mListView)
    FixedHighListView mListView;
    @BindView(R.id.submit_bt)
    Button submitBt;
    @BindView(R.id.answer_tv)
    TextView answerTv;

    /**
     * Comes from an intent extra and must be non-empty, since onCreate reads size() - 1 and
     * refreshQuestion calls get(currentIndex).
     */
    private List<EnterPriseQuestionEntity> questions;

    /**
     * This is the same list the adapter displays. Checked flags live on the option entities, so
     * selections survive moving to another question and back.
     */
    private List<EnterPriseQuestionOptionEntity> options;
    /**
     * Kept within 0 to questions.size() - 1 by the bounds checks in the previous and next
     * handlers.
     */
    private int currentIndex;
    private EnterpriseAnswerAdapter answerAdapter;
    //true 单选题   false 多选题
    private boolean singleChoice;
    private EnterPriseQuestionEntity currentQuestion;

    // 是否已作答，已作答则显示答案
    private boolean answered;

    private String eventId;
    private String eventType;
    private String sourceId;
    private String eventTitle;
    private String channelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_health_question);
        ButterKnife.bind(this);
        questions = (List<EnterPriseQuestionEntity>) getIntent().getSerializableExtra(AppState.EXTRA_QUESTIONS);
        eventId = getIntent().getStringExtra(AppState.EXTRA_EVENT_ID);
        eventType = getIntent().getStringExtra(AppState.EXTRA_EVENT_TYPE);
        sourceId = getIntent().getStringExtra(AppState.EXTRA_SOURCE_ID);
        channelId = getIntent().getStringExtra(AppState.EXTRA_CHANNEL_ID);
        eventTitle = getIntent().getStringExtra(AppState.EXTRA_EVENT_TITLE);
        // Display starts at the last question, not the first.
        currentIndex = questions.size() - 1;
        refreshQuestion();
    }

    /**
     * 刷新当前问题页面
     */
    private void refreshQuestion() {
        eventTitleTv.setText(eventTitle);
        currentQuestion = questions.get(currentIndex);
        // A question type of 0 means single choice; any other value is treated as multiple choice.
        singleChoice = currentQuestion.getQuestionType() == 0;
        answered = currentQuestion.isAnswered();
        updateNavigationIcons();
        String questionTitle = currentQuestion.getQuestionType() == 0 ? " (单选)" : " (多选)";
        questionNameTv.setText(currentQuestion.getTitle() + questionTitle);
        // The adapter and click listener are created once; later refreshes only swap in the new
        // question's options.
        if (answerAdapter == null) {
            options = questions.get(currentIndex).getAnswerList();
            answerAdapter = new EnterpriseAnswerAdapter(this, options);
            mListView.setAdapter(answerAdapter);
            mListView.setOnItemClickListener(this);
        } else {
            options = questions.get(currentIndex).getAnswerList();
            answerAdapter.setData(options);
            answerAdapter.notifyDataSetChanged();
        }
        // An answered question cannot be resubmitted, so the submit button is hidden.
        if (answered) {
            submitBt.setVisibility(View.GONE);
        } else {
            submitBt.setVisibility(View.VISIBLE);
        }
        if (answered) {
            answerTv.setVisibility(View.VISIBLE);

            // 答错了，显示正确答案
            if (currentQuestion.getHasScore() == 0) {
                // Any non-zero score shows the right-answer message with that score instead.
                answerTv.setText(String.format(getResources().getString(
                        R.string.enterprise_event_question_error), buildRightAnswerLetters()));
            } else {
                answerTv.setText(String.format(getResources().getString(
                        R.string.enterprise_event_question_right), String.valueOf(currentQuestion.getHasScore())));
            }
        } else {
            answerTv.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Answered questions are locked against changes, but the click is still reported to
        // analytics below.
        if (!answered) {
            if (singleChoice) {
                selectSingleOption(position);
            } else {
                toggleOption(position);
            }
            answerAdapter.notifyDataSetChanged();
        }
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackListView(parent,
                view, position);
    }

    /**
     * 单项选择
     *
     * @param position
     */
    private void selectSingleOption(int position) {
        // Works like a radio group: the tapped option is checked and every other option is
        // cleared.
        for (int i = 0; i < options.size(); i++) {
            if (position == i) {
                options.get(i).setChecked(true);
            } else {
                options.get(i).setChecked(false);
            }
        }
    }

    /**
     * 多项选择
     *
     * @param position
     */
    private void toggleOption(int position) {
        // Multiple choice flips only the tapped option and leaves the others as they are.
        if (options.get(position).isChecked()) {
            options.get(position).setChecked(false);
        } else {
            options.get(position).setChecked(true);
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Posted after super.finish(), so listeners are told on every finish path, including the
        // close button.
        EventBus.getDefault().post(new ExitEvent(1));
    }

    /**
     * Also shows a toast when nothing is checked, so calling it as the submit guard both validates
     * and prompts the user.
     */
    private boolean hasCheckedOption() {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).isChecked()) {
                return true;
            }
        }
        ToastUtil.showShortToast("请选择问题答案");
        return false;
    }

    // 提交答案
    private ApiCallback submitCallback = new ApiCallback() {
        @Override
        public void onSuccess(Object result) {
            // The result is cast to CommonResult, so the API must deliver that type to this
            // callback.
            handleResult((CommonResult) result);
        }

        @Override
        public void onFailure(String errorMsg) {
            // On failure only the dialog is hidden; the question stays unanswered and the submit
            // button stays visible for a retry.
            hideLoadingDialog();
        }

        public void handleResult(CommonResult result) {
            hideLoadingDialog();
            // Only result code "0" changes state; any other code silently leaves the question
            // unanswered.
            if ("0".equals(result.getJjk_resultCode())) {
                String score = result.getJjk_result();
                //刷新当前问题
                questions.get(currentIndex).setAnswered(true);
                // The score string must be numeric, or Integer.parseInt throws
                // NumberFormatException.
                questions.get(currentIndex).setHasScore(Integer.parseInt(score));
                refreshQuestion();
            }
        }
    };

    @OnClick({R.id.close_iv, R.id.left_iv, R.id.right_iv, R.id.submit_bt})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.left_iv:
                // At the first question, tapping previous does nothing; the icon is greyed out by
                // updateNavigationIcons.
                if (currentIndex != 0) {
                    currentIndex--;
                    refreshQuestion();
                }
                break;
            case R.id.right_iv:
                // At the last question, tapping next does nothing.
                if (currentIndex != questions.size() - 1) {
                    currentIndex++;
                    refreshQuestion();
                }
                break;
            case R.id.submit_bt:
                if (hasCheckedOption()) {
                    String answerIds = buildAnswerIds();
                    //提交所选答案，由服务端判断对错
                    HealthApi.getInstance().submitAnswers(eventId, eventType, sourceId, channelId, answerIds, this, submitCallback);
                    // The loading dialog is hidden again by either callback path.
                    showLoadingDialog();
                }
                break;
            default:
                break;
        }
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private String buildAnswerIds() {
        // Builds a string of the form id_type=ids. For example, question 12 of type 1 with options
        // 5 and 7 checked gives "12_1=5,7".
        String result = currentQuestion.getId() + "_" + currentQuestion.getQuestionType() + "=";
        int prefixLength = result.length();
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).isChecked()) {
                // Comparing against the prefix length tells whether an id has already been
                // appended, so commas appear only between ids.
                if (result.length() > prefixLength) {
                    result = result + ",";
                }
                result = result + options.get(i).getId();
            }
        }
        return result;
    }

    private void updateNavigationIcons() {
        // The icon on each end is greyed at the matching boundary, mirroring the bounds checks in
        // onClick.
        if (currentIndex == questions.size() - 1) {
            rightIv.setImageResource(R.drawable.next_question_gray);
        } else {
            rightIv.setImageResource(R.drawable.next_question_iv);
        }

        if (currentIndex == 0) {
            leftIv.setImageResource(R.drawable.previous_question_gray);
        } else {
            leftIv.setImageResource(R.drawable.previous_question_iv);
        }
    }

    private String buildRightAnswerLetters() {
        // Appends the sort value of every correct option in list order with no separator. For
        // example, if the first and third options are correct with sort values A and C, the result
        // is "AC".
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getRightAnswer()) {
                result.append(options.get(i).getAnswerSort());
            }
        }
        return result.toString();
    }
}
