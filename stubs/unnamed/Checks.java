// Stands in for the app's minified check helpers: notNull is play-services' Preconditions.checkNotNull.
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class Checks {
    public static void notNull(Object value, String message) {
        Preconditions.checkNotNull(value, message);
    }
}
