/*
 * Records one blood sugar reading together with a meal period label. initData shows the time the
 * screen opened, sets the period to the before-meal string and reads the user id from the intent.
 * Tapping the period row opens SugarDinnerMenuActivity with request code 5000, and
 * onActivityResult copies the chosen label back into tvSugarDinner. Submit checks the number, then
 * sends the value text and the current label text through JjkApi. A successful reply stores the
 * returned record, posts a refresh event and closes the screen.
 */
package com.oblalix.jjk.health;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.BloodSugarEntity;
import com.oblalix.jjk.entity.health.BloodSugarResultEntity;
import com.oblalix.jjk.event.RefreshEvent2;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.DateUtil;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.utils.db.BloodSugarDao;

import io.rong.eventbus.EventBus;

import java.util.Calendar;

/**
 * 血糖测量
 */
public class RecordBloodSugarActivity extends BaseActivity {

    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_date) TextView tvDate;
    @BindView(R.id.tv_sugar_dinner) TextView tvSugarDinner;
    @BindView(R.id.et_sugar) EditText etSugar;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.title_bar) View title_bar;
    /**
     * Read only in initData; the date and time labels it fills are only shown and are not part of
     * the submission.
     */
    private Calendar calendar;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_bloodsugar);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        calendar = Calendar.getInstance();
        tvTitle.setText(R.string.record_bloodsugar);
        tvDate.setText(DateUtil.formatChineseMonthDayYear(calendar.getTime()));
        tvTime.setText(DateUtil.formatAmPmTime(calendar.getTime()));
        // The default label is the before-dinner string, so submitting without opening the menu
        // sends that text.
        tvSugarDinner.setText(R.string.sugar_before_dinner);
        userId = getIntent().getStringExtra("key_userid");
    }

    /**
     * 血糖测量记录提交
     */
    @OnClick(R.id.tv_submit)
    void tvSubmitClick() {
        if (etSugar.getText().toString().isEmpty()) {
            ToastUtil.showShortToastById(R.string.input_blood_sugar);
            return;
        }
        try {
            // The parsed value is used for the range check only; the request sends the text as
            // typed.
            float data = Float.parseFloat(etSugar.getText().toString());
            // Both bounds are inclusive: 5.6 and 50.0 pass, while 50.1 or -1 are rejected;
            // unparseable text such as "5..6" reaches the catch and gets the same message.
            if (data < 0.0f || data > 50.0f) {
                ToastUtil.showShortToast(getResources().getString(R.string.input_bloodsugar_range_error,
                        "0.0", "50.0"));
                return;
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            ToastUtil.showShortToast(getResources().getString(R.string.input_bloodsugar_range_error,
                    "0.0", "50.0"));
            return;
        }

        showLoadingDialog();
        JjkApi.getInstance().submitBloodSugar(userId, etSugar.getText().toString(),
                tvSugarDinner.getText().toString(), this, new ApiCallback<BloodSugarResultEntity>() {
                    @Override
                    public void onSuccess(BloodSugarResultEntity result) {
                        hideLoadingDialog();
                        // A reply flagged as failed shows the server's message and keeps the
                        // inputs, so the user can submit again.
                        if(!result.isSuccess()){
                            ToastUtil.showShortToast(result.jjk_resultMsg);
                        }else{
                            BloodSugarEntity entity = result.getJjk_result();
                            // When the reply has no record, the database insert is skipped, but
                            // the refresh event and finish still run.
                            if(entity !=  null){
                                BloodSugarDao.getInstance().insert(entity);
                            }

                            RefreshEvent2 event = new RefreshEvent2();
                            // The type "blood" lets subscribers tell this reading apart from the
                            // "pressure" event posted by the blood pressure screen.
                            event.type = "blood";
                            EventBus.getDefault().post(event);

                            ToastUtil.showShortToastById(R.string.submit_success);
                            finish();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // On error only the dialog is dismissed; no message is shown.
                        hideLoadingDialog();
                    }
                });
    }

    @OnClick(R.id.rl_sugar_dinner_select)
    void dinnerPeriodClick() {
        Intent inent = new Intent(this, SugarDinnerMenuActivity.class);
        // 1000 * 5 is 5000; onActivityResult matches the same expression, so the two must change
        // together.
        startActivityForResult(inent, 1000 * 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any non-null reply Intent for request 5000 replaces the
        // label; a null Intent leaves the current label in place.
        if (requestCode == 1000 * 5) {
            if (data != null) {
                String value = data.getStringExtra("key_return");
                // An Intent without "key_return" yields null here, which blanks the label.
                tvSugarDinner.setText(value);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
