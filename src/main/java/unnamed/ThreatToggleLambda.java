/*
 * An alert type's checkbox: checked means alerts of the type are shown, so checking it unmutes the
 * type and clearing it mutes the type.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThreatToggleLambda implements Function1 {
    public final AppSettings appSettings;
    public final ThreatType threat;

    public ThreatToggleLambda(AppSettings appSettings, ThreatType threat) {
        this.appSettings = appSettings;
        this.threat = threat;
    }

    @Override
    public final Object invoke(Object checked) {
        boolean muted = AppSettings.getMutedThreats().contains(this.threat.code);
        if ((Boolean) checked == muted) {
            AppSettings.toggleMutedThreat(this.threat);
        }
        return Unit.INSTANCE;
    }
}
