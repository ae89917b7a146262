// Stands in for okhttp-android's ConscryptSocketAdapter companion: its class loader and the Conscrypt 2.1.0 version check.
package unnamed;

import okhttp3.internal.platform.android.ConscryptSocketAdapter;

public final class ConscryptLoader {
    public static boolean isSupportedVersion() {
        return ConscryptSocketAdapter.Companion.atLeastVersion(2, 1, 0);
    }
}
