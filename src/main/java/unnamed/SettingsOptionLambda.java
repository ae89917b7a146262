/*
 * The language and appearance dropdowns' labels and writers, chosen by selector: 3 and 5 name a
 * language and an appearance, 4 and 6 store the chosen one (Localization and the root theme read
 * them, so the whole UI follows).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingsOptionLambda implements Function1 {
    public final byte selector;
    public final AppSettings appSettings;

    public SettingsOptionLambda(byte selector) {
        this(null, selector);
    }

    public SettingsOptionLambda(AppSettings appSettings, byte selector) {
        this.appSettings = appSettings;
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 3:
                return ((AppLanguage) value).label();
            case 4:
                AppSettings.languagePref.setValue(AppSettings.delegatedProperties[9], value);
                return Unit.INSTANCE;
            case 5:
                return ((AppAppearance) value).label();
            default:
                AppSettings.appearancePref.setValue(AppSettings.delegatedProperties[8], value);
                return Unit.INSTANCE;
        }
    }
}
