// Stand-in for androidx.activity's private EdgeToEdgeImpl/EdgeToEdgeBase, plus its Api23/Api26 set-up below SDK 28.
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class EdgeToEdgeImpl {
    public EdgeToEdgeImpl() {
    }

    /** Below SDK 28 (minSdk is 24): androidx's EdgeToEdgeApi26 on 26-27, EdgeToEdgeApi23 on 24-25. */
    @SuppressWarnings("deprecation")
    public void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarStyle.getScrim(statusBarIsDark));
        if (Build.VERSION.SDK_INT >= 26) {
            window.setNavigationBarColor(navigationBarStyle.getScrim(navigationBarIsDark));
        } else {
            // No light navigation bar icons before 26, so the dark scrim is always used.
            window.setNavigationBarColor(navigationBarStyle.darkScrim);
        }
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
        controller.setAppearanceLightStatusBars(!statusBarIsDark);
        if (Build.VERSION.SDK_INT >= 26) {
            controller.setAppearanceLightNavigationBars(!navigationBarIsDark);
        }
    }

    /** No display cutout handling before SDK 28. */
    public void adjustLayoutInDisplayCutoutMode(Window window) {
    }
}
