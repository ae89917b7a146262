// Stands in for play-services' Preconditions.checkNotNull under its minified holder zm0 (Kotlin callers can't pass a nullable value to its @NonNull parameter).
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class zm0 {
    private zm0() {
    }

    public static Object i(Object value, Object message) {
        return Preconditions.checkNotNull(value, message);
    }
}
