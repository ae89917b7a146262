/*
 * Runs on any broadcast it receives, without checking the action: it loads saved settings and
 * starts the listener service only once onboarding has been completed.
 */
package com.melritia.redil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppSettings;
import unnamed.PlatformUtils;

public final class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        AppSettings appSettings = AppSettings.INSTANCE;
        AppSettings.load(context);
        if ((Boolean) AppSettings.hasOnboardedPref.getValue(AppSettings.delegatedProperties[4])) {
            int stability = AlertListenerService.STABILITY;
            PlatformUtils.startListenerService(context);
        }
    }
}
