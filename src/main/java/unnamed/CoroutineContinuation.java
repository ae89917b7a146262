/*
 * Holds the state of a suspended call into StateMachine.execute: saved locals and a label kept
 * between resumptions. invokeSuspend re-enters execute with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Continuation of a suspending call on {@link StateMachine}; keeps the saved locals and the label between resumptions.
 */
public final class CoroutineContinuation extends ContinuationImpl {
    public final StateMachine stateMachine;
    public int label;
    public Object result;
    public CoroutineDispatcher dispatcher;
    public CoroutineTarget target;
    public CoroutineOwner owner;
    public Object savedValue1;
    public Object savedValue2;

    public CoroutineContinuation(StateMachine stateMachine, Continuation completion) {
        super(completion);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is set on every resumption, leaving the lower 31 bits as they were.
        label |= 0x80000000;
        return this.stateMachine.execute(null, this);
    }
}
