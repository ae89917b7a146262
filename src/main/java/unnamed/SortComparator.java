/*
 * compareBy(selector): orders by the selector's Comparable value, nulls first.
 */
package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

/**
 * Orders items by the Comparable that the selector returns for each, such as SortKey's Hebrew
 * name.
 */
public final class SortComparator implements Comparator {
    public final Function1 selector;
    public final byte kind;

    public SortComparator(Function1 selector, byte kind) {
        this.selector = selector;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // compareValues puts a null key before any non-null key, and two nulls compare equal.
        return ComparisonsKt.compareValues((Comparable) selector.invoke(a), (Comparable) selector.invoke(b));
    }
}
