/*
 * Lets the user enter a blood-sugar value together with a meal timing and submit them for a user.
 * initView shows the current date and time, sets the timing label to "before dinner" and reads the
 * user id from "key_userid". Tapping the timing row opens SugarDinnerMenuActivity with request
 * code 5000, and onActivityResult writes the chosen label back into tvSugarDinner. tvSubmitClick
 * checks the value and sends the raw text and the current label through ApiClient. If the reply
 * reports success, the entity is saved through BloodSugarManager, a BloodSugarEvent typed "blood"
 * is posted and the activity finishes.
 */
package com.brarilin.ui.health;

import android.content.Intent;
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
import com.brarilin.entity.BloodSugarEntity;
import com.brarilin.entity.health.BloodSugarResultEntity;
import com.brarilin.middleware.data.BloodSugarManager;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.DateUtils;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.middleware.utils.ToastUtils;

import io.rong.eventbus.EventBus;

import java.util.Calendar;

public class RecordBloodSugarActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    View title_bar;
    @Bind(R.id.tv_topview_title)
    TextView tvTitle;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_sugar_dinner)
    TextView tvSugarDinner;
    @Bind(R.id.et_sugar)
    EditText etSugar;

    /**
     * Set once in initView and used only for the date and time labels; it is not sent with the
     * reading.
     */
    private Calendar calendar;

    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_bloodsugar);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        calendar = Calendar.getInstance();
        tvTitle.setText(R.string.record_bloodsugar);
        tvDate.setText(DateUtils.formatDate(calendar.getTime()));
        tvTime.setText(DateUtils.formatTime(calendar.getTime()));
        // This label is the default timing and is sent as-is if the user never opens the menu.
        tvSugarDinner.setText(R.string.sugar_before_dinner);
        userId = getIntent().getStringExtra("key_userid");
    }

    @OnClick(R.id.tv_submit)
    void tvSubmitClick() {
        // The empty check comes first, so the parse below never sees an empty string.
        if (etSugar.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, R.string.input_blood_sugar);
        } else {
            try {
                // The value is parsed only to check it, and the request sends the original text.
                // For example, "6.5" passes, "51" or "-1" fails the 0 to 50 range, and non-numeric
                // text is caught below with the same message.
                float blood = Float.parseFloat(etSugar.getText().toString());
               if(blood < 0 || blood > 50){
                   ToastUtils.showMessage(this, getResources().getString(R.string.input_bloodsugar_range_error, "0.0", "50.0"));
                   return;
               }
            }catch (Exception e){
                LogUtils.e(e.getMessage());
                ToastUtils.showMessage(this, getResources().getString(R.string.input_bloodsugar_range_error, "0.0", "50.0"));
                return;
            }
            LoadingUtils.showLoading(this, getString(R.string.jjk_loading));
            // The meal timing is sent as the text currently shown in the label, so it follows
            // whatever string the menu returned.
            ApiClient.getInstance().submitBloodSugar(userId, etSugar.getText().toString(),
                    tvSugarDinner.getText().toString(), new ResponseCallback2() {
                @Override
                public void onSuccess(String data) {
                    LoadingUtils.dismissLoading();
                    // An empty reply leaves the activity open with no message, and a reply that
                    // fails shows jjk_resultMsg.
                    if (!TextUtils.isEmpty(data)) {
                        BloodSugarResultEntity result = new Gson().fromJson(
                                data, BloodSugarResultEntity.class);
                        if (!result.isSuccess()) {
                            ToastUtils.showMessage(RecordBloodSugarActivity.this,
                                    result.jjk_resultMsg);
                        } else {
                            BloodSugarEntity bloodSugarEntity = result.getJjk_result();
                            // The entity is saved only when the reply includes one, but the event,
                            // toast and finish happen in either case.
                            if(bloodSugarEntity != null){
                                BloodSugarManager.getInstance().save(bloodSugarEntity);
                            }
                            BloodSugarEvent event = new BloodSugarEvent();
                            event.type = "blood";
                            EventBus.getDefault().post(event);
                            ToastUtils.showToast(RecordBloodSugarActivity.this,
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

    @OnClick(R.id.rl_sugar_dinner_select)
    void dinnerPeriodClick() {
        Intent intent = new Intent(this,
                SugarDinnerMenuActivity.class);
        // 5000 is the request code that onActivityResult matches to recognise the menu's reply.
        startActivityForResult(intent, 5000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and non-null data are checked. A back press in the menu returns no
        // data, so the label keeps its current value.
        if (requestCode == 5000 && data != null) {
            String ret = data.getStringExtra("key_return");
            // For example, picking the second menu item puts the after-dinner string here, and
            // that string is what the next submit sends.
            tvSugarDinner.setText(ret);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
