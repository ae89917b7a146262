/*
 * The reading test: speaks a sample alert (the rocket threat and the user's cities) through the
 * shared text-to-speech engine at the chosen speech rate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SpeechTestAction implements Function0 {
    public final AppSettings viewModel;

    public SpeechTestAction(AppSettings viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        List<String> cities = new ArrayList<>();
        for (Integer id : AppSettings.getActiveCityIDs()) {
            CityItem city = CityRepository.byId(id);
            if (city != null) {
                cities.add(city.hebrewName);
            }
        }
        SoundPlayer.speakAlert(new LocationItem("speech-test", System.currentTimeMillis(), ThreatType.MISSILES, cities, false, null));
        return Unit.INSTANCE;
    }
}
