package com.brarilin.util;

import android.support.v4.app.FragmentActivity;

import com.brarilin.entity.ShareEntity;
import com.oblalix.jjk.R;
import com.oblalix.jjk.api.HostConfig;

/**
 * Shares a page of the older screens through the program's share dialog.
 */
public class ShareHelper {

    public static void share(FragmentActivity activity, ShareEntity entity) {
        com.oblalix.jjk.entity.ShareEntity share = new com.oblalix.jjk.entity.ShareEntity();
        share.title = entity.title;
        share.description = entity.description;
        share.url = entity.url;
        share.imageUrl = entity.imageUrl;
        share.drawableId = entity.drawableId;
        com.oblalix.jjk.utils.ShareHelper.showShareDialog(activity, share);
    }

    /** Shares a doctor of the older doctor pages: the doctor's page on the app's web host. */
    public static void share(FragmentActivity activity, String doctorInfoId) {
        ShareEntity entity = new ShareEntity();
        entity.title = activity.getString(R.string.app_name);
        entity.description = activity.getString(R.string.doctor_detailpage_title);
        entity.url = HostConfig.getWebBaseUrl() + "doctor/detail.html?doctorInfoId=" + doctorInfoId;
        share(activity, entity);
    }
}
