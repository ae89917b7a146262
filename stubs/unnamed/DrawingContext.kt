// Stand-ins for StateAction's owner state and the draw-context pieces it reads (DrawContext.size and DrawTransform.scale have mangled JVM names).
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawTransform
import kotlinx.coroutines.Job

/** The owner both StateAction modes work on: its job and cancel flag, the painter and its scale (width, height). */
class OwnerState(job: Job, @JvmField val painter: Function1<Any?, Any?>, @JvmField val width: Float, @JvmField val height: Float) {
    @JvmField val job = OwnerJob(job)
    @JvmField var cancelled = false
}

/** The owner's job with the no-argument cancel that Java cannot reach on Job. */
class OwnerJob(@JvmField val job: Job) {
    fun cancel() = job.cancel()
}

/** A DrawScope as StateAction sees it. */
interface DrawTarget {
    fun getDrawContext(): DrawingContext
}

/** A DrawScope's DrawContext under the names StateAction reads: packed size, canvas and transform. */
class DrawingContext(@JvmField val context: DrawContext) {
    @JvmField val graphicsLayer = LayerTransform(context.transform)

    fun getSize(): Long = context.size.packedValue

    fun getCanvas(): CanvasState = CanvasState(context.canvas)
}

class CanvasState(private val canvas: Canvas) {
    /** Saves the canvas state. */
    fun enter() = canvas.save()
}

class LayerTransform(private val transform: DrawTransform) {
    /** Scales the drawing by scaleX, scaleY about the packed pivot. */
    fun setSize(scaleX: Float, scaleY: Float, pivot: Long) = transform.scale(scaleX, scaleY, Offset(pivot))
}

object DrawContextUtils {
    /** Restores the canvas and the size saved before a transformed draw. */
    @JvmStatic
    fun restore(drawContext: DrawingContext, size: Long) {
        drawContext.context.canvas.restore()
        drawContext.context.size = Size(size)
    }
}
