/*
 * One setting: its value lives in Compose snapshot state, so screens that read it recompose when it
 * changes. Once AppSettings has loaded, every set also writes the value to the "settings"
 * preferences through its writer (a ViewPropertySetter kind); load's own sets write nothing.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class PreferenceDelegate {
    public final Function2 writer;
    public final MutableState state;

    public PreferenceDelegate(Function2 writer, Object initial) {
        this.writer = writer;
        this.state = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
    }

    public Object getValue(KProperty property) {
        return state.getValue();
    }

    public void setValue(KProperty property, Object value) {
        state.setValue(value);
        SharedPreferences prefs = AppSettings.prefs;
        if (AppSettings.loaded && prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            writer.invoke(editor, value);
            editor.apply();
        }
    }
}
