// Stands in for R8's static holder h12: F = CompositionLocalMap.get.
package unnamed

import androidx.compose.runtime.CompositionLocal

object h12 {
    @JvmStatic
    fun F(map: q71, local: CompositionLocal<Any?>): Any? = map[local]
}
