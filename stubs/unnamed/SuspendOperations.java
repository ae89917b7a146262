// Stands in for the compiled state machine of compose-ui's establishTextInputSession, whose resume frame is ContinuationState.
package unnamed;

import androidx.compose.ui.platform.PlatformTextInputModifierNode;
import androidx.compose.ui.platform.PlatformTextInputModifierNodeKt;
import kotlin.KotlinNothingValueException;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SuspendOperations {
    private SuspendOperations() {
    }

    public static Object perform(PlatformTextInputModifierNode node, Function2 request, Continuation completion) {
        if (completion instanceof ContinuationState && (((ContinuationState) completion).label & Integer.MIN_VALUE) != 0) {
            ContinuationState frame = (ContinuationState) completion;
            frame.label -= Integer.MIN_VALUE;
            // The session call returns Nothing, so a resume can only bring back its failure.
            kotlin.ResultKt.throwOnFailure(frame.result);
            throw new KotlinNothingValueException();
        }
        return PlatformTextInputModifierNodeKt.establishTextInputSession(node, request, completion);
    }
}
