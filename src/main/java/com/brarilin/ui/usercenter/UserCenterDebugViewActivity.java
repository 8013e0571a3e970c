/*
 * Debug screen that shows the API host and two fixed build strings. It can open any typed URL in a
 * web view and can compose a push message that is handed to the API client. onCreate sets the
 * layout, binds the views and then pre-fills the fields: the last saved debug URL, the JPush
 * registration id as the token, and the current time as the message id. The click handlers read
 * the edit texts at click time. wvLinkClick saves the URL before opening it. pushClick builds a
 * PushEntity with one target.
 */
package com.brarilin.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.brarilin.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.api.HostConfig;
import com.oblalix.jjk.entity.MessageEntity;
import com.brarilin.entity.PushEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.utils.AppService;
import com.brarilin.middleware.utils.ToastUtils;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.common.media.MusicPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class UserCenterDebugViewActivity extends BaseActivity {
    @Bind(R.id.tv_api_url)
    protected TextView mJJKAPIView;
    @Bind(R.id.tv_version)
    protected TextView mVersionView;
    @Bind(R.id.tv_apk_name)
    protected TextView mTvApkName;
    @Bind(R.id.et_wv_link)
    protected EditText etLink;
    @Bind(R.id.et_push_title)
    protected EditText etPushTitle;
    @Bind(R.id.et_push_content)
    protected EditText etPushContent;
    @Bind(R.id.et_push_link)
    protected EditText etPushLink;
    @Bind(R.id.et_push_type)
    protected EditText etPushType;
    @Bind(R.id.et_push_token)
    protected EditText etPushToken;
    @Bind(R.id.et_id)
    protected EditText etId;
    @Bind(R.id.et_description)
    protected EditText etDescription;
    @Bind(R.id.et_push_desc_title)
    protected EditText etDescTitle;
    @Bind(R.id.et_push_desc_content)
    protected EditText etDescContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binder looks each view up in it; the
        // setText calls below need the bound fields to be non-null.
        setContentView(R.layout.activity_debug_view);
        ButterKnife.bind(this);
        mJJKAPIView.setText(HostConfig.getBaseHost());
        mVersionView.setText("6.9.7 ; 35");
        mTvApkName.setText("6.9.7-build0-local");
        // Restores the URL that wvLinkClick saved last, so a tester does not retype it.
        etLink.setText(AppService.getInstance().getDebugWebviewUrl());
        // Pre-fills this device's push registration id, so by default the push is sent back to
        // this device.
        etPushToken.setText(JPushInterface.getRegistrationID(this));
        // Gives a fresh id each time the screen opens, which the tester can edit.
        etId.setText(System.currentTimeMillis()+"");
    }

    @OnClick(R.id.bt_music_play)
    void musicPlayClick() {
        startActivity(new Intent(this, MusicPlayActivity.class));
    }

    @OnClick(R.id.bt_wv_link)
    void wvLinkClick() {
        // Saving the URL first means it reappears in etLink the next time onCreate runs.
        String url = etLink.getText().toString();

        // save debug webview url
        AppService.getInstance().setDebugWebviewUrl(url);
        // open the link in a webview
        startActivity(CommonWebviewActivity.newDebugModeIntent(this, url));
    }

    @OnClick(R.id.bt_push)
    void pushClick(){
        // Fields are read as typed; an empty field sends an empty string, not null.
        String title = etPushTitle.getText().toString();
        String content = etPushContent.getText().toString();
        String link = etPushLink.getText().toString();
        String id = etId.getText().toString();
        String descriptionTitle = etDescTitle.getText().toString();
        String descriptionContent = etDescContent.getText().toString();

        // The type stays 1 whenever parsing fails. For example, "" or "a" keeps 1, "3" gives 3,
        // and an out-of-range value such as "99999999999" also keeps 1.
        int type = 1;
        try {
            type = Integer.parseInt(etPushType.getText().toString());
        } catch (Exception e) {
        }
        String token = etPushToken.getText().toString();

        MessageEntity.DescEntity descEntity = new MessageEntity.DescEntity();
        descEntity.title = descriptionTitle;
        descEntity.content = descriptionContent;
        // The description title and content are serialized to JSON and carried as a single string
        // in the message's description field.
        String description =  new Gson().toJson(descEntity).replaceAll("\"", "\\\"");

        // With an empty token only a toast is shown and nothing is sent; the description built
        // above is discarded.
        if(TextUtils.isEmpty(token)){
            ToastUtils.show(this,"token 为空");
        }else {
            PushEntity pushEntity = new PushEntity();
            PushEntity.PushMessage pushMessage  = new PushEntity.PushMessage();
            pushMessage.title = title;
            pushMessage.content = content;
            pushMessage.url = link;
            pushMessage.id = id;
            pushMessage.description = description;
            // The send time is taken here, separately from the editable id.
            pushMessage.time = System.currentTimeMillis();
            pushMessage.pushType = type;
            pushEntity.pushMessage = pushMessage;

            PushEntity.PushTarget pushTarget = new PushEntity.PushTarget();
            // The current user's id travels with the token in the single target.
            pushTarget.userId = UserEntity.getInstance().getUserId();
            pushTarget.pushToken = token;
            List<PushEntity.PushTarget> pushTargets = new ArrayList<PushEntity.PushTarget>();
            pushTargets.add(pushTarget);
            pushEntity.pushTarget = pushTargets;
            // No callback is passed, so this screen shows nothing about the send result.
            ApiClient.getInstance().sendPush(pushEntity);
        }

    }
}
