/*
 * Cleanup run when an effect is disposed, with kind selecting what to undo. Kinds 0 and 1 remove
 * an entry from the target's registry, and kind 1 also runs a pending action if one is set. Every
 * other kind saves a state registry's contents into its store.
 */
package unnamed;

import java.util.Map;

public final class ActionTask implements EffectCleanup {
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
                ((NodeOwner) this.target).registry().remove((NodeEntry) this.key);
                PendingNode pending = (PendingNode) ((ValueRef) this.value).value;
                return;
            }
            case 1: {
                ((NodeOwner) this.target).registry().remove((NodeEntry) this.key);
                PendingAction pendingAction = (PendingAction) ((ValueRef) this.value).value;
                // The pending action may be null, in which case only the registry entry is
                // removed.
                if (pendingAction != null) {
                    pendingAction.run();
                }
                return;
            }
            default: {
                StateStore store = (StateStore) this.target;
                Object current = store.registries.get(this.key);
                StateRegistry registry = (StateRegistry) this.value;
                // Saves only while this registry is still the one mapped to the key. If a newer
                // registry has replaced it, this disposal leaves the newer one's saved state
                // alone.
                if (current == registry) {
                    Map map = store.savedStates;
                    Map saved = registry.save();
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
