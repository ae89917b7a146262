// Compiled-form glue for the app's minified layout composables and modifiers, called with an explicit composer.
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object LayoutUtils {
    /** Arrangement.Start. */
    @JvmField
    val startArrangement: Arrangement.Horizontal = Arrangement.Start

    /** showDuration(duration): shows the duration as text (the app's own composable is unknown). */
    @JvmStatic
    fun showDuration(duration: Long, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Text(duration.toString()) }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }

    /** clickable-oSLSa3U$default: mask bit 0 set = enabled defaulted (true), bit 1 = label defaulted (null). */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, label: String?, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(enabled = enabled || mask and 1 != 0, onClickLabel = if (mask and 2 != 0) null else label, onClick = onClick)
}
