/*
 * Plays an alert sound once on the sound thread (the settings screen's preview).
 */
package unnamed;

import android.content.Context;

public final class PlaybackTask implements Runnable {
    public final AlertSound sound;
    public final Context context;
    public final byte kind;

    public PlaybackTask(AlertSound sound, Context context, byte kind) {
        this.sound = sound;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        SoundPlayer.play(context, sound.resource, (Boolean) AppSettings.criticalAlertsPref.getValue(AppSettings.delegatedProperties[7]), 0L);
    }
}
