/*
 * Runs one of six alarm actions chosen by mode, each returning the unit value. Modes 0 and 5 stop
 * or start the siren through SoundPlayer.handler. Mode 4 flashes the strobe, modes 2 and 3 open
 * system settings screens, and mode 1 starts background work and shows a toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextAction implements Function0 {
    public final byte mode;
    public final Context context;

    /**
     * Always sets mode 5, which reaches the default branch that plays the selected alert sound.
     */
    public ContextAction(Context context, AppSettings viewModel) {
        this.mode = 5;
        this.context = context;
    }

    public ContextAction(Context context, byte mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // Stops by posting a SilenceRunnable to the player's handler, then stops the strobe
                // using the same context.
                SoundPlayer.handler.post(new SilenceRunnable((byte) 1));
                Strobe.stop(this.context);
                return Unit.INSTANCE;
            }
            case 1:
                CoroutineHelpers.launch(AlertRepository.repositoryScope, null, new BackgroundTask(2, null, (byte) 3), 3);
                String str = Localization.isEnglish() ? "You can close the app now"
                        : "אפשר לסגור את האפליקציה";
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.context, str, 0).show();
                return Unit.INSTANCE;
            case 2:
                try {
                    // Any failure to open the screen, such as no activity handling this action, is
                    // caught and dropped, so the press simply does nothing.
                    this.context.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
                } catch (Throwable unused) {
                }
                return Unit.INSTANCE;
            case 3:
                Context context2 = this.context;
                try {
                    // The package URI built from getPackageName points the settings screen at this
                    // app.
                    context2.startActivity(new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT", Uri.parse("package:" + context2.getPackageName())));
                } catch (Throwable unused2) {
                }
                return Unit.INSTANCE;
            case 4:
                // Mode 4 is the flash test: the strobe runs for 3000 milliseconds.
                Strobe.flashFor(this.context, 3000L);
                return Unit.INSTANCE;
            default: {
                // The sound is read when the action runs, not when it is created, so the preview
                // always plays the current selection.
                AlertSound sound = (AlertSound) AppSettings.alertSoundPref.getValue(AppSettings.properties[11]);
                SoundPlayer.handler.post(new PlaybackTask(sound, this.context, (byte) 3));
                return Unit.INSTANCE;
            }
        }
    }
}
