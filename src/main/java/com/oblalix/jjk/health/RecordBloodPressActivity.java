/*
 * Records one blood pressure reading. onCreate binds the views, then initData fills the header
 * with the moment the screen opened and reads the user id from the launching intent. A tap on
 * submit checks both inputs locally, then sends the raw text to the server through JjkApi. Only a
 * successful reply stores the returned record in the local database, posts a refresh event for
 * listeners and closes the screen. initData must run after ButterKnife.bind, because it writes to
 * the bound views.
 */
package com.oblalix.jjk.health;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.BloodPressEntity;
import com.oblalix.jjk.entity.health.BloodPressResultEntity;
import com.oblalix.jjk.event.RefreshEvent2;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.DateUtil;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.utils.db.BloodPressDao;

import io.rong.eventbus.EventBus;

import java.util.Calendar;

/**
 * 血压测量记录
 */
public class RecordBloodPressActivity extends BaseActivity {

    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_date) TextView tvDate;
    @BindView(R.id.et_press_high) EditText etPressHigh;
    @BindView(R.id.et_press_low) EditText etPressLow;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.title_bar) View title_bar;
    /**
     * Read only in initData, so the date and time labels show when the screen opened, not when the
     * reading is submitted.
     */
    private Calendar calendar;
    /**
     * Taken from the "key_userid" extra; it is null when the launching intent lacks that extra,
     * and it is passed unchanged to the API call.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_bloodpress);
        // The bound fields stay null until this call, so it must come before initData.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        calendar = Calendar.getInstance();
        tvTitle.setText(R.string.record_bloodpress);
        tvDate.setText(DateUtil.formatChineseMonthDayYear(calendar.getTime()));
        tvTime.setText(DateUtil.formatAmPmTime(calendar.getTime()));
        userId = getIntent().getStringExtra("key_userid");
    }

    /**
     * 血压测量记录提交
     */
    @OnClick(R.id.tv_submit)
    void tvSubmitClick() {
        // Blank fields are caught before parsing, so each one gets its own prompt instead of the
        // generic range error.
        if (etPressHigh.getText().toString().isEmpty()) {
            ToastUtil.showShortToastById(R.string.input_bloodpress_high_title);
            return;
        }
        if (etPressLow.getText().toString().isEmpty()) {
            ToastUtil.showShortToastById(R.string.input_bloodpress_low_title);
            return;
        }
        try{
            // The parsed floats serve only the range check; the request later sends the text as
            // typed, so "120" goes out as "120", not "120.0".
            float high = Float.parseFloat(etPressHigh.getText().toString());
            float low = Float.parseFloat(etPressLow.getText().toString());
            // Both bounds are inclusive: 0 and 300 pass, while 300.5 or -1 are rejected, and
            // either field failing gives the same message.
            if (high < 0 || high > 300 || low < 0 || low > 300) {
                ToastUtil.showShortToast(getResources().getString(R.string.input_bloodpress_range_error,
                        "0.0", "300.0"));
                return;
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            ToastUtil.showShortToast(getResources().getString(R.string.input_bloodpress_range_error,
                    "0.0", "300.0"));
            return;
        }

        // The dialog stays up until one of the two callbacks hides it.
        showLoadingDialog();
        JjkApi.getInstance().submitBloodPressure(userId, etPressHigh.getText().toString(),
                etPressLow.getText().toString(), this, new ApiCallback<BloodPressResultEntity>() {
                    @Override
                    public void onSuccess(BloodPressResultEntity result) {
                        hideLoadingDialog();
                        // A reply flagged as failed shows the server's message and keeps the
                        // screen and its inputs, so the user can submit again.
                        if(!result.isSuccess()){
                            ToastUtil.showShortToast(result.jjk_resultMsg);
                        }else{
                            BloodPressEntity bloodPressEntity = result.getJjk_result();
                            // When the reply carries no record the local insert is skipped, but
                            // the refresh event, tracking and finish still happen.
                            if(bloodPressEntity != null){
                                BloodPressDao.getInstance().insert(bloodPressEntity);
                            }
                            RefreshEvent2 event = new RefreshEvent2();
                            // The type "pressure" lets RefreshEvent2 subscribers tell this reading
                            // apart from the "blood" type posted by the blood sugar screen.
                            event.type = "pressure";
                            EventBus.getDefault().post(event);

                            // The tracker gets the date and time labels set when the screen
                            // opened, along with the trimmed input text.
                            SensorsTracker.trackSubmitRecord(tvDate.getText().toString().trim(),
                                    tvTime.getText().toString().trim(),
                                    etPressHigh.getText().toString().trim(),
                                    etPressLow.getText().toString().trim());

                            ToastUtil.showShortToastById(R.string.submit_success);
                            finish();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // On error only the dialog is dismissed; no message is shown and the
                        // screen stays open with its inputs.
                        hideLoadingDialog();
                    }
                });
    }
}
