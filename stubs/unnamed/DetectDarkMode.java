// Stand-in for androidx.activity's default detectDarkMode lambda in SystemBarStyle.auto (a private synthetic class).
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class DetectDarkMode implements Function1<Resources, Boolean> {
    /** Which merged lambda body this instance stands for; only the dark-mode check exists here. */
    private final byte kind;

    public DetectDarkMode(byte kind) {
        this.kind = kind;
    }

    @Override
    public Boolean invoke(Resources resources) {
        int nightMode = resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
