/*
 * Uploads pedometer records for a user and activity, passed in as intent extras, then reports the
 * outcome on the EventBus. Each start command builds the list on a worker thread: today's totals
 * from PedometerState, plus up to 29 history records once per calendar day. It turns the list into
 * JSON and hands off to the handler, which calls ApiClient. The ResponseCallback2 methods then
 * restore the uploadReady flag and post a ResultEvent. A start command that arrives while
 * uploadReady is false only updates the ids and starts no new work.
 */
package com.brarilin.middleware.wearable.pedometer;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.brarilin.entity.PedometerVo;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LogUtils;

import io.rong.eventbus.EventBus;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UploadService extends Service implements ResponseCallback2 {

    /**
     * Overwritten on every start command, even while an upload is running; message 1 reads them
     * when it is handled.
     */
    String userId, activityId;

    /**
     * Carries the parsed server reply, or null when the reply was empty, the call failed, or there
     * was nothing to send.
     */
    public static class ResultEvent {
        public BaseCommonResult result;

        public ResultEvent(BaseCommonResult result) {
            this.result = result;
        }
    }

    private List<PedometerVo> pedometerList;
    private String uploadJson;
    String recordDate;
    /**
     * Created with the service, so it handles messages on that thread; the worker thread reaches
     * the network call and flag reset only through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ApiClient.getInstance().uploadPedometer(userId, activityId, uploadJson, UploadService.this);
                    break;
                case 2:
                    LogUtils.log("dev, set flag = true");
                    uploadReady = true;
                    postResult(null);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        uploadReady = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.log("==============onStartCommand================, flag:"+ uploadReady);
        // Without an intent there are no ids, so nothing is queued.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        userId = intent.getStringExtra("key_userid");
        activityId = intent.getStringExtra("key_activityid");
        // Read again on each start; when it is null the history loop skips the requests but still
        // reads PedometerState's history fields.
        bluetoothService = BluetoothLeService.bleService;
        if (uploadReady){
            uploadReady = false;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.log("==============start upload================");
                    // Cleared before this thread starts and set back to true by every callback and
                    // by message 2, so only one upload runs at a time.
                    Gson gson = new Gson();
                    pedometerList = new ArrayList<>();
                    String upTime = PedometerVo.generateUploadTime();
                    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
                    recordDate = formatter1.format(new Date());
                    PedometerVo model = new PedometerVo();
                    // Today's record is added only when todaySteps is above zero.
                    if (PedometerState.todaySteps > 0){
                        model.setStepNumber(String.valueOf(PedometerState.todaySteps));
                        model.setCalorie(""+PedometerState.todayCalorie);
                        model.setUseTime(""+PedometerState.todayUseTime);
                        model.setTotalDistance(""+PedometerState.todayDistance);
                        model.setFinishingRate(""+PedometerState.todayFinishingRate);
                        model.setRecordingTime(recordDate);
                        model.setUploadTime(upTime);
                        pedometerList.add(model);
                    }
                    // The stored upload date changes only in onSuccess, so after a failed or
                    // skipped upload the history is gathered again on the next start the same day.
                    if (!recordDate.equals(UserEntity.getInstance().getUploadTime())){
                        for (int i=1; i<=29; i++){
                            model = new PedometerVo();
                            if (bluetoothService != null){
                                try {
                                    // Each pass makes one request and then copies whatever the
                                    // history fields hold; a pass that sees historySteps of zero
                                    // or less adds no record.
                                    bluetoothService.requestData(7, i);
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            if (PedometerState.historySteps > 0){
                                model.setStepNumber(String.valueOf(PedometerState.historySteps));
                                model.setCalorie(""+PedometerState.historyCalorie);
                                model.setUseTime(""+PedometerState.historyUseTime);
                                // Only the history distance is scaled through formatDistance; the
                                // today record takes todayDistance as it is.
                                model.setTotalDistance(formatDistance(PedometerState.historyDistance));
                                model.setFinishingRate(""+PedometerState.historyFinishingRate);
                                model.setRecordingTime(PedometerState.historyRecordingTime);
                                model.setUploadTime(upTime);
                                pedometerList.add(model);
                            }
                        }
                    }
                    // Message 2 stands in for a server reply when the list is empty, so listeners
                    // still get a null ResultEvent and the flag is restored.
                    if (pedometerList.size()>0){
                        uploadJson = gson.toJson(pedometerList);
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                    LogUtils.log("upload data:"+uploadJson);
                }
            }).start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Divides by 100 and keeps two decimals, for example 12345 gives "123.45".
     */
    private String formatDistance(float distance){
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(distance/100f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private BluetoothLeService bluetoothService;
    /**
     * Set true in onCreate; cleared before the worker starts and set back by message 2 and by each
     * callback.
     */
    private Boolean uploadReady;

    @Override
    public void onSuccess(String result) {
        // Marks today as uploaded so the history loop is skipped until the date string changes.
        UserEntity.getInstance().setUploadTime(recordDate);
        uploadReady = true;
        LogUtils.log("=====================upload complete====================");
        // An empty reply is reported as a null result instead of being parsed.
        if (!TextUtils.isEmpty(result)){
            BaseCommonResult baseCommonResult = new Gson().fromJson(result ,BaseCommonResult.class);
            postResult(baseCommonResult);
        } else {
            postResult(null);
        }
    }

    @Override
    public void onFailure(String ex) {
        uploadReady = true;
        postResult(null);
        LogUtils.log("=====================onFailure====================");
    }

    @Override
    public void onException() {
        uploadReady = true;
        postResult(null);
        LogUtils.log("=====================onException====================");
    }

    private void postResult(BaseCommonResult result){
        EventBus.getDefault().post(new ResultEvent(result));
    }
}
