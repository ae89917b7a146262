// Stand-ins for the owners of ZoomAnimationJob and DelayedFetchJob: material3's ThumbNode and SwitchKt's snap spec, ui's ComposeScrollCaptureCallback and its semantics keys, and the call forms of the press lambda.
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SnapSpec
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull as realGetOrNull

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

object ActionKeys {
    val offsetAction = SemanticsActions.ScrollByOffset
}

object PropertyKeys {
    val scrollInfo = SemanticsProperties.VerticalScrollAxisRange
}

/** A semantics configuration's property map, read without throwing for absent keys. */
class SemanticsProps(private val config: SemanticsConfiguration) {
    fun get(key: SemanticsPropertyKey<*>): Any? = config.realGetOrNull(key)
}

val SemanticsConfiguration.props: SemanticsProps get() = SemanticsProps(this)

fun <T> SemanticsConfiguration.getOrNull(key: SemanticsPropertyKey<T>): T? = realGetOrNull(key)

/** The press lambda's invoke(scope, offset, continuation). */
fun Function3<Any?, Any?, Any?, Any?>.dispatch(target: Any?, offset: Any?, continuation: Any?): Any? = invoke(target, offset, continuation)

/** The down event's position, packed. */
val PointerInputChange.packedValue: Long get() = position.packedValue
