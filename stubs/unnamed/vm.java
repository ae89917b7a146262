// Stands in for material3's LocalColorScheme (Kotlin-internal, so Kotlin callers reach it through Java) under its minified holder vm.
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class vm {
    public static final ProvidableCompositionLocal<ColorScheme> a = ColorSchemeKt.getLocalColorScheme();

    private vm() {
    }
}
