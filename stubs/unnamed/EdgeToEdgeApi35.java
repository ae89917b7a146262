// Stand-in for androidx.activity's private EdgeToEdgeApi35 (transparent bars; ProtectionLayout scrims left out).
package unnamed;

import android.app.UiModeManager;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class EdgeToEdgeApi35 extends EdgeToEdgeApi30 {
    public EdgeToEdgeApi35() {
    }

    /**
     * androidx also draws any non-transparent getScrimWithEnforcedContrast colour through a
     * ProtectionLayout; for auto styles that colour is always transparent, so none is added.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        window.setNavigationBarContrastEnforced(navigationBarStyle.nightMode == UiModeManager.MODE_NIGHT_AUTO);
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
        controller.setAppearanceLightStatusBars(!statusBarIsDark);
        controller.setAppearanceLightNavigationBars(!navigationBarIsDark);
    }
}
