// Minified names of real library types, as typealiases.
package unnamed

typealias DispatchTarget = androidx.compose.foundation.gestures.PressGestureScope
typealias OffsetDispatcher = Function3<Any?, Any?, Any?, Any?>
typealias OffsetHolder = androidx.compose.ui.input.pointer.PointerInputChange
typealias PackedOffset = androidx.compose.ui.geometry.Offset
