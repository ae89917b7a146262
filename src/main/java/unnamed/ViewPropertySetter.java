/*
 * A two-argument function whose kind picks one property to apply. Kinds 0 to 9 push a value onto
 * the view holder behind a LayoutNode, and every other kind writes one setting into a
 * SharedPreferences.Editor under a fixed key. The first argument is the target and the second is
 * the new value. Every branch returns Unit.INSTANCE except an unknown layout direction. Writes go
 * only to the editor, and they are stored once the caller applies or commits it.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ViewPropertySetter implements Function2 {
    /**
     * Set at construction and never changed. Any value not matched by a case, including a negative
     * byte, falls to the strobeAlert branch.
     */
    public final byte kind;

    public ViewPropertySetter(byte kind) {
        this.kind = kind;
    }

    /**
     * Casts both arguments to the types its kind expects, so a mismatched argument throws
     * ClassCastException. A null second argument throws NullPointerException in the Boolean
     * branches when it is unboxed.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                final LifecycleOwner lifecycleOwner = (LifecycleOwner) obj2;
                // obj must be a LayoutNode; the value is set on the holder that requireHolder
                // returns for it.
                ViewHolders.requireHolder((LayoutNode) obj).setLifecycleOwner(lifecycleOwner);
                return unit;
            case 1:
                ViewHolders.requireHolder((LayoutNode) obj).setSavedStateRegistryOwner((SavedStateRegistryOwner) obj2);
                return unit;
            case 2:
                final LayoutNode layoutNode = (LayoutNode) obj;
                View view = ViewHolders.requireHolder(layoutNode);
                // The enum ordinal is mapped to the View constant: ordinal 0 gives
                // setLayoutDirection(0), left to right, and ordinal 1 gives 1, right to left.
                int ordinal = ((LayoutDirection) obj2).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        // Any third direction is unreachable for a two-value enum.
                        throw new NoWhenBranchMatchedException();
                    }
                    view.setLayoutDirection(1);
                    return unit;
                }
                view.setLayoutDirection(0);
                return unit;
            case 3:
                ViewHolders.requireHolder((LayoutNode) obj).setResetBlock((Function1) obj2);
                return unit;
            case 4:
                // Kinds 4 and 6 both set the update block, and kinds 5 and 7 both set the release
                // block, so the two kinds in each pair have the same effect.
                ViewHolders.requireHolder((LayoutNode) obj).setUpdateBlock((Function1) obj2);
                return unit;
            case 5:
                ViewHolders.requireHolder((LayoutNode) obj).setReleaseBlock((Function1) obj2);
                return unit;
            case 6:
                ViewHolders.requireHolder((LayoutNode) obj).setUpdateBlock((Function1) obj2);
                return unit;
            case 7:
                ViewHolders.requireHolder((LayoutNode) obj).setReleaseBlock((Function1) obj2);
                return unit;
            case 8:
                ViewHolders.requireHolder((LayoutNode) obj).setModifier((Modifier) obj2);
                return unit;
            case 9:
                ViewHolders.requireHolder((LayoutNode) obj).setDensity((Density) obj2);
                return unit;
            case 10:
                // Integers are stored as strings because SharedPreferences keeps only string sets;
                // for example {3, 17} is saved as {"3", "17"} under selectedCityIDs.
                Set set = (Set) obj2;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) obj;
                Iterable set2 = set;
                // The list is presized from collectionSizeOrDefault. Each element is read through
                // Number.intValue, so a Long or Double is cut to an int before it is turned into
                // text.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(set2, 10));
                Iterator it = set2.iterator();
                while (it.hasNext()) {
                    arrayList.add(String.valueOf(((Number) it.next()).intValue()));
                }
                editor.putStringSet("selectedCityIDs", CollectionsKt.toSet(arrayList));
                return unit;
            case 11:
                // Kinds 11 to 16, 18, 21, 24, 26 and 27 and the default branch each store one
                // boolean under their own key; only the key differs between them.
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                SharedPreferences.Editor editor2 = (SharedPreferences.Editor) obj;
                editor2.putBoolean("backgroundListening", booleanValue);
                return unit;
            case 12:
                boolean booleanValue2 = ((Boolean) obj2).booleanValue();
                SharedPreferences.Editor editor3 = (SharedPreferences.Editor) obj;
                editor3.putBoolean("notificationsEnabled", booleanValue2);
                return unit;
            case 13:
                boolean booleanValue3 = ((Boolean) obj2).booleanValue();
                SharedPreferences.Editor editor4 = (SharedPreferences.Editor) obj;
                editor4.putBoolean("fullScreenAlerts", booleanValue3);
                return unit;
            case 14:
                boolean booleanValue4 = ((Boolean) obj2).booleanValue();
                SharedPreferences.Editor editor5 = (SharedPreferences.Editor) obj;
                editor5.putBoolean("showDrills", booleanValue4);
                return unit;
            case 15:
                boolean booleanValue5 = ((Boolean) obj2).booleanValue();
                SharedPreferences.Editor editor6 = (SharedPreferences.Editor) obj;
                editor6.putBoolean("hasOnboarded", booleanValue5);
                return unit;
            case 16:
                boolean booleanValue6 = ((Boolean) obj2).booleanValue();
                SharedPreferences.Editor editor7 = (SharedPreferences.Editor) obj;
                editor7.putBoolean("locationAlerts", booleanValue6);
                return unit;
            case 17:
                Integer num = (Integer) obj2;
                SharedPreferences.Editor editor8 = (SharedPreferences.Editor) obj;
                // A null city ID is stored as -1, so a stored -1 cannot be told apart from no
                // current city.
                editor8.putInt("currentLocationCityID", num != null ? num.intValue() : -1);
                return unit;
            case 18:
                boolean booleanValue7 = ((Boolean) obj2).booleanValue();
                SharedPreferences.Editor editor9 = (SharedPreferences.Editor) obj;
                editor9.putBoolean("criticalAlerts", booleanValue7);
                return unit;
            case 19:
                AppAppearance appearance = (AppAppearance) obj2;
                SharedPreferences.Editor editor10 = (SharedPreferences.Editor) obj;
                // Kinds 19, 20, 22, 25 and 28 store the enum's value string, not its name or
                // ordinal, so the key holds whatever value each constant carries.
                editor10.putString("appearance", appearance.value);
                return unit;
            case 20:
                AppLanguage language = (AppLanguage) obj2;
                SharedPreferences.Editor editor11 = (SharedPreferences.Editor) obj;
                editor11.putString("language", language.value);
                return unit;
            case 21:
                boolean booleanValue8 = ((Boolean) obj2).booleanValue();
                SharedPreferences.Editor editor12 = (SharedPreferences.Editor) obj;
                editor12.putBoolean("readCityNames", booleanValue8);
                return unit;
            case 22:
                AlertSound sound = (AlertSound) obj2;
                SharedPreferences.Editor editor13 = (SharedPreferences.Editor) obj;
                editor13.putString("alertSound", sound.value);
                return unit;
            case 23:
                Set set3 = (Set) obj2;
                SharedPreferences.Editor editor14 = (SharedPreferences.Editor) obj;
                Iterable set4 = set3;
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(set4, 10));
                Iterator it2 = set4.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(String.valueOf(((Number) it2.next()).intValue()));
                }
                // This is the same conversion as kind 10: each number becomes its decimal string,
                // and the set is saved under mutedThreats.
                editor14.putStringSet("mutedThreats", CollectionsKt.toSet(arrayList2));
                return unit;
            case 24:
                boolean booleanValue9 = ((Boolean) obj2).booleanValue();
                SharedPreferences.Editor editor15 = (SharedPreferences.Editor) obj;
                editor15.putBoolean("readAllAlertCities", booleanValue9);
                return unit;
            case 25:
                SpeechRate rate = (SpeechRate) obj2;
                SharedPreferences.Editor editor16 = (SharedPreferences.Editor) obj;
                editor16.putString("speechRate", rate.value);
                return unit;
            case 26:
                boolean booleanValue10 = ((Boolean) obj2).booleanValue();
                SharedPreferences.Editor editor17 = (SharedPreferences.Editor) obj;
                editor17.putBoolean("largeAlertText", booleanValue10);
                return unit;
            case 27:
                boolean booleanValue11 = ((Boolean) obj2).booleanValue();
                SharedPreferences.Editor editor18 = (SharedPreferences.Editor) obj;
                editor18.putBoolean("highContrast", booleanValue11);
                return unit;
            case 28:
                SoundDuration duration = (SoundDuration) obj2;
                SharedPreferences.Editor editor19 = (SharedPreferences.Editor) obj;
                editor19.putString("soundDuration", duration.value);
                return unit;
            // Reached for kind 29 and for every other unmatched value.
            default:
                boolean booleanValue12 = ((Boolean) obj2).booleanValue();
                SharedPreferences.Editor editor20 = (SharedPreferences.Editor) obj;
                editor20.putBoolean("strobeAlert", booleanValue12);
                return unit;
        }
    }
}
