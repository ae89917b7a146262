// Stand-in for androidx.core ServiceCompat's private Api29Impl/Api34Impl: startForeground with a service type, notification id 1.
package unnamed;

import android.app.Notification;
import android.app.Service;

public final class ForegroundHelper {
    private ForegroundHelper() {
    }

    public static void startTypedForeground(Service service, Notification notification, int type) {
        service.startForeground(1, notification, type);
    }

    public static void startForegroundLegacy(Service service, Notification notification, int type) {
        service.startForeground(1, notification, type);
    }
}
