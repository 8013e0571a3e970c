/*
 * Shows a bottom dialog with two WeChat share targets and a cancel button. newInstance stores the
 * share entity, share type and category. onCreateView wires the buttons and works out the window
 * size, which onResume then applies at the bottom of the screen. A tap dismisses the dialog,
 * records analytics according to the share type, and shares through WeixinHandler as a mini
 * program or a web page. The instrumented overrides forward lifecycle events to the Sensors
 * auto-tracker.
 */
package com.oblalix.jjk.common.share;

import android.graphics.Color;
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
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.pay.WeixinHandler;
import com.oblalix.jjk.utils.DeepLinkRouter;
import com.oblalix.jjk.utils.DeviceUtils;
import com.oblalix.jjk.utils.DialogUtils;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {
    private String shareType;
    private String category;

    public static ShareDialogFragment newInstance(ShareEntity shareEntity, String shareType, String category) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.shareEntity = shareEntity;
        // Empty strings are left as null, so the later isEmpty and equals checks treat empty and
        // null alike.
        if (!TextUtils.isEmpty(shareType)) {
            fragment.shareType = shareType;
        }
        if (!TextUtils.isEmpty(category)) {
            fragment.category = category;
        }
        return fragment;
    }

    private ShareEntity shareEntity;
    private int screenWidth, dialogHeight;
    /**
     * dismissDialog removes the fragment by this tag, so the dialog must be shown under the same
     * tag for the dismiss to find it.
     */
    public static final String DIALOG_TAG = "a";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(R.string.share_to);
        View view = inflater.inflate(R.layout.share_fragment, container, false);
        view.findViewById(R.id.share_to_weixin_friends).setOnClickListener(this);
        view.findViewById(R.id.share_to_weixin_timeline).setOnClickListener(this);
        view.findViewById(R.id.cancel_tv).setOnClickListener(this);
        // Drops the dialog title and makes the window background transparent, so only the inflated
        // layout is visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The size is only computed here; onResume applies it as full screen width by 190 dp.
        screenWidth = DeviceUtils.getScreenWidth();
        dialogHeight= ReportUtil.dpToPx(190.0F);
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Dismissal comes first for every button; cancel_tv has no case below, so it only
        // dismisses.
        dismissDialog();
        switch (view.getId()) {
            case R.id.share_to_weixin_friends:
                shareToWeixin(false);
                break;
            case R.id.share_to_weixin_timeline:
                shareToWeixin(true);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void shareToWeixin(boolean isWeixin) {
        // Without WeChat installed, a toast is shown and nothing is tracked or shared.
        if (!WeixinHandler.getInstance().isWxInstalled()) {
            ToastUtil.showLongToast(getString(R.string.weixin_no_client));
            return;
        }
        // True means the timeline ("朋友圈"), and false means a friend chat ("微信").
        String channel = isWeixin ? "wx_timeline" : "wx_friend";
        // For the timeline, a title equal to the app name is replaced by the description. This
        // changes the shared entity itself, so any later share through it sees the new title.
        if (isWeixin && shareEntity.title.equals(getString(R.string.app_name))) {
            shareEntity.title = shareEntity.description;
        }
        if (!TextUtils.isEmpty(shareType)) {
            if (shareType.equals("LECTURE")) {
                // Lecture shares take the name from MusicPlayerManager's current track, not from
                // the share entity.
                SensorsTracker.trackHealthLectureShareType("微课堂详情页", MusicPlayerManager.getInstance().getCurrentMusic().getName(), channel);
                SensorsTracker.trackHealthLectureShareCompleted(MusicPlayerManager.getInstance().getCurrentMusic().getName(), channel);
            }
            if (shareType.equals("informationRecord")) {
                SensorsTracker.trackHealthHotShareType(shareEntity.title, channel);
                SensorsTracker.trackHealthHotShareCompleted(shareEntity.title, channel);
                SensorsTracker.trackScienceShareType("健康科普", shareEntity.title, category, isWeixin ? "朋友圈" : "微信");
            }
            if ("PRODUCT".equals(shareType)) {
                SensorsTracker.trackMallShareType(shareEntity.title, channel);
                SensorsTracker.trackMallShareCompleted(shareEntity.title, channel);
            }
            if ("activityPage".equals(shareType)) {
                SensorsTracker.trackMallShareType(shareEntity.title, channel);
                SensorsTracker.trackMallShareCompleted(shareEntity.title, channel);
            }
        }
        // The generic share event is sent for every share type, including none.
        SensorsTracker.trackShare(channel, shareEntity.url);
        LoginEntity.MemberEntity ownerOrLocalOwnerMenber = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();

        // Mini programs are used only for the friend channel. PRODUCT and informationRecord also
        // need DeepLinkRouter.isShared, while activityPage does not. Everything else, including
        // every timeline share, goes out as a web page.
        if ("PRODUCT".equals(shareType) && !isWeixin && DeepLinkRouter.isShared) {
            WeixinHandler.getInstance().shareMiniProgram(shareEntity.title, shareEntity.description
                    , shareEntity.url + "&userId=" + ownerOrLocalOwnerMenber.getUserId(), shareEntity.drawableId, category);
        } else if ("informationRecord".equals(shareType) && !isWeixin && DeepLinkRouter.isShared) {
            WeixinHandler.getInstance().shareMiniProgram(shareEntity.title, shareEntity.description
                    , shareEntity.url + "&userId=" + ownerOrLocalOwnerMenber.getUserId(), shareEntity.drawableId, category);
        }  else if ("activityPage".equals(shareType) && !isWeixin ) {
            WeixinHandler.getInstance().shareMiniProgram(shareEntity.title, shareEntity.description
                    , shareEntity.url + "&userId=" + ownerOrLocalOwnerMenber.getUserId(), shareEntity.drawableId, category);
        } else {
            WeixinHandler.getInstance().shareWebpage(shareEntity.title, shareEntity.description
                    , shareEntity.url + "&userId=" + ownerOrLocalOwnerMenber.getUserId(), shareEntity.drawableId, isWeixin);
        }
    }

    private void dismissDialog() {
        DialogUtils.removeFragment(getFragmentManager(), DIALOG_TAG);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Sets the size stored in onCreateView and pins the window to the bottom edge.
        window.setLayout(screenWidth, dialogHeight);
        window.setGravity(Gravity.BOTTOM);
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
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
