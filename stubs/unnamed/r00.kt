// Stands in for the constructor of compose-runtime's StaticProvidableCompositionLocal (r00): staticCompositionLocalOf.
package unnamed

import androidx.compose.runtime.staticCompositionLocalOf

@Suppress("UNUSED_PARAMETER")
fun r00(defaultFactory: () -> Any?, flags: Int): r00 = staticCompositionLocalOf(defaultFactory)
