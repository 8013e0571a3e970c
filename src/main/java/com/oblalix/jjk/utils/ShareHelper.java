/*
 * Fetches share data from JjkApi for one item and shows the share dialog, or sends a ready image
 * to WeChat. The four public share methods differ only in the type string they pass to
 * shareWithType. The static shareBitmap is shared state: it is reset to null whenever a dialog is
 * about to be shown and filled later by a Glide load, so readers may find it null until that load
 * completes.
 */
package com.oblalix.jjk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.R;
import com.oblalix.jjk.common.share.ShareDialogFragment;
import com.oblalix.jjk.entity.ShareEntity;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.pay.WeixinHandler;

public class ShareHelper {

    /**
     * Holds the image for the most recent share request only.
     */
    public static Bitmap shareBitmap;

    public static void shareProduct(FragmentActivity activity,String itemId){
        // Appending an empty string turns a null itemId into the text "null".
        shareWithType(activity,itemId+"","PRODUCT",null);
    }

    public static void shareLecture(FragmentActivity activity,String itemId){
        shareWithType(activity,itemId,"LECTURE",null);
    }

    public static void shareInformationRecord(FragmentActivity activity,String itemId) {
        shareWithType(activity,itemId,"informationRecord",null);
    }

    public static void shareActivityPage(FragmentActivity activity, String id) {
        shareWithType(activity,id,"activityPage",null);
    }

    public static void showShareDialog(final FragmentActivity activity,ShareEntity shareEntity ) {
        shareBitmap = null;
        if (!activity.isFinishing()) {
            ShareDialogFragment dialogFragment = ShareDialogFragment.newInstance(shareEntity,"","");
            DialogUtils.showFragment(activity.getSupportFragmentManager(), dialogFragment, ShareDialogFragment.DIALOG_TAG);
        }
    }

    public static void shareToWeixin(final Context context, boolean isTimeLine, Bitmap bitmap) {
        // The install check comes before tracking and sharing, so a missing client gets only a
        // toast.
        if (!WeixinHandler.getInstance().isWxInstalled()) {
            ToastUtil.showShortToast(context.getString(R.string.weixin_no_client));
            return;
        }
        SensorsTracker.trackShare(isTimeLine ? "wx_timeline" : "wx_friend", "picture");
        WeixinHandler.getInstance().shareBitmap(context, isTimeLine, bitmap);
    }

    /**
     * title is passed through to the server query; every public caller here passes null.
     */
    private static void shareWithType(final FragmentActivity activity, final String itemId,final String type,String title) {
        JjkApi.getInstance().queryShareInfo(itemId, type,title, new ApiCallback<ShareEntity>() {
            @Override
            public void onSuccess(final ShareEntity shareEntity) {
                // Adds ro=wx as a query parameter with the right separator: page?id=3 becomes
                // page?id=3&ro=wx, and page becomes page?ro=wx.
                if (!TextUtils.isEmpty(shareEntity.url)) {
                    if (shareEntity.url.contains("?")) {
                        shareEntity.url += "&ro=wx";
                    } else {
                        shareEntity.url += "?ro=wx";
                    }
                }
                if (TextUtils.isEmpty(shareEntity.title)) {
                    shareEntity.title = activity.getString(R.string.app_name);
                }
                shareBitmap = null;
                if (!TextUtils.isEmpty(shareEntity.imageUrl)) {
                    String imageUrl = shareEntity.imageUrl;
                    // The image loads with the application context, so the load does not depend on
                    // the activity. The dialog is shown right away without waiting for it, so
                    // shareBitmap may still be null when the dialog opens.
                    Glide.with(JJKApplication.AppState.getAppContext()).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            shareBitmap = bitmap;
                        }
                    });
                }
                // Every dialog opened from this path uses the launcher logo as its drawable.
                shareEntity.drawableId = R.drawable.launcher_logo;
                if (!activity.isFinishing()) {
                    ShareDialogFragment dialogFragment = ShareDialogFragment.newInstance(shareEntity,type,itemId);
                    DialogUtils.showFragment(activity.getSupportFragmentManager(), dialogFragment, ShareDialogFragment.DIALOG_TAG);
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showLongToast("获取分享信息失败");
            }
        });
    }
}
