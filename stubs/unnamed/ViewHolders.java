// Stand-in for compose-ui's private LayoutNode.requireViewFactoryHolder() (AndroidView's node updaters).
package unnamed;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.viewinterop.ViewFactoryHolder;

/**
 * Casts the node's interop holder; null throws IllegalStateException.
 */
public final class ViewHolders {
    private ViewHolders() {
    }

    public static ViewFactoryHolder requireHolder(LayoutNode node) {
        ViewFactoryHolder holder = (ViewFactoryHolder) node.getInteropViewFactoryHolder$ui();
        if (holder == null) {
            throw new IllegalStateException("Required value was null.");
        }
        return holder;
    }
}
