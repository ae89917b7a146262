// Stand-ins for the layout pieces BorderDrawFunction uses: Measurable.measure and boxed Constraints (mangled), the measured Placeable and the placement block.
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape

/** Measurable: e measures with packed constraints. */
interface ov0 {
    fun e(constraints: Long): i81
}

/** Boxed Constraints. */
class ir(@JvmField val a: Long)

/** Placeable: its measured width f and height g. */
open class i81(@JvmField val f: Int, @JvmField val g: Int)

/** The placement block: places the child with its layer values (origin unidentified, so it only holds them). */
class lc1(
    @JvmField val placeable: i81,
    @JvmField val brush: bd1,
    @JvmField val useBounds: Boolean,
    @JvmField val radiusX: Float,
    @JvmField val radiusY: Float,
    @JvmField val shape: RoundedCornerShape,
) : Function1<Any?, Unit> {
    override fun invoke(scope: Any?) {}
}
