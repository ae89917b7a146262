/*
 * The app's four screens, in bottom-bar order.
 */
package unnamed;

public enum NavDestination {
    MAP("מפה", "◎"),
    ALERTS("התרעות", "!"),
    LOCATIONS("היישובים שלי", "★"),
    SETTINGS("הגדרות", "⚙");

    public final String hebrewLabel;
    /** The bottom bar's icon. */
    public final String glyph;

    NavDestination(String hebrewLabel, String glyph) {
        this.hebrewLabel = hebrewLabel;
        this.glyph = glyph;
    }

    public String label() {
        return Localization.translate(hebrewLabel);
    }
}
