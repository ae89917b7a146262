/*
 * The interface language; Localization shows English for ENGLISH and the Hebrew source text otherwise.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum AppLanguage {
    HEBREW("he", "עברית"),
    ENGLISH("en", "English");

    public static final AppLanguage[] VALUES = values();
    public static final List<AppLanguage> entries = Collections.unmodifiableList(Arrays.asList(VALUES));

    /** Stored under the setting's key; key and value are the same string. */
    public final String key;
    public final String value;
    public final String hebrewLabel;

    AppLanguage(String key, String hebrewLabel) {
        this.key = key;
        this.value = key;
        this.hebrewLabel = hebrewLabel;
    }

    public String label() {
        return Localization.translate(hebrewLabel);
    }
}
