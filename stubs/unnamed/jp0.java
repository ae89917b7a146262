// Stand-in for Compose's Outline (sealed), the result type of the tn1 shapes; its statics v and s are compose-ui's Updater.set and Updater.reconcile (mangled names), as an inline Layout calls them.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class jp0 {
    /** Updater.set: applies the setter to the node when inserting or when the value changed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void v(Function2 setter, Composer composer, Object value) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    /** Updater.reconcile(ApplyOnDeactivatedNodeAssertion). */
    public static void s(Composer composer) {
        Function1<ComposeUiNode, Unit> assertion = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
        composer.apply(Unit.INSTANCE, (node, unit) -> assertion.invoke((ComposeUiNode) node));
    }
}
