/*
 * Composable callback that shows the stored duration, passing updateChangedFlags(1) as flags
 * regardless of the incoming second argument.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DurationLambda implements Function2 {

	public final long duration;

	public DurationLambda(int i, long duration) {
		this.duration = duration;
	}

	@Override
	public final Object invoke(Object composerObject, Object i) {
		Composer composer = (Composer) composerObject;
		int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
		LayoutUtils.showDuration(duration, composer, updatedFlags);
		return Unit.INSTANCE;
	}

}
