// Stand-in for androidx.activity's private set-up lambda in EdgeToEdge.enable (re-run on configuration changes).
package unnamed;

import android.app.Activity;
import android.view.View;

public final class EdgeToEdgeRunnable implements Runnable {
    private final EdgeToEdgeImpl impl;
    private final BarStyle statusBarStyle;
    private final BarStyle navigationBarStyle;
    private final Activity activity;
    private final View decorView;
    /** Which merged lambda body this instance stands for; only the set-up exists here. */
    private final byte kind;

    public EdgeToEdgeRunnable(EdgeToEdgeImpl impl, BarStyle statusBarStyle, BarStyle navigationBarStyle,
            Activity activity, View decorView, byte kind) {
        this.impl = impl;
        this.statusBarStyle = statusBarStyle;
        this.navigationBarStyle = navigationBarStyle;
        this.activity = activity;
        this.decorView = decorView;
        this.kind = kind;
    }

    @Override
    public void run() {
        boolean statusBarIsDark = statusBarStyle.detectDarkMode.invoke(decorView.getResources());
        boolean navigationBarIsDark = navigationBarStyle.detectDarkMode.invoke(decorView.getResources());
        impl.setUp(statusBarStyle, navigationBarStyle, activity.getWindow(), decorView,
                statusBarIsDark, navigationBarIsDark);
    }
}
