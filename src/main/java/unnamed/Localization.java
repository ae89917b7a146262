/*
 * Picks the interface text for the language setting: the Hebrew source text, or its English entry
 * in LocalizedStrings (the Hebrew text itself when no entry exists).
 */
package unnamed;

public final class Localization {
    private Localization() {
    }

    public static boolean isEnglish() {
        return AppSettings.languagePref.getValue(AppSettings.delegatedProperties[9]) == AppLanguage.ENGLISH;
    }

    public static String translate(String hebrew) {
        if (!isEnglish()) {
            return hebrew;
        }
        String english = LocalizedStrings.translations.get(hebrew);
        return english != null ? english : hebrew;
    }

    public static String choose(String hebrew, String english) {
        return isEnglish() ? english : hebrew;
    }

    public static String countLabel(int count) {
        return choose(count + " יישובים", count == 1 ? "1 location" : count + " locations");
    }
}
