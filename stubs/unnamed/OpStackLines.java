// Stands in for the sequence body of compose-runtime's ComposePausableCompositionException.operationsSequence: one line per applier op up to ten past the failing one.
package unnamed;

import androidx.collection.IntList;
import androidx.collection.ObjectList;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class OpStackLines extends SequenceBlock {
    private final OpFailedException failure;
    private boolean done;

    public OpStackLines(OpFailedException failure, Continuation completion) {
        super(completion);
        this.failure = failure;
    }

    @Override
    protected SequenceBlock copy(Continuation completion) {
        return new OpStackLines(failure, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        if (done) {
            return Unit.INSTANCE;
        }
        done = true;
        // The fields are named apart from their use: expected holds the instances, actual the reused nodes, context the ops.
        ObjectList instances = failure.expected;
        ObjectList reused = failure.actual;
        IntList ops = failure.context;
        List<String> lines = new ArrayList<>();
        int i = 0;
        int instance = 0;
        int reuse = 0;
        while (i < Math.min(failure.opNumber + 10, ops.getSize())) {
            int start = i;
            int op = ops.get(i++);
            String text;
            switch (op) {
                case 0: text = "up"; break;
                case 1: text = "down " + instances.get(instance++); break;
                case 2: text = "remove " + ops.get(i++) + " " + ops.get(i++); break;
                case 3: text = "move " + ops.get(i++) + " " + ops.get(i++) + " " + ops.get(i++); break;
                case 4: text = "clear"; break;
                case 5: text = "insertBottomUp " + ops.get(i++) + " " + instances.get(instance++); break;
                case 6: text = "insertTopDown " + ops.get(i++) + " " + instances.get(instance++); break;
                case 7: text = "apply " + instances.get(instance++); instance++; break;
                case 8: text = "reuse " + reused.get(reuse++); break;
                case 9: text = "recompose pending"; break;
                default: text = "unknown op: " + op;
            }
            lines.add(start + ": " + text);
        }
        return scope.yieldAll(lines.iterator(), this);
    }
}
