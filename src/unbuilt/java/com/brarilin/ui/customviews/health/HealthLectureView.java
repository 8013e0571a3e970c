/*
 * Shows the currently playing lecture's title, summary and a play/pause icon, refreshed from the
 * MediaPlaylist singleton each time a music broadcast arrives while the view is attached. Tapping
 * the row prepares the playlist and opens the player screen. The play icon starts the shown
 * lecture or sends a command to the player, and the more link opens the lecture list set through
 * setLectureList. The context and receiver are filled lazily in onAttachedToWindow, which
 * therefore must run before any tap or broadcast uses them.
 */
package com.brarilin.ui.customviews.health;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.brarilin.R;
import com.brarilin.entity.health.HealthLecture;
import com.brarilin.entity.health.HealthLectureList;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.analytics.AnalyticsTracker;
import com.brarilin.ui.health.HealthLectureActivity;
import com.brarilin.ui.media.MusicPlayActivity;
import com.brarilin.ui.media.model.MediaItem;
import com.brarilin.ui.media.player.MediaPlaylist;

public class HealthLectureView extends FrameLayout {
    private Context context;
    private HealthLectureList lectureList;
    @Bind(R.id.iv_lecture_play)
    ImageView ivPlay;

    @Bind(R.id.tv_lecture_title)
    TextView tvTitle;

    @Bind(R.id.tv_lecture_subtitle)
    TextView tvSubtitle;
    private HealthLecture lecture;
    /**
     * Null until the first attach, then reused, so later attaches and detaches act on one
     * instance.
     */
    LectureStateReceiver stateReceiver;

    class LectureStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            updatePlayState();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        IntentFilter filter = new IntentFilter();
        //音乐状态变化广播
        filter.addAction("ACTION_MUSIC_STATE");

        //音乐播放信息广播
        filter.addAction("MUSIC_PLAY_INFO_ACTION");

        // Falls back to the view's own context when the field is unset, so the broadcast manager
        // and later startActivity calls have a context.
        if (context == null) {
            context = getContext();
        }
        if (stateReceiver == null) {
            stateReceiver = new LectureStateReceiver();
        }
        // Registration uses the same two actions as the music player broadcasts, and detaching
        // removes it.
        LocalBroadcastManager.getInstance(context).registerReceiver(stateReceiver, filter);


    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        LocalBroadcastManager.getInstance(context).unregisterReceiver(stateReceiver);

    }

    protected HealthLectureView() {
        super(null);
    }

    /**
     * Only stores the list for moreClick. The lecture and title are set solely by updatePlayState.
     */
    public void setLectureList(HealthLectureList lectureList) {
        this.lectureList = lectureList;
    }

    /**
     * Replaces the lecture with the current item's lecture on every broadcast and fills the title
     * from its name and the subtitle from its summary.
     */
    private void updatePlayState() {
        MediaItem mediaItem = MediaPlaylist.getInstance().getCurrentItem();
        int state = MediaPlaylist.getInstance().getPlayState();

        lecture = mediaItem.getLecture();

        tvTitle.setText(lecture.getName());
        tvSubtitle.setText(lecture.getSummary());
        // pick the play/pause icon for the player state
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
                // States 5002, 5005 and 5006 show the pause drawable, while 5003 and 5004 show
                // play. Any other state leaves the icon unchanged.
                break;
        }
    }

    @OnClick(R.id.ll_health_lecture)
    public void onClick() {
        AnalyticsTracker.trackEvent("healthclass_detail");
        EventTracker.onEvent(context, "health_home", "action", "healthclass_detail");

        // The playlist is prepared with the context before MusicPlayActivity is started.
        MediaPlaylist.prepare(context);
        context.startActivity(new Intent(context, MusicPlayActivity.class));
    }

    @OnClick(R.id.iv_lecture_play)
    public void musicPlayClick() {
        AnalyticsTracker.trackEvent("healthclass_play");
        EventTracker.onEvent(context, "health_home", "action", "healthclass_play");

        // When the player is idle, the shown lecture starts by id, if one is known. Otherwise
        // command 6003 goes to the player.
        if (!MediaPlaylist.getInstance().isPlaying()) {
            if (lecture != null) {
                MediaPlaylist.play(context, lecture.getId());
            }
        } else {
            MediaPlaylist.sendCommand(6003);
        }

    }

    @OnClick(R.id.tv_lecture_more)
    public void moreClick() {
        AnalyticsTracker.trackEvent("healthclass_playlist");
        EventTracker.onEvent(context, "health_home", "action", "healthclass_playlist");

        // Without a list the tap is only tracked. With one, HealthLectureActivity receives it
        // under "key_data".
        if(lectureList!=null) {
            Intent intent = new Intent(context, HealthLectureActivity.class);
            intent.putExtra("key_data", lectureList);
            context.startActivity(intent);
        }
    }
}
