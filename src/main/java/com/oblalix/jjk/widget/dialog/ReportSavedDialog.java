/*
 * Message dialog telling the user the report was saved to the phone's report folder.
 */
package com.oblalix.jjk.widget.dialog;

import android.content.Context;

/**
 * 报告已保存到手机的提示
 */
public class ReportSavedDialog extends MessageDialog {

    public ReportSavedDialog(Context context) {
        super(context);
        setMessage("报告已保存到手机存储的报告文件夹中");
    }
}
