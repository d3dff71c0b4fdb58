/*
 * Starts AudioService with Robolectric's ServiceController and checks its MediaPlayer through
 * ShadowMediaPlayer. The shadow answers for a path with the media info or the exception that was
 * registered for it, so the tests cover a playable file and an unreadable one.
 */
package galrito.xxplayer.maxvideoplayer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioServiceTest {

    @Test
    public void playsTheFileFromTheGivenTimeAndReleasesItsPlayers() {
        String song = "/sdcard/Music/song.mp3";
        // Registers 60000 ms of media for the path; without it the shadow player has no info for
        // this data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The start should play song from 15000 ms in.
        Intent start = new Intent().putExtra("audioPath", song).putExtra("audioTime", 15000);
        // startCommand(0, 1) passes flags 0 and start id 1.
        ServiceController<AudioService> service = Robolectric.buildService(AudioService.class, start).create().startCommand(0, 1);

        assertTrue(service.get().mediaPlayer.isPlaying());
        assertEquals(15000, service.get().mediaPlayer.getCurrentPosition());
        assertEquals(DataSource.toDataSource(song), shadowOf(service.get().mediaPlayer).getDataSource());

        MediaPlayer first = service.get().mediaPlayer;
        // A second start must release the first player, leaving it in END, and play a new one.
        service.startCommand(0, 2);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(service.get().mediaPlayer.isPlaying());

        // Destroying the service must release the player it holds at that moment.
        service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.get().mediaPlayer).getState());
    }

    @Test
    public void unreadableFileIsNotStarted() {
        String song = "/sdcard/Music/gone.mp3";
        // setDataSource on this path throws the IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(song), new IOException("gone"));
        Intent start = new Intent().putExtra("audioPath", song);
        ServiceController<AudioService> service = Robolectric.buildService(AudioService.class, start).create().startCommand(0, 1);

        // The player stays IDLE: it is never prepared or started, and the start command does not
        // throw.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(service.get().mediaPlayer).getState());
    }
}
