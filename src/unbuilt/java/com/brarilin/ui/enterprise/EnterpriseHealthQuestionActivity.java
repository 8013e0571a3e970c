/*
 * Shows quiz questions passed in the intent one at a time and lets the user answer each one once.
 * showQuestion is the single render step: it reads the question at currentIndex, sets the shared
 * options, answered and singleChoice state, and refreshes the arrows, submit button, result text
 * and option list. Option taps change checked flags only while a question is unanswered. Submit
 * builds an answer string and sends it, and the success callback stores the score and re-renders.
 * Finishing posts a QuestionEvent so that listeners can react.
 */
package com.brarilin.ui.enterprise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.adapter.OptionAdapter;
import com.brarilin.constant.IntentKeys;
import com.brarilin.event.QuestionEvent;
import com.brarilin.entity.BaseCommonResult;
import com.brarilin.entity.enterprise.EnterPriseQuestionEntity;
import com.brarilin.entity.enterprise.EnterPriseQuestionOptionEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.widgets.FixedHighListView;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * 健康问答页面
 *
 */
public class EnterpriseHealthQuestionActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.event_title_tv)
    TextView eventTitleTv;
    @Bind(R.id.close_iv)
    ImageView closeIv;
    @Bind(R.id.left_iv)
    ImageView leftIv;
    @Bind(R.id.right_iv)
    ImageView rightIv;
    @Bind(R.id.question_name_tv)
    TextView questionNameTv;
    @Bind(R.id.mListView)
    FixedHighListView mListView;
    @Bind(R.id.submit_bt)
    Button submitBt;
    @Bind(R.id.answer_tv)
    TextView answerTv;

    /**
     * Must be non-empty, since onCreate indexes size() - 1.
     */
    private List<EnterPriseQuestionEntity> questions;

    private int currentIndex;
    private EnterPriseQuestionEntity currentQuestion;

    private String activityId;
    private String groupId;
    private String enterpriseId;
    private String userId;
    private String eventTitle;
    private OptionAdapter optionAdapter;
    /**
     * Option list of the current question, handed to the adapter; the selection helpers set
     * checked flags on its entries.
     */
    private List<EnterPriseQuestionOptionEntity> options;
    private boolean singleChoice;
    private boolean answered;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_health_question);
        ButterKnife.bind(this);
        questions = (List<EnterPriseQuestionEntity>) getIntent().getSerializableExtra(IntentKeys.QUESTION_LIST);
        activityId = getIntent().getStringExtra(IntentKeys.ACTIVITY_ID);
        groupId = getIntent().getStringExtra(IntentKeys.GROUP_ID);
        enterpriseId = getIntent().getStringExtra(IntentKeys.ENTERPRISE_ID);
        userId = getIntent().getStringExtra(IntentKeys.USER_ID);
        eventTitle = getIntent().getStringExtra(IntentKeys.EVENT_TITLE);
        // Opens at the last question in the list, not the first.
        currentIndex = questions.size() - 1;
        showQuestion();
    }

    private void showQuestion() {
        eventTitleTv.setText(eventTitle);
        currentQuestion = questions.get(currentIndex);
        // Question type 0 is single choice; any other value is treated as multiple choice, here
        // and in the label below.
        singleChoice = currentQuestion.getQuestionType() == 0;
        answered = currentQuestion.isAnswered();
        options = questions.get(currentIndex).getAnswerList();
        updateNavIcons();
        String desc = currentQuestion.getQuestionType() == 0 ? " (单选)" : " (多选)";
        questionNameTv.setText(currentQuestion.getTitle() + desc);
        // The adapter and item listener are created on the first render only; later calls just
        // swap its data.
        if (optionAdapter == null) {
            optionAdapter = new OptionAdapter(this);
            mListView.setAdapter(optionAdapter);
            mListView.setOnItemClickListener(this);
        }
        if (answered) {
            submitBt.setVisibility(View.GONE);
        } else {
            submitBt.setVisibility(View.VISIBLE);
        }
        if (answered) {
            answerTv.setVisibility(View.VISIBLE);
            // A score of 0 is shown as wrong, with the correct options' sort values from
            // getRightAnswers; any other score is shown as right, with that score.
            if (currentQuestion.getHasScore() == 0) {
                answerTv.setText(String.format(getResources().getString(R.string.enterprise_event_question_error), getRightAnswers()));
            } else {
                answerTv.setText(String.format(getResources().getString(R.string.enterprise_event_question_right), String.valueOf(currentQuestion.getHasScore())));
            }
        } else {
            answerTv.setVisibility(View.GONE);
        }
        options = questions.get(currentIndex).getAnswerList();
        optionAdapter.setData(options);
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored once the question is answered, so the shown selection stays fixed.
        if (!answered) {
            if (singleChoice) {
                selectOption(position);
            } else {
                toggleOption(position);
            }
            optionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Single choice: checks only the tapped row and clears all others, e.g. tapping index 2 of 4
     * leaves only index 2 checked.
     */
    private void selectOption(int position) {
        for (int i = 0; i < options.size(); i++) {
            if (position == i) {
                options.get(i).setChecked(true);
            } else {
                options.get(i).setChecked(false);
            }
        }
    }

    /**
     * Multiple choice: flips the tapped row and leaves the others as they are.
     */
    private void toggleOption(int position) {
        options.get(position).setChecked(!options.get(position).isChecked());
    }


    /**
     * Any path that calls finish posts QuestionEvent(1) and slides the screen out downward.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().post(new QuestionEvent(1));
        overridePendingTransition(0, R.anim.activity_out_bottom);
    }

    @OnClick({R.id.left_iv, R.id.right_iv, R.id.close_iv, R.id.submit_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                // Navigation stops at either end, where updateNavIcons shows the greyed arrow.
                if (currentIndex != 0) {
                    --currentIndex;
                    showQuestion();
                }
                break;
            case R.id.right_iv:
                if (currentIndex != questions.size() - 1) {
                    ++currentIndex;
                    showQuestion();
                }
                break;
            case R.id.close_iv:
                finish();
                break;
            case R.id.submit_bt:
                // Nothing is sent unless at least one option is checked; hasCheckedOption shows a
                // toast otherwise.
                if (hasCheckedOption()) {
                    String param = buildAnswer();
                    ApiClient.getInstance().submitQuestionAnswer(activityId, groupId, enterpriseId, userId, param, submitCallback);
                    LoadingUtils.show(EnterpriseHealthQuestionActivity.this, "");
                }
                break;
        }
    }

    private boolean hasCheckedOption() {
        boolean hasChecked = false;
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).isChecked()) {
                hasChecked = true;
            }
        }
        if (!hasChecked) {
            ToastUtils.show(EnterpriseHealthQuestionActivity.this, "请选择问题答案");
        }
        return hasChecked;
    }

    /**
     * Builds id_type=optionIds, adding a comma only once an id already follows the '=', e.g.
     * question 12 of type 1 with options 3 and 5 checked gives "12_1=3,5".
     */
    private String buildAnswer() {
        //questionId_questionType=optionIds
        String param = currentQuestion.getId() + "_" + currentQuestion.getQuestionType() + "=";
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).isChecked()) {
                if (!param.endsWith("=")) {
                    param += ",";
                }
                param += options.get(i).getId();
            }
        }
        return param;
    }

    private void updateNavIcons() {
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

    /**
     * onComplete does nothing; the dialog is dismissed in onSuccess and onFailure instead.
     */
    private ResponseCallback2 submitCallback = new ResponseCallback2() {
        @Override
        public void onComplete() {
        }

        @Override
        public void onSuccess(String t) {
            LoadingUtils.dismiss();
            if (!TextUtils.isEmpty(t)) {
                Gson gson = new Gson();
                BaseCommonResult.StringCommonResult result = gson.fromJson(t, BaseCommonResult.StringCommonResult.class);
                // The result string is parsed as the score, and showQuestion then uses it to
                // choose between the right and wrong text.
                if (result.isSuccess()) {
                    String data = result.getJjk_result();
                    questions.get(currentIndex).setAnswered(true);
                    questions.get(currentIndex).setHasScore(Integer.parseInt(data));
                    showQuestion();
                }
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            LoadingUtils.dismiss();
            ToastUtils.show(EnterpriseHealthQuestionActivity.this, errorMsg);
        }
    };

    /**
     * 获取正确答案。
     */
    private String getRightAnswers() {
        // Joins the sort values of the options flagged correct with no separator, e.g. sorts 1 and
        // 3 give "13".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getRightAnswer()) {
                sb.append(options.get(i).getAnswerSort());
            }
        }
        return sb.toString();
    }
}
