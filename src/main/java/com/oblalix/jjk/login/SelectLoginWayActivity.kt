/*
 * Lets the user choose a login method. One row opens the one-key login screen, another opens the
 * verification login screen, and the underlined help text opens a common web view with URL, title,
 * page name and page type extras. The back key is intercepted so the app exits only on a second
 * press within backPressInterval. That second press clears the message state in MainActivity,
 * notifies analytics that the process is ending, finishes every activity on the stack and releases
 * the music player. lastBackPressTime is the only state kept between presses.
 */
package com.oblalix.jjk.login

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.oblalix.jjk.JJKApplication
import com.oblalix.jjk.R
import com.oblalix.jjk.base.BaseActivity
import com.oblalix.jjk.common.media.player.MusicPlayerManager
import com.oblalix.jjk.common.webview.CommonWebviewActivity
import com.oblalix.jjk.main.MainActivity
import com.oblalix.jjk.utils.ActivityStackUtil
import com.oblalix.jjk.utils.ToastUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.umeng.analytics.MobclickAgent

/**
 * 选择登录方式的界面
 */

class SelectLoginWayActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_login_way)

        initViews()
    }


    /***************************** 初始化 */
    private fun initViews() {
        val loginText = findViewById<TextView>(R.id.textView_select_login)
        val paint = loginText.paint
        // Assigning flags replaces all paint flags with just underline.
        paint.flags = Paint.UNDERLINE_TEXT_FLAG//下划线

        findViewById<View>(R.id.layout_select_login_goLogin).setOnClickListener(this)
        findViewById<View>(R.id.layout_select_login_goVeri).setOnClickListener(this)
        findViewById<View>(R.id.textView_select_login).setOnClickListener(this)
        // mutate() keeps the 51/255 (about 20%) alpha from spreading to other views that share
        // this drawable.
        findViewById<View>(R.id.layout_select_login_goVeri).background.mutate().setAlpha(51)
    }


    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_select_login_goLogin -> {
                startActivity(Intent(this, OneKeyLoginActivity::class.java))
            }
            R.id.layout_select_login_goVeri -> {
                startActivity(Intent(this, UserCenterLoginActivity::class.java))
            }
            R.id.textView_select_login -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setClass(this, CommonWebviewActivity::class.java!!)
                intent.putExtra("url","http://html.app.example/h5/dlwt.html")
                intent.putExtra("title",resources.getString(R.string.login_about_title))
                intent.putExtra("extra_page_name", "LoginAboutWebview")
                intent.putExtra("extra_pagetype",8)
                startActivity(intent)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first down event of a press counts; auto-repeats from a held key are
            // consumed without starting or completing an exit.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {// 按键按下，而且不被重复接受的情况
                val curTime = System.currentTimeMillis()// 得到系统时间
                // Example: the first press at time T with lastBackPressTime 0 gives a gap of at
                // least 2000, so it shows the toast and stores T; a press at T+1500 gives 1500 <
                // 2000 and exits; a press at T+2500 instead shows the toast again and stores the
                // new time.
                if (curTime - lastBackPressTime >= backPressInterval) {// 距上次时间差足够大
                    lastBackPressTime = curTime
                    ToastUtil.showShortToast("再按一次退出")
                } else {
                    MainActivity.messages.clear()
                    // The !! throws if conversations is null, and then none of the later teardown
                    // steps run.
                    MainActivity.conversations!!.clear()
                    MainActivity.lastReceivedTime = 0
                    MainActivity.receivedTimeMark = 0
                    MobclickAgent.onKillProcess(this)
                    ActivityStackUtil.finishAll()
                    MusicPlayerManager.release(JJKApplication.appContext)
                }
                // Every back-key event is consumed, whether or not it leads to an exit, so the
                // default back handling never runs here.
                return true
            }
            return true
        }
        // Keys other than back keep their normal handling.
        return super.dispatchKeyEvent(event)
    }
    /**
     * Starts at 0, so with any real clock time the first back press always counts as the first
     * tap.
     */
    private var lastBackPressTime: Long = 0L
    /**
     * Time window in milliseconds within which a second back press exits.
     */
    private var backPressInterval = 2000L
}
