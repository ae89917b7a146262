// Stands in for compose-ui's private PointerEventHandlerCoroutine: h is its pending pointer-event continuation (pointerAwaiter).
package unnamed

import kotlin.coroutines.Continuation

class mt1 {
    @JvmField
    var h: Continuation<*>? = null
}
