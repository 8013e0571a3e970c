/*
 * Collects a name and an ID card number and sends them, with the current user's member id, through
 * HttpClient. On a zero error code it removes a member from UserDataUtils and closes the screen.
 * onCreate binds the views and reads the data type before any click can happen. onClick runs
 * validateInput first, and only then shows the loading dialog and starts the request. Every
 * callback path dismisses that dialog.
 */
package com.brarilin.ui.registration;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.oblalix.jjk.base.BaseActivity;
import com.brarilin.entity.HmCommonEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.middleware.net.HttpClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.utils.UserDataUtils;

public class RegistrationEditUserInfoActivity extends BaseActivity {


    @Bind(R.id.tv_topview_title)
    TextView mTilteView;
    @Bind(R.id.tv_name)
    EditText tv_name;
    @Bind(R.id.tv_idcard)
    EditText tv_idcard;
    @Bind(R.id.tv_submit)
    TextView tv_submit;

    private int dataType;
    
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_registration_edit_user_info);
        ButterKnife.bind(this);
        // Defaults to -1 when the intent has no key_data extra; saveAndFinish acts only on 5 and
        // 6.
        dataType=getIntent().getIntExtra("key_data",-1);
        initTitle();
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    
    private void initTitle() {
        mTilteView.setText("完善个人信息");
    }

    
    @OnClick({R.id.tv_submit})
    public void onClick() {
        // validateInput reads and trims the same fields, so the values sent here are the ones it
        // checked.
        if (validateInput()) {
            String name=tv_name.getText().toString().trim();
            String idcard=tv_idcard.getText().toString().trim();
            LoadingUtils.show(RegistrationEditUserInfoActivity.this, "提交信息...");
            // The member id is looked up in UserDataUtils by the signed-in user's number from
            // UserEntity.
            HttpClient.getInstance().request(UserDataUtils.get(this).findMemberId(UserEntity.getInstance().getmNumber()), name, idcard, callback);
        }
    }
    
    private ResponseCallback2 callback=new ResponseCallback2() {
        
        @Override
        public void onSuccess(String data) {
            LoadingUtils.dismiss();
            // An empty body dismisses the dialog and does nothing else: no toast, and the screen
            // stays open.
            if (!TextUtils.isEmpty(data)) {
                HmCommonEntity ent=new Gson().fromJson(data, HmCommonEntity.class);
                // Only "0" counts as success; any other code shows the server's msg text.
                if (ent.errorcode.equalsIgnoreCase("0")) {
                    saveAndFinish();
                }else{
                    ToastUtils.showToast(RegistrationEditUserInfoActivity.this, ent.msg);
                }
            }
        }
        
        @Override
        public void onFailure(String message) {
            LoadingUtils.dismiss();
            ToastUtils.showToast(RegistrationEditUserInfoActivity.this, "网络错误");
        }
        
        @Override
        public void onError() {
            LoadingUtils.dismiss();
            ToastUtils.showToast(RegistrationEditUserInfoActivity.this, "网络错误");
        }
    };


    private void saveAndFinish() {
        // Cases 5 and 6 pass dataType itself to removeMember before finishing. Any other value,
        // such as the -1 default, leaves the activity open after a successful submit.
        switch (dataType) {
            case 5:
                UserDataUtils.get(this).removeMember(dataType);
                finish();
                break;
            case 6:
                UserDataUtils.get(this).removeMember(dataType);
                finish();
                break;
            default:
                break;
        }
    }

    
    private boolean validateInput() {
        String hint = null;
        String name = tv_name.getText().toString().trim();
        String idCard = tv_idcard.getText().toString().trim();
        // The name is checked before the ID card, so only one hint is shown even when both are
        // blank. Whitespace-only input counts as blank after trim.
        if (TextUtils.isEmpty(name)) {
            hint = getString(R.string.user_center_family_name_notnull);
        } else if (TextUtils.isEmpty(idCard)) {
            hint = getString(R.string.user_center_family_id_card_notnull);
        }

        if (hint != null) {
            ToastUtils.showToast(RegistrationEditUserInfoActivity.this, hint);
            return false;
        }
        return true;
    }

}
