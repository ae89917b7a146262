/*
 * How fast city names are read aloud; rate goes to TextToSpeech.setSpeechRate.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum SpeechRate {
    SLOW("slow", "איטי", "Slow", 0.8f),
    NORMAL("normal", "רגיל", "Normal", 1.0f),
    FAST("fast", "מהיר", "Fast", 1.3f);

    public static final SpeechRate[] VALUES = values();
    public static final List<SpeechRate> entries = Collections.unmodifiableList(Arrays.asList(VALUES));

    /** Stored under the setting's key; key and value are the same string. */
    public final String key;
    public final String value;
    public final String hebrewLabel;
    public final String englishLabel;
    public final float rate;

    SpeechRate(String key, String hebrewLabel, String englishLabel, float rate) {
        this.key = key;
        this.value = key;
        this.hebrewLabel = hebrewLabel;
        this.englishLabel = englishLabel;
        this.rate = rate;
    }

    public String label() {
        return Localization.choose(hebrewLabel, englishLabel);
    }
}
