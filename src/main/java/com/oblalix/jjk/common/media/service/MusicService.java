/*
 * Runs music playback as an Android service around a shared IjkMediaPlayer taken from
 * MusicPlayerManager, and keeps an id-1 notification with previous, next and play controls.
 * Commands arrive as MusicTrigger codes over a local broadcast (6002 play, 6003 pause, 6004 stop,
 * 6005 previous, 6006 next, 6007 seek), as notification button broadcasts, and as headset or call
 * broadcasts that pause playback. Each handler reads and writes the playback state kept in
 * MusicPlayerManager, in the slot chosen by play mode (state1 for mode 1, state2 for mode 2), then
 * calls notifyState and usually rebuilds the notification. playIndex loads a track asynchronously.
 * Its listeners and a 250 ms ProgressTimer publish position, duration and buffering as local
 * "music_play_info_action" broadcasts.
 */
package com.oblalix.jjk.common.media.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.oblalix.jjk.R;
import com.oblalix.jjk.common.media.MusicPlayActivity;
import com.oblalix.jjk.common.media.player.MusicPlayerManager;
import com.oblalix.jjk.common.media.action.MusicTrigger;
import com.oblalix.jjk.common.media.model.MusicModel;
import com.oblalix.jjk.event.PlayCountEvent;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.ApiClient;
import com.oblalix.jjk.library.net.CommonResult;
import com.oblalix.jjk.utils.ConnectivityMonitor;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.utils.ToastUtil;

import io.rong.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MusicService extends Service
{
    /**
     * Handles the MusicTrigger commands that reach this service as local "action_music_trigger"
     * broadcasts; registered in onCreate and unregistered in onDestroy.
     */
    private TriggerReceiver triggerReceiver = new TriggerReceiver();

    /**
     * Listens for system headset-plug and phone broadcasts; any of them pauses playback that is
     * running.
     */
    private HeadsetCallReceiver headsetReceiver = new HeadsetCallReceiver();

    /**
     * Shared player owned by MusicPlayerManager; set in onCreate and released in onDestroy, so it
     * must not be used after the service is destroyed.
     */
    private IjkMediaPlayer player;

    /**
     * Assigned inside showNotification, which onCreate calls, so it is set before onDestroy
     * cancels notification 1 through it.
     */
    private NotificationManager mManager;

    /**
     * Receives the "com.notifications.intent.action.Update" broadcasts sent by the notification
     * buttons and by a swipe-away of the notification.
     */
    public UpdateBroadcastReceiver updateReceiver;

    private Notification notification;
    /**
     * Static flag that is true between onCreate and onDestroy, so other code can test whether the
     * service exists without binding to it.
     */
    public static boolean serviceRunning;

    /**
     * At most one timer is live at a time, because startProgressTimer cancels the old one before
     * creating the next.
     */
    private ProgressTimer progressTimer;

    /**
     * Builds the start intent that onStartCommand reads; pass a negative index to start the
     * service without choosing a track.
     */
    public static Intent newIntent(Context context, int index)
    {
        Intent intent = new Intent(context, MusicService.class);
        intent.putExtra("key_index", index);
        return intent;
    }

    /**
     * Registration order does not matter here, but all three receivers must be registered before
     * onDestroy unregisters them, or unregisterReceiver throws IllegalArgumentException.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
        serviceRunning = true;
        IntentFilter triggerFilter = new IntentFilter();
        triggerFilter.addAction("action_music_trigger");
        LocalBroadcastManager.getInstance(this).registerReceiver(triggerReceiver, triggerFilter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.HEADSET_PLUG");
        filter.addAction("android.intent.action.PHONE_STATE");
        filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        // A context-registered receiver is needed here because these are system broadcasts that
        // the local manager never delivers.
        registerReceiver(headsetReceiver, filter);

        player = MusicPlayerManager.getInstance().getPlayer();

        registerUpdateReceiver();

        // Shows the notification right away, so mManager is set for the rest of the service's
        // life.
        showNotification();
    }

    /**
     * Public so a caller can register again, but each call creates a new receiver and onDestroy
     * unregisters only the latest one.
     */
    public void registerUpdateReceiver() {
        //注册广播接收者
        updateReceiver = new UpdateBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
//执行动作
        intentFilter.addAction("com.notifications.intent.action.Update");
//注册广播
        registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * Each start can select a track: for example, newIntent(ctx, 3) sends command 6002 with index
     * 3, the same code TriggerReceiver treats as play.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId)
    {
        if (intent != null)
        {
            // A default of -1 makes a missing extra fall outside the index >= 0 check, so the
            // service starts without a play command.
            int index = intent.getIntExtra("key_index", -1);
            if (index >= 0)
            {
                MusicPlayerManager.sendCommand(6002, index);
            }
        }
        // Returns the default Service result, so restart behaviour is left to the platform
        // default.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Undoes onCreate: it removes the three receivers, stops the timer, frees the player and drops
     * notification 1.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(triggerReceiver);
        unregisterReceiver(headsetReceiver);
        // Only updateReceiver gets a null check; it is public and is reassigned by
        // registerUpdateReceiver.
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
        }
        stopProgressTimer();
        // After release the shared player cannot play again, so any later start must first get a
        // new player from MusicPlayerManager.
        player.release();
        serviceRunning = false;
        // Uses the same id 1 that showNotification posts with, so the status bar entry goes away.
        mManager.cancel(1);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Returns null because the service is started only and offers no binding.
        return null;
    }

    /**
     * 顶部Notification布局显示
     */
    public void showNotification() {
        // Each call builds a fresh RemoteViews and posts it under id 1, which replaces the earlier
        // notification rather than adding a second one.
        MusicModel model = MusicPlayerManager.getInstance().getCurrentMusic();
        int state = 0;
        mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews remoteViews = new RemoteViews(getPackageName(),
                R.layout.small_class_notificaion);
        // An empty or null track name shows a blank label instead of passing null to the view.
        if (TextUtils.isEmpty(model.getName())) {
            remoteViews.setTextViewText(R.id.audio_name, "");
        } else {
            remoteViews.setTextViewText(R.id.audio_name, model.getName());
        }
        // On Android O and later, posting needs a channel; creating channel "1" again on later
        // calls leaves the existing channel in place.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel mChannel = new NotificationChannel("1", "微课堂", NotificationManager.IMPORTANCE_LOW);
            mChannel.setDescription("微课堂");
            mManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1");
        builder.setPriority(Notification.PRIORITY_MIN);
        builder.setSmallIcon(R.mipmap.launcher_logo);
        builder.setTicker(getString(R.string.app_name));
        // Not ongoing, so the user can swipe it away, which fires the delete intent with tag 4
        // below.
        builder.setOngoing(false);
        builder.setContent(remoteViews);
        // State stays 0 when the play mode is neither 1 nor 2, so the switch below leaves the play
        // button image as the layout defines it.
        int playMode = MusicPlayerManager.getInstance().getPlayMode();
        if (playMode == 2) {
            state = MusicPlayerManager.getInstance().getState2();
        } else if (playMode == 1) {
            state = MusicPlayerManager.getInstance().getState1();
        }
        // 5002: playing, 5003: paused, 5004: stopped
        switch (state) {
            // While playing, the play button shows the music_stop image, so a tap (tag 3) reads as
            // pause.
            case 5002:
                remoteViews.setImageViewResource(R.id.music_play, R.mipmap.music_stop);
                break;
            case 5003:
                remoteViews.setImageViewResource(R.id.music_play, R.mipmap.music_play);
                break;
            case 5004:
                remoteViews.setImageViewResource(R.id.music_play, R.mipmap.music_play);
                break;
            default:
                break;
        }
        // All button intents share one action and differ only in the "tag" extra, which
        // UpdateBroadcastReceiver switches on.
        Intent intentPre = new Intent("com.notifications.intent.action.Update");
        intentPre.putExtra("tag", 1);
        // Distinct request codes 1 to 4 keep these PendingIntents apart, since intents that differ
        // only in extras would otherwise match the same PendingIntent.
        PendingIntent prevIntent = PendingIntent.getBroadcast(this, 1, intentPre, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.music_pre, prevIntent);

        Intent intentNext = new Intent("com.notifications.intent.action.Update");
        intentNext.putExtra("tag", 2);
        PendingIntent nextIntent = PendingIntent.getBroadcast(this, 2, intentNext,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.music_next, nextIntent);

        Intent intentPlay = new Intent("com.notifications.intent.action.Update");
        intentPlay.putExtra("tag", 3);
        PendingIntent playIntent = PendingIntent.getBroadcast(this, 3, intentPlay,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.music_play, playIntent);

        //点击跳转播放页PIntent
        Intent clickIntent = new Intent(this, MusicPlayActivity.class);
        // Tapping the notification body opens MusicPlayActivity instead of sending a control
        // broadcast.
        PendingIntent pi = PendingIntent.getActivity(this, 0, clickIntent, 0);

        //点击状态栏上删除跳转的PIntent
        Intent deleteIntent = new Intent("com.notifications.intent.action.Update");
        // Tag 4 marks a swipe-away; the receiver stops playback and does not post the notification
        // again.
        deleteIntent.putExtra("tag", 4);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 4, deleteIntent, 0);
        builder.setContentIntent(pi);
        builder.setDeleteIntent(pendingIntent);
        // Also sets the channel id on the builder, matching the channel created above for O and
        // later.
        notification = builder.setChannelId("1").build();
        mManager.notify(1, notification);
    }

    /**
     * Maps notification button tags to actions: 1 previous, 2 next, 3 play or pause toggle, 4 stop
     * after the notification is dismissed.
     */
    public class UpdateBroadcastReceiver extends BroadcastReceiver {

        public UpdateBroadcastReceiver() {
        }
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // The play mode is read once per broadcast and picks which state slot, state1 or
            // state2, the branches update.
            int playMode = MusicPlayerManager.getInstance().getPlayMode();
            if (action.equals("com.notifications.intent.action.Update")) {
                // A missing tag gives 0, which falls to the default branch and does nothing.
                int i = intent.getIntExtra("tag", 0);
                switch (i) {
                    // Previous track: playIndex wraps the index, so going back from index 0 in a
                    // five-item playlist loads index 4.
                    case 1:
                        int index = MusicPlayerManager.getInstance().getIndex() - 1;
                        // When playIndex returns false (no connection or empty playlist), the
                        // state and notification are left as they were.
                        if (!playIndex(index)) break;
                        if (playMode == 2) {
                            MusicPlayerManager.getInstance().setState2(5002);
                        } else if (playMode == 1) {
                            MusicPlayerManager.getInstance().setState1(5002);
                        }
                        MusicPlayerManager.getInstance().setNeedRefresh(true);
                        MusicPlayerManager.notifyState(5002);
                        showNotification();
                        break;
                    // Next track: going forward from the last index of a five-item playlist wraps
                    // to index 0 inside playIndex.
                    case 2:
                        int index2 = MusicPlayerManager.getInstance().getIndex() + 1;
                        if (!playIndex(index2)) break;
                        if (playMode == 2) {
                            MusicPlayerManager.getInstance().setState2(5002);
                        } else if (playMode == 1) {
                            MusicPlayerManager.getInstance().setState1(5002);
                        }
                        MusicPlayerManager.getInstance().setNeedRefresh(true);
                        MusicPlayerManager.notifyState(5002);
                        showNotification();
                        break;
                    // Play or pause is chosen from the player's isPlaying, not from the stored
                    // state; the notification is rebuilt right after the command is sent.
                    case 3:
                        if (!MusicPlayerManager.getInstance().isPlaying()) {
                            MusicPlayerManager.sendCommand(6002);
                        } else {
                            MusicPlayerManager.sendCommand(6003);
                        }
                        showNotification();
                        break;
                    // Stops only from playing (5002) or paused (5003), then marks the slot stopped
                    // (5004) whatever it was before.
                    case 4:
                        if (playMode == 2) {
                            if (MusicPlayerManager.getInstance().getState2() == 5002 ||
                                    MusicPlayerManager.getInstance().getState2() == 5003) {
                                player.stop();
                            }
                        } else if (playMode == 1) {
                            if (MusicPlayerManager.getInstance().getState1() == 5002 ||
                                    MusicPlayerManager.getInstance().getState1() == 5003) {
                                player.stop();
                            }
                        }
                        if (playMode == 2) {
                            MusicPlayerManager.getInstance().setState2(5004);
                        } else if (playMode == 1) {
                            MusicPlayerManager.getInstance().setState1(5004);
                        }
                        // Does not call showNotification, so the swiped-away notification is not
                        // posted again.
                        MusicPlayerManager.getInstance().setNeedRefresh(false);
                        MusicPlayerManager.notifyState(5004);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Pauses on any of the registered headset or phone broadcasts, with no check of the plug or
     * call state in the intent.
     */
    class HeadsetCallReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            LogUtils.e("[devuser]:" + intent.getAction());
            int playMode = MusicPlayerManager.getInstance().getPlayMode();
            // Sends pause (6003) only while the current mode's state is 5002, so a paused or
            // stopped player gets no command.
            if (playMode == 2) {
                if (MusicPlayerManager.getInstance().getState2() == 5002) {
                    MusicPlayerManager.sendCommand(6003);
                }
            } else if (playMode == 1) {
                if (MusicPlayerManager.getInstance().getState1() == 5002) {
                    MusicPlayerManager.sendCommand(6003);
                }
            }
        }
    }

    /**
     * Handles trigger codes 6002 to 6007; an unknown code skips the switch but still rebuilds the
     * notification at the end.
     */
    class TriggerReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            MusicTrigger trigger = (MusicTrigger) intent.getSerializableExtra("key_music_trigger");
            // A broadcast without a trigger is ignored before any state is read or the
            // notification is rebuilt.
            if (trigger == null)
            {
                return;
            }
            int playMode = MusicPlayerManager.getInstance().getPlayMode();
            // Read once before the switch; in the 6002 branches this is the track from before any
            // playIndex call.
            MusicModel model = MusicPlayerManager.getInstance().getCurrentMusic();
            switch (trigger.trigger)
            {
                // Play has three paths. An index of -1 resumes or reloads the current track. A
                // different index loads that track. The same index resumes from pause or reloads
                // from stopped or idle.
                case 6002:
                    boolean started = true;
                    // Example: with current index 3, a trigger index of 3 takes the else branch
                    // below, while 5 or -1 come in here.
                    if (MusicPlayerManager.getInstance().getIndex() != trigger.index)
                    {
                        // An index of -1 means the current track: a paused player (5003) resumes
                        // in place, and any other state reloads the current index from the start.
                        if (trigger.index == -1)
                        {
                            if (playMode == 2) {
                                if (MusicPlayerManager.getInstance().getState2() == 5003) {
                                    if (model != null) {
                                        player.start();
                                        // Resuming does not go through onPrepared, so the progress
                                        // timer is restarted here with the stored duration.
                                        startProgressTimer(model.getDuration());
                                    }
                                } else {
                                    started = playIndex(MusicPlayerManager.getInstance().getIndex());
                                }
                            } else if (playMode == 1) {
                                if (MusicPlayerManager.getInstance().getState1() == 5003) {
                                    if (model != null) {
                                        player.start();
                                        startProgressTimer(model.getDuration());
                                    }
                                } else {
                                    started = playIndex(MusicPlayerManager.getInstance().getIndex());
                                }
                            }
                        }
                        else
                        {
                            // An explicit new index loads that track, then reports a play for the
                            // now-current track.
                            started = playIndex(trigger.index);
                            // Runs after playIndex has moved the index, so the play count goes to
                            // the newly selected track.
                            reportPlayback(MusicPlayerManager.getInstance().getCurrentMusic().getId());
                        }
                    } else {
                        // Same track as the current one: pause resumes it, stopped (5004) or 5001
                        // reloads it, and 5002 leaves the player alone.
                        if (playMode == 2) {
                            if (MusicPlayerManager.getInstance().getState2() == 5003) {
                                if (model != null) {
                                    player.start();
                                    startProgressTimer(model.getDuration());
                                }
                            } else if (MusicPlayerManager.getInstance().getState2() == 5004 ||
                                    MusicPlayerManager.getInstance().getState2() == 5001) {
                                started = playIndex(trigger.index);
                            }
                        } else if (playMode == 1) {
                            if (MusicPlayerManager.getInstance().getState1() == 5003) {
                                if (model != null) {
                                    player.start();
                                    startProgressTimer(model.getDuration());
                                }
                            } else if (MusicPlayerManager.getInstance().getState1() == 5004 ||
                            MusicPlayerManager.getInstance().getState1() == 5001) {
                                started = playIndex(trigger.index);
                            }
                        }
                    }
                    // Every 6002 ends with the state set to 5002, whichever branch ran, unless
                    // playIndex returned early and left it as it was.
                    if (!started) break;
                    if (playMode == 2) {
                        MusicPlayerManager.getInstance().setState2(5002);
                    } else if (playMode == 1) {
                        MusicPlayerManager.getInstance().setState1(5002);
                    }
                    MusicPlayerManager.getInstance().setNeedRefresh(true);
                    MusicPlayerManager.notifyState(5002);
                    break;
                // Pause: the player is paused only when the slot says playing, but the timer stops
                // and the slot becomes 5003 in every case.
                case 6003:
                    if (playMode == 2) {
                        if (MusicPlayerManager.getInstance().getState2() == 5002) {
                            player.pause();
                        }
                    } else if (playMode == 1) {
                        if (MusicPlayerManager.getInstance().getState1() == 5002) {
                            player.pause();
                        }
                    }
                    stopProgressTimer();
                    if (playMode == 2) {
                        MusicPlayerManager.getInstance().setState2(5003);
                    } else if (playMode == 1) {
                        MusicPlayerManager.getInstance().setState1(5003);
                    }
                    // Records the pause for analytics with the current track name.
                    SensorsTracker.trackHealthLecturePlayOperation(
                            "暂停",
                            MusicPlayerManager.getInstance().getCurrentMusic().getName()
                    );
                    MusicPlayerManager.getInstance().setNeedRefresh(false);
                    MusicPlayerManager.notifyState(5003);
                    break;
                // Stop follows the same rule as tag 4 in UpdateBroadcastReceiver: stop the player
                // only when playing or paused, then mark the slot 5004.
                case 6004:
                    if (playMode == 2) {
                        if (MusicPlayerManager.getInstance().getState2() == 5002 ||
                                MusicPlayerManager.getInstance().getState2() == 5003) {
                            player.stop();
                        }
                    } else if (playMode == 1) {
                        if (MusicPlayerManager.getInstance().getState1() == 5002 ||
                                MusicPlayerManager.getInstance().getState1() == 5003) {
                            player.stop();
                        }
                    }
                    if (playMode == 2) {
                        MusicPlayerManager.getInstance().setState2(5004);
                    } else if (playMode == 1) {
                        MusicPlayerManager.getInstance().setState1(5004);
                    }
                    MusicPlayerManager.getInstance().setNeedRefresh(false);
                    MusicPlayerManager.notifyState(5004);
                    break;
                // Previous: like tag 1 of the notification, but it also records analytics before
                // notifying.
                case 6005:
                    // Going back from index 0 relies on the wrap in playIndex to reach the last
                    // track.
                    int index = MusicPlayerManager.getInstance().getIndex() - 1;
                    if (!playIndex(index)) break;
                    if (playMode == 2) {
                        MusicPlayerManager.getInstance().setState2(5002);
                    } else if (playMode == 1) {
                        MusicPlayerManager.getInstance().setState1(5002);
                    }
                    SensorsTracker.trackHealthLecturePlay(
                            "上一首",
                            MusicPlayerManager.getInstance().getCurrentMusic().getName()
                    );
                    SensorsTracker.trackHealthLecturePlayOperation(
                            "上一首",
                            MusicPlayerManager.getInstance().getCurrentMusic().getName()
                    );
                    MusicPlayerManager.getInstance().setNeedRefresh(true);
                    MusicPlayerManager.notifyState(5002);
                    break;
                // Next: goes forward one index, wraps past the end in playIndex, then records
                // analytics.
                case 6006:
                    int nextIndex = MusicPlayerManager.getInstance().getIndex() + 1;
                    if (!playIndex(nextIndex)) break;
                    if (playMode == 2) {
                        MusicPlayerManager.getInstance().setState2(5002);
                    } else if (playMode == 1) {
                        MusicPlayerManager.getInstance().setState1(5002);
                    }
                    SensorsTracker.trackHealthLecturePlay(
                            "下一首",
                            MusicPlayerManager.getInstance().getCurrentMusic().getName()
                    );
                    SensorsTracker.trackHealthLecturePlayOperation(
                            "下一首",
                            MusicPlayerManager.getInstance().getCurrentMusic().getName()
                    );
                    MusicPlayerManager.getInstance().setNeedRefresh(true);
                    MusicPlayerManager.notifyState(5002);
                    break;
                // Seek: the state slot is not changed here; onSeekComplete later restarts the
                // timer and sets 5002 if the player is playing.
                case 6007:
                    try {
                        if (playMode == 2) {
                            if (MusicPlayerManager.getInstance().getState2() == 5002 ||
                                    MusicPlayerManager.getInstance().getState2() == 5003) {
                                // For seek triggers the index field holds the target position,
                                // passed directly to seekTo. The seek only happens while the state
                                // is 5002 or 5003.
                                int seekPos = trigger.index;
                                player.seekTo(seekPos);
                            }
                        } else if (playMode == 1) {
                            if (MusicPlayerManager.getInstance().getState1() == 5002  ||
                                    MusicPlayerManager.getInstance().getState1() == 5003) {
                                int seekPos = trigger.index;
                                player.seekTo(seekPos);
                            }
                        }
                    } catch (Exception e) {
                        // A seek failure is only logged, and the state and notification go on as
                        // usual.
                        LogUtils.d(e.getMessage());
                    }
                    break;
            }
            // Rebuilt after every trigger so the play or pause image and title match the new
            // state.
            showNotification();
        }
    }

    /**
     * Sends the model as a local broadcast; putExtra accepts it as a Serializable or Parcelable,
     * and listeners read position, duration and buffered from it.
     */
    protected void sendPlayInfo(MusicModel ei)
    {
        Intent intent = new Intent();
        intent.putExtra("key_music_play_info", ei);
        intent.setAction("music_play_info_action");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * False when it returns before loading anything: no connection or an empty playlist.
     */
    protected boolean playIndex(final int indexParam)
    {
        // With no connection a toast is shown and false is returned, so callers skip their state
        // change.
        if (!ConnectivityMonitor.getInstance().isConnected()) {
            ToastUtil.showShortToastById(R.string.rc_notice_network_unavailable);
            return false;
        }
        int index = indexParam;
        // An empty playlist returns false, which also guards the modulo below from a division by
        // zero.
        int count = MusicPlayerManager.getInstance().getPlaylist().size();
        if (count == 0)
        {
            return false;
        }
        // Indexes past the end wrap forward: with count 5, an index of 5 becomes 0 and 12 becomes
        // 2.
        if (index >= count)
        {
            index = index % count;
        }
        // One step below zero wraps to the end: with count 5, an index of -1 becomes (-1 + 5) % 5
        // = 4.
        if (index < 0)
        {
            index = ((index + count) % count);
        }

        // The index is stored before loading, so getCurrentMusic below and later in the listeners
        // returns the new track.
        MusicPlayerManager.getInstance().setIndex(index);
        final MusicModel model = MusicPlayerManager.getInstance().getCurrentMusic();
        if (model != null)
        {
            // Resets the position and broadcasts at once, so the UI moves to the new track before
            // preparation finishes.
            model.setCurrentPosition(0L);
            sendPlayInfo(model);
        }
        try
        {
            String url = model.getUrl();
            if (!TextUtils.isEmpty(url))
            {
                // reset clears the previous source so setDataSource can be called again on the
                // shared player.
                player.reset();
                player.setDataSource(MusicService.this, Uri.parse(url));
                // Listeners are set again on every load, so each one closes over this service and
                // reads the current track when it fires.
                player.setOnErrorListener(new IMediaPlayer.OnErrorListener()
                {
                    @Override
                    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra)
                    {
                        // Either the what or the extra code being MEDIA_ERROR_UNSUPPORTED counts
                        // as an unsupported format; any other error shows a general failure toast.
                        if (what == IMediaPlayer.MEDIA_ERROR_UNSUPPORTED || extra == IMediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
                            ToastUtil.showShortToast("不支持的音频");
                        } else {
                            ToastUtil.showShortToast("播放失败");
                        }
                        // Sends stop (6004) so the state slot goes to 5004, and stops the timer so
                        // no more position updates are sent.
                        MusicPlayerManager.sendCommand(6004);
                        stopProgressTimer();
                        return false;
                    }
                });
                // Playback starts only once asynchronous preparation completes, not when
                // prepareAsync returns.
                player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener()
                {
                    @Override
                    public void onPrepared(IMediaPlayer mediaPlayer)
                    {
                        player.start();
                        // The real duration is known only after preparation; it replaces the 0 set
                        // right after prepareAsync and feeds the progress timer.
                        long duration = player.getDuration();


                        MusicModel model = MusicPlayerManager.getInstance().getCurrentMusic();
                        if (model != null)
                        {
                            model.setDuration(duration);
                            sendPlayInfo(model);
                            startProgressTimer(duration);
                            MusicPlayerManager.notifyState(5002);
                        }
                        // The buffering listener is attached only after preparation, so buffering
                        // is reported against a known duration.
                        player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener()
                        {
                            @Override
                            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i)
                            {
                                LogUtils.d("[devuser] : buffer percent" + i);
                                // Clamps the reported percentage to 0 to 100 before it scales the
                                // duration.
                                int percent = 0;
                                if (i < 0) {
                                    percent = 0;
                                } else if (i > 100) {
                                    percent = 100;
                                } else {
                                    percent = i;
                                }
                                MusicModel model = MusicPlayerManager.getInstance().getCurrentMusic();
                                if (model != null) {
                                    long duration = model.getDuration();
                                    // Updates stop once the buffered amount reaches the duration,
                                    // so a fully buffered track sends no more broadcasts.
                                    if (model.getBuffered() < duration) {
                                        // Example: 40 percent of a 200000 ms track gives 40 *
                                        // 200000 / 100 = 80000 ms buffered.
                                        long buff = percent * duration / 100;
                                        model.setBuffered(buff);
                                        sendPlayInfo(model);
                                    }
                                }
                            }
                        });
                    }
                });
                player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(IMediaPlayer iMediaPlayer)
                    {
                        LogUtils.e("[devuser]:IJKMediaPlayer onCompletion");
                        MusicModel model = MusicPlayerManager.getInstance().getCurrentMusic();
                        if (model != null)
                        {
                            model.setDuration(model.getDuration());
                            // Setting position equal to duration makes the progress display show
                            // the track as finished.
                            model.setCurrentPosition(model.getDuration());
                            sendPlayInfo(model);
                            // The end of a track sends stop (6004); nothing here moves on to the
                            // next track.
                            MusicPlayerManager.sendCommand(6004);
                            stopProgressTimer();
                        }
                    }
                });
                // After a seek, the timer and the playing state are restored only if the player is
                // actually playing.
                player.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener()
                {
                    @Override
                    public void onSeekComplete(IMediaPlayer iMediaPlayer)
                    {
                        MusicModel model = MusicPlayerManager.getInstance().getCurrentMusic();
                        if (model != null && player.isPlaying())
                        {
                            long duration = model.getDuration();
                            sendPlayInfo(model);
                            // startProgressTimer cancels the previous timer first, so a seek does
                            // not leave two timers ticking.
                            startProgressTimer(duration);
                            int playMode = MusicPlayerManager.getInstance().getPlayMode();
                            if (playMode == 2) {
                                MusicPlayerManager.getInstance().setState2(5002);
                            } else if (playMode == 1) {
                                MusicPlayerManager.getInstance().setState1(5002);
                            }
                            MusicPlayerManager.getInstance().setNeedRefresh(true);
                            MusicPlayerManager.notifyState(5002);
                        }
                    }
                });
                // Returns true for the listed info or error codes after an optional toast, and
                // false for the rest, which go unhandled.
                player.setOnInfoListener(new IMediaPlayer.OnInfoListener()
                {
                    @Override
                    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1)
                    {
                        switch (i) {
                            case IMediaPlayer.MEDIA_INFO_UNKNOWN:
                            case IMediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                                ToastUtil.showShortToast("不支持的音频");
                                return true;
                            case IMediaPlayer.MEDIA_ERROR_MALFORMED:
                            case -1004:
                            case -110:
                            case IMediaPlayer.MEDIA_ERROR_SERVER_DIED:
                            case 200:
                                ToastUtil.showShortToast("播放失败");
                                return true;
                            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                                LogUtils.d("[devuser] : onInfo: MEDIA_INFO_BUFFERING_END");
                                return true;
                        }
                        return false;
                    }
                });
                // Preparation is asynchronous; onPrepared or onError fires later on the player's
                // callback thread.
                player.prepareAsync();

                // Zeroes duration and position right after starting preparation, so the UI shows
                // an empty bar until onPrepared fills in the duration.
                MusicModel info = MusicPlayerManager.getInstance().getCurrentMusic();
                if (info != null)
                {
                    info.setDuration(0L);
                    info.setCurrentPosition(0L);
                    sendPlayInfo(model);
                }
            }
            else
            {
                // An empty URL stops playback instead of loading, yet the method still returns
                // true, so callers still set the state to playing.
                MusicPlayerManager.sendCommand(6004);
                stopProgressTimer();
            }
        }
        catch (Exception e)
        {
            // A failure in setDataSource or setup also sends stop (6004); the method still returns
            // true.
            e.printStackTrace();
            MusicPlayerManager.sendCommand(6004);
            stopProgressTimer();
        }
        // True means a load was attempted, not that playback began; preparation can still fail
        // later through onError.
        return true;
    }

    /**
     * Restarts the progress ticker for a track of the given duration, and stops any earlier ticker
     * first.
     */
    private void startProgressTimer(long duration)
    {
        stopProgressTimer();
        // Integer.MAX_VALUE ms (about 24.8 days) acts as an unlimited countdown, so the timer runs
        // until cancelled and ticks every 250 ms.
        progressTimer = new ProgressTimer(this, Integer.MAX_VALUE, duration, 250L);
        progressTimer.start();
    }

    /**
     * Cancels the ticker without clearing the field, so calling it again is harmless.
     */
    private void stopProgressTimer()
    {
        if (progressTimer != null)
        {
            progressTimer.cancel();
        }
    }

    /**
     * Uses CountDownTimer only for its periodic ticks; the countdown length itself has no meaning
     * for playback.
     */
    class ProgressTimer extends CountDownTimer
    {
        private Context context;
        private long duration;
        /**
         * Keeps the duration from when the timer was started and writes it back into the model on
         * each tick.
         */
        public ProgressTimer(Context context, long millisInFuture, long duration, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
            this.context = context;
            this.duration = duration;
        }

        @Override
        public void onFinish()
        {
            // Cancels through the outer field, which by then may hold a newer timer than this one.
            progressTimer.cancel();
        }

        /**
         * Each tick broadcasts the current position only while the active mode's state is 5002, so
         * a paused or stopped player sends nothing.
         */
        @Override
        public void onTick(long millisUntilFinished)
        {
            try
            {
                int playMode = MusicPlayerManager.getInstance().getPlayMode();
                if (playMode == 1) {
                    if (MusicPlayerManager.getInstance().getState1() == 5002) {
                        // Reads the position from the player directly, so the model always gets
                        // the player's own position instead of a counted estimate.
                        long position = player.getCurrentPosition();
                        MusicModel model = MusicPlayerManager.getInstance().getCurrentMusic();
                        if (model != null)
                        {
                            model.setCurrentPosition(position);
                            model.setDuration(duration);
                            sendPlayInfo(model);
                        }
                    }
                } else if (playMode == 2) {
                    if (MusicPlayerManager.getInstance().getState2() == 5002) {
                        long position = player.getCurrentPosition();
                        MusicModel model = MusicPlayerManager.getInstance().getCurrentMusic();
                        if (model != null)
                        {
                            model.setCurrentPosition(position);
                            model.setDuration(duration);
                            sendPlayInfo(model);
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // A failing player call during a tick is logged and the timer keeps running.
                LogUtils.d("[devuser]:" + e.getMessage());
            }
        }
    }

    /**
     * Reports one play of the given track; onError ignores failures, so a failed report does not
     * affect playback.
     */
    public void reportPlayback(String id) {
        ApiClient.getInstance().queryCommonById(id, new ApiCallback<CommonResult>() {

            @Override
            public void onSuccess(CommonResult result) {
                // Only a result code of "0" posts PlayCountEvent(1) on EventBus so subscribers can
                // count the play.
                if (result.getJjk_resultCode().equals("0")) {
                    EventBus.getDefault().post(new PlayCountEvent(1));
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
