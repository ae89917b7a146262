// Compiled-form glue for the settings sections, called from Java with an explicit composer: the app's rows (SettingsRows, SettingsWidgets) and material3/foundation pieces whose JVM names are mangled (Dividers, Texts, Buttons, PaddingModifiers).
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/** Runs the content in the caller's composer, as a compiled call would. */
@Suppress("UNCHECKED_CAST")
private fun Composer.compose(content: @Composable () -> Unit) = (content as Function2<Composer, Int, Unit>).invoke(this, 0)

/** The settings rows. Defaulted slots (the trailing masks) arrive as null. */
open class SettingsRows {
    companion object {
        /** The preview button's content. */
        @JvmField
        val primaryContent: @Composable () -> Unit = { Text("▶") }

        /**
         * Title, the optional trailing content, and a button with the selected option's label; the button opens the options
         * below the row (inline rather than in a popup window), and choosing one closes them.
         */
        @JvmStatic
        fun dropdownRow(title: String, selected: Any?, options: List<*>, optionLabel: (Any?) -> String, trailing: Function2<Composer, Int, *>?,
                        onSelected: (Any?) -> Unit, composer: Composer, changed: Int, dflt: Int) = composer.compose {
            var open by remember { mutableStateOf(false) }
            Column {
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(title, Modifier.weight(1f))
                    trailing?.invoke(currentComposer, 0)
                    TextButton({ open = !open }) { Text(optionLabel(selected)) }
                }
                if (open) {
                    options.forEach {
                        Row(Modifier.fillMaxWidth().clickable { onSelected(it); open = false }.padding(horizontal = 16.dp),
                            verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(it == selected, null)
                            Text(optionLabel(it))
                        }
                    }
                }
            }
        }

        /** Title, optional subtitle and a switch; the whole row toggles. */
        @JvmStatic
        fun switchRow(title: String, subtitle: String?, checked: Boolean, onCheckedChange: (Boolean) -> Unit, composer: Composer, changed: Int, dflt: Int) =
            composer.compose {
                Row(Modifier.fillMaxWidth().toggleable(checked, role = Role.Switch, onValueChange = onCheckedChange)
                    .padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(title)
                        subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                    }
                    Switch(checked, null)
                }
            }

        /** A clickable row in the primary colour, with an optional subtitle and trailing icon. */
        @JvmStatic
        fun buttonRow(title: String, subtitle: String?, icon: Function2<Composer, Int, *>?, onClick: () -> Unit, composer: Composer, changed: Int, dflt: Int) =
            composer.compose {
                Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(title, color = MaterialTheme.colorScheme.primary)
                        subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                    }
                    icon?.invoke(currentComposer, 0)
                }
            }
    }
}

/** The same rows under their other name, plus the checkbox. */
class SettingsWidgets : SettingsRows() {
    companion object {
        /** material3 Checkbox(checked, onCheckedChange); modifier, enabled and colors are default placeholders. */
        @JvmStatic
        fun toggle(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier?, enabled: Boolean, colors: Any?, composer: Composer, changed: Int) =
            composer.compose { Checkbox(checked, onCheckedChange) }
    }
}

object Dividers {
    /** material3 HorizontalDivider; 0 thickness and 0 colour mean the defaults. */
    @JvmStatic
    fun divider(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int) = composer.compose {
        HorizontalDivider(modifier ?: Modifier, if (thickness == 0f) DividerDefaults.Thickness else thickness.dp,
            if (color == 0L) DividerDefaults.color else Color(color.toULong()))
    }

    @JvmStatic
    fun horizontalDivider(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int) =
        divider(modifier, thickness, color, composer, changed)
}

object Texts {
    /** material3 Text-Nvy7gAk; every parameter after the text is a defaulted placeholder (dflt 0x3FFFE). */
    @JvmStatic
    fun text(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long, decoration: Any?, lineHeight: Long,
             overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, dflt: Int) =
        composer.compose { Text(text, modifier ?: Modifier) }
}

object Buttons {
    /** material3 IconButton(onClick) { content(currentComposer, 0) }; modifier, colors, interaction source and enabled are default placeholders. */
    @JvmStatic
    fun button(changed: Int, content: Function2<Composer, Int, *>, onClick: () -> Unit, composer: Composer, modifier: Any?, colors: Any?,
               interactionSource: Any?, enabled: Boolean) = composer.compose { IconButton(onClick) { content(currentComposer, 0) } }
}

object PaddingModifiers {
    /** padding-VpY3zN4$default: horizontal and vertical padding in dp (a defaulted vertical arrives as 0). */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)
}
