// Stand-ins for Compose's Shape and Outline.Rectangle (createOutline and Rect(offset, size) have mangled JVM names).
package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** Shape: the outline for a packed size. */
interface tn1 {
    fun a(size: Long, layoutDirection: LayoutDirection, density: Density): jp0
}

/** Outline.Rectangle. */
class v41(@JvmField val rect: Rect) : jp0()

object av0 {
    /** Rect(offset, size) from packed float pairs (x/width in the high 32 bits). */
    @JvmStatic
    fun b(offset: Long, size: Long): Rect {
        val left = Float.fromBits((offset shr 32).toInt())
        val top = Float.fromBits(offset.toInt())
        return Rect(left, top, left + Float.fromBits((size shr 32).toInt()), top + Float.fromBits(size.toInt()))
    }
}
