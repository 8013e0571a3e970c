/*
 * Message dialog telling the user the verification code will come by phone call.
 */
package com.oblalix.jjk.widget.dialog;

import android.content.Context;

/**
 * 语音验证码已发送的提示
 */
public class VoiceCodeDialog extends MessageDialog {

    public VoiceCodeDialog(Context context) {
        super(context);
        setMessage("我们将以电话形式告知您验证码，请注意接听");
    }
}
