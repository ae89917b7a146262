// Stand-in for animation's Fade (internal in Kotlin) as AnimationSpecs builds it.
package unnamed;

import androidx.compose.animation.Fade;
import androidx.compose.animation.core.FiniteAnimationSpec;

public final class FadeData {
    public final Fade fade;

    public FadeData(float alpha, FiniteAnimationSpec spec) {
        this.fade = new Fade(alpha, spec);
    }
}
