/*
 * Readies the shared text-to-speech engine in Hebrew once it has started.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    @Override
    public void onInit(int status) {
        TextToSpeech engine = SoundPlayer.tts;
        if (status == TextToSpeech.SUCCESS && engine != null) {
            engine.setLanguage(new Locale("he", "IL"));
            SoundPlayer.ttsReady = true;
        }
    }
}
