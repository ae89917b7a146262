/*
 * The speech and strobe rows' labels and writers, chosen by selector: 0 stores reading every city
 * of an alert, 1 names a speech rate, 2 stores the chosen rate and 7 stores the strobe switch.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FeatureSettingsHandler implements Function1 {
    public final byte selector;
    public final AppSettings viewModel;

    public FeatureSettingsHandler(byte selector) {
        this(null, selector);
    }

    public FeatureSettingsHandler(AppSettings viewModel, byte selector) {
        this.viewModel = viewModel;
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0:
                AppSettings.readAllAlertCitiesPref.setValue(AppSettings.delegatedProperties[13], value);
                return Unit.INSTANCE;
            case 1:
                return ((SpeechRate) value).label();
            case 2:
                AppSettings.speechRatePref.setValue(AppSettings.delegatedProperties[14], value);
                return Unit.INSTANCE;
            default:
                AppSettings.strobeAlertPref.setValue(AppSettings.delegatedProperties[18], value);
                return Unit.INSTANCE;
        }
    }
}
