/*
 * The kinds of alert. code is the notifications feed's threat number (ENDED and EARLY_WARNING are
 * the app's own codes for the live file's notices); id is the same number as the byte that the
 * muted-threats setting stores. Unknown codes read as GENERAL.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum ThreatType {
    MISSILES(0, "ירי רקטות וטילים", "היכנסו למרחב המוגן ושהו בו 10 דקות"),
    HAZMAT(1, "אירוע חומרים מסוכנים", "היכנסו למבנה, סגרו חלונות ודלתות והמתינו להנחיות"),
    TERRORISTS(2, "חדירת מחבלים", "היכנסו למבנה, נעלו את הדלתות והתרחקו מהחלונות"),
    EARTHQUAKE(3, "רעידת אדמה", "צאו לשטח פתוח. אם אין אפשרות, היכנסו למרחב המוגן"),
    TSUNAMI(4, "חשש לצונאמי", "התרחקו מקו החוף אל שטח גבוה"),
    AIRCRAFT(5, "חדירת כלי טיס עוין", "היכנסו למרחב המוגן ושהו בו 10 דקות"),
    RADIOLOGICAL(6, "חשש לאירוע רדיולוגי", "היכנסו למבנה, סגרו חלונות ודלתות והמתינו להנחיות"),
    NON_CONVENTIONAL(7, "ירי בלתי קונבנציונלי", "היכנסו למרחב המוגן ושהו בו עד לקבלת הודעה מפיקוד העורף"),
    GENERAL(8, "התרעה", "פעלו לפי הנחיות פיקוד העורף"),
    DRILL(9, "תרגיל פיקוד העורף", "זהו תרגיל. פעלו לפי הנחיות התרגיל"),
    ENDED(13, "האירוע הסתיים", "ניתן לצאת מהמרחב המוגן"),
    EARLY_WARNING(14, "התרעה מקדימה", "בדקות הקרובות צפויות התרעות באזור. היו בקרבת מרחב מוגן");

    public static final List<ThreatType> ENTRIES = Collections.unmodifiableList(Arrays.asList(values()));

    public final int code;
    public final byte id;
    public final String hebrewName;
    public final String instruction;

    ThreatType(int code, String hebrewName, String instruction) {
        this.code = code;
        this.id = (byte) code;
        this.hebrewName = hebrewName;
        this.instruction = instruction;
    }

    public static ThreatType fromCode(int code) {
        for (ThreatType type : ENTRIES) {
            if (type.code == code) {
                return type;
            }
        }
        return GENERAL;
    }

    /** Early warnings and event-ended messages: their own channel, dedup windows and persistence. */
    public boolean isNotice() {
        return this == EARLY_WARNING || this == ENDED;
    }

    public String label() {
        return Localization.translate(hebrewName);
    }

    public String instructionText() {
        return Localization.translate(instruction);
    }
}
