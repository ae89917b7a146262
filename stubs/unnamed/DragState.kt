// Stand-in for foundation's DefaultScrollableState (private fields): the delta function and the last-direction flags.
package unnamed

import androidx.compose.runtime.mutableStateOf

class DragState(@JvmField val onDelta: Function1<Float, Float>) {
    @JvmField val lastScrolledForward = mutableStateOf(false)
    @JvmField val lastScrolledBackward = mutableStateOf(false)
}
