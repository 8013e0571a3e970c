/*
 * Shows a titled alert whose message depends on the success flag; setSuccess must be called before
 * the dialog is shown, because onCreateDialog reads the flag when it builds the dialog.
 */
package com.brarilin.ui.photo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The outcome of a report photo upload: success or failure, closed by its button.
 */
public class PhotoDialog extends DialogFragment {

    /**
     * Defaults to false, which selects the failure message.
     */
    private boolean success;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("拍报告")
                .setMessage(success ? "报告上传成功" : "报告上传失败，请稍后重试")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closing through the fragment's dismiss removes the fragment as well as
                        // the dialog.
                        dismiss();
                    }
                })
                .create();
    }
}
