// Stand-in for animation's ChangeSize default-argument constructor (synthetic): the real ChangeSize, clipped.
package unnamed;

import androidx.compose.animation.ChangeSize;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function1;

public final class SizeChange {
    public final ChangeSize changeSize;

    public SizeChange(Alignment alignment, Function1 size, FiniteAnimationSpec spec) {
        this.changeSize = new ChangeSize(alignment, size, spec, true);
    }
}
