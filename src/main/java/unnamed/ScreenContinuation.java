/*
 * Holds the saved state of a suspended ScreenRunner.execute call. When it resumes, invokeSuspend
 * records the result, sets the sign bit of label and passes this object back into execute with
 * null arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ScreenContinuation extends ContinuationImpl {
    public Object receiver;
    public Object scope;
    public Object sender;
    public Function1 block;
    public Object arg1;
    public Object arg2;
    public Object arg3;
    public Object arg4;
    public Object arg5;
    public Object result;
    public int label;

    public ScreenContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The bit is set with OR, so the lower bits of label are kept.
        this.label |= 0x80000000;
        return ScreenRunner.execute(null, null, null, null, null, this);
    }
}
