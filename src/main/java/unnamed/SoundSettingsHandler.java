/*
 * The sound rows' labels and writers, chosen by selector: 24 and 26 name an alert sound and a sound
 * duration, 25 and 27 store the chosen one, 28 stores "sound even on silent" and 29 the reading of
 * city names.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SoundSettingsHandler implements Function1 {
    public final byte selector;
    public final AppSettings viewModel;

    public SoundSettingsHandler(byte selector) {
        this(null, selector);
    }

    public SoundSettingsHandler(AppSettings viewModel, byte selector) {
        this.viewModel = viewModel;
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 24:
                return ((AlertSound) value).label();
            case 25:
                AppSettings.alertSoundPref.setValue(AppSettings.delegatedProperties[11], value);
                return Unit.INSTANCE;
            case 26:
                return ((SoundDuration) value).label();
            case 27:
                AppSettings.soundDurationPref.setValue(AppSettings.delegatedProperties[17], value);
                return Unit.INSTANCE;
            case 28:
                AppSettings.criticalAlertsPref.setValue(AppSettings.delegatedProperties[7], value);
                return Unit.INSTANCE;
            default:
                AppSettings.readCityNamesPref.setValue(AppSettings.delegatedProperties[10], value);
                return Unit.INSTANCE;
        }
    }
}
