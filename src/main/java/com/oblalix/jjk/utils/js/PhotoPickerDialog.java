/*
 * Shows a two-item choice for picking a photo and routes the tap to a PickerListener: the first
 * item goes to onTakePhoto, the second to onPickFromAlbum, and backing out goes to onCancel. The
 * listener may be set before or after show(), since the callbacks read it only when they fire.
 */
package com.oblalix.jjk.utils.js;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.oblalix.jjk.R;

/**
 * 网页选图：拍照或从相册选择
 */
public class PhotoPickerDialog {

    public interface PickerListener {
        void onTakePhoto();

        void onPickFromAlbum();

        void onCancel();
    }

    private final Activity activity;
    /**
     * Kept so onDismiss can close the dialog that was shown last.
     */
    private AlertDialog dialog;
    private PickerListener listener;

    public PhotoPickerDialog(Activity activity) {
        this.activity = activity;
    }

    public void setListener(PickerListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the choice over the page; backing out of it counts as cancel.
     */
    public void show(View parent) {
        // The order here fixes the indexes the click handler tests: 0 takes a photo and 1 opens
        // the album.
        String[] items = {activity.getString(R.string.photo_take), activity.getString(R.string.photo_from_album)};
        dialog = new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // With no listener set, a tap is dropped.
                        if (listener == null) {
                            return;
                        }
                        if (which == 0) {
                            listener.onTakePhoto();
                        } else {
                            listener.onPickFromAlbum();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
    }

    /**
     * Closes the dialog only when one was shown and is still up, so it may be called before show()
     * or more than once.
     */
    public void onDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
