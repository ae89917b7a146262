/*
 * Posts the notification for an alert in the user's cities and starts its sound and strobe. While
 * the app is open the silent in_app channel is used; otherwise notices (early warning, event
 * ended) go to "notices" and every other threat to "alerts". The channels themselves are silent:
 * the sound is played here, on the sound thread.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.corazon.redil.R;
import com.melritia.redil.AlertActionReceiver;
import com.melritia.redil.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stateless: show reads every setting at the moment it is called, so a changed setting applies
 * from the next call onward.
 */
public final class AlertNotifier {
    private AlertNotifier() {
    }

    public static void show(Context context, LocationItem alert, Set<Integer> activeCityIDs, boolean isTest) {
        // A test alert bypasses the notifications switch. A real alert posts nothing, plays
        // nothing and flashes nothing while notifications are off.
        if (!isTest && !AppSettings.isNotificationsEnabled()) {
            return;
        }
        boolean foreground = AppConfig.isForeground;
        boolean notice = alert.threat.isNotice();
        // For example, with the app open every threat goes to in_app; in the background a notice
        // goes to notices and any other threat to alerts.
        String channel = foreground ? "in_app" : notice ? "notices" : "alerts";

        List<String> names = new ArrayList<>();
        for (CityItem city : alert.citiesFor(activeCityIDs)) {
            names.add(city.displayName());
        }
        // Display names of the followed cities the alert names, one per city id. When none match,
        // the feed's Hebrew zone names are shown instead.
        String text = String.join(", ", names.isEmpty() ? alert.cities : names);
        String title = alert.threat.label() + (isTest ? " · " + Localization.choose("בדיקה", "Test") : "");

        Intent open = new Intent(context, MainActivity.class).putExtra("alertId", alert.id)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using the alert id as the request code gives each alert its own PendingIntent, so
        // FLAG_UPDATE_CURRENT cannot overwrite another alert's alertId extra.
        PendingIntent tap = PendingIntent.getActivity(context, alert.id.hashCode(), open,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // All notifications share this single broadcast (request code 1). It fires both from the
        // Silence button and when the notification is dismissed.
        PendingIntent silence = PendingIntent.getBroadcast(context, 1,
                new Intent("com.melritia.redil.SILENCE").setClass(context, AlertActionReceiver.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.drawable.ic_stat_alert)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text + "\n" + alert.threat.instructionText()))
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(true)
                .setContentIntent(tap)
                .addAction(0, Localization.choose("השתקה", "Silence"), silence)
                .setDeleteIntent(silence);
        boolean fullScreen = (Boolean) AppSettings.fullScreenAlertsPref.getValue(AppSettings.delegatedProperties[2]);
        // The full-screen takeover needs all three conditions: the setting is on, the app is in
        // the background, and the threat is not a notice.
        if (fullScreen && !foreground && !notice) {
            builder.setFullScreenIntent(tap, true);
        }
        // If posting is refused with a SecurityException, the exception is dropped and the sound
        // and strobe below still run.
        try {
            // The same id as the tap intent, so a repeat of one alert id replaces its
            // notification.
            NotificationManagerCompat.from(context).notify(alert.id.hashCode(), builder.build());
        } catch (SecurityException notAllowed) {
        }

        boolean critical = (Boolean) AppSettings.criticalAlertsPref.getValue(AppSettings.delegatedProperties[7]);
        AlertSound sound = (AlertSound) AppSettings.alertSoundPref.getValue(AppSettings.delegatedProperties[11]);
        SoundDuration duration = (SoundDuration) AppSettings.soundDurationPref.getValue(AppSettings.delegatedProperties[17]);
        // Early warning and event ended always use their own tones; every other threat plays the
        // user's chosen sound.
        int resource = alert.threat == ThreatType.EARLY_WARNING ? R.raw.early_warning
                : alert.threat == ThreatType.ENDED ? R.raw.ended : sound.resource;
        // Played on the sound thread. Notices pass 0 as the duration; other threats pass the
        // chosen length.
        SoundPlayer.handler.post(() -> SoundPlayer.play(context, resource, critical, notice ? 0L : duration.millis));
        if (!notice && (Boolean) AppSettings.strobeAlertPref.getValue(AppSettings.delegatedProperties[18])) {
            // For example, a duration of 0 ms flashes for SoundDuration.LONG.millis; any positive
            // duration flashes for exactly that long.
            Strobe.flashFor(context, duration.millis > 0 ? duration.millis : SoundDuration.LONG.millis);
        }
    }
}
