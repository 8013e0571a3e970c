/*
 * Takes a logged-in user to the micro-class list, registers fake audio for two lectures with
 * ShadowMediaPlayer, and plays one of them. Robolectric does not run a started service by itself,
 * so the test builds MusicService from the intent the app sent and starts it. It then checks the
 * player screen, the article view and the next button, and that the lecture's play count in the
 * list rises by one.
 */
package com.oblalix.jjk.common.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;

import com.oblalix.jjk.Start;
import com.oblalix.jjk.common.media.player.MusicPlayerManager;
import com.oblalix.jjk.common.media.service.MusicService;
import com.oblalix.jjk.smallclass.HealthScienceTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A lecture of the micro-class list plays in the player screen. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayTest {

    private ServiceController<MusicService> service;

    @After
    public void stopPlayer() {
        MusicPlayerManager.release(RuntimeEnvironment.getApplication());
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void aLectureTappedInTheMicroClassPlaysAndNextGoesOn() throws Exception {
        Start host = Start.logIn("13900000057");
        host.step("tap 科普");
        host.step("tap 微课堂");
        audio("601", 90000);
        audio("602", 125000);
        // Taken before playing, so the final check can expect exactly one more after a single
        // play.
        int plays = HealthScienceTest.count(host.texts(), "饮食与血压", "播放");
        host.step("tap 饮食与血压");
        runStartedService(host);
        assertEquals(MusicPlayActivity.class, host.screen().getClass());
        // 125000 ms shows as 02:05, and the tapped lecture is the second of the two.
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("#title 正在播放 2/2", "#tv_music_name 饮食与血压", "#tv_music_length 02:05")));
        host.step("tap #ll_play_article");
        assertTrue(host.texts().contains("#tv_article_detail 每天食盐不超过5克。"));
        host.step("back");
        host.step("tap #iv_music_next");
        // From the second of two, next wraps to the first, whose 90000 ms shows as 01:30.
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("#title 正在播放 1/2", "#tv_music_name 睡眠与健康", "#tv_music_length 01:30")));
        host.step("back");
        assertEquals(plays + 1, HealthScienceTest.count(host.texts(), "饮食与血压", "播放"));
    }

    /** The audio file the device would stream for a lecture. */
    private static void audio(String id, int millis) {
        // The key must match the audio URL the lecture carries; the info gives a duration of
        // millis and a 100 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("https://media.example/lecture/" + id + ".mp3")), new ShadowMediaPlayer.MediaInfo(millis, 100));
    }

    /** The system runs the service the program started. */
    private void runStartedService(Start host) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService returns the intent the app passed to startService; startCommand
        // runs it with flags 0 and start id 1.
        service = Robolectric.buildService(MusicService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        host.settle(2);
    }
}
