/*
 * Shows the current track of the shared MediaPlaylist and sends it numeric commands from the
 * buttons and the seek bar. Between onStart and onStop two local-broadcast receivers feed it: one
 * carries a MediaItem with name, position, duration and cover, and the other carries a state code
 * that sets the play icon and buffering label. Broadcasts sent while the screen is stopped are
 * missed, so onStart also reads the state and current item straight from the playlist. The started
 * flag, set in onStart and cleared in onStop, blocks item updates while the screen is hidden.
 */
package com.brarilin.ui.media;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.wasabeef.blurry.Blurry;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.brarilin.JJKApplication;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.middleware.image.ImageUtils;
import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.middleware.utils.ShareUtils;
import com.brarilin.ui.health.HealthLectureArticleActivity;
import com.brarilin.ui.media.model.MediaItem;
import com.brarilin.ui.media.player.MediaPlaylist;
import com.brarilin.ui.media.state.MusicState;

public class MusicPlayActivity extends BaseActivity {
    @Bind(R.id.tv_topview_title)
    TextView                    mTitleView;
    @Bind(R.id.iv_music_play)
    ImageView                   ivMusicPlay;
    @Bind(R.id.tv_music_length)
    TextView                    tvMusicLength;
    @Bind(R.id.tv_music_current)
    TextView                    tvMusicCurrent;
    @Bind(R.id.tv_music_buffering)
    TextView                    tvMusicBuffering;
    @Bind(R.id.tv_music_name)
    TextView                    tvMusicName;
    @Bind(R.id.iv_music_img)
    ImageView                   ivMusicImg;
    @Bind(R.id.rl_blur_img)
    RelativeLayout              rlBlurImg;
    @Bind(R.id.iv_blur_img)
    ImageView                   ivBlurImg;
    @Bind(R.id.seekb_music)
    SeekBar                     seekbMusic;

    /**
     * Each receiver is created once and kept, so onStop unregisters the same instance that onStart
     * registered.
     */
    PlayInfoReceiver            playInfoReceiver  = new PlayInfoReceiver();
    MusicStateReceiver          musicStateReceiver= new MusicStateReceiver();
    /**
     * Fallback image URI for items with an empty cover URL; in that case it is also what the
     * cover's tag is compared against.
     */
    String                      defaultCoverUri   = "drawable://2130837859";
    /**
     * True only between onStart and onStop; updatePlayInfo returns early while it is false.
     */
    private boolean             started           = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_music_play);
        // Binding has to follow setContentView because the binder searches the inflated layout for
        // every annotated id.
        ButterKnife.bind(this);

        mTitleView.setText("");

        tvMusicBuffering.setVisibility(View.GONE);

        setupBlurAndSeekBar();
    }

    private void setupBlurAndSeekBar() {
        // Starts an asynchronous blur of the container's current content with radius 20 and a
        // fully transparent tint, so no colour is laid over it.
        Blurry.with(JJKApplication.getAppContext()).radius(20).color(Color.argb(0, 255, 255, 255))
                .async().onto(rlBlurImg);

        seekbMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The seek is sent once, when the finger lifts, instead of on every progress change.
            // updateProgress uses milliseconds for both max and progress, so the value sent is a
            // position in milliseconds: releasing at the middle of a 180000 ms track sends 90000.
            // Seeks are sent only while the playlist reports state 5002.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MediaPlaylist.getInstance().getPlayState() == 5002
                        || MediaPlaylist.getInstance().getPlayState() == 5002) {
                    MediaPlaylist.sendCommand(6007, seekBar.getProgress());
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        IntentFilter playInfoFilter = new IntentFilter();
        playInfoFilter.addAction("MUSIC_PLAY_INFO_ACTION");
        LocalBroadcastManager.getInstance(MusicPlayActivity.this).registerReceiver(playInfoReceiver,playInfoFilter);

        IntentFilter musicStateFilter = new IntentFilter();
        musicStateFilter.addAction("ACTION_MUSIC_STATE");
        LocalBroadcastManager.getInstance(MusicPlayActivity.this).registerReceiver(musicStateReceiver,musicStateFilter);

        // started is set above first; otherwise updatePlayInfo would return without drawing. These
        // direct reads cover any broadcasts missed while the screen was stopped.
        onPlayStateChanged(MediaPlaylist.getInstance().getPlayState());
        updatePlayInfo(MediaPlaylist.getInstance().getCurrentItem());
        updateTitle();

    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
        LocalBroadcastManager.getInstance(MusicPlayActivity.this).unregisterReceiver(playInfoReceiver);
        LocalBroadcastManager.getInstance(MusicPlayActivity.this).unregisterReceiver(musicStateReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 播放状态改变
     */
    private void onPlayStateChanged(int status) {
        // The title is refreshed on every state change. The buffering label is hidden first so
        // that it shows only for code 5007. That code, and any unlisted code, leave the play icon
        // as it was.
        updateTitle();
        tvMusicBuffering.setVisibility(View.GONE);
        switch (status) {
            case 5002:
                ivMusicPlay.setImageResource(R.drawable.music_pause);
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

    @OnClick(R.id.iv_music_pre)
    @SuppressWarnings("unused")
    public void musicPreClick(){
        MediaPlaylist.sendCommand(6005);
    }

    @OnClick(R.id.iv_music_play)
    @SuppressWarnings("unused")
    public void musicPlayClick(){
        // Picks the command from the playlist's own isPlaying, not from the icon shown: 6002 when
        // it is not playing, 6003 when it is.
        if (!MediaPlaylist.getInstance().isPlaying()) {
            MediaPlaylist.sendCommand(6002);
        } else {
            MediaPlaylist.sendCommand(6003);
        }
    }

    @OnClick(R.id.iv_music_next)
    @SuppressWarnings("unused")
    public void musicNextClick(){
        MediaPlaylist.sendCommand(6006);
    }
    
    @OnClick(R.id.ll_article)
    @SuppressWarnings("unused")
    public void articleClick(){
        MediaItem mediaItem = MediaPlaylist.getInstance().getCurrentItem();
        // Tapping with no current item, or with an item that has no article, does nothing; the
        // article object itself travels in the intent extra.
        if (mediaItem != null && mediaItem.getArticle() != null) {
            Intent intent = new Intent(MusicPlayActivity.this, HealthLectureArticleActivity.class);
            intent.putExtra("key_data", mediaItem.getArticle());
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_share)
    @SuppressWarnings("unused")
    public void shareClick(){
        MediaItem mediaItem = MediaPlaylist.getInstance().getCurrentItem();
        if (mediaItem != null && mediaItem.getArticle() != null) {
            ShareUtils.share(MusicPlayActivity.this, mediaItem.getArticle().getId());
        }
    }

    private void updatePlayInfo(MediaItem mediaItem) {
        if (!started || mediaItem == null) {// 当前页面不显示的时候，不进行更新
            return;
        }
        tvMusicName.setText(mediaItem.getName());
        long currentMillis = mediaItem.getCurrentPosition();
        long duration = mediaItem.getDuration();
        long bufferMillis = mediaItem.getBufferPosition();
        // Both labels go blank if either value is zero, so a track at position 0 shows empty
        // labels rather than 00:00. For example, position 0 with duration 200000 leaves both
        // labels empty.
        if (currentMillis == 0 || duration == 0) {
            tvMusicCurrent.setText("");
            tvMusicLength.setText("");
        } else {
            tvMusicCurrent.setText(formatTime(currentMillis));
            tvMusicLength.setText(formatTime(duration));
        }
        updateProgress(currentMillis, duration, bufferMillis);

        String coverUrl = defaultCoverUri;
        if (!TextUtils.isEmpty(mediaItem.getCoverUrl())) {
            coverUrl = mediaItem.getCoverUrl();
        }
        if (ivMusicImg != null) {
            ivMusicImg.setVisibility(View.VISIBLE);
            // The tag holds the URL of the last cover that finished loading. A matching tag skips
            // the reload, so repeated info broadcasts for the same track do not fetch the image
            // again.
            String tag = (String) ivMusicImg.getTag();
            if (TextUtils.isEmpty(tag) || !tag.equals(coverUrl)) {
                final String finalCoverUrl = coverUrl;
                ImageUtils.displayImage(coverUrl, ivMusicImg, new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        try {
                            // The tag is set only after a non-null bitmap arrives, so a failed
                            // load is retried on the next update. The bitmap is then blurred into
                            // the background image and its container is shown.
                            if (rlBlurImg != null && loadedImage != null) {
                                ivMusicImg.setTag(finalCoverUrl);
                                Blurry.with(JJKApplication.getAppContext()).from(loadedImage).into(ivBlurImg);
                                ivBlurImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                rlBlurImg.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            LogUtils.d(e.getMessage());
                        }
                    }
                });
            }
        }
    }

    private void updateProgress(long currentMillis, long durationMillis, long bufferMillis) {
        // The casts keep only the low 32 bits, which represent every duration up to
        // Integer.MAX_VALUE milliseconds, about 24.8 days.
        seekbMusic.setMax((int) durationMillis);
        seekbMusic.setProgress((int) currentMillis);
    }


    private void updateTitle() {
        int totalCount = MediaPlaylist.getInstance().getPlayList().size();
        // The playlist index is zero-based, so one is added for display: index 0 of 5 items reads
        // 正在播放 1/5.
        int currentIndex = MediaPlaylist.getInstance().getCurrentIndex() + 1;
        mTitleView.setText("正在播放 " + currentIndex + "/" + totalCount);
    }

    private String formatTime(long millis) {
        // Whole seconds are kept and fractions dropped, so anything under 1000 ms gives 00:00.
        // Minutes are not folded into hours: 65000 ms gives 01:05, and 3725000 ms gives 62:05.
        long ss = millis / 1000;
        String result = "00:00";
        if (ss != 0) {
            int mm = (int) (ss / 60);
            ss = ss % 60;
            String mmStr = "" + mm;
            String ssStr = "" + ss;
            if (mm < 10)
                mmStr = "0" + mm;
            if (ss < 10)
                ssStr = "0" + ss;
            result = mmStr + ":" + ssStr;
        }
        return result;
    }

    class PlayInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            MediaItem mediaItem = (MediaItem) intent.getSerializableExtra("key_music_play_info");
            // Info broadcasts are applied only while the playlist reports state 5002 and are
            // ignored in every other state; a missing item is then dropped by updatePlayInfo.
            if (MediaPlaylist.getInstance().getPlayState() == 5002) {
                updatePlayInfo(mediaItem);
            }
        }
    }

    class MusicStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            MusicState musicState = (MusicState) intent.getSerializableExtra("key_music_state");
            onPlayStateChanged(musicState.state);
        }
    }
}
