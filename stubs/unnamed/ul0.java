// Stands in for compose-ui's ComposeUiNode companion (Kotlin-internal) under its minified holder ul0: X = Constructor, and the node setters C, B, D, A that mb0 hands on.
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ul0 {
    public static final Function0<ComposeUiNode> X = ComposeUiNode.Companion.getConstructor();
    public static final Function2<?, ?, ?> C = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<?, ?, ?> B = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<?, ?, ?> D = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2<?, ?, ?> A = ComposeUiNode.Companion.getSetModifier();

    private ul0() {
    }
}
