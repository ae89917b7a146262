// Stand-in for the app's R8 node-updater class: an extendable base, whose statics are compose-runtime's Updater.set and Updater.reconcile (mangled for Java).
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public class NodeUpdater {
    /** Updater.set: when inserting or the value is new, remembers it and applies the setter to the node. */
    public static void set(Function2 setter, Composer composer, Object value) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    /** Updater.reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion): checks the node is not deactivated. */
    public static void finishUpdate(Composer composer) {
        Function1 assertion = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
        Function2<Object, Unit, Unit> reconcile = (node, unit) -> {
            assertion.invoke(node);
            return Unit.INSTANCE;
        };
        composer.apply(Unit.INSTANCE, reconcile);
    }
}
