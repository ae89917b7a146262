// Base of the stand-in sequence bodies below: how kotlinc compiles a `sequence { }` / `iterator { }` block (a RestrictedSuspendLambda over a SequenceScope).
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequenceScope;

public abstract class SequenceBlock extends RestrictedSuspendLambda implements Function2<Object, Object, Object> {
    protected SequenceScope scope;

    protected SequenceBlock(Continuation completion) {
        super(2, completion);
    }

    /** A fresh copy of this block, before it has run. */
    protected abstract SequenceBlock copy(Continuation completion);

    @Override
    public Continuation create(Object scope, Continuation completion) {
        SequenceBlock block = copy(completion);
        block.scope = (SequenceScope) scope;
        return block;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SequenceBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    /** Whether slot i of a scatter set or map holds an entry (its metadata byte is below 0x80). */
    protected static boolean isFull(long[] metadata, int i) {
        return ((metadata[i >> 3] >> ((i & 7) << 3)) & 0xFF) < 0x80;
    }
}
