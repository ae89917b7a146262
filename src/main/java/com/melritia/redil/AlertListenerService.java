/*
 * Keeps alert listening alive as a foreground service. A "stop" action stops polling, removes the
 * foreground notification and ends the service. Any other start, including one with a null intent,
 * builds a low-priority ongoing notification on the "listener" channel, promotes the service to
 * the foreground in a way that depends on the platform level, and loads saved alerts. When the
 * service is destroyed, it stops polling only if the app UI is not in the foreground.
 */
package com.melritia.redil;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.corazon.redil.R;
import com.melritia.redil.ui.MainActivity;

import unnamed.AlertRepository;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.ForegroundHelper;
import unnamed.Localization;

import androidx.core.app.NotificationCompat;

import kotlin.jvm.internal.Intrinsics;

public final class AlertListenerService extends Service {
    public static final int STABILITY = 0;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is treated as a normal start, not a stop.
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "stop")) {
            AlertRepository alertRepository = AlertRepository.INSTANCE;
            AlertRepository.stopPolling();
            stopForeground(1);
            stopSelf();
            return 2;
        }
        Intent openApp = new Intent(this, MainActivity.class);
        PendingIntent openPi = PendingIntent.getActivity(this, 0, openApp, 201326592);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "listener");
        builder.setSmallIcon(R.drawable.ic_stat_alert);
        builder.setContentTitle(
                Localization.isEnglish() ? "RED-IL is listening for alerts" : "RED-IL מאזין להתראות");
        // The notification text shows how many cities are active, or a localized label when none
        // are chosen.
        int cityCount = AppSettings.INSTANCE.getActiveCityIDs().size();
        String cityLabel = cityCount == 0
                ? Localization.translate("לא נבחרו")
                : Localization.countLabel(cityCount);
        builder.setContentText(cityLabel);
        builder.setContentIntent(openPi);
        builder.setForegroundServiceBehavior(2);
        builder.setPriority(-2);
        builder.setOngoing(true);

        Notification notification = builder.build();
        int serviceType = Build.VERSION.SDK_INT >= 34 ? 1073741824 : 0;
        // Any failure while entering the foreground is swallowed, so saved alerts are still loaded
        // below.
        try {
            if (Build.VERSION.SDK_INT >= 34) {
                ForegroundHelper.startTypedForeground(this, notification, serviceType);
            } else if (Build.VERSION.SDK_INT >= 29) {
                ForegroundHelper.startForegroundLegacy(this, notification, serviceType);
            } else {
                startForeground(1, notification);
            }
        } catch (Throwable throwable) {
        }
        AlertRepository alertRepository2 = AlertRepository.INSTANCE;
        AlertRepository.loadSavedAlerts();
        return 1;
    }

    @Override
    public final void onDestroy() {
        // While the UI is in the foreground, polling is left running for it.
        if (!AppConfig.isForeground) {
            AlertRepository alertRepository = AlertRepository.INSTANCE;
            AlertRepository.stopPolling();
        }
        super.onDestroy();
    }
}
