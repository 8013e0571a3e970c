/*
 * Sets up process-wide services when the app starts. It initialises the analytics and push SDKs,
 * and installs a notification click handler that turns a push's custom JSON into a broadcast
 * `MessageEntity`. It also starts the image loader, the IM session, event-bus and connectivity
 * registration, and the ad SDK. An `ImSyncEvent` reconnects the IM session and, while no step
 * service is held, starts and binds `TodayStepService`. Once bound, `serviceConnection` stores a
 * step-count baseline and starts `SyncHandlerCallback` polling every 500 ms. Those pieces share
 * the companion fields `stepService`, `stepCount` and `mainHandler`, and `PushTokenCallback`
 * writes `deviceToken` there.
 */
package com.oblalix.jjk

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.RemoteException
import android.support.multidex.MultiDex
import android.text.TextUtils
import android.user.love.com.step.IStepService
import android.user.love.com.step.TodayStepService
import com.oblalix.jjk.R
import com.oblalix.jjk.common.city.SpConfigManager
import com.oblalix.jjk.common.pedometer.StepUtils
import com.oblalix.jjk.entity.MessageEntity
import com.oblalix.jjk.entity.UserEntity
import com.oblalix.jjk.event.ImSyncEvent
import com.oblalix.jjk.library.analytics.SensorsTracker
import com.oblalix.jjk.library.im.ImSession
import com.oblalix.jjk.library.image.ImageLoader2
import com.oblalix.jjk.utils.ConnectivityMonitor
import com.oblalix.jjk.utils.DateUtil
import com.oblalix.jjk.utils.DeviceUtils
import com.oblalix.jjk.utils.LogUtils
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import com.zhaocai.ad.sdk.ZhaoCaiSDK
import com.zhaocai.ad.sdk.util.ZCLogger
import io.rong.eventbus.EventBus
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.xiaomi.MiPushRegistar
import org.json.JSONException
import org.json.JSONObject

/**
 * Application 入口
 */

class JJKApplication : Application() {

    /**
     * Process-wide state shared by the nested callbacks; `instance` is `lateinit`, so reading it
     * before `onCreate` assigns it throws `UninitializedPropertyAccessException`.
     */
    companion object AppState {


        /**
         * Stays null until `onCreate` assigns it; only this class can set it.
         */
        @JvmStatic
        var appContext: Context? = null
            private set

        /** The application object; the older screens reach it as JJKApplication.getInstance(). */
        @JvmStatic
        lateinit var instance: JJKApplication
            private set

        /**
         * Created only in `onServiceConnected`, so it is null until the first bind; the polling
         * loop re-posts itself only while this is non-null.
         */
        var mainHandler: Handler? = null
        /**
         * 步数
         */
        private var stepCount = 0
        /**
         * 是是否绑定成功
         */
        var bound = false

        /**
         * 计步服务的接口
         */

        var stepService: IStepService?=null



        /**
         * 设备TOKEN
         */
        var deviceToken = ""

        /**
         * Passed to `bindService` in `onEventMainThread`; the framework delivers these callbacks
         * on the main thread.
         */
        val serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {

                // Wraps the binder in the AIDL proxy, so later `getStepCount` calls are
                // cross-process and can throw `RemoteException`.
                stepService = IStepService.Stub.asInterface(service)

                try {
                    // If this call throws, `stepCount` keeps its old value and polling below still
                    // starts.
                    stepCount = stepService!!.getStepCount()

                    // 重置同步步数和同步时间
                    var syncTime = SpConfigManager.getInstance().lastSyncTime
                    // The baseline is rewritten only if the last sync happened today or never
                    // happened (0). A sync time from an earlier day leaves the stored values
                    // alone.
                    if (DateUtil.isToday(syncTime) || syncTime == 0L) {
                        // Example: `lastSyncTime` 0 and the service reports 1200, so 1200 is saved
                        // with the current time as the new sync time.
                        SpConfigManager.getInstance().saveStepCount(stepCount.toLong())
                        SpConfigManager.getInstance().saveLastSyncTime(System.currentTimeMillis())
                    }
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }

                // `Handler` without a `Looper` argument binds to the calling thread, here the main
                // thread, so every poll runs there.
                mainHandler = Handler(SyncHandlerCallback())
                // First poll after 500 ms; message code 0 is the only one `SyncHandlerCallback`
                // acts on.
                mainHandler!!.sendEmptyMessageDelayed(0, 500)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                // Only logs; `stepService` keeps its last reference and polling carries on.
                LogUtils.e("onServiceDisconnected")
            }

        }

    }


    /**
     * Undoes the event-bus and connectivity registrations made in `onCreate`.
     */
    override fun onTerminate() {
        super.onTerminate()
        EventBus.getDefault().unregister(this)
        ConnectivityMonitor.getInstance().unregister()
    }


    override fun onCreate() {


        setTheme(R.style.MyAppTheme)

        // Set before any SDK initialisation below runs.
        appContext = applicationContext
        instance = this


        var cid= DeviceUtils.getCid()
        // The channel is the device cid, or "debug" when `getCid` returns null or empty, since
        // `TextUtils.isEmpty` treats both as empty.
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", if(TextUtils.isEmpty(cid)) "debug" else cid, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET")

        var mPushAgent = PushAgent.getInstance(this);
        // Vendor push channels are registered alongside the main push agent.
        HuaWeiRegister.register(this)
        MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        mPushAgent.resourcePackageName = "com.oblalix.jjk"
        mPushAgent.displayNotificationNumber = 6
        // The outcome goes to `PushTokenCallback`, which stores the token on success.
        mPushAgent.register(PushTokenCallback())
        mPushAgent.notificationClickHandler = object : UmengNotificationClickHandler() {
            override fun dealWithCustomAction(context: Context?, msg: UMessage?) {
                if (msg != null) {
                    var obj: JSONObject? = null
                    try {
                        // A malformed custom payload leaves `obj` null and the click is dropped at
                        // the next check.
                        obj = JSONObject(msg!!.custom)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    if (obj == null) return
                    // `optString` yields an empty string for missing keys, so absent `url` or
                    // `pushType` do not fail.
                    var url = obj.optString("url")
                    var pushType = obj.optString("pushType")
                    var messageEntity = MessageEntity()
                    messageEntity.pushType = pushType
                    messageEntity.url = url
                    messageEntity.title = msg.title
                    messageEntity.content = msg.text
                    messageEntity.id = msg.msg_id
                    var intent = Intent()
                    intent.action = "umpush"
                    intent.putExtra("messageEntity", messageEntity)
                    // Sent as a broadcast with action "umpush"; any receiver registered for that
                    // action gets the `MessageEntity` extra.
                    sendBroadcast(intent)
                }
            }
        }

        MobclickAgent.openActivityDurationTrack(false);
        SensorsTracker.init()
        super.onCreate()
        ImageLoader2.init(appContext, null);
        try {
            // Failures here are only logged so the rest of startup still runs.
            ImSession.init(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Needed for `onEventMainThread` to receive `ImSyncEvent`; this bus dispatches by that
        // method name on the main thread.
        EventBus.getDefault().register(this)
        ConnectivityMonitor.getInstance().register()

        // 在此处做全局初始化操作

        SpConfigManager.getInstance().saveUserFlag(UserEntity.getInstance().userId, false)

        //ZhaoCaiSDK  初始化  参数一：context 参数二：AppID
        val sdk = ZhaoCaiSDK.setAppId(this, "YOUR_ZHAOCAI_APP_ID")
        //设置广告logo显示位置
        sdk.setAdLogoLocation(2)
        //关闭调试
        ZCLogger.DEBUG = false

    }

    /**
     * EventBus  ImSyncEvent
     */
    fun onEventMainThread(event: ImSyncEvent) {

        // Reconnects with the current user's `idNo` and `userIdtype` on every sync event.
        ImSession.getInstance().reconnect(UserEntity.getInstance().idNo, UserEntity.getInstance().userIdtype, "0")
        // Binding happens only once a service reference is absent and the device has a step
        // sensor; `startService` keeps the service alive apart from the binding, and `bound`
        // records whether `bindService` succeeded.
        if (stepService == null && StepUtils.isStepSensorAvailable()) {
            val step = Intent(this, TodayStepService::class.java)
            startService(step)
            bound = bindService(step, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * APP 步数监听
     */

    internal class SyncHandlerCallback : Handler.Callback {
        /**
         * @return True if no further handling is desired
         */
        override fun handleMessage(msg: Message): Boolean {

            // Example: `stepCount` 1200 and the service reports 1250, so 1250 is saved if the last
            // sync was today or never. If the remote call fails, `temCount` equals `stepCount` and
            // nothing is written.
            if (msg.what == 0) {
                if (stepService != null) {
                    var temCount: Int = stepCount
                    try {
                        temCount = stepService!!.getStepCount()
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }

                    if (stepCount != temCount) {
                        stepCount = temCount
                        // 重置同步步数和同步时间
                        var syncTime = SpConfigManager.getInstance().lastSyncTime
                        if (DateUtil.isToday(syncTime) || syncTime == 0L) {
                            SpConfigManager.getInstance().saveStepCount(stepCount.toLong())
                            SpConfigManager.getInstance().saveLastSyncTime(System.currentTimeMillis())
                        }
                    }
                }
                // Re-posts the same message, so the poll repeats every 500 ms while `mainHandler`
                // exists, even when `stepService` is null.
                if (mainHandler != null)
                    mainHandler!!.sendEmptyMessageDelayed(0, 500)
            }
            // Returning false also lets the `Handler`'s own `handleMessage` run.
            return false
        }

    }



    override fun attachBaseContext(base:Context) {
        super.attachBaseContext(base)
        // Runs before `onCreate`, so classes in secondary dex files can be loaded by the
        // initialisation code.
        MultiDex.install(this)
    }

   internal class PushTokenCallback : IUmengRegisterCallback{
        override fun onFailure(s: String, s1: String) {
            android.util.Log.e("umeng", "注册失败：-------->  "
                    + "s:" + s + ",s1:" + s1)
        }

        override fun onSuccess(deviceToken: String) {

            // The companion token stays an empty string until this succeeds.
            JJKApplication.deviceToken = deviceToken

            android.util.Log.e("umeng", "注册成功：-------->  " + deviceToken)
        }

    }

}
