// Stands in for the app's R8 holder of compose-ui constants: Alignment.CenterVertically and ComposeUiNode's node setters.
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

/**
 * Caches CenterVertically and four ComposeUiNode setters, read once at class initialization.
 */
public final class UiConstants {
    public static final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
    public static final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();

    private UiConstants() {
    }
}
