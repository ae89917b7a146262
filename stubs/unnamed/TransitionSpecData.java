// Stand-in for animation's TransitionData default-argument constructor (synthetic, so Java cannot call it): the real TransitionData, no hold, no effects.
package unnamed;

import androidx.compose.animation.Scale;
import androidx.compose.animation.Slide;
import androidx.compose.animation.TransitionData;
import androidx.compose.animation.Veil;
import kotlin.collections.MapsKt;

public final class TransitionSpecData {
    public final TransitionData data;

    public TransitionSpecData(FadeData fade, Slide slide, SizeChange changeSize, Scale scale, Veil veil, int defaults) {
        this.data = new TransitionData(fade == null ? null : fade.fade, slide, changeSize == null ? null : changeSize.changeSize, scale, veil, false, MapsKt.emptyMap());
    }
}
