// Stand-ins for the animation internals AnimationSpecs builds (EnterExitTransitionKt's converters, spring$default, boxed IntOffset/IntSize, Transition's states, the alignments and the transitions).
package unnamed

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** The R8-merged converter lambdas: FIRST/SECOND map TransformOrigin to and from a vector; kinds 11 and 12 give a zero width. */
class VectorConverter(arity: Int, @JvmField val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind.toInt()) {
        0 -> (value as TransformOrigin).let { AnimationVector2D(it.pivotFractionX, it.pivotFractionY) }
        1 -> (value as AnimationVector2D).let { TransformOrigin(it.v1, it.v2) }
        else -> IntSize(0, (value as IntSize).height)
    }

    companion object {
        @JvmField val FIRST = VectorConverter(1, 0)
        @JvmField val SECOND = VectorConverter(1, 1)
    }
}

/** A boxed IntOffset, packed. */
class PackedIntOffset(@JvmField val packed: Long)

/** A boxed IntSize, packed. */
class PackedIntSize(@JvmField val packed: Long)

object SpringSpecs {
    /** spring(dampingRatio, stiffness, visibilityThreshold) with the default mask: bit 1 damping, 2 stiffness, 4 threshold. */
    @JvmStatic
    fun `spring$default`(dampingRatio: Float, stiffness: Float, threshold: Any?, defaults: Int): SpringSpec<Any?> {
        val value: Any? = when (threshold) {
            is PackedIntOffset -> IntOffset((threshold.packed shr 32).toInt(), threshold.packed.toInt())
            is PackedIntSize -> IntSize((threshold.packed shr 32).toInt(), threshold.packed.toInt())
            else -> threshold
        }
        return spring(
            if (defaults and 1 != 0) 1f else dampingRatio,
            if (defaults and 2 != 0) 1500f else stiffness,
            if (defaults and 4 != 0) null else value,
        )
    }
}

/** A Transition as AnimationContent reads it: pending target (resetFlag), target (valueState) and current state. */
class TrackedValue(@JvmField val resetFlag: State<Any?>, @JvmField val valueState: State<Any?>, private val current: State<Any?>) {
    fun currentValue(): Any? = current.value
}

/** The alignments of expandHorizontally/shrinkHorizontally: Start/End and their CenterStart/CenterEnd/Center. */
object SlideDefaults {
    @JvmField val FromStart: Alignment.Horizontal = Alignment.Start
    @JvmField val FromEnd: Alignment.Horizontal = Alignment.End
    @JvmField val StartOffset: Alignment = Alignment.CenterStart
    @JvmField val EndOffset: Alignment = Alignment.CenterEnd
    @JvmField val DefaultOffset: Alignment = Alignment.Center
}

/** EnterTransitionImpl (package-private): the transition data of an enter transition. */
class EnterAnimation(@JvmField val data: TransitionSpecData)

/** ExitTransitionImpl (package-private): the transition data of an exit transition. */
class ExitAnimation(@JvmField val data: TransitionSpecData)
