// Minified names of real library types, as typealiases.
package unnamed

typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
typealias StateHolder = androidx.compose.runtime.State<Any?>
typealias UpdateEmitter = kotlinx.coroutines.channels.SendChannel<Any?>
typealias c7 = kotlin.jvm.functions.Function2<Any?, Any?, Any?>
typealias gb1 = androidx.compose.foundation.interaction.PressInteraction.Press
typealias hb1 = androidx.compose.foundation.interaction.PressInteraction.Release
typealias hy0 = androidx.compose.foundation.interaction.MutableInteractionSource
typealias po0 = androidx.compose.ui.platform.PlatformTextInputModifierNode
typealias q71 = androidx.compose.runtime.CompositionLocalMap
typealias r00 = androidx.compose.runtime.ProvidableCompositionLocal<Any?>
typealias rt = kotlinx.coroutines.CoroutineScope
typealias s91 = androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
