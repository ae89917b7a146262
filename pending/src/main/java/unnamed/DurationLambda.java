/*
 * Composable callback that shows the stored duration, passing updateChangedFlags(1) as flags
 * regardless of the incoming second argument.
 */
package unnamed;

public final class DurationLambda implements Function2 {

	public final long duration;

	public DurationLambda(int i, long duration) {
		this.duration = duration;
	}

	@Override
	public final Object invoke(Object composerObject, Object i) {
		Composer composer = (Composer) composerObject;
		int updatedFlags = RecomposeScopeUtils.updateChangedFlags(1);
		LayoutUtils.showDuration(duration, composer, updatedFlags);
		return Unit.INSTANCE;
	}

}
