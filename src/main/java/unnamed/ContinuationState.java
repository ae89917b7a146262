/*
 * Continuation frame for a suspend call: on resume it saves the result, marks the label and
 * re-enters SuspendOperations.perform with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public Object result;
    public int label;

    public ContinuationState(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit tells the suspend function it is resumed through this continuation
        this.label |= Integer.MIN_VALUE;
        return SuspendOperations.perform(null, null, this);
    }
}
