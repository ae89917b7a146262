/*
 * The reading test: speaks a sample alert (the rocket threat and the user's cities) through the
 * shared text-to-speech engine at the chosen speech rate.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SpeechTestAction implements Function0 {
    public final AppSettings viewModel;

    public SpeechTestAction(AppSettings viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        StringBuilder text = new StringBuilder(ThreatType.MISSILES.label());
        for (Integer id : AppSettings.getActiveCityIDs()) {
            CityItem city = CityRepository.byId(id);
            if (city != null) {
                text.append(", ").append(city.displayName());
            }
        }
        SpeechRate rate = (SpeechRate) AppSettings.speechRatePref.getValue(AppSettings.delegatedProperties[14]);
        SoundPlayer.speak(text.toString(), rate.rate);
        return Unit.INSTANCE;
    }
}
