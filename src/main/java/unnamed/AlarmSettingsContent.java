/*
 * Builds alarm settings rows as composable content and picks one of three bodies by mode. Mode 0
 * lays out the alert sound, sound length, silent-mode and spoken-alert rows. Mode 1 lays out the
 * strobe switch and its test button. Any other mode, including the 2 set by the two-argument
 * constructor, draws one button that previews the selected alert sound. Each row reads its current
 * value from the static preferences in AppSettings and writes changes through handler objects
 * built around viewModel. The composer remembers those handlers, so each is built once and reused
 * on later recompositions.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class AlarmSettingsContent implements Function2 {
    /**
     * Chooses the body that invoke draws: 0 and 1 have their own branches, and every other value
     * falls to the preview button.
     */
    public final byte mode;
    public final Context context;
    public final AppSettings viewModel;

    /**
     * Always sets mode 2. Mode 0 uses this constructor to build the trailing content of the alert
     * sound row, so that row carries the preview button.
     */
    public AlarmSettingsContent(Context context, AppSettings viewModel) {
        this.mode = 2;
        this.context = context;
        this.viewModel = viewModel;
    }

    /**
     * Receives the composer and its changed bitmask as untyped arguments, and returns the unit
     * value from every branch.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Object empty = Composer.Companion.getEmpty();
        AppSettings viewModel = this.viewModel;
        Context context = this.context;
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // The first flag is false only when the low two bits of changed are exactly 2:
                // for example, 2 gives false while 0 or 3 gives true. When shouldExecute fails, the
                // branch skips to the group end and emits nothing new.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String KK = Localization.translate("צליל אזעקה");
                    PreferenceDelegate alertSoundPref = AppSettings.alertSoundPref;
                    KProperty[] properties = AppSettings.properties;
                    AlertSound alertSound = (AlertSound) alertSoundPref.getValue(properties[11]);
                    List soundOptions = ArraysKt.toList(AlertSound.VALUES);
                    // The remember pattern: read the next slot, and only when it holds the EMPTY
                    // sentinel build the handler and store it. The slots are read in call order,
                    // so adding, removing or reordering one of these blocks shifts which stored
                    // object every later call gets back.
                    Object x = composer.rememberedValue();
                    if (x == empty) {
                        x = new SoundSettingsHandler((byte) 24);
                        composer.updateRememberedValue(x);
                    }
                    Function1 soundLabel = (Function1) x;
                    // The trailing content is this same class in mode 2, so pressing it runs
                    // ContextAction's default branch, which plays the sound currently saved in
                    // alertSoundPref.
                    ComposableLambda trailing = ComposableLambdaKt.rememberComposableLambda(41587681, true, new AlarmSettingsContent(context, viewModel), composer, 0);
                    Object onSoundSelected = composer.rememberedValue();
                    if (onSoundSelected == empty) {
                        onSoundSelected = new SoundSettingsHandler(viewModel, (byte) 25);
                        composer.updateRememberedValue(onSoundSelected);
                    }
                    // The dropdown shows alertSound as the current choice out of every AlertSound
                    // value. soundLabel turns an option into text, and onSoundSelected receives
                    // the user's pick.
                    SettingsRows.dropdownRow(KK, alertSound, soundOptions, soundLabel, trailing, (Function1) onSoundSelected, composer, 224256, 0);
                    Dividers.divider(null, 0.0F, 0L, composer, 0);
                    String KK2 = Localization.translate("משך הצליל");
                    SoundDuration soundDuration = (SoundDuration) AppSettings.soundDurationPref.getValue(properties[17]);
                    List durationOptions = ArraysKt.toList(SoundDuration.VALUES);
                    Object x2 = composer.rememberedValue();
                    if (x2 == empty) {
                        x2 = new SoundSettingsHandler((byte) 26);
                        composer.updateRememberedValue(x2);
                    }
                    Function1 durationLabel = (Function1) x2;
                    Object onDurationSelected = composer.rememberedValue();
                    if (onDurationSelected == empty) {
                        onDurationSelected = new SoundSettingsHandler(viewModel, (byte) 27);
                        composer.updateRememberedValue(onDurationSelected);
                    }
                    // Unlike the sound row, this dropdown has no trailing content, so null is
                    // passed in that position.
                    SettingsRows.dropdownRow(KK2, soundDuration, durationOptions, durationLabel, null, (Function1) onDurationSelected, composer, 199680, 16);
                    Dividers.divider(null, 0.0F, 0L, composer, 0);
                    // This row picks its English or Hebrew text inline with isEnglish instead of
                    // going through translate.
                    String str = Localization.isEnglish() ? "Sound even on silent"
                            : "צליל גם במצב שקט";
                    String str2 = Localization.isEnglish() ? "The siren plays on the alarm channel"
                            : "האזעקה מושמעת בערוץ השעון המעורר";
                    // This switch reflects criticalAlertsPref, and its handler stores the new
                    // state through viewModel.
                    boolean booleanValue = (Boolean) AppSettings.criticalAlertsPref.getValue(properties[7]);
                    Object onSilentToggled = composer.rememberedValue();
                    if (onSilentToggled == empty) {
                        onSilentToggled = new SoundSettingsHandler(viewModel, (byte) 28);
                        composer.updateRememberedValue(onSilentToggled);
                    }
                    SettingsRows.switchRow(str, str2, booleanValue, (Function1) onSilentToggled, composer, 3072, 0);
                    Dividers.divider(null, 0.0F, 0L, composer, 0);
                    String K2 = Localization.translate("הקראת שמות היישובים");
                    String K3 = Localization.translate("קול מקריא את סוג ההתרעה והיישובים שלך");
                    boolean isReadCityNames = AppSettings.isReadCityNames();
                    Object x3 = composer.rememberedValue();
                    if (x3 == empty) {
                        x3 = new SoundSettingsHandler(viewModel, (byte) 29);
                        composer.updateRememberedValue(x3);
                    }
                    SettingsRows.switchRow(K2, K3, isReadCityNames, (Function1) x3, composer, 3072, 0);
                    // The extra speech rows appear only while the read-names setting is on. Each
                    // side of the condition opens a replace group with its own key, and the empty
                    // else group keeps the group structure matched whether or not the rows are
                    // emitted.
                    if (AppSettings.isReadCityNames()) {
                        composer.startReplaceGroup(-1875899154);
                        Dividers.divider(null, 0.0F, 0L, composer, 0);
                        String K4 = Localization.translate("הקראת כל היישובים בהתרעה");
                        boolean booleanValue2 = (Boolean) AppSettings.readAllAlertCitiesPref.getValue(properties[13]);
                        Object x4 = composer.rememberedValue();
                        if (x4 == empty) {
                            x4 = new FeatureSettingsHandler(viewModel, (byte) 0);
                            composer.updateRememberedValue(x4);
                        }
                        // Here the description argument is null. Unlike the other switch rows,
                        // this one passes 2 as its final argument.
                        SettingsRows.switchRow(K4, null, booleanValue2, (Function1) x4, composer, 3072, 2);
                        Dividers.divider(null, 0.0F, 0L, composer, 0);
                        String KK3 = Localization.isEnglish() ? "Speech rate" : "קצב הקראה";
                        SpeechRate speechRate = (SpeechRate) AppSettings.speechRatePref.getValue(properties[14]);
                        List rateOptions = ArraysKt.toList(SpeechRate.VALUES);
                        Object x5 = composer.rememberedValue();
                        if (x5 == empty) {
                            x5 = new FeatureSettingsHandler((byte) 1);
                            composer.updateRememberedValue(x5);
                        }
                        Function1 rateLabel = (Function1) x5;
                        Object onRateSelected = composer.rememberedValue();
                        if (onRateSelected == empty) {
                            onRateSelected = new FeatureSettingsHandler(viewModel, (byte) 2);
                            composer.updateRememberedValue(onRateSelected);
                        }
                        // The speech rate dropdown follows the same pattern as the sound length
                        // row: current value, all SpeechRate values, a remembered label function
                        // and a remembered selection handler.
                        SettingsRows.dropdownRow(KK3, speechRate, rateOptions, rateLabel, null, (Function1) onRateSelected, composer, 199680, 16);
                        Dividers.divider(null, 0.0F, 0L, composer, 0);
                        String K5 = Localization.translate("בדיקת הקראה");
                        Object x6 = composer.rememberedValue();
                        if (x6 == empty) {
                            // The test button's action holds viewModel and is created once for
                            // this slot.
                            x6 = new SpeechTestAction(viewModel);
                            composer.updateRememberedValue(x6);
                        }
                        SettingsRows.buttonRow(K5, null, null, (Function0) x6, composer, 3072, 6);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1875194741);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                // Mode 1 applies the same skip test on the low two bits of changed as mode 0.
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    String K6 = Localization.translate("הבהוב פנס ומסך");
                    String K7 = Localization.translate("הפעלת פנס המכשיר והבהוב מסך בזמן התרעה, מסייע להתעורר משינה וכבד שמיעה");
                    boolean booleanValue3 = (Boolean) AppSettings.strobeAlertPref.getValue(AppSettings.properties[18]);
                    Object x7 = composer2.rememberedValue();
                    if (x7 == empty) {
                        x7 = new FeatureSettingsHandler(viewModel, (byte) 7);
                        composer2.updateRememberedValue(x7);
                    }
                    SettingsRows.switchRow(K6, K7, booleanValue3, (Function1) x7, composer2, 3072, 0);
                    Dividers.divider(null, 0.0F, 0L, composer2, 0);
                    String K8 = Localization.translate("בדיקת הבהוב");
                    // The flash test action is rebuilt whenever the composer reports a different
                    // context, so it never flashes through a context left over from an earlier
                    // composition.
                    boolean h = composer2.changed(context);
                    Object x8 = composer2.rememberedValue();
                    if (h || x8 == empty) {
                        // ContextAction in mode 4 flashes the strobe for 3000 ms.
                        x8 = new ContextAction(context, (byte) 4);
                        composer2.updateRememberedValue(x8);
                    }
                    SettingsRows.buttonRow(K8, null, null, (Function0) x8, composer2, 0, 6);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer3 = (Composer) obj;
                int changed3 = (Integer) obj2;
                if (composer3.shouldExecute((changed3 & 3) != 2, changed3 & 1)) {
                    // As in mode 1, the action is rebuilt when the context changes.
                    boolean h2 = composer3.changed(context);
                    Object x9 = composer3.rememberedValue();
                    if (h2 || x9 == empty) {
                        // This constructor gives ContextAction mode 5. Its default branch reads
                        // the saved alert sound when pressed and posts playback to SoundPlayer.
                        x9 = new ContextAction(context, viewModel);
                        composer3.updateRememberedValue(x9);
                    }
                    Function0 action = (Function0) x9;
                    Buttons.button(1572864, SettingsRows.primaryContent, action, composer3, null, null, null, false);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Sets mode directly. Modes 0 and 1 can be reached only through this constructor.
     */
    public AlarmSettingsContent(AppSettings viewModel, Context context, byte mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.context = context;
    }
}
