// Stand-in for the compiler-made restart lambda of AnimationContent (DeferredTransitionCleanupEffect): recomposes it with the same arguments.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnimationContentRestarter implements Function2 {
    private final TrackedValue trackedValue;
    private final Function0 onReset;
    private final int changed;

    public AnimationContentRestarter(TrackedValue trackedValue, Function0 onReset, int changed) {
        this.trackedValue = trackedValue;
        this.onReset = onReset;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        AnimationSpecs.AnimationContent(trackedValue, onReset, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
