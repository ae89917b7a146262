/*
 * Composes the rows of one settings section, chosen by variant, through a Composer. Each call
 * either emits that section's rows or calls skipToGroupEnd, depending on shouldExecute. Rows read
 * their current values from AppSettings preferences each time. Their handlers are kept in the
 * composer's remembered slots, so the same handler objects are reused across recompositions.
 * Remembered values are read back in call order, so the sequence of rememberedValue calls inside
 * each branch must stay the same from one composition to the next.
 */
package unnamed;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsContentLambda implements Function2 {

    /**
     * 0 gives the threat list, 1 the three notification switches, 2 the two display switches, and
     * any other value the language and appearance dropdowns.
     */
    public final byte variant;
    public final AppSettings appSettings;

    public SettingsContentLambda(AppSettings appSettings, byte variant) {
        this.variant = variant;
        this.appSettings = appSettings;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        switch (this.variant) {
        case 0: {
            Composer composer_ = (Composer) composer;
            int flags = (Integer) i;
            // Bit 0 of flags, and whether the low two bits differ from 2, are passed to
            // shouldExecute. When it returns false nothing is emitted and skipToGroupEnd is called
            // instead.
            if (composer_.shouldExecute((flags & 3) != 2, flags & 1)) {
                Iterator iterator = ThreatType.ENTRIES.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object threatO = iterator.next();
                    int next = index + 1;
                    // next is taken first so that index stays the position of the current entry. A
                    // negative index means the int counter wrapped past Integer.MAX_VALUE, which
                    // is reported through throwIndexOverflow; throw null ends the branch for the
                    // compiler.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ThreatType threat = (ThreatType) threatO;
                    // Every entry after the first gets a divider above it, so n threats give n - 1
                    // dividers. The two branches open replace groups with different keys, which
                    // keeps the divider and no-divider layouts distinct.
                    if (index > 0) {
                        composer_.startReplaceGroup(278598470);
                        Dividers.horizontalDivider(null, 0.0f, 0L, composer_, 0);
                    } else {
                        composer_.startReplaceGroup(46636239);
                    }
                    composer_.endReplaceGroup();
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier fullWidth = SizeKt.fillMaxWidth(companion, 1.0f);
                    // remembered click handler, rebuilt when the threat changes
                    boolean invalidate = composer_.changed(threat.ordinal());
                    Object lambdaO = composer_.rememberedValue();
                    // SlotTable.EMPTY marks a slot that was never filled, so the first composition
                    // always creates the handler.
                    if (invalidate || lambdaO == SlotTable.EMPTY) {
                        lambdaO = new ThreatClickLambda(this.appSettings, threat);
                        composer_.updateRememberedValue(lambdaO);
                    }
                    // The row fills the full width and is clickable through the remembered
                    // handler. It is then padded with the arguments 8 and 0.
                    Modifier threatYou = PaddingModifiers.padding(
                            LayoutUtils.clickable(fullWidth, false, null, (Function0) lambdaO, 15), 8.0f, 0.0f, 2);
                    Alignment.Vertical centerVertically = UiConstants.centerVertically;
                    MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(LayoutUtils.startArrangement, centerVertically, composer_, 48);
                    int composerHash = Long.hashCode(composer_.getCompositeKeyHashCode());
                    CompositionLocalMap composingWrapped = composer_.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer_, threatYou);
                    // The row node is created while inserting and reused otherwise, then receives
                    // its measure policy, locals, key hash and modifier. endNode() at the bottom
                    // of the loop closes it after the toggle and label are added inside.
                    composer_.startReusableNode();
                    if (composer_.getInserting()) {
                        composer_.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer_.useNode();
                    }
                    NodeUpdater.set(UiConstants.setMeasurePolicy, composer_, rowMeasurePolicy);
                    NodeUpdater.set(UiConstants.setLocalMap, composer_, composingWrapped);
                    NodeUpdater.set(UiConstants.setCompositeKeyHash, composer_, Integer.valueOf(composerHash));
                    NodeUpdater.finishUpdate(composer_);
                    NodeUpdater.set(UiConstants.setModifier, composer_, rowModifier);
                    // The toggle shows on when the threat's code is absent from the muted set. The
                    // long code is narrowed to int before the lookup.
                    boolean isOn = !AppSettings.getMutedThreats().contains((int) threat.code);
                    // A second slot, keyed the same way on the threat's ordinal, holds the toggle
                    // handler separately from the click handler.
                    boolean invalidate2 = composer_.changed(threat.ordinal());
                    Object lambda2O = composer_.rememberedValue();
                    if (invalidate2 || lambda2O == SlotTable.EMPTY) {
                        lambda2O = new ThreatToggleLambda(this.appSettings, threat);
                        composer_.updateRememberedValue(lambda2O);
                    }
                    SettingsWidgets.toggle(isOn, (Function1) lambda2O, null, false, null, composer_, 0);
                    Texts.text(threat.label(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer_, 0, 0, 262142);
                    composer_.endNode();
                    index = next;
                }
            } else {
                composer_.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        case 1: {
            Composer composer_ = (Composer) composer;
            int flags = (Integer) i;
            if (composer_.shouldExecute((flags & 3) != 2, flags & 1)) {
                String title = Localization.translate("התראות");
                // Switch values are read fresh on every composition. Their handlers are remembered
                // once, with no changed check, because each captures only appSettings and a fixed
                // selector byte (21, 22 and 23 here).
                boolean isBackgroundListening = AppSettings.isBackgroundListening();
                Object action = composer_.rememberedValue();
                if (action == SlotTable.EMPTY) {
                    action = new SettingToggleLambda(this.appSettings, (byte) 21);
                    composer_.updateRememberedValue(action);
                }
                SettingsWidgets.switchRow(title, null, isBackgroundListening, (Function1) action, composer_, 3072, 2);
                Dividers.horizontalDivider(null, 0.0f, 0L, composer_, 0);
                String fullScreenAlertsPrompt = Localization.translate("באנר התרעה בראש המסך");
                // The cast to Boolean unboxes the delegate's value, so a null or non-Boolean value
                // throws here.
                boolean isFullScreenAlertsEnabled = (Boolean) AppSettings.fullScreenAlertsPref.getValue(AppSettings.properties[2]);
                Object action2 = composer_.rememberedValue();
                if (action2 == SlotTable.EMPTY) {
                    action2 = new SettingToggleLambda(this.appSettings, (byte) 22);
                    composer_.updateRememberedValue(action2);
                }
                SettingsWidgets.switchRow(fullScreenAlertsPrompt, null, isFullScreenAlertsEnabled, (Function1) action2, composer_, 3072, 2);
                Dividers.horizontalDivider(null, 0.0f, 0L, composer_, 0);
                String drillsPrompt = Localization.translate("הצגת תרגילים");
                boolean isBeenShowDrills = AppSettings.isShowDrills();
                Object action3 = composer_.rememberedValue();
                if (action3 == SlotTable.EMPTY) {
                    action3 = new SettingToggleLambda(this.appSettings, (byte) 23);
                    composer_.updateRememberedValue(action3);
                }
                SettingsWidgets.switchRow(drillsPrompt, null, isBeenShowDrills, (Function1) action3, composer_, 3072, 2);
            } else {
                composer_.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        case 2: {
            Composer composer_ = (Composer) composer;
            int flags = (Integer) i;
            if (composer_.shouldExecute((flags & 3) != 2, flags & 1)) {
                // Unlike the other sections, these labels pick between fixed English and Hebrew
                // text through isEnglish instead of going through translate.
                String largeTextPrompt = Localization.isEnglish() ? "Large alert text" : "טקסט גדול בהתרעה";
                boolean isEnabledLargeText = (Boolean) AppSettings.largeAlertTextPref.getValue(AppSettings.properties[15]);
                Object action = composer_.rememberedValue();
                if (action == SlotTable.EMPTY) {
                    // Selector bytes 19 and 20 tie the two handlers in this section to their rows.
                    action = new SettingToggleLambda(this.appSettings, (byte) 19);
                    composer_.updateRememberedValue(action);
                }
                SettingsWidgets.switchRow(largeTextPrompt, null, isEnabledLargeText, (Function1) action, composer_, 3072, 2);
                Dividers.horizontalDivider(null, 0.0f, 0L, composer_, 0);
                String highContrastPrompt = Localization.isEnglish() ? "High contrast map" : "ניגודיות גבוהה במפה";
                boolean isBeenHighContrast = AppSettings.isHighContrast();
                Object action2 = composer_.rememberedValue();
                if (action2 == SlotTable.EMPTY) {
                    action2 = new SettingToggleLambda(this.appSettings, (byte) 20);
                    composer_.updateRememberedValue(action2);
                }
                SettingsWidgets.switchRow(highContrastPrompt, null, isBeenHighContrast, (Function1) action2, composer_, 3072, 2);
            } else {
                composer_.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        // Variant 3 and every unexpected value land in this branch.
        case 3:
        default: {
            Composer composer_ = (Composer) composer;
            int flags = (Integer) i;
            if (composer_.shouldExecute((flags & 3) != 2, flags & 1)) {
                String langTitle = Localization.translate("שפה");
                AppLanguage selectedLang = (AppLanguage) AppSettings.languagePref.getValue(AppSettings.properties[9]);
                // Each dropdown offers every value of its enum as a list, with the stored value
                // selected.
                List langs = ArraysKt.toList(AppLanguage.VALUES);
                // Each dropdown gets two remembered handlers. The first (selector 3 or 5) is built
                // without appSettings and the second (4 or 6) with it, and they are passed to
                // dropdownRow in that order.
                Object selectLang = composer_.rememberedValue();
                if (selectLang == SlotTable.EMPTY) {
                    selectLang = new SettingsOptionLambda((byte) 3);
                    composer_.updateRememberedValue(selectLang);
                }
                Function1 languageLabel = (Function1) selectLang;
                Object onLanguageSelected = composer_.rememberedValue();
                if (onLanguageSelected == SlotTable.EMPTY) {
                    onLanguageSelected = new SettingsOptionLambda(this.appSettings, (byte) 4);
                    composer_.updateRememberedValue(onLanguageSelected);
                }
                SettingsWidgets.dropdownRow(langTitle, selectedLang, langs, languageLabel, null, (Function1) onLanguageSelected, composer_, 199680, 16);
                Dividers.horizontalDivider(null, 0.0f, 0L, composer_, 0);
                String appearanceTitle = Localization.translate("מראה");
                AppAppearance appearance = (AppAppearance) AppSettings.appearancePref.getValue(AppSettings.properties[8]);
                List appearances = ArraysKt.toList(AppAppearance.VALUES);
                Object onAppearanceSelected = composer_.rememberedValue();
                if (onAppearanceSelected == SlotTable.EMPTY) {
                    onAppearanceSelected = new SettingsOptionLambda((byte) 5);
                    composer_.updateRememberedValue(onAppearanceSelected);
                }
                Function1 appearanceLabel = (Function1) onAppearanceSelected;
                Object appearanceUpdater = composer_.rememberedValue();
                if (appearanceUpdater == SlotTable.EMPTY) {
                    appearanceUpdater = new SettingsOptionLambda(this.appSettings, (byte) 6);
                    composer_.updateRememberedValue(appearanceUpdater);
                }
                SettingsWidgets.dropdownRow(appearanceTitle, appearance, appearances, appearanceLabel, null, (Function1) appearanceUpdater, composer_, 199680, 16);
            } else {
                composer_.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        }
    }
}
