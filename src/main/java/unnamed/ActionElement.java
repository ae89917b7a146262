/*
 * A node element that carries one action. create builds an ActionNode with that action, and update
 * swaps the action into an existing node.
 */
package unnamed;

import androidx.compose.ui.node.ModifierNodeElement;
import kotlin.jvm.functions.Function0;

final class ActionElement extends ModifierNodeElement<ActionNode> {
    public final Function0 action;

    public ActionElement(Function0 action) {
        this.action = action;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionElement)) {
            return false;
        }
        // Two elements are equal only when they hold the very same action object, and hashCode
        // follows the same action, so equal elements always share a hash.
        return this.action == ((ActionElement) o).action;
    }

    @Override
    public final ActionNode create() {
        return new ActionNode(action);
    }

    @Override
    public final void update(ActionNode uiNode) {
        ((ActionNode) uiNode).action = this.action;
    }

    @Override
    public final int hashCode() {
        return this.action.hashCode();
    }
}
