/*
 * Handles the silence broadcast: when the action matches, it queues a silencing task on the sound
 * player's handler and then stops the alarm; every other action is ignored.
 */
package com.melritia.redil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

import unnamed.SilenceRunnable;
import unnamed.SoundPlayer;
import unnamed.Strobe;

public final class AlertActionReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intrinsics.areEqual(intent.getAction(), "com.melritia.redil.SILENCE")) {
            MediaPlayer mediaPlayer = SoundPlayer.mediaPlayer;
            // The task is posted rather than run here, so it executes on the handler's thread.
            SoundPlayer.handler.post(new SilenceRunnable((byte) 1));
            Strobe.stop(context);
        }
    }
}
