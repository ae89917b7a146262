/*
 * A click on an alert type's row: mutes the type, or unmutes it when it is muted.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThreatClickLambda implements Function0 {
    public final AppSettings appSettings;
    public final ThreatType threat;

    public ThreatClickLambda(AppSettings appSettings, ThreatType threat) {
        this.appSettings = appSettings;
        this.threat = threat;
    }

    @Override
    public final Object invoke() {
        AppSettings.toggleMutedThreat(this.threat);
        return Unit.INSTANCE;
    }
}
