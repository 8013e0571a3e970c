/*
 * Card for the health home screen that shows the lecture the shared music player currently holds,
 * with a play or pause icon. While attached it listens for two local music broadcasts, and each
 * one re-reads the player's current track and state. Tapping the card opens the player screen. The
 * play icon starts the shown lecture or sends a command when something is already playing. "More"
 * opens the lecture list activity with the list given through setLectureList.
 */
package com.oblalix.jjk.health.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.common.media.MusicPlayActivity;
import com.oblalix.jjk.common.media.model.MusicModel;
import com.oblalix.jjk.common.media.player.MusicPlayerManager;
import com.oblalix.jjk.entity.health.HealthLecture;
import com.oblalix.jjk.entity.health.HealthLectureList;
import com.oblalix.jjk.health.HealthLectureActivity;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.utils.EventUtil;

/**
 * 健康讲座
 */
public class HealthLectureView extends FrameLayout {

	@BindView(R.id.iv_lecture_play)
	ImageView ivPlay;
	@BindView(R.id.tv_lecture_title)
	TextView tvTitle;
	@BindView(R.id.tv_lecture_subtitle)
	TextView tvSubtitle;
	/**
	 * Set only by refreshView; the play button uses it, so it stays null until the first broadcast
	 * arrives.
	 */
	private HealthLecture lecture;

	private Context context;

	private HealthLectureList lectureList;

	protected HealthLectureView() {
		super(null);
	}

	public HealthLectureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Without this call the "more" click does nothing.
	 */
	public void setLectureList(HealthLectureList lectureList) {
		this.lectureList = lectureList;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_music_state");
		filter.addAction("music_play_info_action");
		// Registered on attach and removed on detach, so updates arrive only while the card is on
		// screen.
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
	}

	/**
	 * One receiver instance is kept so the same object is unregistered that was registered.
	 */
	MusicStateReceiver receiver = new MusicStateReceiver();

	private void refreshView() {
		MusicModel model = MusicPlayerManager.getInstance().getCurrentMusic();
		int state = MusicPlayerManager.getInstance().getState();
		lecture = model.getLecture();
		tvTitle.setText(lecture.getName());
		tvSubtitle.setText(lecture.getSummary());
		// States 5002, 5005 and 5006 show the pause icon, 5003 and 5004 the play icon; any other
		// value leaves the icon as it was.
		switch (state) {
			case 5002:
				ivPlay.setImageResource(R.drawable.music_pause_middle);
				break;
			case 5003:
				ivPlay.setImageResource(R.drawable.music_play_middle);
				break;
			case 5004:
				ivPlay.setImageResource(R.drawable.music_play_middle);
				break;
			case 5005:
				ivPlay.setImageResource(R.drawable.music_pause_middle);
				break;
			case 5006:
				ivPlay.setImageResource(R.drawable.music_pause_middle);
				break;
			default:
				break;
		}
	}

	class MusicStateReceiver extends BroadcastReceiver {
		HealthLectureView lectureView = HealthLectureView.this;

		@Override
		public void onReceive(final Context context, final Intent intent) {
			lectureView.refreshView();
		}
	}

	@OnClick(R.id.ll_health_lecture)
	public void onClick() {
		SensorsTracker.trackHealthHome("healthclass_detail");
		EventUtil.onEventKeyValue(context, "health_home", "action", "healthclass_detail");
		// The player is prepared before its screen opens.
		MusicPlayerManager.prepare(context);
		context.startActivity(new Intent(context, MusicPlayActivity.class));
	}

	@OnClick(R.id.iv_lecture_play)
	public void musicPlayClick() {
		SensorsTracker.trackHealthHome("healthclass_play");
		EventUtil.onEventKeyValue(context, "health_home", "action", "healthclass_play");
		// When idle, it plays the lecture last shown by refreshView; otherwise it forwards command
		// 6003 to the player.
		if (!MusicPlayerManager.getInstance().isPlaying()) {
			if (lecture != null) {
				MusicPlayerManager.play(context, lecture.getId());
			}
		} else {
			MusicPlayerManager.sendCommand(6003);
		}
	}

	@OnClick(R.id.tv_lecture_more)
	public void moreClick() {
		SensorsTracker.trackHealthHome("healthclass_playlist");
		EventUtil.onEventKeyValue(context, "health_home", "action", "healthclass_playlist");
		if (lectureList != null) {
			Intent intent = new Intent(context, HealthLectureActivity.class);
			// The list is passed whole as an extra under "key_data".
			intent.putExtra("key_data", lectureList);
			context.startActivity(intent);
		}
	}
}
