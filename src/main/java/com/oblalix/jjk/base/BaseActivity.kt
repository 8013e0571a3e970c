/*
 * Base class for the app's screens. It hides the title and action bar, colours the status bar,
 * reports page start and end to `MobclickAgent`, and swaps the three plain layout tags inflated
 * from XML for their `Auto*` versions. Each instance joins a static list in `onCreate` and leaves
 * it in `onDestroy`, together with the `ActivityStackUtil` and `ActivityRegistry` entries. That
 * list lets `finishActivity` close other live screens. On API 19–20, `onStart` once adds a
 * status-bar-height view coloured `black_2c`.
 */
package com.oblalix.jjk.base

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.oblalix.jjk.R
import com.oblalix.jjk.library.api.ActivityRegistry
import com.oblalix.jjk.library.autolayout.AutoFrameLayout
import com.oblalix.jjk.library.autolayout.AutoLinearLayout
import com.oblalix.jjk.library.autolayout.AutoRelativeLayout
import com.oblalix.jjk.utils.ActivityStackUtil
import com.oblalix.jjk.utils.StatusBarUtils
import com.oblalix.jjk.utils.ToastUtil
import com.oblalix.jjk.widget.dialog.LoadingDialog
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent

open class BaseActivity : AppCompatActivity() {

    /**
     * Created in `onCreate` and nulled in `onDestroy`; show and hide are skipped once the activity
     * is finishing.
     */
    private var mProgressDialog: LoadingDialog? = null
    /**
     * Refreshed in `onResume` and reused in `onPause`, so each `onPageStart` and `onPageEnd` pair
     * uses the same name.
     */
    private var mBasePageName: String? = javaClass.simpleName
    /**
     * Keeps repeated `onStart` calls from adding a second status-bar view.
     */
    private var mStatusBarViewAdded = false

    /**
     * Assigned in `onCreate`; reading it earlier throws.
     */
    lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //通过requestWindowFeature(Window.FEATURE_NO_TITLE)方法实现
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (supportActionBar != null) {
            supportActionBar!!.hide()
        }
        PushAgent.getInstance(this).onAppStart()
        StatusBarUtils.setStatusBarColor(this, true, R.color.white)
        mContext = this
        //初始化保存所有activity容器
        mActivityList.add(this)
        mProgressDialog = LoadingDialog(this)
    }

    /**
     * Called by the inflater for each tag; only the exact bare names match, so fully qualified or
     * other tags fall through to the default.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        var view: View? = null
        if (name == LAYOUT_FRAMELAYOUT) {
            view = AutoFrameLayout(context, attrs)
        }
        if (name == LAYOUT_LINEARLAYOUT) {
            view = AutoLinearLayout(context, attrs)
        }
        if (name == LAYOUT_RELATIVELAYOUT) {
            view = AutoRelativeLayout(context, attrs)
        }
        if (view != null) return view
        ActivityStackUtil.pushActivity(this)
        return super.onCreateView(name, context, attrs)
    }

    fun showLoadingDialog() {
        if (mProgressDialog != null && !isFinishing) {
            mProgressDialog!!.showLoading()
        }
    }

    fun hideLoadingDialog() {
        if (mProgressDialog != null && !isFinishing) {
            mProgressDialog!!.hideLoading()
        }
    }

    override fun onStart() {
        super.onStart()
        // True only for API 19 and 20 (KITKAT through before LOLLIPOP).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                val decorView = findViewById<View>(android.R.id.content) as ViewGroup
                val statusBarView = View(this)
                val lp = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(this))
                statusBarView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black_2c))
                val contentView = decorView.getChildAt(0)
                // If the content has no child, `getChildAt` returns null and the exception is
                // swallowed by the catch below.
                contentView.setFitsSystemWindows(true)
                if (!mStatusBarViewAdded) {
                    decorView.addView(statusBarView, lp)
                    mStatusBarViewAdded = true
                }
            } catch (e: Exception) {

            }

        }
    }

    override fun onResume() {
        super.onResume()
        mBasePageName = javaClass.simpleName
        MobclickAgent.onPageStart(mBasePageName)
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(mBasePageName)
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed before being dropped so no dialog outlives the activity.
        mProgressDialog?.hideLoading()
        mProgressDialog = null
        ActivityStackUtil.removeActivity(this)
        mActivityList.remove(this)
        ActivityRegistry.unregister(this)
    }

    open fun goBack(v: View) {
        onBackPressed()
    }

    /**
     * Matches by substring of `ComponentName.toString()`, so "LoginActivity" also matches a class
     * named "LoginActivityV2". Every match in the list is finished, this activity included.
     */
    fun finishActivity(vararg actNames: String) {
        for (activity in mActivityList) {
            for (str in actNames) {
                if (activity.componentName.toString().contains(str)) {
                    activity.finish()
                }
            }
        }
    }

    protected fun showShortToast(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    companion object BaseActivityStatics {
        var deviceId: String? = null
        private const val LAYOUT_LINEARLAYOUT = "LinearLayout"
        private const val LAYOUT_FRAMELAYOUT = "FrameLayout"
        private const val LAYOUT_RELATIVELAYOUT = "RelativeLayout"

        /**
         * Holds strong references to every created activity until its `onDestroy` removes it.
         */
        private var mActivityList = ArrayList<Activity>()

        /**
         * Looks up the platform dimen by name; `getIdentifier` returns 0 when it is absent, and
         * the height is then 0.
         */
        fun getStatusBarHeight(context: Context): Int {
            var statusBarHeight = 0
            val resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId)
            }
            return statusBarHeight
        }
    }
}
