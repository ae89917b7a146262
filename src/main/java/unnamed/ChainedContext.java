/*
 * Stores a coroutine context as a linked chain in which each node holds one element and points to
 * the rest. equals and size treat the last rest as a single element rather than another chain.
 * Lookups, removal and equality walk the chain iteratively from the outermost node. fold recurses
 * into rest first, so elements are visited from the innermost outward. plus folds the other
 * context's elements onto this one.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ChainedContext implements CoroutineContext, Serializable {

    public final CoroutineContext rest;
    public final ContextElement element;

    public ChainedContext(ContextElement element, CoroutineContext rest) {
        this.rest = rest;
        this.element = element;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChainedContext)) {
            return false;
        }
        final ChainedContext other = (ChainedContext) object;

        // both chains must hold the same number of elements
        if (size(other) != size(this)) {
            return false;
        }

        // every element of this chain must be found in the other one
        ChainedContext next = this;
        while (true) {
            ContextElement element = next.element;
            // Equal sizes, plus every element of this chain being found by its key in the other
            // chain, make the two element sets match regardless of their order.
            if (!Intrinsics.areEqual(other.get(element.getKey()), element)) {
                return false;
            }
            CoroutineContext rest = next.rest;
            if (!(rest instanceof ChainedContext)) {
                // The last rest is cast to an element and checked the same way, which ends the
                // loop.
                ContextElement last = (ContextElement) rest;
                return Intrinsics.areEqual(other.get(last.getKey()), last);
            }
            next = (ChainedContext) rest;
        }
    }

    /**
     * The count starts at 2, for this node's element plus the final non-chained rest, and adds one
     * per further chained node. A chain of three nodes ending in an element gives 4.
     */
    private static int size(ChainedContext context) {
        int size = 2;
        ChainedContext current = context;
        while (true) {
            CoroutineContext rest = current.rest;
            if (!(rest instanceof ChainedContext)) {
                return size;
            }
            current = (ChainedContext) rest;
            ++size;
        }
    }

    @Override
    public final int hashCode() {
        // Addition does not depend on order, so chains holding the same elements in a different
        // order hash alike, which agrees with equals.
        return this.rest.hashCode() + this.element.hashCode();
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // Adding the empty context returns this node unchanged, without folding.
        if (context == EmptyCoroutineContext.INSTANCE) {
            return this;
        }
        return (CoroutineContext) context.fold(new ThenCombiner((byte) 1), this);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        ChainedContext current = this;
        while (true) {
            // Each element is asked for the key itself rather than having its key compared here.
            // The first match found from the outermost node wins.
            ContextElement next = current.element.get(key);
            if (next != null) {
                return next;
            }
            CoroutineContext rest = current.rest;
            if (rest instanceof ChainedContext) {
                current = (ChainedContext) rest;
            } else {
                return rest.get(key);
            }
        }
    }

    @Override
    public final Object fold(Function2 function2, Object initial) {
        // rest is folded before this element is applied, so the innermost element reaches the
        // function first and this node's element last.
        return function2.invoke(
            this.rest.fold(function2, initial),
            this.element
        );
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        ContextElement element = this.element;
        // A non-null result means this element holds the key, so dropping it leaves just rest.
        ContextElement found = element.get(key);
        CoroutineContext rest = this.rest;
        if (found != null) {
            return rest;
        }

        CoroutineContext withoutKey = rest.minusKey(key);
        // When nothing below changed, this node is returned to avoid a new allocation and keep
        // identity. A rest reduced to the empty context collapses to this element alone instead of
        // a one-element chain.
        if (withoutKey == rest) {
            return this;
        }
        if (withoutKey == EmptyCoroutineContext.INSTANCE) {
            return element;
        }
        return new ChainedContext(element, withoutKey);
    }

    @Override
    public final String toString() {
        return "[" + ((String) this.fold(new StringCombiner((byte) 3), "")) + "]";
    }
}
