/*
 * Runs an effect when a lifecycle opens and stores its result in a shared holder, then clears that
 * holder when the lifecycle closes. Variant 0 pairs resume with pause; every other variant pairs
 * start with stop. The effect always receives the owner given at construction, not the source
 * argument.
 */
package unnamed;

public final class LifecycleEffectObserver implements LifecycleEventObserver {
    public final byte variant;
    /**
     * Holds the owner, despite its name, and is cast to ResumeOwner or StartOwner depending on
     * variant.
     */
    public final LifecycleOwner event;
    public final ValueHolder currentValueState;
    public final Effect effect;

    public LifecycleEffectObserver(LifecycleOwner owner, ValueHolder valueState, Effect eventObserver, byte variant) {
        this.variant = variant;
        this.event = owner;
        this.currentValueState = valueState;
        this.effect = eventObserver;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        switch (variant) {
            case 0: {
                ResumeOwner owner = (ResumeOwner) this.event;
                switch (event) {
                    case ON_RESUME:
                        // The new result replaces whatever the holder held before.
                        this.currentValueState.value = this.effect.invoke(owner);
                        break;
                    case ON_PAUSE: {
                        ResumeResult effectResult = (ResumeResult) this.currentValueState.value;
                        this.currentValueState.value = null;
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            default: {
                StartOwner owner = (StartOwner) this.event;
                switch (event) {
                    case ON_START:
                        this.currentValueState.value = this.effect.invoke(owner);
                        break;
                    case ON_STOP: {
                        // The holder is null when stop arrives without a preceding start, so the
                        // result is disposed only when present.
                        StartResult effectResult = (StartResult) this.currentValueState.value;
                        if (effectResult != null) {
                            effectResult.dispose();
                        }
                        this.currentValueState.value = null; // Reset the effect result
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
