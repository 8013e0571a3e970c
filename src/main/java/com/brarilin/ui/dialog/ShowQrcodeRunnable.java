package com.brarilin.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.oblalix.jjk.utils.ShareHelper;

/**
 * Posted by EnterpriseEventShareDialog once its QR panel shows: draws the dialog's content (the
 * data and the QR panel) into a picture and shares it to WeChat, to the timeline or to a friend.
 */
class ShowQrcodeRunnable implements Runnable {

    private final EnterpriseEventShareDialog dialog;
    private final boolean isSharetoTimeline;

    ShowQrcodeRunnable(EnterpriseEventShareDialog dialog, boolean isSharetoTimeline) {
        this.dialog = dialog;
        this.isSharetoTimeline = isSharetoTimeline;
    }

    @Override
    public void run() {
        if (dialog.rlContent == null || dialog.activity == null
                || dialog.rlContent.getWidth() == 0 || dialog.rlContent.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(dialog.rlContent.getWidth(), dialog.rlContent.getHeight(),
                Bitmap.Config.ARGB_8888);
        dialog.rlContent.draw(new Canvas(bitmap));
        ShareHelper.shareToWeixin(dialog.activity, isSharetoTimeline, bitmap);
    }
}
