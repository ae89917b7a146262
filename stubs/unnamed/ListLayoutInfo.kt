// Stand-in for foundation's LazyListMeasureResult (its constructor takes a mangled Constraints, so Java cannot build it) and its EmptyMeasureResult.
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope

/**
 * Foundation's LazyListMeasureResult is itself a MeasureResult and a LazyListLayoutInfo; this stub
 * implements neither, and only holds the values as fields.
 */
class ListLayoutInfo(
    @JvmField val firstVisibleItem: Any?,
    @JvmField val firstVisibleItemScrollOffset: Int,
    @JvmField val canScrollForward: Boolean,
    @JvmField val consumedScroll: Float,
    @JvmField val measureResult: MeasureResult,
    @JvmField val scrollBackAmount: Float,
    @JvmField val remeasureNeeded: Boolean,
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val density: Density,
    @JvmField val childConstraints: Long,
    @JvmField val stickingItemsCombinedSize: Int,
    @JvmField val visibleItemsInfo: List<*>,
    @JvmField val viewportStartOffset: Int,
    @JvmField val viewportEndOffset: Int,
    @JvmField val totalItemsCount: Int,
    @JvmField val orientation: Orientation,
    @JvmField val afterContentPadding: Int,
    @JvmField val mainAxisItemSpacing: Int,
)

/** A 0 x 0 layout result that places nothing. */
class EmptyMeasureResult : MeasureResult {
    override val width = 0
    override val height = 0
    override val alignmentLines = emptyMap<AlignmentLine, Int>()

    override fun placeChildren() {}
}
