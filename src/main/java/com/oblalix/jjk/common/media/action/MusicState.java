/*
 * Wraps one play-state code as a Serializable so it can be carried in an Intent extra.
 */
package com.oblalix.jjk.common.media.action;

import java.io.Serializable;

/**
 * 播放状态广播的内容（"action_music_state"，extra "key_music_state"）：
 * 5002 播放中，5003 暂停，5004 停止
 */
public class MusicState implements Serializable {

    public int state;

    public MusicState(int state) {
        this.state = state;
    }
}
