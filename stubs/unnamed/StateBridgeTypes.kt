// Stand-ins for StateBridge's unidentified collector types, and Compose's mutableStateOf under the facade name States.
package unnamed

object States {
    fun mutableStateOf(value: Any?): MutableValue = androidx.compose.runtime.mutableStateOf(value)
}

/** MutableState.value under its Java getter name. */
fun MutableValue.getValue(): Any? = value

class StateUpdate(val value: Any?, val isActive: Boolean)

class SourceConfig

class CollectorOptions

class CollectorContext
