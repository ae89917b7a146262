/*
 * Turns a JSON alert feed string into a list of LocationItem objects, run as a coroutine step.
 * invoke copies the block with the caller's scope as context, then invokeSuspend checks the
 * resumed value and then reads json according to mode. Mode 0 reads a flat array of alert rows and
 * groups them by alertDate and category code, keeping the earliest parsed time and a deduplicated
 * city list for each group. Any other mode reads entries that each carry an alerts array and emits
 * one item per inner alert. Any exception while parsing returns null instead of a
 * partial list.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Instances are never changed apart from context, which create sets on a fresh copy; each
 * copy carries the same json string and mode.
 */
public final class AlertParser extends SuspendLambda implements SuspendFunction {

  public Object context;
  /**
   * Selects the input format: 0 for grouped flat rows, any other value for the nested alerts
   * format (copies map every non-zero value to 1).
   */
  public final byte mode;
  public final String json;

  public AlertParser(String str, Continuation continuation, byte b) {
    super(2, continuation);
    this.mode = b;
    this.json = str;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    byte b = this.mode;
    Unit unit = Unit.INSTANCE;
    CoroutineScope scope = (CoroutineScope) obj;
    Continuation continuation = (Continuation) obj2;
    switch (b) {
      case 0:
          return ((AlertParser) create(continuation, scope)).invokeSuspend(unit);
      default:
          return ((AlertParser) create(continuation, scope)).invokeSuspend(unit);
    }
  }

  @Override
  public final Continuation create(Continuation obj, Object obj2) {
    byte b = this.mode;
    String str = this.json;
    switch (b) {
      case 0:
          AlertParser alertParser = new AlertParser(str, obj, (byte) 0);
          alertParser.context = obj2;
          return alertParser;
      default:
          AlertParser alertParser2 = new AlertParser(str, obj, (byte) 1);
          alertParser2.context = obj2;
          return alertParser2;
    }
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    byte b = this.mode;
    String str = this.json;
    switch (b) {
      case 0:
          // Rethrows if the value passed in is a failure result, before any parsing starts.
          ResultKt.throwOnFailure(obj);
          try {
            // Each call creates its own formatter, which matters because SimpleDateFormat holds
            // mutable state; times are read as wall-clock times in the Asia/Jerusalem zone,
            // whatever the device zone is.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Jerusalem"));
            // LinkedHashMap keeps groups in the order their first row appears, and that becomes
            // the order of the returned list.
            LinkedHashMap<String, OrefGroup> linkedHashMap = new LinkedHashMap<>();
            JSONArray safeArray = new JSONArray(str);
            int length2 = safeArray.length();
            for (int i2 = 0; i2 < length2; i2++) {
              JSONObject safeObject = safeArray.getJSONObject(i2);
              int optInt = safeObject.optInt("category");
              Object obj3 = null;
              try {
                // The date and time fields are joined with a space, so D and T become "D T"; a
                // parse failure is captured as ResultFailure, which leaves l null and skips only
                // this row instead of aborting the whole feed.
                Date parse = simpleDateFormat.parse(safeObject.optString("date") + " " + safeObject.optString("time"));
                obj = parse != null ? Long.valueOf(parse.getTime()) : null;
              } catch (Throwable th) {
                obj = new ResultFailure(th);
              }
              if (!(obj instanceof ResultFailure)) {
                obj3 = obj;
              }
              Long l = (Long) obj3;
              if (l != null) {
                long longValue = l.longValue();
                // Alerts sharing the same date and category are merged into one group
                String str2 = safeObject.optString("alertDate") + "-" + optInt;
                String optString = safeObject.optString("data");
                // The key uses alertDate while the time comes from date and time, so rows in one
                // group may carry different parsed times.
                OrefGroup orefGroup = (OrefGroup) linkedHashMap.get(str2);
                if (orefGroup == null) {
                  ThreatType category;
                  // Codes map to fixed categories; 5 and 11 both give TSUNAMI, and codes not
                  // listed, such as 6, 8, 12 or the 0 optInt returns for a missing field, fall
                  // back to GENERAL.
                  switch (optInt) {
                    case 1:
                        category = ThreatType.MISSILES;
                        break;
                    case 2:
                        category = ThreatType.AIRCRAFT;
                        break;
                    case 3:
                        category = ThreatType.EARTHQUAKE;
                        break;
                    case 4:
                        category = ThreatType.RADIOLOGICAL;
                        break;
                    case 5:
                    case 11:
                        category = ThreatType.TSUNAMI;
                        break;
                    case 7:
                        category = ThreatType.HAZMAT;
                        break;
                    case 9:
                        category = ThreatType.NON_CONVENTIONAL;
                        break;
                    case 10:
                        category = ThreatType.TERRORISTS;
                        break;
                    case 13:
                        category = ThreatType.ENDED;
                        break;
                    case 14:
                        category = ThreatType.EARLY_WARNING;
                        break;
                    default:
                        category = ThreatType.GENERAL;
                        break;
                  }
                  ArrayList arrayList2 = CollectionsKt.arrayListOf(new String[]{optString});
                  linkedHashMap.put(str2, new OrefGroup(longValue, category, arrayList2));
                } else {
                  // Duplicate city names within a group are dropped; the check is a linear scan of
                  // the list.
                  if (!orefGroup.cities.contains(optString)) {
                    orefGroup.cities.add(optString);
                  }
                  // The group keeps its earliest time, so rows at 1000 and 400 ms leave 400.
                  orefGroup.time = Math.min(orefGroup.time, longValue);
                }
              }
            }
            ArrayList arrayList3 = new ArrayList(linkedHashMap.size());
            for (Map.Entry entry : linkedHashMap.entrySet()) {
              String str3 = (String) entry.getKey();
              OrefGroup orefGroup2 = (OrefGroup) entry.getValue();
              // Item ids are "oref-" plus the group key, so the same alertDate and category give
              // the same id on every call; the drill flag is always false in this format.
              arrayList3.add(new LocationItem("oref-" + str3, orefGroup2.time, orefGroup2.type, orefGroup2.cities, false, null));
            }
            obj = arrayList3;
          } catch (Throwable th2) {
            obj = new ResultFailure(th2);
          }
          // Any exception, including malformed JSON, gives null rather than an empty list.
          if (!(obj instanceof ResultFailure)) {
            return obj;
          }
          return null;
      default:
          ResultKt.throwOnFailure(obj);
          try {
            JSONArray safeArray = new JSONArray(str);
            IntRange until = RangesKt.until(0, safeArray.length());
            ArrayList arrayList = new ArrayList();
            Iterator it = until.iterator();
            while (((IntProgressionIterator) it).hasNext()) {
              JSONObject safeObject = safeArray.getJSONObject(((IntProgressionIterator) it).nextInt());
              // getJSONArray throws when alerts is missing, which aborts the whole parse and
              // returns null.
              JSONArray safeArray2 = safeObject.getJSONArray("alerts");
              IntRange until2 = RangesKt.until(0, safeArray2.length());
              ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(until2, 10));
              Iterator it2 = until2.iterator();
              while (((IntProgressionIterator) it2).hasNext()) {
                int nextInt = ((IntProgressionIterator) it2).nextInt();
                JSONObject safeObject2 = safeArray2.getJSONObject(nextInt);
                // Ids combine the outer entry's id with the alert's index inside it, so id 7 and
                // index 2 give "h-7-2".
                String str4 = "h-" + safeObject.opt("id") + "-" + nextInt;
                // "time" is given in seconds
                long optDouble = (long) (safeObject2.optDouble("time") * 1000.0);
                int optInt2 = safeObject2.optInt("threat");
                ThreatType fromCode = ThreatType.fromCode(optInt2);
                JSONArray optJSONArray = safeObject2.optJSONArray("cities");
                // isDrill defaults to false when absent; parseCities receives null when cities is
                // missing or not an array.
                arrayList2.add(new LocationItem(str4, optDouble, fromCode, AlertRepository.parseCities(optJSONArray), safeObject2.optBoolean("isDrill", false), null));
              }
              arrayList.addAll(arrayList2);
            }
            obj = arrayList;
          } catch (Throwable th3) {
            obj = new ResultFailure(th3);
          }
          if (!(obj instanceof ResultFailure)) {
            return obj;
          }
          return null;
    }
  }
}
