// Stands in for the stdlib's CombinedContext.toString fold lambda (kind 3): joins the elements with ", ".
package unnamed;

import kotlin.jvm.functions.Function2;

public final class StringCombiner implements Function2 {
    public final byte kind;

    public StringCombiner(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object acc, Object element) {
        String text = (String) acc;
        return text.isEmpty() ? String.valueOf(element) : text + ", " + element;
    }
}
