package galrito.xxplayer.maxvideoplayer.fragment;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;

public class AudioService extends Service {

    MediaPlayer mediaPlayer;

    /**
     * Not bindable; the service is driven only by start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Each start releases the previous MediaPlayer and creates a new one. prepare() blocks the
        // calling thread until the source is ready.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(intent.getStringExtra("audioPath"));
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // An unprepared player can neither seek nor start.
            return START_REDELIVER_INTENT;
        }
        // audioTime is in milliseconds; the default 0 starts from the beginning.
        mediaPlayer.seekTo(intent.getIntExtra("audioTime", 0));
        mediaPlayer.start();

        // A restart after the process was killed gets the last intent back, never null.
        return START_REDELIVER_INTENT;
    }
}
