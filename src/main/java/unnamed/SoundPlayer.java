/*
 * The app's sound: one MediaPlayer for the alarm and one shared TextToSpeech engine for reading
 * alerts aloud. Playback runs on its own "sound" thread; callers post tasks to handler.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;

public final class SoundPlayer {
    public static TextToSpeech tts;
    public static volatile boolean ttsReady;
    public static MediaPlayer mediaPlayer;
    public static final Handler handler;
    /** Ends a timed alarm; removed again when the sound is silenced or replaced. */
    public static final Runnable autoStop = new SilenceRunnable((byte) 1);

    static {
        HandlerThread thread = new HandlerThread("sound");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    private SoundPlayer() {
    }

    /**
     * Plays a raw sound on the sound thread. durationMs 0 plays it once; a positive value loops it
     * for that long; a negative value loops it until silenced.
     */
    public static void play(Context context, int resource, boolean critical, long durationMs) {
        stop();
        MediaPlayer player = new MediaPlayer();
        try (AssetFileDescriptor fd = context.getResources().openRawResourceFd(resource)) {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(critical ? AudioAttributes.USAGE_ALARM : AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setLooping(durationMs != 0);
            player.prepare();
            player.start();
        } catch (Exception failed) {
            player.release();
            return;
        }
        mediaPlayer = player;
        if (durationMs > 0) {
            handler.postDelayed(autoStop, durationMs);
        }
    }

    /** Stops and releases the alarm sound, if any. */
    public static void stop() {
        handler.removeCallbacks(autoStop);
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException notStarted) {
            }
            player.release();
        }
    }

    /**
     * Reads an alert aloud at the chosen rate: its threat, then the user's cities in it, or all of
     * its cities when the setting asks for all.
     */
    public static void speakAlert(LocationItem alert) {
        List<String> names = new ArrayList<>();
        if ((Boolean) AppSettings.readAllAlertCitiesPref.getValue(AppSettings.delegatedProperties[13])) {
            for (String name : alert.cities) {
                CityItem city = CityRepository.byName(name);
                names.add(city != null ? city.displayName() : name);
            }
        } else {
            for (CityItem city : alert.citiesFor(AppSettings.getActiveCityIDs())) {
                names.add(city.displayName());
            }
        }
        SpeechRate rate = (SpeechRate) AppSettings.speechRatePref.getValue(AppSettings.delegatedProperties[14]);
        speak(alert.threat.label() + ". " + String.join(", ", names), rate.rate);
    }

    public static void speak(String text, float rate) {
        TextToSpeech engine = tts;
        if (engine == null || !ttsReady) {
            return;
        }
        engine.setSpeechRate(rate);
        engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, "alert");
    }
}
