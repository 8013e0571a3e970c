/*
 * Base fragment that inflates its layout once through a ViewFinder built from getLayoutId, hands
 * it to initViews, and returns the same root view on every later onCreateView. It keeps a context
 * that falls back to the application context, a loading dialog shown only while the fragment is
 * visible, and helpers that start activities by class. Lifecycle overrides report page start and
 * end to Umeng under the host activity's name and fragment events to Sensors Analytics. Unlike
 * BaseFragment, it keeps no static host or current-fragment state.
 */
package com.oblalix.jjk.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.base.ViewFinder;
import com.oblalix.jjk.widget.dialog.LoadingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment 父类 <br/>
 */

public abstract class BaseNewFragment extends Fragment {

    protected Context mContext;
    protected LoadingDialog mProgressDialog;// loading
    private ViewFinder mViewHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext() is null before attach; the application context is used then, so mContext is
        // set either way.
        mContext = getContext() == null ? JJKApplication.AppState.getAppContext() : getContext();
        mProgressDialog = new LoadingDialog(getActivity());
    }

    public ViewFinder getViewHolder() {
        return mViewHolder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ViewFinder is built only on the first call, so initViews runs once per instance and
        // a later view creation gets the same root view and views back.
        if (mViewHolder == null) {
            mViewHolder = new ViewFinder(inflater, container, getLayoutId());
            initViews(mViewHolder, mViewHolder.getRootView());
        }
        return mViewHolder.getRootView();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(ViewFinder vh, View rootView);


    protected void showLoadingDialog() {
        if (mProgressDialog != null && getActivity() != null) {
            if (getActivity().isFinishing()) {
                return;
            }
            // Skipped for fragments the user cannot see, such as pages preloaded in a pager.
            if (getUserVisibleHint()) {
                mProgressDialog.showLoading();
            }
        }
    }

    protected void hideLoadingDialog() {
        if (mProgressDialog != null && getActivity() != null) {
            if (getActivity().isFinishing()) {
                return;
            }
            mProgressDialog.hideLoading();
        }
    }


    public void startActivity(Class<?> cls) {
        Intent intent = new Intent();
        // Builds an explicit intent for cls with no extras; the two-argument form passes extras
        // along.
        intent.setClass(getContext(), cls);
        startActivity(intent);
    }

    public void startActivity(Intent intent, Class<?> cls) {
        // Sets the target on the caller's intent, keeping its extras and flags.
        intent.setClass(getContext(), cls);
        startActivity(intent);
    }


    /**
     * 监听Fragment显示与隐藏
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // The page is named after the host activity, so every BaseNewFragment in one activity
            // reports under the same name; without an activity, nothing is tracked.
            MobclickAgent.onPageStart(getActivity().getLocalClassName());
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            // This uses the same name as onResume so Umeng can pair start and end.
            MobclickAgent.onPageEnd(getActivity().getLocalClassName());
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
