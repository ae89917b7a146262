// Stands in for the unidentified static suspend function (probably foundation's processTapGesture) whose resume frame is ScreenContinuation: its resumed step hands back the result.
package unnamed;

import kotlin.coroutines.Continuation;

public final class ScreenRunner {
    private ScreenRunner() {
    }

    public static Object execute(Object a, Object b, Object c, Object d, Object e, Continuation completion) {
        ScreenContinuation frame = (ScreenContinuation) completion;
        frame.label &= Integer.MAX_VALUE;
        kotlin.ResultKt.throwOnFailure(frame.result);
        return frame.result;
    }
}
