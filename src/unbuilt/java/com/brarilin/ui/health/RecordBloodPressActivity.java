/*
 * Lets the user enter a high and a low blood-pressure value and submit them for a user. initView
 * shows the current date and time and reads the user id from "key_userid". tvSubmitClick checks
 * both inputs, shows a loading dialog and sends the raw text of the two fields through ApiClient.
 * If the reply reports success, the returned entity is saved through BloodPressManager, a
 * BloodSugarEvent typed "pressure" is posted on EventBus, and the activity finishes. On failure or
 * error the loading dialog is only dismissed.
 */
package com.brarilin.ui.health;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.BloodPressEntity;
import com.brarilin.entity.health.BloodPressResultEntity;
import com.brarilin.middleware.data.BloodPressManager;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.DateUtils;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.middleware.utils.ToastUtils;

import io.rong.eventbus.EventBus;

import java.util.Calendar;

public class RecordBloodPressActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    View title_bar;
    @Bind(R.id.tv_topview_title)
    TextView tvTitle;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.et_press_high)
    EditText etPressHigh;
    @Bind(R.id.et_press_low)
    EditText etPressLow;

    /**
     * Set once in initView and used only for the date and time labels; it is not sent with the
     * reading.
     */
    private Calendar calendar;
    /**
     * Null if the activity was started without "key_userid"; it is passed to the request
     * unchanged.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_bloodpress);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        calendar = Calendar.getInstance();
        tvTitle.setText(R.string.record_bloodpress);
        tvDate.setText(DateUtils.formatDate(calendar.getTime()));
        tvTime.setText(DateUtils.formatTime(calendar.getTime()));
        userId = getIntent().getStringExtra("key_userid");
    }

    @OnClick(R.id.tv_submit)
    void tvSubmitClick() {
        // The empty checks run first, high before low, so each missing field gets its own prompt
        // and the parse below never sees an empty string.
        if (etPressHigh.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, R.string.input_bloodpress_high_title);
        }else if(etPressLow.getText().toString().isEmpty()){
            ToastUtils.showToast(this, R.string.input_bloodpress_low_title);
        }else{
            try {
                // The values are parsed only to check them, and the request sends the original
                // text. For example, "120" passes and is sent as "120", while "301" or "-1" fails
                // the 0 to 300 range.
                float high = Float.parseFloat(etPressHigh.getText().toString());
                float low = Float.parseFloat(etPressLow.getText().toString());
                if(high < 0 || high > 300 || low < 0 || low > 300){
                    ToastUtils.showMessage(this, getResources().getString(R.string.input_bloodpress_range_error, "0.0", "300.0"));
                    return;
                }
            }catch (Exception e){
                LogUtils.e(e.getMessage());
                ToastUtils.showMessage(this, getResources().getString(R.string.input_bloodpress_range_error, "0.0", "300.0"));
                return;
            }
            LoadingUtils.showLoading(this, getString(R.string.jjk_loading));
            ApiClient.getInstance().submitBloodPressure(userId, etPressHigh.getText().toString(), etPressLow.getText().toString(), new ResponseCallback2() {
                @Override
                public void onSuccess(String data) {
                    LoadingUtils.dismissLoading();
                    // An empty reply leaves the activity open with no message.
                    if (!TextUtils.isEmpty(data)) {
                        BloodPressResultEntity result = new Gson().fromJson(
                                data, BloodPressResultEntity.class);
                        // A reply that fails shows the server's jjk_resultMsg and keeps the
                        // entered values on screen so the user can resubmit.
                        if (!result.isSuccess()) {
                            ToastUtils.showMessage(RecordBloodPressActivity.this,
                                    result.jjk_resultMsg);
                        } else {
                            BloodPressEntity bloodPressEntity = result.getJjk_result();
                            // The entity is saved only when the reply includes one, but the event,
                            // toast and finish happen in either case.
                            if(bloodPressEntity != null){
                               BloodPressManager.getInstance().save(bloodPressEntity);
                            }
                            // Listeners tell the record screens apart by type: "pressure" comes
                            // from here and "blood" from the blood-sugar screen.
                            BloodSugarEvent event = new BloodSugarEvent();
                            event.type = "pressure";
                            EventBus.getDefault().post(event);
                            ToastUtils.showToast(RecordBloodPressActivity.this,
                                    R.string.submit_success);
                            finish();
                        }
                    }
                }
                @Override
                public void onFailure(String data) {
                    LoadingUtils.dismissLoading();
                }

                @Override
                public void onError() {
                    LoadingUtils.dismissLoading();
                }
            });
        }

    }



    @Override
    protected void onDestroy() {
        // Fields are cleared before the base class's onDestroy runs.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
