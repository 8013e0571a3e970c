package com.oblalix.jjk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oblalix.jjk.R;

/**
 * 确认/取消对话框。标题为空时隐藏；按钮文字为空时保留默认文字。
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView titleTv;
    private TextView messageTv;
    private TextView cancelTv;
    private TextView confirmTv;
    private ConfirmDialogListener listener;

    public ConfirmDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_confirm);
        titleTv = (TextView) findViewById(R.id.tv_dialog_title);
        messageTv = (TextView) findViewById(R.id.tv_dialog_message);
        cancelTv = (TextView) findViewById(R.id.tv_dialog_cancel);
        confirmTv = (TextView) findViewById(R.id.tv_dialog_confirm);
        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
    }

    public void setTitleText(String title) {
        titleTv.setText(title);
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }

    public void setMessage(String message, String confirmText, String cancelText) {
        setMessage(message);
        setButtonTexts(cancelText, confirmText);
    }

    public void setTexts(String title, String cancelText, String confirmText) {
        setTitleText(title);
        setButtonTexts(cancelText, confirmText);
    }

    private void setButtonTexts(String cancelText, String confirmText) {
        if (!TextUtils.isEmpty(cancelText)) {
            cancelTv.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmTv.setText(confirmText);
        }
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        if (v == confirmTv) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }
}
