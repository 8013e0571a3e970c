/*
 * Base fragment that inflates its layout once through a ViewFinder and keeps that view for later
 * view creations. It also offers a loading dialog and reports lifecycle and visibility events to
 * the Umeng and Sensors Data analytics SDKs. onCreate must run before anything else, because it
 * sets mContext and creates the dialog. Subclasses supply the layout through getLayoutId and set
 * up views in onContentViewReady, which runs only on the first inflation.
 */
package com.oblalix.jjk.base

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.oblalix.jjk.JJKApplication
import com.oblalix.jjk.base.ViewFinder
import com.oblalix.jjk.widget.dialog.LoadingDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.umeng.analytics.MobclickAgent

abstract class BaseFragment2 : Fragment(){

    protected lateinit var mContext:Context
    private var contentBinder: ViewFinder? = null
    private var loadingDialog: LoadingDialog? = null

    fun getContentBinder(): ViewFinder? {
        return contentBinder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment has no host context yet, the application context is used instead.
        mContext = getContext() ?: JJKApplication.appContext!!.applicationContext
        loadingDialog = LoadingDialog(mContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Because the binder is cached, a later onCreateView returns the same view and does not
        // call onContentViewReady again.
        if (contentBinder == null) {
            var layoutId = getLayoutId()
            // container!! throws if the fragment is added without a parent view group.
            contentBinder = ViewFinder(inflater, container!!, layoutId)
            onContentViewReady(contentBinder!!, contentBinder!!.contentView)
        }

        return contentBinder!!.contentView
    }

    protected fun showLoading() {
        // The dialog shows only while the activity is alive and the fragment is marked visible to
        // the user, so a hidden page does not open a dialog.
        if (loadingDialog != null && activity != null
                && !activity!!.isFinishing && userVisibleHint) {
            loadingDialog!!.show()
        }
    }

    protected fun hideLoading() {
        if (loadingDialog != null && activity != null) {
            loadingDialog!!.dismiss()
        }
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        if (activity != null) {
            // The page is named after the host activity's localClassName, so every fragment in one
            // activity reports the same page name.
            MobclickAgent.onPageStart(activity!!.localClassName)
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    override fun onPause() {
        super.onPause()
        if (activity != null) {
            // Pairs with onPageStart in onResume and uses the same activity name.
            MobclickAgent.onPageEnd(activity!!.localClassName)
        }
    }

    protected abstract fun onContentViewReady(binder: ViewFinder, view: View)

    protected abstract fun getLayoutId(): Int


    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
