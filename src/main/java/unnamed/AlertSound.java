/*
 * The alarm sound for alerts; each plays its own raw resource.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum AlertSound {
    RED_ALERT("red_alert", "צבע אדום", com.corazon.redil.R.raw.red_alert),
    SIREN("siren", "אזעקה", com.corazon.redil.R.raw.siren),
    DEFAULT("default", "צליל רגיל", com.corazon.redil.R.raw.default_tone);

    public static final AlertSound[] VALUES = values();
    public static final List<AlertSound> entries = Collections.unmodifiableList(Arrays.asList(VALUES));

    /** Stored under the setting's key; key and value are the same string. */
    public final String key;
    public final String value;
    public final String hebrewLabel;
    public final int resource;

    AlertSound(String key, String hebrewLabel, int resource) {
        this.key = key;
        this.value = key;
        this.hebrewLabel = hebrewLabel;
        this.resource = resource;
    }

    public String label() {
        return Localization.translate(hebrewLabel);
    }
}
