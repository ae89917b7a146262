// Stand-ins for the owners of ZoomAnimationJob: material3's ThumbNode and SwitchKt's snap spec, and ui's ComposeScrollCaptureCallback.
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SnapSpec
import androidx.compose.ui.semantics.SemanticsNode

/** ThumbNode: the size (y) and offset (x) animations, the pressed flag and its animation spec. */
class AnimatedPosition(var animationSpec: AnimationSpec<Float>) {
    var y: Animatable<Float, AnimationVector1D>? = null
    var x: Animatable<Float, AnimationVector1D>? = null
    var useDefaultSpec = false
}

object AnimationDefaults {
    /** The Switch thumb's snap spec while pressed. */
    val defaultSpec = SnapSpec<Float>()
}

/** ComposeScrollCaptureCallback: the scrolling semantics node. */
class ScrollTarget(@JvmField val node: SemanticsNode)
