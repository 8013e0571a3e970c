/*
 * Plays the shared playlist in the background through an IjkMediaPlayer and publishes progress as
 * local broadcasts. Commands arrive as trigger codes at TriggerReceiver, which moves the playlist
 * state among the values 5001 to 5004 and calls playTrack to load a track. playTrack sets up
 * player callbacks that start the ProgressTimer and report duration, buffering and completion.
 * Every change to the current MediaItem is sent out by broadcastPlayInfo under
 * MUSIC_PLAY_INFO_ACTION. Headset and call broadcasts go to SystemEventReceiver, which requests a
 * pause while playing.
 */
package com.brarilin.ui.media.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.brarilin.R;
import com.brarilin.middleware.utils.ConnectivityMonitor;
import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.ui.media.event.MusicTrigger;
import com.brarilin.ui.media.manager.MediaPlaylist;
import com.brarilin.ui.media.model.MediaItem;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 音乐服务
 */
public class MusicService extends Service {

    /**
     * True between onCreate and onDestroy; because it is static, it can be read without a service
     * instance.
     */
    public static boolean isRunning = false;

    /**
     * 启动音乐服务的intent
     */
    public static Intent createIntent(Context context, int index) {
        // onStartCommand acts only on an index of zero or more, so passing -1 starts the service
        // without choosing a track.
        Intent intent = new Intent(context, MusicService.class);
        intent.putExtra("key_index", index);
        return intent;
    }

    /**
     * ijkplayer
     */
    private IjkMediaPlayer player;

    /**
     * At most one timer runs at a time, because startProgressTimer cancels the previous one before
     * replacing it.
     */
    private ProgressTimer progressTimer;

    /**
     * 触发事件接收器
     */
    private TriggerReceiver triggerReceiver = new TriggerReceiver();

    /**
     * 系统事件接收器
     */
    private SystemEventReceiver systemReceiver = new SystemEventReceiver();


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;

        // 注册触发事件接收器
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("ACTION_MUSIC_TRIGGER");
        // Trigger broadcasts go through LocalBroadcastManager, so they stay within this app's
        // process; onDestroy unregisters this receiver there too.
        LocalBroadcastManager.getInstance(this).registerReceiver(triggerReceiver, intentFilter1);

        // 注册系统事件接收器
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter2.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intentFilter2.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        // Headset, phone state and outgoing call broadcasts come through the context registration;
        // ACTION_HEADSET_PLUG is sticky, so the last one can be delivered right after registering.
        registerReceiver(systemReceiver, intentFilter2);

        // The player object comes from MediaPlaylist; this service configures it in playTrack and
        // releases it in onDestroy.
        player = MediaPlaylist.getInstance().getPlayer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing extra yields -1 and is skipped; an index of 0 or more is sent on as
            // trigger code 6002, which TriggerReceiver treats as play.
            int index = intent.getIntExtra("key_index", -1);
            if (index >= 0) MediaPlaylist.sendTrigger(6002, index);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(triggerReceiver);
        unregisterReceiver(systemReceiver);
        stopProgressTimer();
        // The timer is stopped before the release, so no later tick reads the position of a
        // released player.
        player.release();
        isRunning = false;
    }

    /**
     * 广播播放音频信息
     */
    protected void broadcastPlayInfo(MediaItem item) {
        // Listeners receive the whole MediaItem, including its position, duration and buffered
        // position, under key_music_play_info.
        Intent intent = new Intent();
        intent.putExtra("key_music_play_info", item);
        intent.setAction("MUSIC_PLAY_INFO_ACTION");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 播放指定的音频
     * False when it returns before loading anything: no network or an empty playlist.
     */
    protected boolean playTrack(int index) {
        if (!ConnectivityMonitor.getInstance().isNetworkAvailable()) {
            ToastUtils.showMessage(this, R.string.rc_notice_network_unavailable);
            return false;
        }

        // Out-of-range indexes wrap around the playlist: with 5 tracks, index 7 becomes 2 and
        // index -1 becomes 4, so previous and next loop at the ends.
        int musicCount = MediaPlaylist.getInstance().getPlaylist().size();
        if (musicCount == 0) {
            return false;
        } else if (index >= musicCount) {
            index = index % musicCount;
        } else if (index < 0) {
            index = (index + musicCount) % musicCount;
        }

        MediaPlaylist.getInstance().setCurrentIndex(index);

        MediaItem item = MediaPlaylist.getInstance().getCurrentItem();
        // The position is reset and broadcast before loading, so listeners see the new track at
        // zero straight away.
        item.setPosition(0);
        broadcastPlayInfo(item);
        try {
            String url = item.getUrl();
            if (!TextUtils.isEmpty(url)) {
                // reset clears the previous source so the shared player can take a new one, and
                // all listeners are set again for this load.
                player.reset();
                player.setDataSource(this, Uri.parse(url));

                player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {//播放出错
                    @Override
                    public boolean onError(IMediaPlayer mp, int what, int extra) {
                        // A player error becomes stop trigger 6004, and the progress timer is
                        // halted.
                        MediaPlaylist.sendTrigger(6004);
                        stopProgressTimer();
                        return false;
                    }
                });
                player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(IMediaPlayer mp) {
                        // Playback starts only once preparation finishes; the real duration is
                        // then stored on the item and passed to the timer.
                        player.start();
                        long duration = player.getDuration();
                        MediaItem item = MediaPlaylist.getInstance().getCurrentItem();
                        item.setDuration(duration);
                        broadcastPlayInfo(item);
                        startProgressTimer(duration);
                        MediaPlaylist.notifyState(5002);

                        // The buffering listener is attached only after preparation, when the
                        // item's duration is known.
                        player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
                            @Override
                            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                                LogUtils.debug("[devuser] : buffer percent" + percent);
                                // Percent is clamped to 0..100; with a duration of 200000 ms and
                                // 50 percent, the buffered position becomes 100000.
                                if (percent < 0) {
                                    percent = 0;
                                } else if (percent > 100) {
                                    percent = 100;
                                }
                                MediaItem item = MediaPlaylist.getInstance().getCurrentItem();
                                long duration = item.getDuration();
                                // Once the buffered position reaches the duration, further updates
                                // are no longer applied or broadcast.
                                if (item.getBufferedPosition() < duration) {
                                    item.setBufferedPosition((long) (duration * percent / 100));
                                    broadcastPlayInfo(item);
                                }
                            }
                        });
                    }
                });

                player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(IMediaPlayer mp) {
                        LogUtils.info("[devuser]:IJKMediaPlayer onCompletion");
                        MediaItem item = MediaPlaylist.getInstance().getCurrentItem();
                        item.setDuration(item.getDuration());
                        // The position is set to the full duration so listeners show the track as
                        // finished before stop trigger 6004 is sent.
                        item.setPosition(item.getDuration());
                        broadcastPlayInfo(item);
                        MediaPlaylist.sendTrigger(6004);
                        stopProgressTimer();
                    }
                });

                player.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(IMediaPlayer mp) {
                        MediaItem item = MediaPlaylist.getInstance().getCurrentItem();
                        long duration = item.getDuration();
                        broadcastPlayInfo(item);
                        // After a seek the timer restarts and the state returns to 5002 with
                        // playing set, as in the play path.
                        startProgressTimer(duration);
                        MediaPlaylist.getInstance().setState(5002);
                        MediaPlaylist.getInstance().setPlaying(true);
                        MediaPlaylist.notifyState(5002);
                    }
                });

                player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                        // Returns true for the listed codes, which show a toast or write a log
                        // line, and false for any other code.
                        boolean handled = true;
                        switch (what) {
                            case -1010:// 不支持的比特流
                            case 1:// 未知信息
                                ToastUtils.showText(MusicService.this, "不支持的音频");
                                break;
                            case -1007:// 比特流错误
                            case -1004:// I/O错误
                            case -110: // 操作超时
                            case 100:// mediaserver进程死亡
                            case 200:// 不支持渐进式播放
                                ToastUtils.showText(MusicService.this, "播放失败");
                                break;
                            case 702:// 填充缓冲区后，MediaPlayer恢复播放/暂停
                                LogUtils.debug("[devuser] : onInfo: MEDIA_INFO_BUFFERING_END");
                                break;
                            default:
                                handled = false;
                                break;
                        }
                        return handled;
                    }
                });

                // Preparation runs asynchronously; duration and position stay at zero until
                // onPrepared supplies the real duration.
                player.prepareAsync();
                MediaItem item1 = MediaPlaylist.getInstance().getCurrentItem();
                item1.setDuration(0);
                item1.setPosition(0);
                broadcastPlayInfo(item);
            } else {
                // An empty URL sends stop trigger 6004 instead of loading anything.
                MediaPlaylist.sendTrigger(6004);
                stopProgressTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Also returns true after an empty URL or an exception while loading; only the two early
        // returns give false.
        return true;
    }

    /**
     * 开启定时器
     */
    private void startProgressTimer(long duration) {
        // Cancelling first keeps only one timer ticking.
        stopProgressTimer();
        // Runs for Integer.MAX_VALUE ms, in effect until cancelled, and ticks every 250 ms; the
        // duration goes in as startPosition.
        progressTimer = new ProgressTimer(this, Integer.MAX_VALUE, duration, 250);
        progressTimer.start();
    }

    /**
     * 停止定时器
     */
    private void stopProgressTimer() {
        if (progressTimer != null) progressTimer.cancel();
    }

    /**
     * Turns trigger codes into player calls and state changes: 6002 play, 6003 pause, 6004 stop,
     * 6005 previous, 6006 next and 6007 seek.
     */
    class TriggerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            MusicTrigger trigger = (MusicTrigger) intent.getSerializableExtra("key_music_trigger");

            if (trigger != null) {
                switch (trigger.action) {
                    case 6002://播放
                        boolean started = true;
                        // With a different index, -1 resumes the current track: from state 5003 it
                        // restarts the player, otherwise it reloads the track. Any other value
                        // loads that track.
                        if (MediaPlaylist.getInstance().getCurrentIndex() != trigger.value) {
                            if (trigger.value == -1) {//恢复
                                if (MediaPlaylist.getInstance().getState() == 5003) {
                                    player.start();
                                    startProgressTimer(MediaPlaylist.getInstance().getCurrentItem().getDuration());
                                } else {
                                    started = playTrack(MediaPlaylist.getInstance().getCurrentIndex());
                                }
                            } else {
                                started = playTrack(trigger.value);
                            }
                        } else {
                            // With the same index, state 5003 resumes in place and states 5004 and
                            // 5001 reload the track; in other states nothing is reloaded.
                            if (MediaPlaylist.getInstance().getState() == 5003) {//由暂停到恢复播放
                                player.start();
                                startProgressTimer(MediaPlaylist.getInstance().getCurrentItem().getDuration());
                            } else if (MediaPlaylist.getInstance().getState() == 5004 || MediaPlaylist.getInstance().getState() == 5001) {//由停止到恢复播放
                                started = playTrack(trigger.value);
                            }
                        }
                        // The state becomes 5002 in every branch, except when playTrack returned
                        // early, which leaves it as it was.
                        if (!started) break;
                        MediaPlaylist.getInstance().setState(5002);
                        MediaPlaylist.getInstance().setPlaying(true);
                        MediaPlaylist.notifyState(5002);
                        break;
                    case 6003://暂停
                        // The player is paused only from state 5002, but the state becomes 5003 in
                        // any case.
                        if (MediaPlaylist.getInstance().getState() == 5002) player.pause();
                        stopProgressTimer();
                        MediaPlaylist.getInstance().setState(5003);
                        MediaPlaylist.getInstance().setPlaying(false);
                        MediaPlaylist.notifyState(5003);
                        break;
                    case 6004://停止
                        // stop is called only in state 5002 or 5003; in any other state, 5004 is
                        // simply recorded.
                        if (MediaPlaylist.getInstance().getState() == 5002 || MediaPlaylist.getInstance().getState() == 5003)
                            player.stop();
                        MediaPlaylist.getInstance().setState(5004);
                        MediaPlaylist.getInstance().setPlaying(false);
                        MediaPlaylist.notifyState(5004);
                        break;
                    case 6005://上一首
                        // Stepping back from the first track, or forward past the last, is wrapped
                        // around by playTrack.
                        int index1 = MediaPlaylist.getInstance().getCurrentIndex() - 1;
                        if (!playTrack(index1)) break;
                        MediaPlaylist.getInstance().setState(5002);
                        MediaPlaylist.getInstance().setPlaying(true);
                        MediaPlaylist.notifyState(5002);
                        break;
                    case 6006://下一首
                        int index2 = MediaPlaylist.getInstance().getCurrentIndex() + 1;
                        if (!playTrack(index2)) break;
                        MediaPlaylist.getInstance().setState(5002);
                        MediaPlaylist.getInstance().setPlaying(true);
                        MediaPlaylist.notifyState(5002);
                        break;
                    case 6007: //跳转
                        try {
                            if (MediaPlaylist.getInstance().getState() == 5002 || MediaPlaylist.getInstance().getState() == 5002) {
                                // trigger.value carries the seek target, and it is used only while
                                // the state is 5002.
                                int position = trigger.value;
                                player.seekTo(position);
                            }
                        } catch (Exception e) {
                            LogUtils.debug(e.getMessage());
                        }
                        break;
                }
            }
        }
    }

    class SystemEventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.info("[devuser]:" + intent.getAction());
            // Any of the registered events pauses playback through trigger 6003, but only while
            // the state is 5002.
            if (MediaPlaylist.getInstance().getState() == 5002) {
                MediaPlaylist.sendTrigger(6003);
            }
        }
    }

    /**
     * On each tick while the state is 5002, copies the player's current position onto the current
     * item and broadcasts it.
     */
    class ProgressTimer extends CountDownTimer {

        private Context context;
        /**
         * startProgressTimer passes the track duration here, and onTick writes it back as the
         * item's duration on every tick.
         */
        private long startPosition;

        public ProgressTimer(Context context, long millisInFuture, long startPosition, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.context = context;
            this.startPosition = startPosition;
        }

        @Override
        public void onFinish() {
            progressTimer.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Errors from reading the player are logged and skipped, so the timer keeps ticking.
            try {
                if (MediaPlaylist.getInstance().getState() == 5002) {
                    long position = player.getCurrentPosition();
                    MediaItem item = MediaPlaylist.getInstance().getCurrentItem();
                    item.setPosition(position);
                    item.setDuration(startPosition);
                    broadcastPlayInfo(item);
                }
            } catch (Exception e) {
                LogUtils.debug("[devuser]:" + e.getMessage());
            }
        }
    }
}
