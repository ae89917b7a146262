// Stands in for R8's static holder h12: F = CompositionLocalMap.get.
package unnamed

import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.currentComposer

object h12 {
    @JvmStatic
    fun F(map: q71, local: CompositionLocal<Any?>): Any? = map[local]

    /** material3 FloatingActionButton(onClick, modifier, shape, containerColor, contentColor, elevation, content); the placeholders mean the defaults. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun o(
        onClick: () -> Any?, modifier: Any?, shape: Any?, containerColor: Long, contentColor: Long, elevation: Any?,
        content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int,
    ) = callComposable(composer) { FloatingActionButton(onClick = { onClick() }) { content.invoke(currentComposer, 0) } }
}
