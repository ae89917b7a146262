/*
 * Starts the background listener service (the system may refuse a start from the background), and
 * caches the activity's edge-to-edge implementation for the SDK level.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.melritia.redil.AlertListenerService;

public final class PlatformUtils {
    public static EdgeToEdgeImpl edgeToEdgeImpl;

    private PlatformUtils() {
    }

    public static void startListenerService(Context context) {
        Intent intent = new Intent(context, AlertListenerService.class);
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (RuntimeException refused) {
        }
    }
}
