/*
 * Walks CommAudioPlayer's status through load, pause, resume, stop and release using Robolectric's
 * ShadowMediaPlayer. The shadow is given media info for the path, so preparation succeeds without
 * real audio. After release, every further call must return without throwing and leave the status
 * at NONE.
 */
package cn.alnora.cloud.commonsdk.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the prepared callback is recorded; completion and error are ignored.
 */
@RunWith(RobolectricTestRunner.class)
public class CommAudioPlayerTest {

    /** Load plays once prepared; pause, resume, stop (also when paused), release; nothing breaks after release. */
    @Test
    public void playsPausesResumesStopsAndReleases() {
        String path = "http://127.0.0.1:18080/audio/hello.wav";
        // Registers a 2000 ms duration and no preparation delay for this data source. Without
        // media info, the shadow player cannot prepare the path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        CommAudioPlayer player = new CommAudioPlayer();
        List<String> prepared = new ArrayList<>();
        player.setPlayStatusListener(new CommMediaPlayer.MediaPlayerListener() {
            @Override public void onPrepared(String p) { prepared.add(p); }
            @Override public void omCompleted(String p) { }
            @Override public void onError(String p) { }
        });

        player.load(path);
        // Preparation finishes through the main looper, so idling must deliver onPrepared once
        // with the path and leave the status at READY.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(path), prepared);
        assertEquals(CommMediaPlayer.READY, player.getStatus());

        player.pause();
        assertEquals(CommMediaPlayer.PAUSE, player.getStatus());
        player.resume();
        assertEquals(CommMediaPlayer.READY, player.getStatus());
        // The player is paused again first, so stop is checked from PAUSE as well.
        player.pause();
        player.stop();
        assertEquals(CommMediaPlayer.STOPPED, player.getStatus());

        player.release();
        // Each call after release, load included, must not throw. A final release must still leave
        // the status at NONE.
        player.pause();
        player.resume();
        player.stop();
        player.load(path);
        player.release();
        assertEquals(CommMediaPlayer.NONE, player.getStatus());
    }
}
