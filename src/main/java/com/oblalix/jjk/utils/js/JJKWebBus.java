/*
 * Exposed to page scripts under the name jjk, it turns script calls into EventBus events and
 * returns values that the native side stored earlier. The page gets null from a getter until its
 * setter (setmToken, setmAppointCode, setParams) has run; getParams then returns the JSON text
 * null. Script calls arrive off the main thread. Only finishPage moves its post onto the main
 * looper, after a delay.
 */
package com.oblalix.jjk.utils.js;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.oblalix.jjk.event.HealthPlanRefreshEvent;
import com.oblalix.jjk.event.RegistrationAppointEvent;
import com.oblalix.jjk.event.RegistrationTransferEvent;
import com.google.gson.Gson;

import io.rong.eventbus.EventBus;

public class JJKWebBus {

    public static final String JJK_INTERFACE = "jjk";

    private String mToken;
    private JJKJsParams params;
    /**
     * Bound to the main looper, so delayed finish events are posted from the UI thread rather than
     * the bridge thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static class Constants {
        public static final String TYPE_XIAOMI_AUTH = "XiaomiAuth";
        public static final String BUY_PRODUCT = "buy_product";
        public static final String GENES_FILTER = "genes_filter";
    }

    @JavascriptInterface
    public void openHealthManage() {
        EventBus.getDefault().post(new JJKWebOpenHMEvent());
    }

    private String mAppointCode;
    public void setmAppointCode(String mAppointCode) {
        this.mAppointCode = mAppointCode;
    }
    @JavascriptInterface
    public  String getAppointCode(){
       return mAppointCode;
    };


    @JavascriptInterface
    public void ShareToWeiChat(String data) {
        JJKWebShareEvent jjkWebShareEvent = new JJKWebShareEvent();
        jjkWebShareEvent.setShareAction(true);
        EventBus.getDefault().post(jjkWebShareEvent);
    }

    @JavascriptInterface
    public String getmToken() {

        return mToken;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    @JavascriptInterface
    public  String getParams(){
        return  new Gson().toJson(params);
    }

    public  void setParams(JJKJsParams params){
        this.params = params;
    }

    @JavascriptInterface
    public void setButtonEnable(String type, String checked){
        EventBus.getDefault().post(new JJKWebButtonEvent(type, checked));
    }

    @JavascriptInterface
    public void toGenesCollectGuide(){
        EventBus.getDefault().post(new JJKWebGenesCollectGuide());
    }

    @JavascriptInterface
    public void finishPage(String delay) {
        // A one-argument call from script lands here and passes an empty type.
        finishPage(delay, "");
    }

    @JavascriptInterface
    public void finishPage(String delay, final String type){
        int time = 0;
        try{
            // The delay is in milliseconds. A null or non-numeric value such as "1s" leaves time
            // at 0, so the event is posted without delay.
            time = Integer.valueOf(delay);
        }catch (Exception e){ }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new JJKWebFinishPageEvent(type));
            }
        }, time);
    }

    /**
     * Each of these three finish callbacks posts one fixed event type from the event package,
     * whatever data holds.
     */
    @JavascriptInterface
    public void finishSubmit(String data) {
        EventBus.getDefault().post(new HealthPlanRefreshEvent());
    }

    @JavascriptInterface
    public void finishTransform(String data){
        EventBus.getDefault().post(new RegistrationTransferEvent());
    }
    @JavascriptInterface
    public void finishSurgical(String data){
        EventBus.getDefault().post(new RegistrationAppointEvent());
    }

}
