/*
 * Keeps the app's settings as static PreferenceDelegate fields, each paired by array index with a
 * descriptor in delegatedProperties that every getValue and setValue call passes along.
 * load(Context) runs once: it opens the "settings" SharedPreferences, decodes stored string sets
 * into integer ID sets and stored keys into enum constants with fixed fallbacks, and pushes each
 * result into its delegate. Until load runs, the getters return the initial values given to each
 * delegate's constructor. The toggle methods and getActiveCityIDs work on the city and threat ID
 * sets that the getters return.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class AppSettings {
    public static final AppSettings INSTANCE = new AppSettings();
    /**
     * Entry i describes the setting whose delegate is read or written with delegatedProperties[i];
     * for example 0 is selectedCityIDs, 5 locationAlerts, 12 mutedThreats and 19
     * backgroundListening. Reordering this array without changing every index below would hand
     * delegates the wrong descriptor.
     */
    public static final KProperty[] delegatedProperties = {
            new MutablePropertyReference1Impl(AppSettings.class, "selectedCityIDs", "getSelectedCityIDs()Ljava/util/Set;", 0),
            new MutablePropertyReference1Impl(AppSettings.class, "notificationsEnabled", "getNotificationsEnabled()Z", 0),
            new MutablePropertyReference1Impl(AppSettings.class, "fullScreenAlerts", "getFullScreenAlerts()Z", 0),
            new MutablePropertyReference1Impl(AppSettings.class, "showDrills", "getShowDrills()Z", 0),
            new MutablePropertyReference1Impl(AppSettings.class, "hasOnboarded", "getHasOnboarded()Z", 0),
            new MutablePropertyReference1Impl(AppSettings.class, "locationAlerts", "getLocationAlerts()Z", 0),
            new MutablePropertyReference1Impl(AppSettings.class, "currentLocationCityID", "getCurrentLocationCityID()Ljava/lang/Integer;", 0),
            new MutablePropertyReference1Impl(AppSettings.class, "criticalAlerts", "getCriticalAlerts()Z", 0),
            new MutablePropertyReference1Impl(AppSettings.class, "appearance", "getAppearance()Lcom/melritia/redil/AppAppearance;", 0),
            new MutablePropertyReference1Impl(AppSettings.class, "language", "getLanguage()Lcom/melritia/redil/AppLanguage;", 0),
            new MutablePropertyReference1Impl(AppSettings.class, "readCityNames", "getReadCityNames()Z", 0),
            new MutablePropertyReference1Impl(AppSettings.class, "alertSound", "getAlertSound()Lcom/melritia/redil/AlertSound;", 0),
            new MutablePropertyReference1Impl(AppSettings.class, "mutedThreats", "getMutedThreats()Ljava/util/Set;", 0),
            new MutablePropertyReference1Impl(AppSettings.class, "readAllAlertCities", "getReadAllAlertCities()Z", 0),
            new MutablePropertyReference1Impl(AppSettings.class, "speechRate", "getSpeechRate()Lcom/melritia/redil/SpeechRate;", 0),
            new MutablePropertyReference1Impl(AppSettings.class, "largeAlertText", "getLargeAlertText()Z", 0),
            new MutablePropertyReference1Impl(AppSettings.class, "highContrast", "getHighContrast()Z", 0),
            new MutablePropertyReference1Impl(AppSettings.class, "soundDuration", "getSoundDuration()Lcom/melritia/redil/SoundDuration;", 0),
            new MutablePropertyReference1Impl(AppSettings.class, "strobeAlert", "getStrobeAlert()Z", 0),
            new MutablePropertyReference1Impl(AppSettings.class, "backgroundListening", "getBackgroundListening()Z", 0)};
    public static final KProperty[] properties = delegatedProperties;
    /**
     * The second constructor argument is the value each getter returns before load runs. The
     * boolean and enum fallbacks in load match these, such as true for notificationsEnabled and
     * AppAppearance.SYSTEM for appearance, so a missing stored key gives the same result as an
     * unloaded setting.
     */
    public static final PreferenceDelegate selectedCityIDsPref = new PreferenceDelegate(new ViewPropertySetter((byte) 10), SetsKt.emptySet());
    public static final PreferenceDelegate notificationsEnabledPref = new PreferenceDelegate(new ViewPropertySetter((byte) 12), Boolean.TRUE);
    public static final PreferenceDelegate fullScreenAlertsPref = new PreferenceDelegate(new ViewPropertySetter((byte) 13), Boolean.TRUE);
    public static final PreferenceDelegate showDrillsPref = new PreferenceDelegate(new ViewPropertySetter((byte) 14), Boolean.FALSE);
    public static final PreferenceDelegate hasOnboardedPref = new PreferenceDelegate(new ViewPropertySetter((byte) 15), Boolean.FALSE);
    public static final PreferenceDelegate locationAlertsPref = new PreferenceDelegate(new ViewPropertySetter((byte) 16), Boolean.FALSE);
    /**
     * Starts null, the same value load stores when no non-negative city ID is saved.
     */
    public static final PreferenceDelegate currentLocationCityIDPref = new PreferenceDelegate(new ViewPropertySetter((byte) 17), null);
    public static final PreferenceDelegate criticalAlertsPref = new PreferenceDelegate(new ViewPropertySetter((byte) 18), Boolean.TRUE);
    public static final PreferenceDelegate appearancePref = new PreferenceDelegate(new ViewPropertySetter((byte) 19), AppAppearance.SYSTEM);
    public static final PreferenceDelegate languagePref = new PreferenceDelegate(new ViewPropertySetter((byte) 20), AppLanguage.HEBREW);
    public static final PreferenceDelegate readCityNamesPref = new PreferenceDelegate(new ViewPropertySetter((byte) 21), Boolean.TRUE);
    public static final PreferenceDelegate alertSoundPref = new PreferenceDelegate(new ViewPropertySetter((byte) 22), AlertSound.RED_ALERT);
    public static final PreferenceDelegate mutedThreatsPref = new PreferenceDelegate(new ViewPropertySetter((byte) 23), SetsKt.emptySet());
    public static final PreferenceDelegate readAllAlertCitiesPref = new PreferenceDelegate(new ViewPropertySetter((byte) 24), Boolean.FALSE);
    public static final PreferenceDelegate speechRatePref = new PreferenceDelegate(new ViewPropertySetter((byte) 25), SpeechRate.NORMAL);
    public static final PreferenceDelegate largeAlertTextPref = new PreferenceDelegate(new ViewPropertySetter((byte) 26), Boolean.FALSE);
    public static final PreferenceDelegate highContrastPref = new PreferenceDelegate(new ViewPropertySetter((byte) 27), Boolean.FALSE);
    public static final PreferenceDelegate soundDurationPref = new PreferenceDelegate(new ViewPropertySetter((byte) 28), SoundDuration.MEDIUM);
    public static final PreferenceDelegate strobeAlertPref = new PreferenceDelegate(new ViewPropertySetter((byte) 29), Boolean.TRUE);
    public static final PreferenceDelegate backgroundListeningPref = new PreferenceDelegate(new ViewPropertySetter((byte) 11), Boolean.TRUE);
    /**
     * Set on the first load call and never cleared here, so its being non-null is what makes later
     * load calls return at once.
     */
    public static SharedPreferences prefs;
    /**
     * Becomes true only after load has stored every setting, unlike prefs, which is set before any
     * value is read.
     */
    public static boolean loaded;

    /**
     * Returns whatever set the delegate last received: its initial SetsKt.emptySet(), the set built in load,
     * or the result of toggleSelectedCity.
     */
    public static Set<Integer> getSelectedCityIDs() {
        return (Set<Integer>) selectedCityIDsPref.getValue(delegatedProperties[0]);
    }

    /**
     * The Boolean cast unboxes the stored value; both the initial value and load store Boolean
     * objects in this delegate.
     */
    public static boolean isNotificationsEnabled() {
        return (Boolean) notificationsEnabledPref.getValue(delegatedProperties[1]);
    }

    public static boolean isShowDrills() {
        return (Boolean) showDrillsPref.getValue(delegatedProperties[3]);
    }

    public static boolean isLocationAlerts() {
        return (Boolean) locationAlertsPref.getValue(delegatedProperties[5]);
    }

    /**
     * Holds threat IDs as Integer values, which toggleMutedThreat compares against ThreatType.id
     * after widening it from byte.
     */
    public static Set<Integer> getMutedThreats() {
        return (Set<Integer>) mutedThreatsPref.getValue(delegatedProperties[12]);
    }

    public static boolean isReadCityNames() {
        return (Boolean) readCityNamesPref.getValue(delegatedProperties[10]);
    }

    public static boolean isHighContrast() {
        return (Boolean) highContrastPref.getValue(delegatedProperties[16]);
    }

    public static boolean isBackgroundListening() {
        return (Boolean) backgroundListeningPref.getValue(delegatedProperties[19]);
    }

    // Reads every setting from the "settings" preferences once; later calls do nothing.
    public static void load(Context context) {
        // Because of this check, only the first call, and the Context it passes, reads storage.
        if (prefs != null) {
            return;
        }
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("settings", 0);
        prefs = sharedPreferences;

        Set<String> selectedStrings = sharedPreferences.getStringSet("selectedCityIDs", SetsKt.emptySet());
        ArrayList<Integer> selectedIDs = new ArrayList<>();
        for (String it : selectedStrings) {
            // toIntOrNull turns each stored string into an Integer. Strings for which it returns null
            // are skipped, so a bad entry drops only itself and the rest still load.
            Integer id = StringsKt.toIntOrNull(it);
            if (id != null) {
                selectedIDs.add(id);
            }
        }
        Set value = CollectionsKt.toSet(selectedIDs);
        selectedCityIDsPref.setValue(delegatedProperties[0], value);

        notificationsEnabledPref.setValue(delegatedProperties[1], prefs.getBoolean("notificationsEnabled", true));

        fullScreenAlertsPref.setValue(delegatedProperties[2], prefs.getBoolean("fullScreenAlerts", true));

        showDrillsPref.setValue(delegatedProperties[3], prefs.getBoolean("showDrills", false));

        hasOnboardedPref.setValue(delegatedProperties[4], prefs.getBoolean("hasOnboarded", false));

        // Goes through setLocationAlerts, which writes the same delegate with descriptor 5, as the
        // other lines here do directly.
        setLocationAlerts(prefs.getBoolean("locationAlerts", false));

        // A negative stored ID means no current location city.
        int cityID = prefs.getInt("currentLocationCityID", -1);
        // For a stored 42 the delegate gets Integer 42. With the key absent, getInt returns -1 and
        // the delegate gets null, which getActiveCityIDs treats as having no location city.
        currentLocationCityIDPref.setValue(delegatedProperties[6], cityID < 0 ? null : Integer.valueOf(cityID));

        criticalAlertsPref.setValue(delegatedProperties[7], prefs.getBoolean("criticalAlerts", true));

        // Enum settings are stored as strings and matched against each constant's key in entries
        // order; the first match wins. A missing key arrives as null, and
        // candidate.key.equals(null) is false, so it matches nothing and the fallback is used,
        // exactly as for an unrecognised stored string.
        String appearanceKey = prefs.getString("appearance", null);
        AppAppearance appearance = null;
        Iterator appearances = AppAppearance.entries.iterator();
        while (appearances.hasNext()) {
            AppAppearance candidate = (AppAppearance) appearances.next();
            if (candidate.key.equals(appearanceKey)) {
                appearance = candidate;
                break;
            }
        }
        appearancePref.setValue(delegatedProperties[8], appearance == null ? AppAppearance.SYSTEM : appearance);

        // Same lookup as for appearance: the first language whose key equals the stored string,
        // else the fallback.
        String languageKey = prefs.getString("language", null);
        AppLanguage lang = null;
        Iterator languages = AppLanguage.entries.iterator();
        while (languages.hasNext()) {
            AppLanguage candidate = (AppLanguage) languages.next();
            if (candidate.key.equals(languageKey)) {
                lang = candidate;
                break;
            }
        }
        languagePref.setValue(delegatedProperties[9], lang == null ? AppLanguage.HEBREW : lang);

        readCityNamesPref.setValue(delegatedProperties[10], prefs.getBoolean("readCityNames", true));

        // Same key lookup; no match or no stored value falls back to the red alert sound.
        String soundKey = prefs.getString("alertSound", null);
        AlertSound sound = null;
        Iterator sounds = AlertSound.entries.iterator();
        while (sounds.hasNext()) {
            AlertSound candidate = (AlertSound) sounds.next();
            if (candidate.key.equals(soundKey)) {
                sound = candidate;
                break;
            }
        }
        alertSoundPref.setValue(delegatedProperties[11], sound == null ? AlertSound.RED_ALERT : sound);

        // Muted threat IDs are decoded exactly like selectedCityIDs above, dropping strings that
        // toIntOrNull cannot convert.
        Set<String> mutedStrings = prefs.getStringSet("mutedThreats", SetsKt.emptySet());
        ArrayList<Integer> mutedIDs = new ArrayList<>();
        for (String it : mutedStrings) {
            Integer id = StringsKt.toIntOrNull(it);
            if (id != null) {
                mutedIDs.add(id);
            }
        }
        Set set = CollectionsKt.toSet(mutedIDs);
        mutedThreatsPref.setValue(delegatedProperties[12], set);

        readAllAlertCitiesPref.setValue(delegatedProperties[13], prefs.getBoolean("readAllAlertCities", false));

        // Same key lookup as the other enum settings, falling back to NORMAL.
        String rateKey = prefs.getString("speechRate", null);
        SpeechRate rate = null;
        Iterator rates = SpeechRate.entries.iterator();
        while (rates.hasNext()) {
            SpeechRate candidate = (SpeechRate) rates.next();
            if (candidate.key.equals(rateKey)) {
                rate = candidate;
                break;
            }
        }
        speechRatePref.setValue(delegatedProperties[14], rate == null ? SpeechRate.NORMAL : rate);

        largeAlertTextPref.setValue(delegatedProperties[15], prefs.getBoolean("largeAlertText", false));

        highContrastPref.setValue(delegatedProperties[16], prefs.getBoolean("highContrast", false));

        // Same key lookup, falling back to MEDIUM when nothing matches.
        String durationKey = prefs.getString("soundDuration", null);
        SoundDuration duration = null;
        Iterator durations = SoundDuration.entries.iterator();
        while (durations.hasNext()) {
            SoundDuration candidate = (SoundDuration) durations.next();
            if (candidate.key.equals(durationKey)) {
                duration = candidate;
                break;
            }
        }
        soundDurationPref.setValue(delegatedProperties[17], duration == null ? SoundDuration.MEDIUM : duration);

        strobeAlertPref.setValue(delegatedProperties[18], prefs.getBoolean("strobeAlert", true));

        backgroundListeningPref.setValue(delegatedProperties[19], prefs.getBoolean("backgroundListening", true));
        loaded = true;
    }

    /**
     * Replaces the selected set instead of editing it. If city.id is already in the set, SetsKt.minus
     * builds the new set; otherwise SetsKt.plus does. The LinkedHashSet that comes back becomes the
     * delegate's value.
     */
    public static void toggleSelectedCity(CityItem city) {
        Set<Integer> current = getSelectedCityIDs();
        int id = city.id;
        // Integer.valueOf is needed because the set holds Integer objects. Membership is checked
        // on current, while the new set is built from a fresh getSelectedCityIDs call, which reads
        // the same delegate value.
        Set updated = current.contains(Integer.valueOf(id)) ? SetsKt.minus(getSelectedCityIDs(), Integer.valueOf(id))
                : SetsKt.plus(getSelectedCityIDs(), Integer.valueOf(id));
        selectedCityIDsPref.setValue(delegatedProperties[0], updated);
    }

    /**
     * Writes the delegate with descriptor 5, the same index isLocationAlerts reads, so the two
     * stay paired.
     */
    public static void setLocationAlerts(boolean enabled) {
        locationAlertsPref.setValue(delegatedProperties[5], enabled);
    }

    // Selected cities, plus the current location's city when location alerts are on.
    public static Set<Integer> getActiveCityIDs() {
        // The current location ID is read through descriptor 6 on every call, but it is used only
        // when location alerts are on.
        Integer currentID = (Integer) currentLocationCityIDPref.getValue(delegatedProperties[6]);
        if (isLocationAlerts() && currentID != null) {
            return SetsKt.plus(getSelectedCityIDs(), currentID);
        }
        // With location alerts off or no current city ID, this is the same object that
        // getSelectedCityIDs returns.
        return getSelectedCityIDs();
    }

    public static void toggleMutedThreat(ThreatType threat) {
        Set<Integer> current = getMutedThreats();
        // ThreatType.id is a byte, and Integer.valueOf widens it to int first. This matters
        // because the set holds Integer values, so a Byte would never be found by contains.
        byte id = threat.id;
        Set updated = current.contains(Integer.valueOf(id)) ? SetsKt.minus(getMutedThreats(), Integer.valueOf(id))
                : SetsKt.plus(getMutedThreats(), Integer.valueOf(id));
        mutedThreatsPref.setValue(delegatedProperties[12], updated);
    }
}
