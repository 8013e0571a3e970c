/*
 * Base fragment that keeps, in static fields shared by every instance, the host activity, that
 * activity cast as a FragmentListener, and the fragment last attached, resumed or shown. The host
 * must call onActivityCreate before its fragments can set titles, toggle title-bar buttons or
 * switch fragments, and onActivityDestory when it goes away; until then each such call is skipped
 * because the listener is null. The title bar's back button reaches the current fragment through
 * onTitleLeftClick. Lifecycle overrides also report page start and end to Umeng and fragment
 * events to Sensors Analytics, and hide the loading dialog on pause and destroy.
 */
package com.oblalix.jjk.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.oblalix.jjk.widget.dialog.LoadingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment 父类
 */

public class BaseFragment extends Fragment {

    /**
     * These three fields are static, so one host and one current fragment are tracked for the
     * whole process; a second host calling onActivityCreate replaces the first.
     */
    private static Activity sActivity; //宿主Activity
    private static FragmentListener sFragmentListener; //回调接口
    private static BaseFragment sCurrentFragment; //当前fragment
    protected LoadingDialog mProgressDialog;// loading
    /**
     * Stored so initFragment can send it to the host again each time the fragment is shown; null
     * until a subclass sets it.
     */
    private String mTitle; //title

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is built with the activity the fragment has at creation.
        mProgressDialog = new LoadingDialog(getActivity());
    }

    /**
     * 显示loading
     */
    public void showLoadingDialog() {
        if (mProgressDialog != null && getActivity() != null) {
            // Nothing is done while the activity is finishing, so the dialog is left alone during
            // teardown.
            if (getActivity().isFinishing()) {
                return;
            }
            // Only a fragment whose visibility hint is true (the default) shows the loading, so
            // pages preloaded off screen do not pop it up.
            if (getUserVisibleHint()) {
                mProgressDialog.showLoading();
            }
        }
    }

    /**
     * 隐藏loading
     */
    public void hideLoadingDialog() {
        if (mProgressDialog != null && getActivity() != null) {
            if (getActivity().isFinishing()) {
                return;
            }
            mProgressDialog.hideLoading();
        }
    }

    /**
     * 保存Activity及回调接口
     */
    public static void onActivityCreate(Activity activity) {
        sActivity = activity;
        // The cast throws ClassCastException if the host does not implement FragmentListener, so
        // every host activity must implement it.
        sFragmentListener = (FragmentListener) activity;
    }

    /**
     * 页面销毁时调用
     */
    public static void onActivityDestory(Activity activity) {
        // Example: host A is registered and the current fragment lives in A; destroying A clears
        // both. Destroying an unregistered B while the current fragment lives in A changes
        // nothing.
        if (sCurrentFragment != null
                && (sActivity == activity || sCurrentFragment.getActivity() == activity)) {
            sCurrentFragment = null;
        }
        // Only the registered host drops the listener, so destroying an older activity after a
        // newer one registered keeps the newer registration.
        if (sActivity == activity) {
            sFragmentListener = null;
            sActivity = null;
        }
    }

    /**
     * 监听Fragment显示与隐藏
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible the fragment becomes current and sends its stored title again, since
        // fragments sharing one host title bar overwrite each other's titles.
        if (!hidden) {
            setCurrentFragment();
            initFragment();
        }
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * 设置当前fragment
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching makes this fragment current even before it is shown; a later onResume or
        // onHiddenChanged(false) of another fragment takes over.
        setCurrentFragment();
    }

    /**
     * 设置当前fragment对象
     */
    private void setCurrentFragment() {
        if (sCurrentFragment == this) {
            return;
        }
        sCurrentFragment = this;
    }

    /**
     * 返回当前fragment对象
     */
    public static BaseFragment getCurrentFragment() {
        return sCurrentFragment;
    }

    /**
     * 监听title左侧返回按钮点击
     */
    public void onLeftClick() {
        getActivity().onBackPressed();
    }


    /**
     * 获取当前Fragment,处理返回事件
     */
    public static void onTitleLeftClick() {
        // The click is dropped when no fragment is current or the current one is detached, not
        // added or being removed.
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null) {
            if (fragment.canClick()) {
                fragment.onLeftClick();
            }
        }
    }

    /**
     * 刷新title
     */
    private void initFragment() {
        if (sFragmentListener != null) {
            sFragmentListener.setTitle2(getTitle());
        }
    }

    /**
     * 判断当前fragment是否可响应事件
     */
    public boolean canClick() {
        // True only while added and neither detached nor being removed, so clicks and switches
        // never reach a fragment that is leaving.
        return !isDetached() && isAdded() && !isRemoving();
    }

    /**
     * fragment切换
     */
    public void changeFragment(BaseFragment fragment) {
        // The order matters: getActivity() is read only after canClick() has confirmed the
        // fragment is added.
        if (sFragmentListener != null && canClick() && !(getActivity().isFinishing())) {
            sFragmentListener.switchFragment(this, fragment);
        }
    }

    /**
     * 设置title
     */
    protected void setTitle(String title) {
        this.mTitle = title;
        if (sFragmentListener != null) {
            sFragmentListener.setTitle2(title);
        }
    }

    /**
     * 设置title
     */
    protected void setTitle(int resourceId) {
        if (sFragmentListener != null) {
            // Unlike setTitle(String), the title is resolved and stored only when a listener is
            // registered.
            this.mTitle = getResources().getString(resourceId);
            sFragmentListener.setTitle2(mTitle);
        }
    }

    protected String getTitle() {
        return mTitle;
    }

    /**
     * 显示/隐藏分享按钮
     */
    protected void showShareButton(boolean isShow) {
        if (sFragmentListener != null) {

            sFragmentListener.setShareButtonVisible(isShow);

        }
    }

    /**
     * 显示/隐藏完成按钮
     */
    protected void showFinishButton(boolean isShow) {
        if (sFragmentListener != null) {
            sFragmentListener.setFinishButtonVisible(isShow);
        }
    }

    /**
     * 显示/隐藏title左侧按钮
     */
    protected void showBackButton(boolean isShow) {
        if (sFragmentListener != null) {
            sFragmentListener.setBackButtonVisible(isShow);
        }
    }

    /**
     * Implemented by the host activities. Each host overrides the methods it has a use for; a
     * call it does not override goes on to the next method of the same meaning (for example
     * setTitle2 to setTitle to setTitleText) and ends doing nothing.
     */
    public interface FragmentListener {
        /**
         * By default a switch only shows the next fragment, and showFragment does nothing unless
         * the host overrides it.
         */
        default void switchFragment(BaseFragment curr, BaseFragment next) {
            showFragment(curr, next);
        }

        default void showFragment(BaseFragment curr, BaseFragment next) {
        }

        /**
         * 重置标题
         */
        default void setTitle2(String title) {
            setTitle(title);
        }

        default void setTitle(String title) {
            setTitleText(title);
        }

        default void setTitleText(String title) {
        }

        default void setShareButtonVisible(boolean visible) {
            setShareVisible(visible);
        }

        default void setShareVisible(boolean visible) {
        }

        /**
         * A host may override setFinishButtonVisible, setRightVisible or showRightButton; the
         * first override met in this chain handles the call.
         */
        default void setFinishButtonVisible(boolean visible) {
            setRightVisible(visible);
        }

        default void setRightVisible(boolean visible) {
            showRightButton(visible);
        }

        default void showRightButton(boolean isShow) {
        }

        default void setBackButtonVisible(boolean visible) {
            setBackVisible(visible);
        }

        default void setBackVisible(boolean visible) {
            showBackButton(visible);
        }

        default void showBackButton(boolean isShow) {
        }

        /**
         * These remaining defaults have no fallback and do nothing unless the host overrides them.
         */
        default void showTitleBar(boolean isShow) {
        }

        default void setCancelVisible(boolean visible) {
        }

        default void setEmpty(boolean empty) {
        }

        default void setLoading(boolean loading) {
        }

        default void setError(boolean error) {
        }

        default void setAuthorizePage(boolean isAuthorizePage) {
        }

        default void onMessage(String msg) {
        }

        default void onLastFragmentChanged(boolean isLastFragment) {
        }

        default void setLastFragment(boolean isLastFragment) {
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // The page is named after the subclass, so this onPageStart pairs with the onPageEnd in
        // onPause under the same name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // Resuming also makes this fragment current, so back clicks go to the fragment the user
        // returned to.
        setCurrentFragment();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        // Hidden on pause so a loading dialog does not outlive the visible page.
        hideLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called directly rather than through hideLoadingDialog, whose isFinishing check would
        // skip it while the host activity is finishing.
        if (mProgressDialog != null) {
            mProgressDialog.hideLoading();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
