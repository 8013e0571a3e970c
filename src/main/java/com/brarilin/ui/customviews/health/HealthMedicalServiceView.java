/*
 * A FrameLayout that inflates the medical-services panel and turns six tappable entries into
 * navigation. Four entries open CommonWebviewActivity with a URL taken from the HealthHomeEntity
 * passed to setHomeEntity, and they do nothing until that entity is set. The guahao and wenzhen
 * entries use the static memberEntity instead. They send an ApiClient request and continue in the
 * callback fields, which launch an activity or show a toast. memberEntity and guahaoPending are
 * static, so every instance and any other class share one value.
 */
package com.brarilin.ui.customviews.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.oblalix.jjk.event.MemberEvent;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.WYGuahaoEntity;
import com.oblalix.jjk.entity.health.HealthHomeEntity;
import com.oblalix.jjk.utils.js.PhototWebViewActivity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.AppService;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.user.registration.GuhaoIndexActivity;
import com.oblalix.jjk.user.UserCenterMyInfoActivity;

import io.rong.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthMedicalServiceView extends FrameLayout{
    private Context context;
    private HealthHomeEntity homeEntity;
    /**
     * Shared by all instances and changed only through setMemberEntity. onGuahaoClick and
     * onWenzhenClick read it without a null check, so it must be set before those entries are
     * tapped.
     */
    public static LoginEntity.MemberEntity memberEntity;
    /**
     * This view sets it to true on a guahao tap and to false on an accompany tap. It is public so
     * that other code can read it.
     */
    public static boolean guahaoPending = false;

    public HealthMedicalServiceView(Context context) {
        this(context, null);
    }

    public HealthMedicalServiceView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Both shorter constructors chain here, so inflation and binding run once per instance.
     */
    public HealthMedicalServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Because super is not called, the view does not report focusable children to its parent.
     */
    @Override
    public void focusableViewAvailable(View v) {
        //重写掉，阻止ScrollView的下移
    }

    private void initView(){
        // With this as the root, the layout's children are attached directly to this view.
        // ButterKnife.bind must come after this so the binder can find the ids.
        LayoutInflater.from(context).inflate(R.layout.health_medical_service, this);
        ButterKnife.bind(this);
    }

    public void setHomeEntity(HealthHomeEntity homeEntity){
        // Null is accepted and turns the four URL-based entries back into no-ops.
        this.homeEntity = homeEntity;
    }

    public void setMemberEntity(LoginEntity.MemberEntity entity) {
        // A null entity is ignored, so the previous static member stays in place, possibly one set
        // by another instance.
        if (entity != null) {
            memberEntity = entity;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 陪诊服务
     */
    @OnClick(R.id.health_peizhen_ll)
    public void onAccompanyClick() {
        if (homeEntity != null) {
            guahaoPending = false;
            MemberEvent memberEvent = new MemberEvent();
            memberEvent.member = memberEntity;
            // Because the event is sticky, a subscriber that registers later, such as the opened
            // screen, still receives the current member. The event carries null if no member was
            // ever set.
            EventBus.getDefault().postSticky(memberEvent);
            context.startActivity(CommonWebviewActivity.createPeizhenIntent(context, homeEntity.getPeizhenReadmeUrl(), "陪诊须知"));
        }
    }

    /**
     * Scans from the last character to the first and stops at the first non-digit. For example,
     * "13800000000" returns true and "abc1" returns false. An empty string returns true, and null
     * throws when length() is called.
     */
    public boolean isAllDigits(String str) {
        int size = str.length();
        for (int i = size; --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 挂号预约服务
     */
    @OnClick(R.id.health_guahao_ll)
    public void onGuahaoClick() {
        guahaoPending = true;
        // An all-digit user name (an empty one counts) or a missing ID number is treated as
        // incomplete profile data.
        if (isAllDigits(memberEntity.getUserName()) || TextUtils.isEmpty(memberEntity.getIdNo())) {
            // For members who are neither kind of owner, the incomplete case does nothing: there
            // is no toast and no navigation, but guahaoPending stays true.
            if (memberEntity.isOwner() || memberEntity.isOwnerLocal()) {
                Toast.makeText(context, "个人信息不完整，请先完善您的个人信息", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context, UserCenterMyInfoActivity.class);
                // The flag is stored in AppService before the info screen is launched.
                AppService.getInstance().putString("flag", "1");
                context.startActivity(intent);
            }
        } else {
            // The request is asynchronous, and the result is handled by guahaoCallback.
            ApiClient.getInstance().queryGuahaoType(memberEntity.getFamilyUserId(), guahaoCallback);
        }
    }

    /**
     * Routes on the jjk_result field of the response. "toB" triggers a second request with service
     * type "2", which is handled by photoWebCallback. Any other value opens GuhaoIndexActivity
     * with the member in the extras. An empty response is ignored, and malformed JSON is only
     * logged.
     */
    private ResponseCallback2 guahaoCallback = new ResponseCallback2() {

        @Override
        public void onSuccess(String jsonString) {
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    // optString returns "" when the key is absent, so the equals call below is
                    // safe and falls through to the else branch.
                    String jjk_result = new JSONObject(jsonString).optString("jjk_result");
                    if (jjk_result.equals("toB")) {
                        ApiClient.getInstance().getWYServiceUrl(memberEntity.getFamilyUserId(), memberEntity.getUserName(), memberEntity.getPhoneNumber(), memberEntity.getIdNo(), "2", photoWebCallback);
                    } else {
                        Intent intent = new Intent(HealthMedicalServiceView.this.context, GuhaoIndexActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("memberEntity", memberEntity);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String error) {
            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError() {
            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * 名医问诊
     */
    @OnClick(R.id.health_wenzhen_ll)
    public void onWenzhenClick() {
        // Uses service type "1", where the guahao path uses "2". The reply goes to
        // wenzhenCallback.
        ApiClient.getInstance().getWYServiceUrl(memberEntity.getFamilyUserId(), memberEntity.getUserName(), memberEntity.getPhoneNumber(), memberEntity.getIdNo(), "1", wenzhenCallback);
    }

    /**
     * Parses the reply into WYGuahaoEntity. On success, jjk_result holds a URL that is opened in
     * PhototWebViewActivity under the extra "url", and an empty URL does nothing. On failure, the
     * server's jjk_resultMsg is shown as a toast.
     */
    private ResponseCallback2 photoWebCallback = new ResponseCallback2() {

        @Override
        public void onSuccess(String jsonString) {
            if (jsonString != null) {
                Gson gson = new Gson();
                WYGuahaoEntity entity = gson.fromJson(jsonString, WYGuahaoEntity.class);
                if (entity.isSuccess()) {
                    String url = entity.getJjk_result();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(context, PhototWebViewActivity.class);
                        intent.putExtra("url",url);
                        context.startActivity(intent);
                    }
                } else {
                    Toast.makeText(context, entity.jjk_resultMsg, Toast.LENGTH_SHORT).show();
                }

            }
        }

        @Override
        public void onFailure(String error) {
            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError() {
            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Parses the reply the same way as photoWebCallback but opens the URL through
     * CommonWebviewActivity's wenzhen intent.
     */
    private ResponseCallback2 wenzhenCallback = new ResponseCallback2() {

        @Override
        public void onSuccess(String jsonString) {
            if (jsonString != null) {
                Gson gson = new Gson();
                WYGuahaoEntity entity = gson.fromJson(jsonString, WYGuahaoEntity.class);
                if (entity.isSuccess()) {
                    String url = entity.getJjk_result();
                    if (!TextUtils.isEmpty(url)) {
                        context.startActivity(CommonWebviewActivity.createWenzhenIntent(context, url, "名医问诊"));
                    }
                } else {
                    Toast.makeText(context, entity.jjk_resultMsg, Toast.LENGTH_SHORT).show();
                }

            }
        }

        @Override
        public void onFailure(String error) {
            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError() {
            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 转诊预约
     */
    @OnClick(R.id.health_zhuanzhen_ll)
    public void onZhuanzhenClick() {
        if (homeEntity != null) {
            context.startActivity(CommonWebviewActivity.createAppointIntent(context, homeEntity.getZhuanzhenPageUrl(), "转诊预约"));
        }
    }

    /**
     * 手术预约
     */
    @OnClick(R.id.health_operation_ll)
    public void onOperationAppointClick() {
        if (homeEntity != null) {
            context.startActivity(CommonWebviewActivity.createAppointIntent(context, homeEntity.getShoushuPageUrl(), "手术预约"));
        }
    }

    /**
     * 送药上门
     */
    @OnClick(R.id.health_songyao_ll)
    public void onSongyaoClick() {
        if (homeEntity != null) {
            // The title comes from a string resource rather than a literal.
            context.startActivity(CommonWebviewActivity.createDeliveryIntent(context, homeEntity.getKyHomePageUrl(), context.getResources().getString(R.string.usercenter_fast_delivery)));
        }
    }
}
