/*
 * A node element for pointer input, keyed by key, extraKey and a handler. create builds a
 * PointerHandlerNode. update copies the new values into an existing node and resets its handler
 * only when the handler's class or either key has changed.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.node.ModifierNodeElement;
import kotlin.jvm.internal.Intrinsics;

public final class PointerInputElement extends ModifierNodeElement<PointerHandlerNode> {
    public final Object key;
    public final Object extraKey;
    public final PointerInputEventHandler handler;

    public PointerInputElement(Object key, Object extraKey, PointerInputEventHandler handler, int i) {
        // Bit 2 of i forces extraKey to null whatever was passed in. For example, i = 2 gives null
        // and i = 0 keeps the argument.
        Object extra = (i & 2) != 0 ? null : extraKey;
        this.key = key;
        this.extraKey = extra;
        this.handler = handler;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PointerInputElement) {
                PointerInputElement pointerInputElement = (PointerInputElement) o;
                // Keys are compared with Intrinsics.areEqual, but handlers must be the same object.
                if (Intrinsics.areEqual(this.key, pointerInputElement.key) && Intrinsics.areEqual(this.extraKey, pointerInputElement.extraKey) && this.handler == pointerInputElement.handler) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final PointerHandlerNode create() {
        return new PointerHandlerNode(this.key, this.extraKey, this.handler);
    }

    @Override
    public final void update(PointerHandlerNode uiNode) {
        PointerHandlerNode node = (PointerHandlerNode) uiNode;
        Object key = this.key;
        boolean keyEqual = Intrinsics.areEqual(node.key, key);
        node.key = key;
        Object u = node.extraKey;
        Object obj = this.extraKey;
        boolean z = !Intrinsics.areEqual(u, obj) ? true : !keyEqual;
        node.extraKey = obj;
        Class<?> cls = node.handler.getClass();
        PointerInputEventHandler pointerInputEventHandler = this.handler;
        // A reset happens when the handler's class differs, or when the class matches but key or
        // extraKey changed. With the same class and the same keys, only the handler reference is
        // swapped.
        if (cls == pointerInputEventHandler.getClass() ? z : true) {
            node.resetHandler();
        }
        node.handler = pointerInputEventHandler;
    }

    @Override
    public final int hashCode() {
        Object obj = this.key;
        int i = (obj != null ? obj.hashCode() : 0) * 31;
        Object obj2 = this.extraKey;
        // hashCode computes (keyHash × 31 + extraHash) × 961 + handlerHash, where a null key
        // counts as 0.
        int i1 = (i + (obj2 != null ? obj2.hashCode() : 0)) * 961;
        return this.handler.hashCode() + i1;
    }
}
