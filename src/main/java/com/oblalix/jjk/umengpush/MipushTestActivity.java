/*
 * Receives a clicked push notification as a JSON string through onMessage and passes it through a
 * Handler, where Gson parses it into PushBean. The title, text, message id and the custom url and
 * push type are copied into a MessageEntity. That entity is sent to SplashActivity under the key
 * "key_jpush_message", started in a new task.
 */
package com.oblalix.jjk.umengpush;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.MessageEntity;
import com.oblalix.jjk.main.SplashActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.message.UmengNotifyClickActivity;

/**
 * 推送点击进来后的跳转逻辑
 */

public class MipushTestActivity extends UmengNotifyClickActivity {

    private static String className = MipushTestActivity.class.getName();

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that created the activity.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            Gson gson = new GsonBuilder().create();
            // Messages whose JSON lacks body or body.custom are ignored.
            PushBean st = gson.fromJson(result, PushBean.class);
            if (st == null || st.getBody() == null || st.getBody().getCustom() == null) {
                return;
            }
            MessageEntity pushMessage = new MessageEntity();
            pushMessage.setPushType(st.getBody().getCustom().getPushType());
            pushMessage.setUrl(st.getBody().getCustom().getUrl());
            pushMessage.setTitle(st.getBody().getTitle());
            pushMessage.setContent(st.getBody().getText());
            pushMessage.setId(st.getMsgId());
            Log.e("xxx", "zou");

            Intent intent = new Intent(MipushTestActivity.this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_jpush_message", pushMessage);
            startActivity(intent);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // With no body extra there is nothing to route, so the call returns before anything
        // reaches the handler.
        String body = intent.getStringExtra("body");
        if (body == null) {
            return;
        }
        Log.i(className, body);
        Message message = Message.obtain();
        message.obj = body;
        Log.i("TAG", body);
        handler.sendMessage(message);
    }
}
