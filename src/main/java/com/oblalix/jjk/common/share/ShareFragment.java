/*
 * Shows a bottom-anchored dialog offering a WeChat friend share, a WeChat timeline share and
 * cancel. getInstance fills the fields that doShare reads, and onCreateView wires the clicks and
 * computes the size that onResume applies. A click removes the dialog first. If WeChat is
 * installed, doShare then fires analytics events chosen by type and hands the content to
 * WeixinHandler as a mini program or a webpage, with the member's userId appended to the URL. The
 * other overrides only forward lifecycle events to SensorsData after calling super.
 */
package com.oblalix.jjk.common.share;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.oblalix.jjk.R;
import com.oblalix.jjk.common.media.player.MusicPlayerManager;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.ShareEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.library.pay.WeixinHandler;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.utils.DeepLinkRouter;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.DialogUtils;
import com.oblalix.jjk.utils.DeviceUtils;
import com.oblalix.jjk.utils.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ShareFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = ShareFragment.class.getSimpleName();

    /**
     * Window size in pixels: the full screen width, and 190dp converted through ReportUtil.dpToPx.
     * Both are set in onCreateView and applied in onResume.
     */
    private int width;
    private int height;

    /**
     * The caller's own object, not a copy, so when doShare overwrites its title the caller's
     * entity changes too.
     */
    private ShareEntity mShareEntity;
    /**
     * Picks the analytics events and the mini-program branch. It stays null when getInstance got
     * null or empty, which matches no branch.
     */
    private String type;
    /**
     * Passed to mini-program shares and to the science-share event; null when getInstance got an
     * empty value.
     */
    private String shareID;

    public static ShareFragment getInstance(ShareEntity entity, String type, String shareID) {
        ShareFragment fragment = new ShareFragment();
        fragment.mShareEntity = entity;
        if (!TextUtils.isEmpty(type)) {
            fragment.type = type;
        }
        if (!TextUtils.isEmpty(shareID)) {
            fragment.shareID = shareID;
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(R.string.share_to);
        View v = inflater.inflate(R.layout.share_fragment, container, false);
        v.findViewById(R.id.share_to_weixin_friends).setOnClickListener(this);
        v.findViewById(R.id.share_to_weixin_timeline).setOnClickListener(this);
        // Cancel falls to the default case in onClick, so clicking it only dismisses the dialog.
        v.findViewById(R.id.cancel_tv).setOnClickListener(this);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Color 0 is fully transparent, so only the inflated layout shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        width = DeviceUtils.getScreenWidth();
        height = ReportUtil.dpToPx(190.0F);
        return v;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Runs before the switch, so every click removes the dialog first.
        finish();
        switch (v.getId()) {
            case R.id.share_to_weixin_friends:
                doShare(false);
                break;
            case R.id.share_to_weixin_timeline:
                doShare(true);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * true targets the WeChat timeline and false a friend chat. Without WeChat installed only a
     * toast appears and nothing is tracked.
     */
    private void doShare(boolean isTimeLine) {
        if (WeixinHandler.getInstance().isWxInstalled()) {
            String from = isTimeLine ? "wx_timeline" : "wx_friend";

            // A title equal to the app name is replaced by the description, only when isTimeLine
            // is true. This changes the passed ShareEntity itself, so later uses of that object
            // see the new title.
            if (isTimeLine && mShareEntity.title.equals(getString(R.string.app_name))) {
                mShareEntity.title = mShareEntity.description;
            }

            // Lecture events take the name of the track MusicPlayerManager currently holds, not
            // the entity title.
            if("LECTURE".equals(type)){
                SensorsTracker.trackHealthLectureShareType("微课堂详情页",MusicPlayerManager.getInstance().getCurrentMusic().getName(),from);
                SensorsTracker.trackHealthLectureShareCompleted(MusicPlayerManager.getInstance().getCurrentMusic().getName(),from);
            }
            // These events run after the title swap above. The last one also gets shareID, plus
            // the label "朋友圈" for a timeline share or "微信" otherwise.
            if("informationRecord".equals(type)){
                SensorsTracker.trackHealthHotShareType(mShareEntity.title,from);
                SensorsTracker.trackHealthHotShareCompleted(mShareEntity.title,from);
                SensorsTracker.trackScienceShareType("健康科普",mShareEntity.title,shareID,isTimeLine ? "朋友圈" : "微信");
            }
            if ("PRODUCT".equals(type)) {
                SensorsTracker.trackMallShareType(mShareEntity.title, from);
                SensorsTracker.trackMallShareCompleted(mShareEntity.title, from);
            }
            if ("activityPage".equals(type)) {
                SensorsTracker.trackMallShareType(mShareEntity.title, from);
                SensorsTracker.trackMallShareCompleted(mShareEntity.title, from);
            }
            // Fired for every type, with the URL as it was before userId is appended.
            SensorsTracker.trackShare(from, mShareEntity.url);
            // Every share URL gets "&userId=" plus this member's id, which expects the URL to have
            // a query part already: "p?id=7" with userId 42 becomes "p?id=7&userId=42".
            LoginEntity.MemberEntity enity = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
            // Branches are checked in order. shareWithId is used only when isTimeLine is false
            // and either type is "PRODUCT" or "informationRecord" with enableUserIdShare on, or
            // type is "activityPage". Everything else goes through share with the friend flag.
            if ("PRODUCT".equals(type) && !isTimeLine && DeepLinkRouter.isShared) {   // 产品详情
                WeixinHandler.getInstance().shareMiniProgram(mShareEntity.title, mShareEntity.description, mShareEntity.url+"&userId="+enity.getUserId(), mShareEntity.drawableId,shareID);
            }else if ("informationRecord".equals(type) && !isTimeLine && DeepLinkRouter.isShared) {
                WeixinHandler.getInstance().shareMiniProgram(mShareEntity.title, mShareEntity.description, mShareEntity.url+"&userId="+enity.getUserId(), mShareEntity.drawableId,shareID);
            }
            else if ("activityPage".equals(type) && !isTimeLine) {   // 活动页
                WeixinHandler.getInstance().shareMiniProgram(mShareEntity.title, mShareEntity.description, mShareEntity.url+"&userId="+enity.getUserId(), mShareEntity.drawableId,shareID);
            }
            else {
                // Unlike the mini-program calls, this passes isTimeLine instead of shareID.
                WeixinHandler.getInstance().shareWebpage(mShareEntity.title, mShareEntity.description, mShareEntity.url+"&userId="+enity.getUserId(), mShareEntity.drawableId, isTimeLine);
            }
        } else {
            ToastUtil.showShortToast(getString(R.string.weixin_no_client));
        }
    }

    private void finish() {
        DialogUtils.removeFragment(getFragmentManager(), TAG);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Applied on every resume, after onCreateView has set the size, and the window is pinned
        // to the bottom of the screen.
        window.setLayout(width, height);
        window.setGravity(Gravity.BOTTOM);
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
