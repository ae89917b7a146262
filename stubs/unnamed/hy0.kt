// MutableInteractionSource's minified members (R8 name hy0): b = emit.
package unnamed

import androidx.compose.foundation.interaction.Interaction

suspend fun hy0.b(interaction: Interaction) = emit(interaction)
