/*
 * How long the alarm sound plays; CONTINUOUS (-1) plays until silenced or the event ends.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum SoundDuration {
    SHORT("short", "רגיל (15 שניות)", 15000L),
    MEDIUM("medium", "מורחב (28 שניות)", 28000L),
    LONG("long", "ארוך (דקה)", 60000L),
    CONTINUOUS("continuous", "רציף (עד סיום ההתרעה)", -1L);

    public static final SoundDuration[] VALUES = values();
    public static final List<SoundDuration> entries = Collections.unmodifiableList(Arrays.asList(VALUES));

    /** Stored under the setting's key; key and value are the same string. */
    public final String key;
    public final String value;
    public final String hebrewLabel;
    public final long millis;

    SoundDuration(String key, String hebrewLabel, long millis) {
        this.key = key;
        this.value = key;
        this.hebrewLabel = hebrewLabel;
        this.millis = millis;
    }

    public String label() {
        return Localization.translate(hebrewLabel);
    }
}
