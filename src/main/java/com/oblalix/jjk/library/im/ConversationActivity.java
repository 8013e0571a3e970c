/*
 * Opens a chat screen from a data URI carrying "targetId" and "title" query parameters. The target
 * is marked pending in RongManager on create and cleared on pause. The title loses an optional
 * "-b" suffix, which sets titleFlag. For targets starting with "d_", a notice from TipsUtils is
 * inserted locally as an informational message in the private conversation.
 */
package com.oblalix.jjk.library.im;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.utils.TipsUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

public class ConversationActivity extends BaseActivity {
    private Unbinder unbinder;
	@BindView(R.id.tv_topview_title)
	TextView tvTopViewTitle;
	/**
	 * Static, so every instance shares it; onPause clears whichever id was set last.
	 */
	public static String targetId;
	private boolean titleFlag = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ry_conversation);
		unbinder = ButterKnife.bind(this);
		try {
			Uri intentUri = getIntent().getData();
			targetId = intentUri.getQueryParameter("targetId");
			RongManager.markPending(targetId);

			// The title may carry a flag suffix in the form "title-b"
			String title = intentUri.getQueryParameter("title");
			if (title.contains("-")) {
				String[] results = title.split("-");
				// "Ann-b" gives ["Ann","b"], so the title is "Ann" and the flag is true; "A-B-b"
				// has three parts and stays whole.
				if (results.length == 2) {
					title = results[0];
					titleFlag = "b".equals(results[1]) ? true : false;
				}
			}
			tvTopViewTitle.setText(title);



			if (targetId.startsWith("d_")) {
				//模拟消息
				String notice = TipsUtils.getImWorkTipsText(targetId, titleFlag);
				if(!TextUtils.isEmpty(notice)){
					InformationNotificationMessage txtMessage = InformationNotificationMessage.obtain(notice);
					// The notice is stored with a null sender, and both callbacks ignore the
					// result.
					RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, targetId, null, txtMessage, new RongIMClient.ResultCallback() {
						@Override
						public void onSuccess(Object o) {
							handleInsertedMessage((Message) o);
						}

						public void handleInsertedMessage(Message message){}

						@Override
						public void onError(RongIMClient.ErrorCode errorCode) {}
					});
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		RongManager.clearPending(targetId);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
	}
}
