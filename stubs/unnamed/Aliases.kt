// Minified names of real library types, as typealiases.
package unnamed

typealias `is` = kotlin.coroutines.Continuation<Any?>
typealias c7 = Function2<Any?, Any?, Any?>
typealias d50 = Any
typealias eb1 = androidx.compose.foundation.gestures.PressGestureScope
typealias er1 = androidx.compose.runtime.State<Any?>
typealias ez0 = androidx.compose.runtime.MutableState<Any?>
typealias fb1 = androidx.compose.foundation.interaction.Interaction
typealias g11 = androidx.compose.ui.layout.LayoutCoordinates
typealias ge1 = Function3<Any?, Any?, Any?, Any?>
typealias gt1 = SuspendLambda
typealias h22 = kotlin.Unit
typealias jz0 = androidx.compose.foundation.MutatePriority
typealias l4 = Function0<Any?>
typealias l50 = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias l90 = Function2<Any?, Any?, Any?>
typealias me1 = androidx.compose.ui.geometry.Rect
typealias mk1 = Any
typealias o02 = Any
typealias oh = kotlinx.coroutines.channels.Channel<Any?>
typealias oi0 = androidx.compose.foundation.interaction.PressInteraction.Cancel
typealias qa = androidx.compose.animation.core.Animatable<*, *>
typealias tj1 = androidx.compose.foundation.gestures.ScrollScope
typealias ut = kotlinx.coroutines.CoroutineStart
typealias ux = kotlinx.coroutines.DisposableHandle
typealias vo0 = ResultKt
typealias w9 = Any
typealias x91 = androidx.compose.ui.input.pointer.PointerInputChange
