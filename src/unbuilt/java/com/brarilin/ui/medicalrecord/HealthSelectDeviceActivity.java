/*
 * Lets a user pick the step-counting device for an enterprise activity passed in the intent, from
 * the devices listed in that activity's data. On start it reuses the type saved for the user ("2"
 * for the Mi flow, "3" for the phone flow), or picks automatically when only one kind is offered;
 * otherwise it waits for a confirmed tap on the list. The Mi flow asks the server for an
 * authorization page and either shows it for a result or goes straight on. Both flows end by
 * opening the enterprise event screen with the chosen type and closing this one, and a CloseEvent
 * on the event bus records the choice.
 */
package com.brarilin.ui.medicalrecord;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.BaseCommonResult;
import com.brarilin.entity.health.EnterpriseActivityDataEntity;
import com.brarilin.entity.health.HealthDeviceEntity;
import com.brarilin.middleware.image.ImageLoader;
import com.brarilin.middleware.js.CloseEvent;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.AppService;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.utils.analytics.AnalyticsTracker;
import com.brarilin.ui.dialog.PopTipsDialog;
import com.brarilin.ui.enterprise.EnterPriseMiWebViewActivity;
import com.brarilin.ui.enterprise.EnterpriseEventActivity;
import com.brarilin.ui.step.launcher.StepActivityLauncher;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HealthSelectDeviceActivity extends BaseActivity {
    /**
     * Set from the "key_data" extra; later steps read its activity id, enterprise id and flags, so
     * the screen closes early when it is missing.
     */
    private EnterpriseActivityDataEntity activityData;
    private String userId;
    private PopTipsDialog tipsDialog;
    /**
     * Handed to the adapter as the same list instance, so the adapter shows whatever is added
     * here.
     */
    private List<HealthDeviceEntity> devices = new ArrayList<HealthDeviceEntity>();

    @Bind(R.id.tv_topview_title)
    TextView titleView;
    @Bind(R.id.lv_device)
    ListView lvDevice;

    private HealthDeviceAdapter deviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_select_device);
        // Must run before initDevices, which writes to titleView and lvDevice.
        ButterKnife.bind(this);

        // Registered before initDevices because the Mi flow started there can post a CloseEvent
        // that this activity has to receive.
        EventBus.getDefault().register(this);
        initDevices();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

        EventBus.getDefault().unregister(this);
    }

    /**
     * The Mi auth event type, which authorizeMi posts itself when no authorization page is needed,
     * logs the choice and saves type "2"; "PhoneDeviceSelect" saves "3", opens the step screen and
     * closes. Other types are ignored.
     */
    public void onEventMainThread(CloseEvent event) {
        if (event != null) {
            if ("XiaomiAuth".equalsIgnoreCase(event.eventType)) {
                AnalyticsTracker.track("mi", activityData.getActivityId(), activityData.getEnterpriseId());

                //记住用户的选择
                AppService.getInstance().saveDeviceType(userId, "2");
            } else if ("PhoneDeviceSelect".equalsIgnoreCase(event.eventType)) {
                AnalyticsTracker.track("phone", activityData.getActivityId(), activityData.getEnterpriseId());

                //记住用户的选择
                AppService.getInstance().saveDeviceType(userId, "3");
                StepActivityLauncher.launch(this);
                finish();
            }
        }
    }

    private void initDevices() {
        titleView.setText(R.string.health_select_device);

        userId = this.getIntent().getStringExtra("key_userid");
        // A missing extra or device list closes the screen; the return is needed because finish
        // does not stop this method and the code below reads activityData.
        activityData = (EnterpriseActivityDataEntity) this.getIntent().getSerializableExtra("key_data");
        if (activityData != null && activityData.getDeviceInfo() != null) {
            devices.addAll(activityData.getDeviceInfo());
        } else {
            finish();
            return;
        }

        deviceAdapter = new HealthDeviceAdapter(this, devices);
        lvDevice.setAdapter(deviceAdapter);

        // A tap only opens a confirm dialog; the choice runs on confirm, and a device that is
        // neither Mi nor phone does nothing.
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final HealthDeviceEntity device = devices.get(position);
                tipsDialog = PopTipsDialog.newConfirmInstance();
                // set_my_device_tips is used as a format string with the device name as its
                // argument.
                tipsDialog.setMessage(String.format(HealthSelectDeviceActivity.this.getResources().getString(R.string.set_my_device_tips), device.getName()));
                tipsDialog.setConfirmListener(new PopTipsDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (device.isMiDevice()) {
                            selectMiDevice();
                        } else if (device.isPhoneDevice()) {
                            selectPhoneDevice();
                        }
                    }
                });

                tipsDialog.show(HealthSelectDeviceActivity.this);
            }
        });

        //获取用户上次选择的设备进行绑定
        String deviceType = AppService.getInstance().getDeviceType(userId);
        // A saved "2" reruns the Mi flow, which stays open until authorization finishes or fails.
        // A saved "3" reruns the phone flow and then closes here too, so when phone step counting
        // is unsupported the toast shows and the screen closes anyway.
        if ("2".equals(deviceType)) {
            //进入小米模式
            selectMiDevice();
        } else if ("3".equals(deviceType)) {
            //进入手机计步模式
            selectPhoneDevice();
            finish();
        } else {
            // With nothing saved, a single offered kind is chosen without asking; otherwise the
            // list waits for a tap.
            if (activityData.isOnlyMiDevice()) {
                //进入小米模式
                selectMiDevice();
            } else if (activityData.isOnlyPhoneDevice()) {
                //进入手机计步模式
                selectPhoneDevice();
                finish();
            }
        }
    }

    private void selectMiDevice() {
        String activityId = activityData.getActivityId();
        // The bind outcome is ignored: all three callbacks are empty and authorization starts at
        // once without waiting for it.
        ApiClient.getInstance().requestBind(activityId, "2", new ResponseCallback2() {
            @Override
            public void onComplete(String result) {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onException() {

            }
        });

        //小米登录认证
        authorizeMi();
    }

    private void authorizeMi() {
        // Every outcome below dismisses this loading indicator first.
        LoadingUtils.show(this, "小米认证中...");
        ApiClient.getInstance().requestAuth(userId, new ResponseCallback2() {
            @Override
            public void onComplete(String result) {
                LoadingUtils.dismiss();
                // An empty body counts as a network error: a toast is shown and the screen closes.
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    BaseCommonResult.StringCommonResult commonResult = gson.fromJson(result, BaseCommonResult.StringCommonResult.class);
                    // A successful response with a non-empty result value means authorization is
                    // needed, and that value is the page to load; a failed response or an empty
                    // value goes on as already authorized.
                    if (commonResult.isSuccess() && !TextUtils.isEmpty(commonResult.getJjk_result())) {
                        //需要认证
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setClass(HealthSelectDeviceActivity.this, EnterPriseMiWebViewActivity.class);
                        intent.putExtra("url", commonResult.getJjk_result());
                        intent.putExtra("title", "小米登录");
                        // Request code 10010 is matched in onActivityResult, which continues only
                        // when the page returns result code 10011.
                        HealthSelectDeviceActivity.this.startActivityForResult(intent, 10010);
                    } else {
                        // This post reaches this activity's own CloseEvent handler, which logs the
                        // choice and saves type "2".
                        EventBus.getDefault().post(new CloseEvent("XiaomiAuth"));

                        Intent intent = new Intent(HealthSelectDeviceActivity.this, EnterpriseEventActivity.class);
                        intent.putExtra("key_userid", userId);
                        intent.putExtra("key_activityid", activityData.getActivityId());
                        intent.putExtra("enterpriseId", activityData.getEnterpriseId());
                        // key_type matches the saved device type: "2" here for Mi, "3" in the
                        // phone flow.
                        intent.putExtra("key_type", "2");
                        intent.putExtra("showGroup", activityData.isShowGroup());

                        startActivity(intent);
                        finish();
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), "网络异常");
                    finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                LoadingUtils.dismiss();
                ToastUtils.show(getApplicationContext(), "网络异常");
                finish();
            }

            @Override
            public void onException() {
                LoadingUtils.dismiss();
                ToastUtils.show(getApplicationContext(), "网络异常");
                finish();
            }
        });
    }

    private void selectPhoneDevice() {
        // When unsupported only a toast is shown; nothing is saved, bound or closed by this
        // method.
        if (!StepActivityLauncher.isSupported()) {
            ToastUtils.show(HealthSelectDeviceActivity.this, "当前手机不支持计步功能,请使用别的方式");
        } else {
            // The choice is saved before binding, so it stands whatever the bind returns, since
            // its callbacks ignore the outcome.
            AppService.getInstance().saveDeviceType(userId, "3");
            ApiClient.getInstance().requestBind(activityData.getActivityId(), "3", new ResponseCallback2() {
                @Override
                public void onComplete(String result) {

                }

                @Override
                public void onFailure(String msg) {

                }

                @Override
                public void onException() {

                }
            });

            Intent intent = new Intent(HealthSelectDeviceActivity.this, EnterpriseEventActivity.class);
            intent.putExtra("key_userid", userId);
            intent.putExtra("key_activityid", activityData.getActivityId());
            intent.putExtra("enterpriseId", activityData.getEnterpriseId());
            intent.putExtra("key_type", "3");
            intent.putExtra("showGroup", activityData.isShowGroup());

            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the authorization page's return with result code 10011 continues; any other result
        // leaves the screen open.
        if (resultCode == 10011 && requestCode == 10010) {
            Intent intent = new Intent(HealthSelectDeviceActivity.this, EnterpriseEventActivity.class);
            intent.putExtra("key_userid", userId);
            intent.putExtra("key_activityid", activityData.getActivityId());
            intent.putExtra("enterpriseId", activityData.getEnterpriseId());
            intent.putExtra("key_type", "2");
            intent.putExtra("showGroup", activityData.isShowGroup());

            // A missing "result" extra counts as success; an explicit false keeps the user here
            // without saving the type.
            if (data.getBooleanExtra("result", true)) {
                startActivity(intent);

                //认证成功记住用户的选择
                AppService.getInstance().saveDeviceType(userId, "2");
                finish();
            }
        }
    }

    /**
     * 调用数据列表Adapter
     */
    public class HealthDeviceAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        /**
         * The adapter reads the activity's devices list itself, not a copy.
         */
        private List<HealthDeviceEntity> devices;

        public HealthDeviceAdapter(Context context, List<HealthDeviceEntity> devices) {
            this.context = context;
            this.devices = devices;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem(int i) {
            return devices.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View contentView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Rows are recycled: a new view gets a fresh holder stored as its tag, and a reused
            // view gets its holder back from that tag.
            if (contentView == null) {
                contentView = inflater.inflate(R.layout.item_health_device, viewGroup, false);
                holder = new ViewHolder(contentView);
                contentView.setTag(holder);
            } else {
                holder = (ViewHolder) contentView.getTag();
            }

            holder.bindDevice(devices.get(i));

            return contentView;
        }

        class ViewHolder {
            @Bind(R.id.tv_device_name)
            TextView tvTitle;
            @Bind(R.id.iv_device_logo)
            ImageView ivLogo;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            public void bindDevice(HealthDeviceEntity devicePlace) {
                tvTitle.setText(devicePlace.getName());

                // With no logo URL, no image is requested and the image view is cleared.
                if (!TextUtils.isEmpty(devicePlace.getLogo())) {
                    // The listener sets the bitmap only when the finished load belongs to this
                    // holder's image view.
                    ImageLoader.display(devicePlace.getLogo(), ivLogo, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (view == ivLogo) {
                                ivLogo.setImageBitmap(loadedImage);
                            }
                        }
                    });
                } else {
                    // Clearing matters because recycled rows would otherwise keep the previous
                    // device's logo.
                    ivLogo.setImageDrawable(null);
                }
            }
        }
    }
}
