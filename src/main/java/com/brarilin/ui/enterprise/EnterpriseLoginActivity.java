/*
 * Logs in an enterprise user by identity document and password instead of phone number. The
 * spinner's position sets loginType, and login checks the inputs and sends them through
 * ApiClient.loginByType with this activity as the NetCallback. onLoginResponse parses the reply
 * with Gson, copies it into the UserEntity singleton and opens either the phone-binding page or
 * MainActivity. The entered ID and password wait in fields between request and reply, where they
 * are stored into UserEntity.
 */
package com.brarilin.ui.enterprise;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.oblalix.jjk.R;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.ui.BaseActivity;
import com.brarilin.ui.usercenter.UserCenterBindPhoneActivity;

/**
 * 企业登录
 * 非手机号登录
 */
public class EnterpriseLoginActivity extends BaseActivity implements View.OnClickListener,NetCallback{
    /**
     * Order matters: a name's index is the spinner position, and LoginTypeListener turns position
     * p into loginType p + 1.
     */
    private static final String[] idTypeNames = {"身份证","警官证","军官证","护照","其他"};
    
    private TextView loginButton;  

    private EditText idCardInput;
    private EditText passwordInput;
    
    private Context context;
    private SharedPreferences prefs;   
    private TextView titleView;
       
    private String idCard;
    private String password;
    
    /**
     * Starts at "1", matching the first spinner entry, so the ID-card rules apply before any
     * selection event.
     */
    private String loginType = "1";
    
    private Spinner        spinner;
    private ArrayAdapter<String> spinnerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterpise_login);
        this.context = this;
        prefs = getSharedPreferences(UserEntity.USER_NAME, Context.MODE_PRIVATE);
        initViews();
        initSpinner();
    }
    
    
    private void initViews(){          
        titleView = (TextView)findViewById(R.id.tv_topview_title);
        titleView.setText("企业客户登录");
        
        idCardInput = (EditText)findViewById(R.id.et_login_idcard);
        passwordInput = (EditText)findViewById(R.id.et_enterprise_login_psw);
        
        loginButton = (TextView)findViewById(R.id.enterprise_login_button);
        loginButton.setOnClickListener(this);
    }
    private void initSpinner() {
        spinner = (Spinner) findViewById(R.id.spinner_login);
    
        // spinner_select_item draws the closed spinner, and spinner_item draws each dropdown row.
        spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_select_item, idTypeNames);
    
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new LoginTypeListener());
        spinner.setVisibility(View.VISIBLE);
    }
    private void login(){
        // Trimming makes input of only spaces count as empty.
        idCard = idCardInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        
        if(idCard.equalsIgnoreCase("")){
            Toast.makeText(context, getString(R.string.medicalrecord_input_true_idcard), Toast.LENGTH_SHORT).show();
            return;
        }
        else if(password.equalsIgnoreCase("")){
            Toast.makeText(context,  getString(R.string.usercenter_input_password), Toast.LENGTH_SHORT).show();
            return;
        }else if(loginType.equals("1")) 
        {    if (idCard.length()!=18){
                Toast.makeText(context, getString(R.string.medicalrecord_input_correct_idcard), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The loading toast is shown after the request starts, and onLoginResponse dismisses it on
        // a parsed reply.
        ApiClient.getInstance().loginByType(context,loginType, idCard , password,this);
        ToastUtil.showMessage(EnterpriseLoginActivity.this, getResources().getString(R.string.login_ing));
    }
    
    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.enterprise_login_button:   //登录按钮
               login();
               break;
       }
    }

    @Override
    public void onLoginResponse(String resultJson){
        // A reply that is not valid JSON for LoginEntity only prints the stack trace, leaving the
        // user on this page.
        try {
            LoginEntity lginEntity = new com.google.gson.Gson().fromJson(resultJson,
                    LoginEntity.class);
            UserEntity.getInstance().setmToken(lginEntity.getToken());
            // A different user id clears the stored pedometer address and name, so the previous
            // user's pedometer settings are not kept.
            if (!lginEntity.getUserId().equals(
                    UserEntity.getInstance().getUserId())) {
                UserEntity.getInstance().setUserId(lginEntity.getUserId());
                UserEntity.getInstance().setPedometerAddress(null);
                UserEntity.getInstance().setPedometerName(null);
            }
            // The values stored are the ones the user typed, not values from the reply.
            UserEntity.getInstance().setIdNo(idCard);
            UserEntity.getInstance().setUserPsw(password);
            UserEntity.getInstance().setNumber(lginEntity.getPhoneNumber());
            UserEntity.getInstance().setIsBusiness(lginEntity.getBusinessFlag());
            // Weixin counts as bound when the reply's wxName is non-empty.
            UserEntity.getInstance().setIsBindedWeixin(!TextUtils.isEmpty(lginEntity.getWxName()));
            UserEntity.getInstance().setUserImgUrl(lginEntity.getProfileImgUrl());
            // Bind status is set to true only for a non-empty member list; an empty or missing
            // list leaves the earlier value unchanged.
            if ( lginEntity.getIdNumberList()!=null && lginEntity.getIdNumberList().size()>0) {
                UserEntity.getInstance().setBindStatus(true); 
                // The first member whose role is "owner" supplies the name and ID type; without
                // one, both keep their earlier values.
                for (LoginEntity.MemberEntity memberInfo:lginEntity.getIdNumberList()) {
                    if ("owner".equals(memberInfo.getRole())) {
                        if (memberInfo.getUserName()==null) {
                            UserEntity.getInstance().setName(null);
                        } else {
                            UserEntity.getInstance().setName(memberInfo.getUserName());
                        }
                        UserEntity.getInstance().setUserIdtype(memberInfo.getIdType());
                        break;
                    }
                }
            }
            // A missing last-login time marks this as the user's first login.
            UserEntity.getInstance().setFirstLogin(lginEntity.getLastLoginTime()==null);
            ToastUtil.dismissMessage();
            // Without a phone number the user goes to the binding page and this activity stays
            // open underneath; otherwise MainActivity opens and this page finishes.
            if (lginEntity.getPhoneNumber() == null
                    || "".equals(lginEntity.getPhoneNumber())) {
                // 1.如果用户没有绑定手机号码跳转到绑定手机号码页面
                Intent intent = new Intent(this,
                        UserCenterBindPhoneActivity.class);
                startActivity(intent);
            } else {
                // 2.用户登录成功，跳转到首页
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
    /**
     * Inner class, so it writes the outer loginType directly.
     */
    class LoginTypeListener implements AdapterView.OnItemSelectedListener{
        
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos,
                long id) {
            switch (pos)
            {
                case 0:
                    loginType = "1";
                    break;
                case 1:
                    loginType = "2";
                    break;
                case 2:
                    loginType = "3";
                    break;
                case 3:
                    loginType = "4";
                    break;
                case 4:
                    loginType = "5";
                    break;
            }
            // Changing the type clears both inputs, so text typed for one document type is not
            // sent as another.
            idCardInput.setText("");
            passwordInput.setText("");
            return;
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
