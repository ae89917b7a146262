/*
 * The colour scheme setting: follow the device, or always light or dark.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum AppAppearance {
    SYSTEM("system", "לפי המכשיר"),
    LIGHT("light", "בהיר"),
    DARK("dark", "כהה");

    public static final AppAppearance[] VALUES = values();
    public static final List<AppAppearance> entries = Collections.unmodifiableList(Arrays.asList(VALUES));

    /** Stored under the setting's key; key and value are the same string. */
    public final String key;
    public final String value;
    public final String hebrewLabel;

    AppAppearance(String key, String hebrewLabel) {
        this.key = key;
        this.value = key;
        this.hebrewLabel = hebrewLabel;
    }

    public String label() {
        return Localization.translate(hebrewLabel);
    }
}
