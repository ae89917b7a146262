/*
 * Follows the process lifecycle: isForeground is true while any activity of the app is started.
 * When the app goes to the background, the listener service takes over if the user finished
 * onboarding and wants notifications while the app is closed.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class AppConfig implements DefaultLifecycleObserver {
    public static volatile boolean isForeground;
    public static final AppConfig startupScope = new AppConfig();

    @Override
    public void onStart(LifecycleOwner owner) {
        isForeground = true;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        isForeground = false;
        if ((Boolean) AppSettings.hasOnboardedPref.getValue(AppSettings.delegatedProperties[4])
                && AppSettings.isBackgroundListening() && AppSettings.isNotificationsEnabled()) {
            PlatformUtils.startListenerService(AlertRepository.appContext);
        }
    }
}
