/*
 * Drives MusicService and the MusicPlayerManager singleton without a player screen, sending the
 * commands the screen sends and idling the main looper so the fake media player prepares and
 * plays. Before each test the manager gets three lectures, the third without an audio URL, with
 * index -1, both mode states at 5004, mode 2 and a newly created service. After each test the
 * manager and the service are released.
 */
package com.oblalix.jjk.common.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.oblalix.jjk.Start;
import com.oblalix.jjk.common.media.model.MusicModel;
import com.oblalix.jjk.common.media.player.MusicPlayerManager;
import com.oblalix.jjk.common.media.service.MusicService;
import com.oblalix.jjk.entity.health.HealthLecture;
import com.oblalix.jjk.utils.ConnectivityMonitor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The player's rules: commands to MusicService move through the playlist of the player manager,
 * wrapping at both ends, and each play mode (1 headline audio, 2 micro-class) keeps its own state.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerManagerTest {

    private final MusicPlayerManager manager = MusicPlayerManager.getInstance();
    private ServiceController<MusicService> service;

    @Before
    public void playlistOfThree() throws Exception {
        Start.launchLoggedOut();
        List<MusicModel> list = new ArrayList<>();
        for (String id : new String[]{"T1", "T2", "T3"}) {
            list.add(MusicModel.fromLecture(lecture(id, id.equals("T3") ? "" : "https://media.example/t/" + id + ".mp3")));
        }
        manager.setPlaylist(list);
        manager.setIndex(-1);
        manager.setState1(5004);
        manager.setState2(5004);
        manager.setPlayMode(2);
        service = Robolectric.buildService(MusicService.class).create();
    }

    @After
    public void release() {
        MusicPlayerManager.release(RuntimeEnvironment.getApplication());
        service.destroy();
    }

    @Test
    public void nextAfterTheLastWrapsToTheFirstAndPreviousBeforeTheFirstToTheLast() {
        // From index 1 the two 6006 commands go to 2 and then wrap to 0; 6005 from 0 wraps back to
        // 2.
        command(6002, 1);
        command(6006, -1);
        command(6006, -1);
        assertEquals(0, manager.getIndex());
        assertEquals("T1", manager.getCurrentMusic().getName());
        command(6005, -1);
        assertEquals(2, manager.getIndex());
        assertEquals("T3", manager.getCurrentMusic().getName());
    }

    @Test
    public void pauseAndPlayResumeTheSameLectureWhereItStopped() {
        command(6002, 0);
        // Plays about 3.4 s: 500 ms idled with the play command plus these 3000 ms, less the 100
        // ms preparation delay; the 2500 ms bound leaves slack.
        run(3000);
        command(6003, -1);
        assertFalse(manager.isPlaying());
        assertEquals(5003, manager.getState());
        long pausedAt = manager.getPlayer().getCurrentPosition();
        // With -1 the assertions expect the same index and a position not behind the pause point.
        command(6002, -1);
        assertTrue(manager.isPlaying());
        assertEquals(0, manager.getIndex());
        assertTrue(pausedAt >= 2500 && manager.getPlayer().getCurrentPosition() >= pausedAt);
    }

    @Test
    public void eachPlayModeKeepsItsOwnState() {
        command(6002, 0);
        // After the switch, getState reports mode 1's value, still 5004 from setup, while mode 2
        // keeps playing.
        manager.setPlayMode(1);
        assertEquals(5004, manager.getState());
        // The command changes only the mode-1 state; mode 2 stays at 5002 and the player keeps
        // running.
        command(6003, -1);
        assertEquals(5003, manager.getState1());
        assertEquals(5002, manager.getState2());
        assertTrue(manager.isPlaying());
    }

    @Test
    public void aLectureWithoutAudioIsStoppedNotLoaded() {
        // T3 has an empty URL, so the index moves to it but its state stays 5004 and nothing
        // plays.
        command(6002, 2);
        assertEquals(2, manager.getIndex());
        assertEquals(5004, manager.getState2());
        assertFalse(manager.isPlaying());
    }

    @Test
    public void theEndOfALecturePinsItsProgressAndStops() {
        command(6002, 1);
        // T2 lasts 60000 ms, so 61000 ms of idling runs past its end; the lecture's position is
        // then held at the full 60000.
        run(61000);
        assertEquals(5004, manager.getState2());
        assertEquals(60000, manager.getCurrentMusic().getCurrentPosition());
    }

    @Test
    public void aHeadsetPlugPausesAndTheNotificationButtonsStepThroughTheList() {
        command(6002, 0);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.HEADSET_PLUG"));
        run(500);
        assertEquals(5003, manager.getState2());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.notifications.intent.action.Update").putExtra("tag", 1));
        run(500);
        // Tag 1 moves from index 0 back to 2, wrapping; tag 2 then moves from 2 forward to 0 and
        // leaves state 5002.
        assertEquals(2, manager.getIndex());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.notifications.intent.action.Update").putExtra("tag", 2));
        run(500);
        assertEquals(0, manager.getIndex());
        assertEquals(5002, manager.getState2());
    }

    @Test
    public void withoutNetworkNextLeavesAPausedLecturePaused() {
        command(6002, 0);
        command(6003, -1);
        ConnectivityManager phone = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = phone.getActiveNetworkInfo();
        connect(phone, null);
        try {
            command(6006, -1);
        } finally {
            // Restoring the earlier network in finally keeps ConnectivityMonitor from reporting no
            // network in later tests.
            connect(phone, network);
        }
        assertEquals(0, manager.getIndex());
        assertEquals(5003, manager.getState2());
    }

    /** The phone's network changes, and the system tells the program (null: no network). */
    private static void connect(ConnectivityManager phone, NetworkInfo network) {
        shadowOf(phone).setActiveNetworkInfo(network);
        // onReceive is called directly rather than through a broadcast, so the monitor sees the
        // change at once without idling the looper.
        ConnectivityMonitor.getInstance().onReceive(RuntimeEnvironment.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static HealthLecture lecture(String id, String url) {
        HealthLecture lecture = new HealthLecture();
        lecture.setId(id);
        lecture.setName(id);
        lecture.setAudioUrl(url);
        // Only a non-empty URL gets media info, each of 60000 ms with a 100 ms preparation delay,
        // so T3 has none.
        if (!url.isEmpty()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                    new ShadowMediaPlayer.MediaInfo(60000, 100));
        }
        return lecture;
    }

    /** A command as the player screen sends it, then the player runs on a little. */
    private static void command(int trigger, int index) {
        // The 500 ms idle after each command lets the 100 ms preparation delay pass and queued
        // work run.
        MusicPlayerManager.sendCommand(trigger, index);
        run(500);
    }

    private static void run(long millis) {
        // idleFor advances the main looper's clock by millis and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
