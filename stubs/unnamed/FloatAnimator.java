// Stand-in for Animatable.animateTo$default (synthetic) as compiled suspend lambdas call it with an explicit continuation.
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationSpec;
import kotlin.coroutines.Continuation;

public final class FloatAnimator {
    private FloatAnimator() {
    }

    /** animateTo(target, spec) with Kotlin's default mask: bit 4 = initial velocity (the current one), bit 8 = no frame block. */
    public static Object animateTo(Animatable animatable, Object target, AnimationSpec spec, Continuation continuation, int defaults) {
        return animatable.animateTo(target, spec, animatable.getVelocity(), null, continuation);
    }
}
