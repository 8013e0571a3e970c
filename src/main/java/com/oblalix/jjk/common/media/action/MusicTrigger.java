package com.oblalix.jjk.common.media.action;

import java.io.Serializable;

/**
 * 发给 MusicService 的播放指令（"action_music_trigger"，extra "key_music_trigger"）：
 * 6002 播放，6003 暂停，6004 停止，6005 上一首，6006 下一首，6007 跳转
 */
public class MusicTrigger implements Serializable {

    public int trigger;
    /**
     * The playlist index to play (-1: the current one), or the position in ms for 6007.
     */
    public int index;

    public MusicTrigger(int trigger, int index) {
        this.trigger = trigger;
        this.index = index;
    }
}
