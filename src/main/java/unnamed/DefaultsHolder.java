/*
 * Holds one shared ListLayoutInfo built once with zeroed sizes, empty lists and vertical
 * orientation, for use before real layout results exist.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.DensityKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;

public abstract class DefaultsHolder {
    public static final ListLayoutInfo defaults;

    static {
        defaults = new ListLayoutInfo(null, 0, false, 0.0f, new EmptyMeasureResult(), 0.0f, false, CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE), DensityKt.Density(1.0f, 1.0f), ConstraintsKt.Constraints(0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE), 0, CollectionsKt.emptyList(), 0, 0, 0, Orientation.Vertical, 0, 0);
    }
}
