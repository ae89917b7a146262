/*
 * Runs an effect when a lifecycle opens and stores its result in a shared holder, then clears that
 * holder when the lifecycle closes. Variant 0 pairs resume with pause; every other variant pairs
 * start with stop. The effect always receives the owner given at construction, not the source
 * argument.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class LifecycleEffectObserver implements LifecycleEventObserver {
    public final byte variant;
    /**
     * The effect scope, cast to LifecycleResumePauseEffectScope or LifecycleStartStopEffectScope
     * depending on variant.
     */
    public final LifecycleOwner scope;
    public final Ref.ObjectRef currentValueState;
    public final Function1 effect;

    public LifecycleEffectObserver(LifecycleOwner owner, Ref.ObjectRef valueState, Function1 eventObserver, byte variant) {
        this.variant = variant;
        this.scope = owner;
        this.currentValueState = valueState;
        this.effect = eventObserver;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (variant) {
            case 0: {
                LifecycleResumePauseEffectScope owner = (LifecycleResumePauseEffectScope) this.scope;
                switch (event) {
                    case ON_RESUME:
                        // The new result replaces whatever the holder held before.
                        this.currentValueState.element = this.effect.invoke(owner);
                        break;
                    case ON_PAUSE: {
                        LifecyclePauseOrDisposeEffectResult effectResult = (LifecyclePauseOrDisposeEffectResult) this.currentValueState.element;
                        if (effectResult != null) {
                            effectResult.runPauseOrOnDisposeEffect();
                        }
                        this.currentValueState.element = null;
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            default: {
                LifecycleStartStopEffectScope owner = (LifecycleStartStopEffectScope) this.scope;
                switch (event) {
                    case ON_START:
                        this.currentValueState.element = this.effect.invoke(owner);
                        break;
                    case ON_STOP: {
                        // The holder is null when stop arrives without a preceding start, so the
                        // result is disposed only when present.
                        LifecycleStopOrDisposeEffectResult effectResult = (LifecycleStopOrDisposeEffectResult) this.currentValueState.element;
                        if (effectResult != null) {
                            effectResult.runStopOrDisposeEffect();
                        }
                        this.currentValueState.element = null; // Reset the effect result
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
        }
    }
}
