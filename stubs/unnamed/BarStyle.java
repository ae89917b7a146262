// Stand-in for androidx.activity's SystemBarStyle (its constructor is private); this form is SystemBarStyle.auto.
package unnamed;

import android.app.UiModeManager;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class BarStyle {
    public final int lightScrim;
    public final int darkScrim;
    /** Always MODE_NIGHT_AUTO (0, same value as UI_MODE_NIGHT_UNDEFINED) for the auto style. */
    public final int nightMode;
    public final Function1<Resources, Boolean> detectDarkMode;

    public BarStyle(int lightScrim, int darkScrim, Function1<Resources, Boolean> detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.nightMode = UiModeManager.MODE_NIGHT_AUTO;
        this.detectDarkMode = detectDarkMode;
    }

    public int getScrim(boolean isDark) {
        return isDark ? darkScrim : lightScrim;
    }

    /** The auto style lets the system enforce contrast, so its scrim is transparent there. */
    public int getScrimWithEnforcedContrast(boolean isDark) {
        if (nightMode == UiModeManager.MODE_NIGHT_AUTO) {
            return 0;
        }
        return isDark ? darkScrim : lightScrim;
    }
}
