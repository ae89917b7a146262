// Stands in for the stdlib's internal GeneratorSequence (generateSequence): its first-value and next-value functions.
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GeneratorSequence {
    public final Function0 initialValue;
    public final Function1 nextValue;

    public GeneratorSequence(Function0 initialValue, Function1 nextValue) {
        this.initialValue = initialValue;
        this.nextValue = nextValue;
    }
}
