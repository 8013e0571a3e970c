/*
 * A plain message dialog: the constructor inflates dialog_message, keeps its message text view for
 * setMessage, and makes the known button dismiss the dialog.
 */
package com.oblalix.jjk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oblalix.jjk.R;

/**
 * 只有一个"知道了"按钮的消息对话框
 */
public class MessageDialog extends Dialog {

    private TextView messageTv;

    public MessageDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_message);
        // Looked up once here, after setContentView, so setMessage can run any time after
        // construction.
        messageTv = (TextView) findViewById(R.id.tv_dialog_message);
        findViewById(R.id.tv_dialog_known).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }
}
