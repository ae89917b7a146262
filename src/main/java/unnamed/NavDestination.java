/*
 * The app's four screens, in bottom-bar order.
 */
package unnamed;

public enum NavDestination {
    MAP("מפה"),
    ALERTS("התרעות"),
    LOCATIONS("היישובים שלי"),
    SETTINGS("הגדרות");

    public final String hebrewLabel;

    NavDestination(String hebrewLabel) {
        this.hebrewLabel = hebrewLabel;
    }

    public String label() {
        return Localization.translate(hebrewLabel);
    }
}
