// Stands in for foundation-layout's BoxScopeInstance.align (a Kotlin-internal object) under its minified holder og.
package unnamed;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class og {
    private og() {
    }

    public static Modifier a(Alignment alignment) {
        return BoxScopeInstance.INSTANCE.align(Modifier.Companion, alignment);
    }
}
