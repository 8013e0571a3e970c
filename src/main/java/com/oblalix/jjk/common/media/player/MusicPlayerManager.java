package com.oblalix.jjk.common.media.player;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.common.media.action.MusicState;
import com.oblalix.jjk.common.media.action.MusicTrigger;
import com.oblalix.jjk.common.media.model.MusicModel;
import com.oblalix.jjk.common.media.service.MusicService;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 微课堂 / 头条音频播放管理：播放列表、当前曲目、播放状态；
 * 播放本身由 MusicService 完成，二者之间用本地广播传递指令与状态。
 * Play mode 1 is the headline audio list, 2 the small-class lecture list; each mode keeps its
 * own state (5002 playing, 5003 paused, 5004 stopped).
 */
public class MusicPlayerManager {

    private static final MusicPlayerManager instance = new MusicPlayerManager();

    private IjkMediaPlayer player;
    private List<MusicModel> playlist = new ArrayList<>();
    private int index = -1;
    private int playMode;
    private int state1 = 5004;
    private int state2 = 5004;
    private boolean needRefresh;

    public static MusicPlayerManager getInstance() {
        return instance;
    }

    private MusicPlayerManager() {
    }

    /**
     * EventBus event; code 2001: the playlist was replaced.
     */
    public static class MusicPlayerEvent {
        public int code;

        public MusicPlayerEvent(int code) {
            this.code = code;
        }
    }

    /**
     * Sends a command to MusicService (see MusicTrigger), which must be running to receive it.
     */
    public static void sendCommand(int trigger) {
        sendCommand(trigger, -1);
    }

    public static void sendCommand(int trigger, int index) {
        Intent intent = new Intent("action_music_trigger");
        intent.putExtra("key_music_trigger", new MusicTrigger(trigger, index));
        LocalBroadcastManager.getInstance(JJKApplication.AppState.getAppContext()).sendBroadcast(intent);
    }

    /**
     * Tells the player pages the new play state.
     */
    public static void notifyState(int state) {
        Intent intent = new Intent("action_music_state");
        intent.putExtra("key_music_state", new MusicState(state));
        LocalBroadcastManager.getInstance(JJKApplication.AppState.getAppContext()).sendBroadcast(intent);
    }

    /**
     * Plays the playlist entry with this id; an id not in the list plays nothing.
     */
    public static void play(Context context, String id) {
        List<MusicModel> list = instance.playlist;
        for (int i = 0; i < list.size(); i++) {
            if (id != null && id.equals(list.get(i).getId())) {
                context.startService(MusicService.newIntent(context, i));
                return;
            }
        }
    }

    /**
     * Starts MusicService without playing, so the player page's controls reach it.
     */
    public static void prepare(Context context) {
        context.startService(MusicService.newIntent(context, -1));
    }

    /**
     * Stops playback and the service (on logout or leaving the app).
     */
    public static void release(Context context) {
        sendCommand(6004);
        instance.player = null;
        context.stopService(new Intent(context, MusicService.class));
    }

    /**
     * The player MusicService plays with; a new one after release.
     */
    public IjkMediaPlayer getPlayer() {
        if (player == null) {
            player = new IjkMediaPlayer();
        }
        return player;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public List<MusicModel> getPlaylist() {
        return playlist;
    }

    /**
     * Replaces the playlist (a null list empties it); the current index is kept.
     */
    public void setPlaylist(List<MusicModel> list) {
        playlist = list == null ? new ArrayList<MusicModel>() : list;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The entry at the current index, or an empty model (position -1) when there is none.
     */
    public MusicModel getCurrentMusic() {
        if (index >= 0 && index < playlist.size()) {
            return playlist.get(index);
        }
        return new MusicModel();
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public int getState1() {
        return state1;
    }

    public void setState1(int state) {
        state1 = state;
    }

    public int getState2() {
        return state2;
    }

    public void setState2(int state) {
        state2 = state;
    }

    /**
     * The state of the current play mode.
     */
    public int getState() {
        return playMode == 2 ? state2 : state1;
    }

    public void setState(int state) {
        if (playMode == 2) {
            state2 = state;
        } else {
            state1 = state;
        }
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
