/*
 * Builds one lookup from exact Hebrew interface text to its English display text when the class is
 * initialized, and publishes it through a single static final field. The static block fills a new
 * StringTable with one call per phrase. It then runs the table's mutability check and sets its
 * frozen flag, and only after that assigns the field. The table is only a local variable until
 * that last step, so no code outside the block can reach it while entries are still being added.
 * The class is abstract and holds only this field.
 */
package unnamed;

/**
 * Hebrew UI strings mapped to their English translations.
 */
public abstract class LocalizedStrings {
  /**
   * Assigned exactly once, as the last step of the static initializer and after the table is
   * frozen; it refers either to the filled table or to StringTable.EMPTY_TABLE.
   */
  public static final StringTable translations;

  static {
    // Kept in a local until the block ends, so the partly filled table is never reachable through
    // the public field.
    StringTable table = new StringTable(8);
    // Each key is the exact Hebrew text, and its value is the English shown in its place. No key
    // repeats in this list, so the order of these calls does not change which English text any
    // phrase ends up with.
    table.putIfAbsent("מפה", "Map");
    table.putIfAbsent("התרעות", "Alerts");
    table.putIfAbsent("היישובים שלי", "My Locations");
    table.putIfAbsent("הגדרות", "Settings");
    table.putIfAbsent("סגור", "Close");
    table.putIfAbsent("הצג במפה", "Show on Map");
    table.putIfAbsent("פתיחת ההתרעה במפה", "Open the alert on the map");
    table.putIfAbsent("טווח זמן במפה", "Map time range");
    table.putIfAbsent("השמעה", "Play");
    table.putIfAbsent("הוספת יישוב", "Add location");
    // These long time-range labels pair with the short forms below: שעה אחרונה with 1 ש׳ (1h), 24
    // שעות with 24 ש׳ (24h), שבוע with 7 ימ׳ (7d), חודש with 30 ימ׳ (30d), and כל ההיסטוריה with
    // הכל (All).
    table.putIfAbsent("שעה אחרונה", "Last hour");
    table.putIfAbsent("24 שעות", "24 hours");
    table.putIfAbsent("שבוע", "Week");
    table.putIfAbsent("חודש", "Month");
    table.putIfAbsent("כל ההיסטוריה", "All history");
    // The short keys end in the Hebrew geresh ׳, not an ASCII apostrophe. To Java these are
    // different strings, so a key typed with an apostrophe would be a separate entry.
    table.putIfAbsent("1 ש׳", "1h");
    table.putIfAbsent("24 ש׳", "24h");
    table.putIfAbsent("7 ימ׳", "7d");
    table.putIfAbsent("30 ימ׳", "30d");
    table.putIfAbsent("הכל", "All");
    // There is one empty-state message per range, in the same order as the five range labels
    // above.
    table.putIfAbsent("אין התרעות בשעה האחרונה", "No alerts in the last hour");
    table.putIfAbsent("אין התרעות ב-24 השעות האחרונות", "No alerts in the last 24 hours");
    table.putIfAbsent("אין התרעות בשבוע האחרון", "No alerts in the last week");
    table.putIfAbsent("אין התרעות בחודש האחרון", "No alerts in the last month");
    table.putIfAbsent("אין התרעות בהיסטוריה", "No alerts in history");
    table.putIfAbsent("היום", "Today");
    table.putIfAbsent("אתמול", "Yesterday");
    table.putIfAbsent("עכשיו", "Now");
    table.putIfAbsent("מיידי", "Immediate");
    // These are time-to-shelter wordings. מיידי maps to Immediate, and דקה, דקה וחצי and 3 דקות
    // map to 1, 1.5 and 3 minutes.
    table.putIfAbsent("דקה", "1 minute");
    table.putIfAbsent("דקה וחצי", "1.5 minutes");
    table.putIfAbsent("3 דקות", "3 minutes");
    table.putIfAbsent("שניות", "sec");
    table.putIfAbsent("במרחב", "Sheltered");
    // These are alert category names. Near-identical names stay distinct keys with their own
    // English, for example חדירת מחבלים against חשש לחדירת מחבלים, and כלי טיס עוין against חדירת
    // כלי טיס עוין.
    table.putIfAbsent("צבע אדום", "Red Alert");
    table.putIfAbsent("ירי רקטות וטילים", "Rocket and Missile Fire");
    table.putIfAbsent("אירוע חומרים מסוכנים", "Hazardous Materials");
    table.putIfAbsent("חשש לחדירת מחבלים", "Suspected Terrorist Infiltration");
    table.putIfAbsent("חדירת מחבלים", "Terrorist Infiltration");
    table.putIfAbsent("רעידת אדמה", "Earthquake");
    table.putIfAbsent("חשש לצונאמי", "Tsunami Warning");
    table.putIfAbsent("חדירת כלי טיס עוין", "Hostile Aircraft Intrusion");
    table.putIfAbsent("כלי טיס עוין", "Hostile Aircraft");
    table.putIfAbsent("חשש לאירוע רדיולוגי", "Radiological Event");
    table.putIfAbsent("ירי בלתי קונבנציונלי", "Non-Conventional Fire");
    table.putIfAbsent("התרעה", "Alert");
    table.putIfAbsent("תרגיל פיקוד העורף", "Home Front Command Drill");
    table.putIfAbsent("תרגיל", "Drill");
    table.putIfAbsent("התרעה מקדימה", "Early Warning");
    table.putIfAbsent("האירוע הסתיים", "Event Ended");
    // Instruction sentences are stored whole, punctuation included, so a key matches only the
    // complete sentence and never a fragment of it.
    table.putIfAbsent("היכנסו למרחב המוגן ושהו בו 10 דקות", "Enter the protected space and stay for 10 minutes");
    table.putIfAbsent("היכנסו למרחב המוגן ושהו בו עד לקבלת הודעה מפיקוד העורף", "Enter the protected space and stay until the Home Front Command says otherwise");
    table.putIfAbsent("היכנסו למבנה, נעלו את הדלתות והתרחקו מהחלונות", "Go inside, lock the doors and stay away from windows");
    table.putIfAbsent("צאו לשטח פתוח. אם אין אפשרות, היכנסו למרחב המוגן", "Go to an open area. If you can't, enter the protected space");
    table.putIfAbsent("התרחקו מקו החוף אל שטח גבוה", "Move away from the shore to high ground");
    table.putIfAbsent("היכנסו למבנה, סגרו חלונות ודלתות והמתינו להנחיות", "Go inside, close windows and doors and wait for instructions");
    table.putIfAbsent("פעלו לפי הנחיות פיקוד העורף", "Follow Home Front Command instructions");
    table.putIfAbsent("זהו תרגיל. פעלו לפי הנחיות התרגיל", "This is a drill. Follow the drill instructions");
    table.putIfAbsent("בדקות הקרובות צפויות התרעות באזור. היו בקרבת מרחב מוגן", "Alerts are expected in your area in the coming minutes. Stay near a protected space");
    table.putIfAbsent("ניתן לצאת מהמרחב המוגן", "You can leave the protected space");
    table.putIfAbsent("אין התרעות פעילות", "No active alerts");
    table.putIfAbsent("אין התרעות היום", "No alerts today");
    table.putIfAbsent("התרעה אחת היום", "1 alert today");
    table.putIfAbsent("התרעה פעילה", "Active alert");
    table.putIfAbsent("פעילה", "Active");
    // There are three connection states, and לא מחובר maps to Offline rather than a word-for-word
    // rendering.
    table.putIfAbsent("מחובר", "Connected");
    table.putIfAbsent("מתחבר", "Connecting");
    table.putIfAbsent("לא מחובר", "Offline");
    table.putIfAbsent("אין התרעות אחרונות", "No recent alerts");
    table.putIfAbsent("האזורים שלי", "My areas");
    table.putIfAbsent("סינון", "Filter");
    table.putIfAbsent("חיפוש יישוב", "Search location");
    table.putIfAbsent("אין התרעות להצגה", "No alerts to show");
    table.putIfAbsent("התרעה אחת ב-24 השעות האחרונות", "1 alert in the last 24 hours");
    table.putIfAbsent("ההיסטוריה מציגה את ההתרעות האחרונות מפיקוד העורף", "History shows the latest Home Front Command alerts");
    table.putIfAbsent("מקור: פיקוד העורף וצבע אדום", "Source: Home Front Command and Tzeva Adom");
    table.putIfAbsent("מיקום נוכחי", "Current location");
    table.putIfAbsent("יישובים שבחרתי", "Chosen locations");
    table.putIfAbsent("לחיצה על יישוב מציגה אותו במפה. החלקה הצידה מסירה אותו.", "Tap a location to see it on the map. Swipe to remove it.");
    table.putIfAbsent("עוד לא בחרתם יישובים", "No locations chosen yet");
    table.putIfAbsent("בחרו בית, עבודה או היישוב של המשפחה כדי לקבל עליהם התרעות.", "Choose home, work or family to get alerts for them.");
    table.putIfAbsent("בחירת יישובים", "Choose Locations");
    table.putIfAbsent("בחירת יישובים להתרעות", "Choose locations for alerts");
    table.putIfAbsent("חיפוש יישוב או אזור", "Search location or area");
    table.putIfAbsent("הוספת היישוב שלי לפי מיקום", "Add my location");
    // The key ends in the single ellipsis character … rather than three dots, and the English
    // value keeps that same character.
    table.putIfAbsent("מאתר מיקום…", "Locating…");
    table.putIfAbsent("אין הרשאת מיקום", "No location permission");
    table.putIfAbsent("אין הרשאת מיקום. אפשר לאשר בהגדרות המכשיר", "No location permission. You can allow it in the device settings");
    table.putIfAbsent("לא נמצא אזור התרעה במיקום הנוכחי", "No alert zone found at your location");
    table.putIfAbsent("לא נבחרו", "None");
    table.putIfAbsent("אזור לא ידוע", "Unknown area");
    table.putIfAbsent("אזורי התרעה", "Alert Zones");
    table.putIfAbsent("התרעות לפי מיקום", "Location-Based Alerts");
    table.putIfAbsent("התרעות גם על האזור שבו אתם נמצאים עכשיו", "Also get alerts for the area you're in right now");
    table.putIfAbsent("אישור מיקום בהגדרות המכשיר", "Allow location in device settings");
    table.putIfAbsent("התרעות לפי מיקום מוסיפות את האזור שבו אתם נמצאים לרשימת היישובים שלכם.", "Location-based alerts add the zone you're in to your locations.");
    // Settings screen text starts here: section titles paired with the longer explanations shown
    // under them.
    table.putIfAbsent("סוגי התרעות", "Alert Types");
    table.putIfAbsent("תקבלו באנר והתראה רק על הסוגים המסומנים. כל ההתרעות עדיין יופיעו במפה ובהיסטוריה.", "You get a banner and notification only for checked types. All alerts still appear on the map and in history.");
    table.putIfAbsent("צליל אזעקה", "Alert Sound");
    table.putIfAbsent("אזעקה", "Siren");
    table.putIfAbsent("צליל רגיל", "Default sound");
    table.putIfAbsent("כשהאפליקציה פתוחה הצליל מושמע גם במצב שקט. להתרעה מקדימה ולסיום אירוע יש צלילים משלהם.", "While the app is open the sound plays even on silent. Early warnings and event-ended have their own sounds.");
    table.putIfAbsent("התראות", "Notifications");
    table.putIfAbsent("ההתראות חסומות. פתיחת הגדרות המכשיר", "Notifications are blocked. Open device settings");
    table.putIfAbsent("התרעה קריטית", "Critical Alerts");
    table.putIfAbsent("כבוי", "Off");
    // The middle dot · is part of the value text. Likewise the arrow ← in the key at the
    // device-settings hint becomes → in its English value.
    table.putIfAbsent("פעיל · עוקף מצב שקט", "On · overrides silent mode");
    table.putIfAbsent("ממתין לאישור של Apple להרשאה", "Waiting for Apple's permission");
    table.putIfAbsent("באנר התרעה בראש המסך", "Alert banner at top of screen");
    table.putIfAbsent("הצגת תרגילים", "Show drills");
    table.putIfAbsent("שליחת התרעת בדיקה", "Send a test alert");
    table.putIfAbsent("התרעה קריטית מושמעת גם במצב שקט ובמצב ריכוז. התרעת בדיקה מוצגת רק אצלך.", "Critical alerts sound even on silent and in Focus. A test alert is shown only to you.");
    table.putIfAbsent("קישורים", "Links");
    table.putIfAbsent("אתר RED-IL", "RED-IL website");
    table.putIfAbsent("שרת התמיכה בדיסקורד", "Discord support server");
    table.putIfAbsent("ערוץ הוואטסאפ", "WhatsApp channel");
    table.putIfAbsent("תנאי שימוש ופרטיות", "Terms and privacy");
    table.putIfAbsent("שפה", "Language");
    table.putIfAbsent("התרעות פיקוד העורף בזמן אמת", "Home Front Command alerts in real time");
    table.putIfAbsent("חזרה", "Back");
    table.putIfAbsent("המיקום שלך מחוץ לאזורי ההתרעה", "You're outside the alert zones");
    table.putIfAbsent("לא התקבל מיקום. בדקו ששירותי המיקום פעילים", "No location yet. Check that Location Services are on");
    table.putIfAbsent("מראה", "Appearance");
    table.putIfAbsent("לפי המכשיר", "System");
    table.putIfAbsent("בהיר", "Light");
    table.putIfAbsent("כהה", "Dark");
    table.putIfAbsent("בדיקת הקראה", "Test the reading");
    table.putIfAbsent("הקראת שמות היישובים", "Read location names aloud");
    table.putIfAbsent("קול מקריא את סוג ההתרעה והיישובים שלך", "A voice reads the alert type and your locations");
    table.putIfAbsent("כשהאפליקציה פתוחה הצליל וההקראה מושמעים גם במצב שקט. כשהאפליקציה סגורה מושמע הצליל בלבד. להתרעה מקדימה ולסיום אירוע יש צלילים משלהם.", "While the app is open the sound and the reading play even on silent. When the app is closed only the sound plays. Early warnings and event-ended have their own sounds.");
    // The duration options state their lengths in the text itself: 15 seconds, 28 seconds and one
    // minute, that is 60 seconds, plus a continuous option with no fixed length.
    table.putIfAbsent("משך צליל אזעקה", "Alert sound duration");
    table.putIfAbsent("משך הצליל", "Sound duration");
    table.putIfAbsent("רגיל (15 שניות)", "Standard (15 seconds)");
    table.putIfAbsent("מורחב (28 שניות)", "Extended (28 seconds)");
    table.putIfAbsent("ארוך (דקה)", "Long (1 minute)");
    table.putIfAbsent("רציף (עד סיום ההתרעה)", "Continuous (until alert ends)");
    table.putIfAbsent("הקראת כל היישובים בהתרעה", "Read all alert locations");
    table.putIfAbsent("רק יישובים נבחרים", "Selected cities only");
    table.putIfAbsent("כל היישובים בהתרעה", "All cities in alert");
    table.putIfAbsent("היקף הקראת יישובים", "Speech scope");
    table.putIfAbsent("הבהוב פנס ומסך", "Flashlight and screen strobe");
    table.putIfAbsent("הפעלת פנס המכשיר והבהוב מסך בזמן התרעה, מסייע להתעורר משינה וכבד שמיעה", "Flashes the device torch and screen during alerts, helpful for waking up and the hard of hearing");
    table.putIfAbsent("בדיקת הבהוב", "Test strobe");
    table.putIfAbsent("הצגה במפה", "Show on the map");
    table.putIfAbsent("שניות להגעה למרחב המוגן", "seconds to reach the protected space");
    table.putIfAbsent("עדכון מיקום גם כשהאפליקציה סגורה", "Update location while the app is closed");
    table.putIfAbsent("בהגדרות המכשיר: מיקום ← תמיד", "In device settings: Location → Always");
    table.putIfAbsent("נתונים: פיקוד העורף וצבע אדום. RED-IL אינו גוף רשמי; בכל אזעקה פעלו לפי הנחיות פיקוד העורף.", "Data: Home Front Command and Tzeva Adom. RED-IL is not an official body; in every alert follow Home Front Command instructions.");
    table.putIfAbsent("התרעות פיקוד העורף בזמן אמת, עם זמן ההתגוננות ביישוב שלך.", "Home Front Command alerts in real time, with the shelter time for your location.");
    table.putIfAbsent("לא עכשיו", "Not now");
    // Called before the frozen flag is set on the next line, so the check runs against the table
    // while it is still open.
    table.checkMutable();
    // Marks the table frozen before it is published, so the table that reaches translations
    // already carries the flag.
    table.frozen = true;
    // An empty table is replaced by the shared empty instance
    if (table.size <= 0) {
      table = StringTable.EMPTY_TABLE;
    }
    // Publishing happens last, after freezing and the empty-table swap, so readers of translations
    // only ever see the finished table.
    translations = table;
  }
}
