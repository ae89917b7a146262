/*
 * The notification and display switches' writers, chosen by selector: 19 large alert text, 20 the
 * high-contrast map, 21 background listening (which also starts or stops the listener service),
 * 22 full-screen alerts and 23 showing drills.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.melritia.redil.AlertListenerService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingToggleLambda implements Function1 {
    public final byte selector;
    public final AppSettings appSettings;

    public SettingToggleLambda(AppSettings appSettings, byte selector) {
        this.appSettings = appSettings;
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 19:
                AppSettings.largeAlertTextPref.setValue(AppSettings.delegatedProperties[15], value);
                break;
            case 20:
                AppSettings.highContrastPref.setValue(AppSettings.delegatedProperties[16], value);
                break;
            case 21: {
                AppSettings.backgroundListeningPref.setValue(AppSettings.delegatedProperties[19], value);
                // Stopped without the service's "stop" action, which would also stop the polling
                // that the open app still uses.
                Context context = AlertRepository.appContext;
                if ((Boolean) value) {
                    PlatformUtils.startListenerService(context);
                } else {
                    context.stopService(new Intent(context, AlertListenerService.class));
                }
                break;
            }
            case 22:
                AppSettings.fullScreenAlertsPref.setValue(AppSettings.delegatedProperties[2], value);
                break;
            default:
                AppSettings.showDrillsPref.setValue(AppSettings.delegatedProperties[3], value);
                break;
        }
        return Unit.INSTANCE;
    }
}
