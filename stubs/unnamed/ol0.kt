// Stands in for R8's merged lambda class ol0.
package unnamed

import androidx.compose.runtime.mutableStateOf

class ol0(@JvmField val kind: Int) : () -> Any? {
    /** Kind 11: a new false state (the map's loaded flag). */
    override fun invoke(): Any? = if (kind == 11) mutableStateOf(false) else null
}
