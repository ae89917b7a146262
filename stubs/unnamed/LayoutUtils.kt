// Compiled-form glue for the app's minified layout composables, called with an explicit composer.
package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object LayoutUtils {
    /** showDuration(duration): shows the duration as text (the app's own composable is unknown). */
    @JvmStatic
    fun showDuration(duration: Long, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Text(duration.toString()) }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }
}
