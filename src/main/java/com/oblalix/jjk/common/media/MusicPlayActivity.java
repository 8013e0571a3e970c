/*
 * Shows the player screen for MusicPlayerManager's current track and sends it numeric commands on
 * button clicks and seek-bar releases. It refreshes itself from two local broadcasts, one carrying
 * track info and one carrying play state. onStart registers both receivers, then pulls the current
 * state, track and playlist position so the screen catches up on anything it missed while stopped;
 * onStop unregisters them again. Which state getter is read, getState1 or getState2, depends on
 * getPlayMode returning 1 or 2; for any other mode no state is read.
 */
package com.oblalix.jjk.common.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.common.media.action.MusicState;
import com.oblalix.jjk.common.media.model.MusicModel;
import com.oblalix.jjk.common.media.player.MusicPlayerManager;
import com.oblalix.jjk.health.HealthLectureArticleActivity;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.utils.ShareHelper;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import jp.wasabeef.blurry.Blurry;

public class MusicPlayActivity extends BaseActivity {
    /**
     * Both receivers are created once and reused, because unregisterReceiver in onStop must get
     * the same instances that onStart registered.
     */
    MusicInfoReceiver musicInfoReceiver = new MusicInfoReceiver();

    MusicStateReceiver stateReceiver = new MusicStateReceiver();

    @BindView(R.id.iv_music_img)
    ImageView ivMusicImg;
    @BindView(R.id.tv_music_name)
    TextView tvMusicName;
    @BindView(R.id.tv_music_current)
    TextView tvMusicCurrent;
    @BindView(R.id.seekb_music)
    SeekBar seekbMusic;
    @BindView(R.id.tv_music_length)
    TextView tvMusicLength;
    @BindView(R.id.iv_music_play)
    ImageView ivMusicPlay;
    @BindView(R.id.iv_blur_img)
    ImageView ivBlurImg;
    @BindView(R.id.rl_blur_img)
    RelativeLayout rlBlurImg;
    @BindView(R.id.tv_music_buffering)
    TextView tvMusicBuffering;
    @BindView(R.id.title)
    TextView mTitleView;
    String defaultCoverUrl = "drawable://" + R.drawable.history_thumbnail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_play);
        ButterKnife.bind(this);
        mTitleView.setText("");
        // The buffering label starts hidden; only state 5007 in updatePlayState makes it visible.
        tvMusicBuffering.setVisibility(View.GONE);
        initBlurAndSeekBar();
    }

    private void initBlurAndSeekBar() {
        // Blurs whatever rlBlurImg currently shows, at radius 20, with a fully transparent overlay
        // (alpha 0) so no tint is added; the work runs asynchronously.
        Blurry.with(JJKApplication.AppState.getAppContext())
                .radius(20)
                .color(Color.argb(0, 255, 255, 255))
                .async()
                .onto(rlBlurImg);
        seekbMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {

                // A seek is sent only while the active state for the current play mode is 5002 or 5003.
                // Otherwise releasing the thumb sends nothing and the bar keeps the dragged
                // position.
                if (MusicPlayerManager.getInstance().getPlayMode() == 2) {
                    if (MusicPlayerManager.getInstance().getState2() == 5002 ||
                            MusicPlayerManager.getInstance().getState2() == 5003) {
                        // The progress is in the same units as MusicModel's position and duration,
                        // because updateProgress sets the bar's max and progress straight from
                        // them.
                        MusicPlayerManager.sendCommand(6007, seekBar.getProgress());
                    }
                } else if (MusicPlayerManager.getInstance().getPlayMode() == 1) {
                    if (MusicPlayerManager.getInstance().getState1() == 5002 ||
                            MusicPlayerManager.getInstance().getState1() == 5003) {
                        MusicPlayerManager.sendCommand(6007, seekBar.getProgress());
                    }
                }
                // Runs after the branch, so a release is tracked whether or not a seek was sent.
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    /**
     * True only between onStart and onStop; updatePlayInfo returns early when it is false, so no
     * info update touches the views while the screen is stopped.
     */
    private boolean isStarted = false;

    @Override
    protected void onStart() {
        super.onStart();
        isStarted = true;
        {
            IntentFilter pagefilter = new IntentFilter();
            pagefilter.addAction("music_play_info_action");
            LocalBroadcastManager.getInstance(this).registerReceiver(musicInfoReceiver, pagefilter);
        }

        {
            IntentFilter statefilter = new IntentFilter();
            statefilter.addAction("action_music_state");
            LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver, statefilter);
        }

        // Catches up on state changes missed while stopped; if the play mode is neither 1 nor 2,
        // the play icon stays as it was.
        if (MusicPlayerManager.getInstance().getPlayMode() == 2) {
            updatePlayState(MusicPlayerManager.getInstance().getState2());
        } else if (MusicPlayerManager.getInstance().getPlayMode() == 1) {
            updatePlayState(MusicPlayerManager.getInstance().getState1());
        }
        // updatePlayInfo ignores a null current track, so an empty player leaves the views
        // unchanged.
        updatePlayInfo(MusicPlayerManager.getInstance().getCurrentMusic());
        updatePlaylistTitle();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStarted = false;
        // Unregistering here pairs with the registration in onStart, so each start/stop cycle
        // registers each receiver exactly once.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(musicInfoReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver);
    }


    @OnClick(R.id.iv_music_pre)
    public void musicPreClick() {
        MusicPlayerManager.sendCommand(6005);
    }

    @OnClick(R.id.iv_music_play)
    public void musicPlayClick() {
        // Sends 6002 when isPlaying() is false and 6003 otherwise, so the same button toggles
        // between the two commands.
        if (!MusicPlayerManager.getInstance().isPlaying()) {
            MusicPlayerManager.sendCommand(6002);
        } else {
            MusicPlayerManager.sendCommand(6003);
        }
    }

    @OnClick(R.id.iv_music_next)
    public void musicNextClick() {

        MusicPlayerManager.sendCommand(6006);
    }

    @OnClick(R.id.ll_play_article)
    public void articleClick() {
        MusicModel model = MusicPlayerManager.getInstance().getCurrentMusic();
        // The click does nothing unless there is a current track that carries a lecture.
        if(model!= null && model.getLecture() != null ){
            SensorsTracker.trackHealthLectureText("微课堂详情页",model.getName());
            Intent intent = new Intent(this,HealthLectureArticleActivity.class);
            intent.putExtra("key_data",model.getLecture());
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_play_share)
    public void shareClick() {
        MusicModel model = MusicPlayerManager.getInstance().getCurrentMusic();
        // Analytics are recorded for any current track, but the share itself needs a lecture id,
        // so a track without a lecture is tracked but not shared.
        if (model != null) {
            SensorsTracker.trackHealthLectureShareText("微课堂详情页", model.getName());
        }
        if(model!= null && model.getLecture() != null ){
            ShareHelper.shareLecture(this,model.getLecture().getId());
        }
    }

    // 更新播放信息
    private void updatePlayInfo(MusicModel lMusic) {

        if (!isStarted) {
            return;
        }
        if (lMusic == null) {
            return;
        }
        // 显示音乐信息和封面
        String name = lMusic.getName();
        tvMusicName.setText(name);

        // 更新播放进度
        final long position = lMusic.getCurrentPosition();
        final long duration = lMusic.getDuration();
        final long bufferedPosition = lMusic.getBuffered();


        // If either value is 0 both labels are blanked: at the very start of a track (position 0)
        // the labels show nothing rather than "00:00", even when the duration is known.
        if (position == 0 || duration == 0) {
            tvMusicCurrent.setText("");
            tvMusicLength.setText("");
        } else {
            // 显示当前播放进度和总进度
            tvMusicCurrent.setText(formatTime(position));
            tvMusicLength.setText(formatTime(duration));
        }
        // The seek bar is updated even when the time labels are blanked.
        updateProgress(position, duration, bufferedPosition);

        String coverUrl = TextUtils.isEmpty(lMusic.getCoverUrl()) ? defaultCoverUrl : lMusic.getCoverUrl();
        // 显示音乐封面
        if (ivMusicImg != null) {
            ivMusicImg.setVisibility(View.VISIBLE);
            final String coverTag = coverUrl;
            // The tag holds the cover URL that last loaded successfully. When it equals the
            // current cover, the load and re-blur are skipped, so repeated info broadcasts for the
            // same track do not reload the image.
            String imgTag = (String) ivMusicImg.getTag();
            if (TextUtils.isEmpty(imgTag) || !imgTag.equals(coverTag)) {
                ImageLoader2.loadImage(coverUrl, ivMusicImg, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        try {
                            if (rlBlurImg != null && loadedImage != null) {
                                // The tag is set only after a non-null bitmap arrives, so a failed
                                // load is retried on the next info update.
                                ivMusicImg.setTag(coverTag);
                                Blurry.with(JJKApplication.AppState.getAppContext())
                                        .from(loadedImage)
                                        .into(ivBlurImg);
                                ivBlurImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                rlBlurImg.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            // Errors from blurring are only logged; the cover view keeps what the
                            // loader put there.
                            LogUtils.d(e.getMessage());
                        }
                    }
                });
            }
        }
    }

    // 刷新播放进度
    private void updateProgress(final long progress, final long duration, final long progress2) {
        // 播放进度
        seekbMusic.setMax((int) duration);
        seekbMusic.setProgress((int) progress);
    }

    // 更新播放列表标题
    private void updatePlaylistTitle() {
        // 更新播放列表标题
        final int curListSize = MusicPlayerManager.getInstance().getPlaylist().size();
        // getIndex is zero-based, so index 0 in a list of 5 shows "正在播放 1/5".
        final int listIndex = MusicPlayerManager.getInstance().getIndex() + 1;
        String title = "正在播放 " + listIndex + "/" + curListSize;
        mTitleView.setText(title);
    }

    private void updatePlayState(int playState) {
        // The title is rewritten on every state change; MusicStateReceiver blanks it just before
        // this call, so it reappears here.
        updatePlaylistTitle();
        tvMusicBuffering.setVisibility(View.GONE);
        // States 5002, 5005 and 5006 show the pause icon, and 5003 and 5004 show the play icon.
        // 5007 only shows the buffering label and leaves the icon alone, and any other value just
        // hides the label.
        switch (playState) {
            case 5002: {
                ivMusicPlay.setImageResource(R.drawable.music_pause);
            }
            break;
            case 5003:
                ivMusicPlay.setImageResource(R.drawable.music_play);
                break;
            case 5004:
                ivMusicPlay.setImageResource(R.drawable.music_play);
                break;
            case 5005:
                ivMusicPlay.setImageResource(R.drawable.music_pause);
                break;
            case 5006:
                ivMusicPlay.setImageResource(R.drawable.music_pause);
                break;
            case 5007:
                tvMusicBuffering.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    // 接收播放信息
    class MusicInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            MusicModel lMusic = (MusicModel) intent.getSerializableExtra("key_music_play_info");

            // Track info is applied only while the active state is 5002; in every other state,
            // progress broadcasts are dropped and the screen keeps its last values.
            if (MusicPlayerManager.getInstance().getPlayMode() == 2) {
                if (MusicPlayerManager.getInstance().getState2() == 5002) {
                    updatePlayInfo(lMusic);
                }
            } else if (MusicPlayerManager.getInstance().getPlayMode() == 1) {
                if (MusicPlayerManager.getInstance().getState1() == 5002) {
                    updatePlayInfo(lMusic);
                }
            }
        }

    }


    // 接收播放状态
    class MusicStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Cleared here, the title is filled again by updatePlayState through
            // updatePlaylistTitle.
            mTitleView.setText("");
            MusicState musicState = (MusicState) intent.getSerializableExtra("key_music_state");

            updatePlayState(musicState.state);

        }

    }

    // 将毫秒转换为 分:秒 格式
    private String formatTime(long mms) {
        // Whole seconds are taken first, so 125000 ms gives 125 s, which is min 2 and sec 5, shown
        // as "02:05". Anything under 1000 ms returns "00:00". Minutes are not capped, so 6000 s
        // gives "100:00".
        long ss = 1000;

        long ms = mms / ss;
        if (ms == 0) {
            return "00:00";
        } else {
            int min = (int) (ms / 60);
            int sec = (int) (ms % 60);
            String format = (min >= 10 ? "" : "0") + min + ":"
                    + (sec >= 10 ? "" : "0") + sec;
            return format;
        }
    }
}
