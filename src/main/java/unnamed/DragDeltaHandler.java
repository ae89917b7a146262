/*
 * Passes drag deltas to the state's onDelta function and records which direction the consumed
 * amount went.
 */
package unnamed;

import androidx.compose.foundation.gestures.ScrollScope;

public final class DragDeltaHandler implements ScrollScope {
    public final DragState state;

    public DragDeltaHandler(DragState state) {
        this.state = state;
    }

    @Override
    public final float scrollBy(float f) {
        // A NaN delta is reported as 0 consumed without calling onDelta or touching the direction
        // flags.
        if (Float.isNaN(f)) {
            return 0.0f;
        }
        DragState dragState = this.state;
        float floatValue = ((Number) dragState.onDelta.invoke(f)).floatValue();
        // A consumed value of 0 sets both flags to false.
        dragState.lastScrolledForward.setValue(floatValue > 0.0f);
        dragState.lastScrolledBackward.setValue(floatValue < 0.0f);
        return floatValue;
    }
}
