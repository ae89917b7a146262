/*
 * Cleanup run when an effect is disposed, with kind selecting what to undo. Kinds 0 and 1 remove
 * an observer from the target's lifecycle, and each also runs its pending result if one is set. Every
 * other kind saves a state registry's contents into its store.
 */
package unnamed;

import java.util.Map;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult;
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult;
import kotlin.jvm.internal.Ref;

public final class ActionTask implements DisposableEffectResult {
    public final byte kind;
    public final Object target;
    public final Object key;
    public final Object value;

    public ActionTask(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.target = obj;
        this.key = obj2;
        this.value = obj3;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0: {
                ((LifecycleOwner) this.target).getLifecycle().removeObserver((LifecycleObserver) this.key);
                LifecyclePauseOrDisposeEffectResult pending = (LifecyclePauseOrDisposeEffectResult) ((Ref.ObjectRef) this.value).element;
                if (pending != null) {
                    pending.runPauseOrOnDisposeEffect();
                }
                return;
            }
            case 1: {
                ((LifecycleOwner) this.target).getLifecycle().removeObserver((LifecycleObserver) this.key);
                LifecycleStopOrDisposeEffectResult pendingAction = (LifecycleStopOrDisposeEffectResult) ((Ref.ObjectRef) this.value).element;
                // The pending action may be null, in which case only the observer is
                // removed.
                if (pendingAction != null) {
                    pendingAction.runStopOrDisposeEffect();
                }
                return;
            }
            default: {
                StateStore store = (StateStore) this.target;
                Object current = store.registries.get(this.key);
                SaveableStateRegistry registry = (SaveableStateRegistry) this.value;
                // Saves only while this registry is still the one mapped to the key. If a newer
                // registry has replaced it, this disposal leaves the newer one's saved state
                // alone.
                if (current == registry) {
                    Map map = store.savedStates;
                    Map saved = registry.performSave();
                    // An empty save removes the key instead of storing an empty map.
                    if (saved.isEmpty()) {
                        map.remove(this.key);
                    } else {
                        map.put(this.key, saved);
                    }
                }
                return;
            }
        }
    }
}
