// Stand-ins for the modifier nodes of ActionElement and PointerInputElement (the real nodes keep these fields private).
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlinx.coroutines.Job

/** A node holding one action (the shape of foundation's handwriting and material3's anchor nodes). */
class ActionNode(@JvmField var action: Function0<*>) : Modifier.Node()

/** The pointer-input node of SuspendPointerInputElement: its keys, its handler and the running handler job. */
class PointerHandlerNode(
    @JvmField var key: Any?,
    @JvmField var extraKey: Any?,
    @JvmField var handler: PointerInputEventHandler,
) : Modifier.Node() {
    @JvmField var job: Job? = null

    /** resetPointerInputHandler: cancels the running handler so that the next event starts it again. */
    fun resetHandler() {
        job?.cancel()
        job = null
    }
}
