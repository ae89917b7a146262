// Stands in for the app's minified check helpers: notNull is play-services' Preconditions.checkNotNull, fail is Compose's runtime check (composeImmediateRuntimeError).
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class Checks {
    private Checks() {
    }

    public static void notNull(Object value, String message) {
        Preconditions.checkNotNull(value, message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
