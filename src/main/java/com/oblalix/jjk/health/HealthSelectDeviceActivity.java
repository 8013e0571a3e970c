/*
 * Lets the user pick which device counts steps for an enterprise activity, then opens
 * EnterpriseEventActivity with a key_type of "1", "2" or "3" for that device. The activity data
 * and device list come from the launching intent, and without them the screen closes at once. A
 * choice saved per user in SpConfigManager, or an activity that allows only one kind of device,
 * skips the list: "2" runs the Mi login and "3" the phone step counter. The Mi path asks the
 * server for a login URL, shows it in a web view for a result, and continues in onActivityResult.
 * JJKWebFinishPageEvent posts, including the one this class posts itself, track and save the
 * choice.
 */
package com.oblalix.jjk.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.common.imageload.GlideImageLoader;
import com.oblalix.jjk.common.pedometer.StepUtils;
import com.oblalix.jjk.entity.health.EnterpriseActivityDataEntity;
import com.oblalix.jjk.entity.health.HealthDeviceEntity;
import com.oblalix.jjk.health.enterprise.EnterPriseMiWebViewActivity;
import com.oblalix.jjk.health.enterprise.EnterpriseEventActivity;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.net.CommonResult;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.utils.js.JJKWebFinishPageEvent;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.oblalix.jjk.widget.dialog.PopTipsDialog;
import com.oblalix.jjk.widget.recyclerview.DividerItemDecoration;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HealthSelectDeviceActivity extends BaseActivity {
  @BindView(R.id.tv_title) TextView titleView;
  @BindView(R.id.lv_device) RecyclerViewForEmpty mRecyclerView;

  /**
   * Built once in initContent; it holds its own copy of deviceList, so later changes to deviceList
   * would not reach the rows.
   */
  private DeviceAdapter deviceAdapter;
  /**
   * Replaced with a new dialog on every row tap, so only the most recent dialog is kept here.
   */
  private PopTipsDialog tipsDialog;
  /**
   * The click handler looks up taps by position in this list; positions match the adapter's copy
   * because nothing changes this list after the adapter is built.
   */
  private List<HealthDeviceEntity> deviceList = new ArrayList<>();
  private String userId;
  /**
   * Read from the intent's "key_data"; every step after the early exit in initContent relies on it
   * being non-null.
   */
  private EnterpriseActivityDataEntity enterpriseData;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_health_select_device);
    ButterKnife.bind(this);
    // Registration must be in place before any Mi login starts, because requestMiLogin posts a
    // XiaomiAuth event that this same activity receives.
    EventBus.getDefault().register(this);
    initContent();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in onCreate; an activity that finishes early in initContent
    // still reaches here and releases its registration.
    EventBus.getDefault().unregister(this);
  }

  /**
   * Called on the main thread for each JJKWebFinishPageEvent. XiaomiAuth tracks the choice and
   * saves "2" but leaves the screen open, since the sender decides when to close.
   * PhoneDeviceSelect tracks the choice, saves "3" and closes this screen.
   */
  public void onEventMainThread(JJKWebFinishPageEvent event) {
    if (null != event) {
      if ("XiaomiAuth".equalsIgnoreCase(event.type)) {
        SensorsTracker.trackActivityDevice("mi", enterpriseData.getActivityId(), enterpriseData.getEnterpriseId());
        SpConfigManager.getInstance().saveUserData(userId, "2");
      } else if ("PhoneDeviceSelect".equalsIgnoreCase(event.type)) {
        SensorsTracker.trackActivityDevice("phone", enterpriseData.getActivityId(), enterpriseData.getEnterpriseId());
        SpConfigManager.getInstance().saveUserData(userId, "3");
        finish();
      }
    }
  }

  private void initContent() {
    titleView.setText(R.string.health_select_device);
    // Both extras are read before the list is built; userId keys the saved device choice in
    // SpConfigManager.
    enterpriseData = (EnterpriseActivityDataEntity) getIntent().getSerializableExtra("key_data");
    userId = getIntent().getStringExtra("key_userid");

    if (enterpriseData != null && enterpriseData.getDeviceInfo() != null) {
      deviceList.addAll(enterpriseData.getDeviceInfo());
    } else {
      // finish() does not end this method, so the return is needed to keep the setup below from
      // using a null enterpriseData.
      finish();
      return;
    }
    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
    mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    DividerItemDecoration itemDecoration =
        new DividerItemDecoration(mRecyclerView.getContext(), mLinearLayoutManager.getOrientation());
    itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recycleview_white_f9_8dp));
    mRecyclerView.addItemDecoration(itemDecoration);

    mRecyclerView.setLayoutManager(mLinearLayoutManager);
    // The adapter copies deviceList in its constructor, so it must be created after the addAll
    // above.
    deviceAdapter = new HealthSelectDeviceActivity.DeviceAdapter(this, deviceList);
    mRecyclerView.setAdapter(deviceAdapter);

    deviceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, BaseViewHolder viewHolder, final int position) {
        final HealthDeviceEntity device = deviceList.get(position);
        tipsDialog = PopTipsDialog.newInstance();
        // The device name is formatted into the string resource set_my_device_tips; the action
        // runs only when the user confirms.
        tipsDialog.setMessage(String.format(getResources().getString(R.string.set_my_device_tips), device.getName()));
        tipsDialog.setConfirmListener(new PopTipsDialog.ConfirmListener() {
          @Override public void onConfirm() {
            if (device.isMiDevice()) {
              // The server is told the choice with the same code that is saved locally ("2" here).
              // Both callbacks are empty, so navigation goes ahead at once and does not wait for
              // the reply.
              JjkApi.getInstance().setActivitySwitch(enterpriseData.getActivityId(), "2", this, new ApiCallback<CommonResult>() {
                @Override public void onSuccess(CommonResult result) {

                }

                @Override public void onFailure(String msg) {

                }
              });
              startMiAuth();
            } else if (device.isPhoneDevice()) {
              JjkApi.getInstance().setActivitySwitch(enterpriseData.getActivityId(), "3", this, new ApiCallback<CommonResult>() {
                @Override public void onSuccess(CommonResult result) {

                }

                @Override public void onFailure(String msg) {

                }
              });
              // If the phone has no step sensor, startPhoneStepDevice shows a toast and returns
              // without finishing, so the list stays open for another choice.
              startPhoneStepDevice();
            } else if (device.isCijiDevice()) {
              JjkApi.getInstance().setActivitySwitch(enterpriseData.getActivityId(), "1", this, new ApiCallback<CommonResult>() {
                @Override public void onSuccess(CommonResult result) {

                }

                @Override public void onFailure(String msg) {

                }
              });
              // The Bluetooth pedometer is paired by the device search that opens over the event.
              Intent intent = new Intent(HealthSelectDeviceActivity.this, EnterpriseEventActivity.class);
              intent.putExtra("key_userid", userId);
              intent.putExtra("key_activityid", enterpriseData.getActivityId());
              intent.putExtra("enterpriseId", enterpriseData.getEnterpriseId());
              intent.putExtra("key_type", "1");
              intent.putExtra("showGroup", enterpriseData.isShowGroup());
              startActivity(intent);
              // Unlike the Mi and phone paths, nothing is saved in SpConfigManager here, so a
              // later visit shows the list again unless the activity allows only one device type.
              finish();
            }
          }
        });
        tipsDialog.show(HealthSelectDeviceActivity.this);
      }
    });

    // The saved choice is checked only after the list and click handler are ready, so a screen
    // that stays open still works. "2" does not finish here, because the login result comes back
    // through onActivityResult.
    String type = SpConfigManager.getInstance().getUserData(userId);
    if ("2".equals(type)) {
      startMiAuth();
      return;
    }
    if ("3".equals(type)) {
      startPhoneStepDevice();
      // This finish runs even when startPhoneStepDevice returned early: with no step sensor the
      // user gets the toast and the screen still closes.
      finish();
      return;
    }
    // Reached only when nothing is saved; if neither flag is set, the list stays up for the user
    // to choose.
    if (enterpriseData.isOnlyMiDevice()) {
      startMiAuth();
    } else if (enterpriseData.isOnlyPhoneDevice()) {
      startPhoneStepDevice();
      finish();
    }
  }

  private void startMiAuth() {
    requestMiLogin();
  }

  /**
   * The loading dialog stays up until the queryUserRecord callback hides it on either outcome.
   */
  private void requestMiLogin() {
    showLoadingDialog();
    JjkApi.getInstance().queryUserRecord(userId, this, new ApiCallback<CommonResult>() {
      @Override public void onSuccess(CommonResult result) {
        hideLoadingDialog();
        // Result code "0" with a non-empty result opens that URL as a web login. Any other reply
        // is treated as already authorised: the posted event makes this activity track and save
        // "2", and the user goes straight to the event screen with type "2".
        if ("0".equals(result.getJjk_resultCode()) && !TextUtils.isEmpty(result.getJjk_result())) {
          Intent intent = new Intent("android.intent.action.VIEW");
          intent.setClass(HealthSelectDeviceActivity.this, EnterPriseMiWebViewActivity.class);
          intent.putExtra("url", result.getJjk_result());
          intent.putExtra("title", "小米登录");
          // 10010 must match the request code checked in onActivityResult.
          startActivityForResult(intent, 10010);
        } else {
          EventBus.getDefault().post(new JJKWebFinishPageEvent("XiaomiAuth"));
          Intent intent = new Intent(HealthSelectDeviceActivity.this, EnterpriseEventActivity.class);
          intent.putExtra("key_userid", userId);
          intent.putExtra("key_activityid", enterpriseData.getActivityId());
          intent.putExtra("enterpriseId", enterpriseData.getEnterpriseId());
          intent.putExtra("key_type", "2");
          intent.putExtra("showGroup", enterpriseData.isShowGroup());
          startActivity(intent);
          finish();
        }
      }

      @Override public void onFailure(String msg) {
        hideLoadingDialog();
        ToastUtil.showShortToast("网络异常");
        // On a network failure the screen closes after the toast, whichever path started the
        // login.
        finish();
      }
    });
  }

  private void startPhoneStepDevice() {
    // The sensor check comes first, so a phone without a step counter is never saved as "3" and is
    // not sent on.
    if (!StepUtils.isStepSensorAvailable()) {
      ToastUtil.showShortToast("当前手机不支持计步功能,请使用别的方式");
      return;
    }

    SpConfigManager.getInstance().saveUserData(userId, "3");

    Intent intent = new Intent(HealthSelectDeviceActivity.this, EnterpriseEventActivity.class);
    intent.putExtra("key_userid", userId);
    intent.putExtra("key_activityid", enterpriseData.getActivityId());
    intent.putExtra("enterpriseId", enterpriseData.getEnterpriseId());
    intent.putExtra("key_type", "3");
    intent.putExtra("showGroup", enterpriseData.isShowGroup());
    startActivity(intent);
    finish();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both codes must match: 10010 is this screen's login request, and 10011 is the result code
    // the login page returns.
    if (resultCode == 10011) {
      if (requestCode == 10010) {
        // A missing extra defaults to true and counts as success; false returns and leaves this
        // screen open so the user can try again or pick another device.
        boolean result = data.getBooleanExtra("result", true);
        if (!result) {
          return;
        }
        Intent intent = new Intent(HealthSelectDeviceActivity.this, EnterpriseEventActivity.class);
        intent.putExtra("key_userid", userId);
        intent.putExtra("key_activityid", enterpriseData.getActivityId());
        intent.putExtra("enterpriseId", enterpriseData.getEnterpriseId());
        intent.putExtra("key_type", "2");
        intent.putExtra("showGroup", enterpriseData.isShowGroup());
        startActivity(intent);
        // Saving "2" makes the next visit go straight to the Mi login instead of showing the list.
        SpConfigManager.getInstance().saveUserData(userId, "2");
        finish();
      }
    }
  }

  /**
   * Shows each device as one row with its name and logo; taps are handled by the listener set in
   * initContent.
   */
  public class DeviceAdapter extends BaseRecyclerAdapter<HealthDeviceEntity> {
    public DeviceAdapter(final Context context, final List<HealthDeviceEntity> list) {
      super();
      setInflater(LayoutInflater.from(context));
      setContext(context);
      setData(new ArrayList<>(list));
    }

    @Override public View onCreateView(final ViewGroup parent, final int viewType) {
      // attachToRoot is false because the RecyclerView attaches the row itself.
      return getInflater().inflate(R.layout.item_health_device, parent, false);
    }

    @Override public void convert(final BaseViewHolder holder, final HealthDeviceEntity device, final int position) {
      ImageView deviceLogoView = (ImageView) holder.getView(R.id.iv_device_logo);
      TextView deviceNameView = (TextView) holder.getView(R.id.tv_device_name);
      deviceNameView.setText(device.getName());
      // Rows with an empty logo clear the ImageView.
      if (!TextUtils.isEmpty(device.getLogo())) {
        new GlideImageLoader().loadBannerImage(getContext(), device.getLogo(), deviceLogoView);
      } else {
        deviceLogoView.setImageDrawable(null);
      }
    }
  }
}
