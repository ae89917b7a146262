// Stands in for R8's static holder ej0: compose-ui's internal requireOwner (Y) and requireLayoutNode (X), seen through what the callers use.
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.Owner;

import java.util.Collections;
import java.util.List;

public final class ej0 {
    private ej0() {
    }

    /** listOf(element). */
    public static List<Object> K(Object element) {
        return Collections.singletonList(element);
    }

    public static a5 Y(DelegatableNode node) {
        Owner owner = DelegatableNodeKt.requireOwner(node);
        return owner::textInputSession;
    }

    public static LayoutNodeLocals X(DelegatableNode node) {
        return new LayoutNodeLocals(DelegatableNodeKt.requireLayoutNode(node).getCompositionLocalMap());
    }

    /** The internal LayoutNode, of which the callers read only compositionLocalMap (G). */
    public static final class LayoutNodeLocals {
        public final CompositionLocalMap G;

        LayoutNodeLocals(CompositionLocalMap map) {
            G = map;
        }
    }
}
