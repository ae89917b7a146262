/*
 * Silences the app on the sound thread: stops the alarm sound and any speech.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

public final class SilenceRunnable implements Runnable {
    public final byte kind;

    public SilenceRunnable(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        SoundPlayer.stop();
        TextToSpeech engine = SoundPlayer.tts;
        if (engine != null) {
            engine.stop();
        }
    }
}
