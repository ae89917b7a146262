// Stands in for compose-runtime's updateChangedFlags (Kotlin-internal) for the Kotlin restart lambdas of the map screen.
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ChangedFlags {
    private ChangedFlags() {
    }

    public static int update(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
