package com.brarilin.util;

import android.support.v4.app.FragmentActivity;

import com.brarilin.entity.ShareEntity;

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
}
