/*
 * Sets up process-wide state when the application starts. If no cities are loaded yet, it parses
 * cities.json from the assets into a sorted city list, an area map, and name and id lookup maps in
 * CityRepository. It then starts a background data loader, hands the application context to
 * AlertRepository, registers four notification channels, creates the shared text-to-speech engine
 * and watches the process lifecycle. Every step runs in one try, so any failure, such as malformed
 * JSON, is rethrown and stops application start.
 */
package com.melritia.redil;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.TransformingSequence;

import unnamed.AlertRepository;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.AreaFilter;
import unnamed.AreaMapper;
import unnamed.CityItem;
import unnamed.CityRepository;
import unnamed.DataLoader;
import unnamed.KeyIteratorWrapper;
import unnamed.OnceSequence;
import unnamed.SortComparator;
import unnamed.SortKey;
import unnamed.SoundPlayer;
import unnamed.TtsInitListener;

public final class RedILApplication extends Application {
    public static final int STABILITY = 0;

    @Override
    public final void onCreate() {
        try {
            super.onCreate();
            AppSettings appSettings = AppSettings.INSTANCE;
            AppSettings.load(this);

            // Parsing happens only while the city list is empty, so a repository that already
            // holds cities is left as it is.
            if (CityRepository.cities.isEmpty()) {
                org.json.JSONObject obj = new org.json.JSONObject(AppUtils.readAsset(this, "cities.json"));
                org.json.JSONArray citiesArr = obj.getJSONArray("cities");
                // Indices run from 0 up to but not including the array length, so an array of 3
                // entries yields 0, 1 and 2.
                IntRange citiesRange = RangesKt.until(0, citiesArr.length());
                List<CityItem> cityList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(citiesRange, 10));
                Iterator citiesIterator = citiesRange.iterator();
                IntProgressionIterator ci = (IntProgressionIterator) citiesIterator;
                while (ci.hasNext()) {
                    org.json.JSONObject entry = citiesArr.getJSONObject(ci.nextInt());
                    // "id" and "he" are required and throw when absent; the other fields are
                    // optional, and coordinates fall back to 0.0 when missing.
                    cityList.add(new CityItem(entry.getInt("id"), entry.getString("he"),
                                    entry.optString("en"), entry.optInt("area"), entry.optInt("countdown"),
                                    entry.optDouble("lat", 0.0), entry.optDouble("lng", 0.0)));
                }
                cityList = CollectionsKt.sortedWith(cityList,
                            new SortComparator(new SortKey((byte) 2), (byte) 0));

                org.json.JSONObject areaObj = obj.getJSONObject("areas");

                // Each key of the "areas" object is mapped through AreaMapper and then filtered by
                // AreaFilter. Entries that pass go into a LinkedHashMap, so areas keep the order
                // in which keys() returned them.
                Iterator<String> areaKeys = areaObj.keys();
                TransformingSequence mappedAreas = new TransformingSequence(
                        new OnceSequence(new KeyIteratorWrapper(areaKeys, (byte) 1)),
                        new AreaMapper(areaObj, (byte) 15));
                FilteringSequence filteredAreas = new FilteringSequence(mappedAreas, false, new AreaFilter((byte) 17));
                LinkedHashMap areaMap = new LinkedHashMap<>();
                Map areas = areaMap;
                Iterator areaIterator = filteredAreas.iterator();
                while (areaIterator.hasNext()) {
                    Pair areaEntry = (Pair) areaIterator.next();
                    areas.put(areaEntry.getFirst(), areaEntry.getSecond());
                }
                // The stored map depends on size: no areas gives the shared empty map, exactly one
                // is copied into an immutable singleton map, and two or more keep the
                // LinkedHashMap.
                int areaCount = areas.size();
                if (areaCount != 0) {
                    if (areaCount == 1) {
                        Map.Entry single = (Map.Entry) areaMap.entrySet().iterator().next();
                        areas = Collections.singletonMap(single.getKey(), single.getValue());
                    }
                } else {
                    areas = MapsKt.emptyMap();
                }
                CityRepository.areas = areas;

                java.util.List<CityItem> collection = cityList;
                CityRepository.cities = collection;
                // Lookup maps start with at least 16 slots; the capacity from mapCapacity is used
                // only when it is larger.
                int byNameCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(collection, 10));
                java.util.Map<String, CityItem> byName = new java.util.LinkedHashMap<>(
                        byNameCapacity < 16 ? 16 : byNameCapacity);
                // Cities that share a Hebrew name collide on the same key, and the one later in
                // sorted order replaces the earlier value.
                for (CityItem element : collection) {
                    byName.put(element.hebrewName, element);
                }
                CityRepository.byName = byName;
                int byIdCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(collection, 10));
                java.util.Map<Integer, CityItem> byId = new java.util.LinkedHashMap<>(
                        byIdCapacity >= 16 ? byIdCapacity : 16);
                // A repeated id likewise keeps the last city in sorted order.
                for (CityItem element : collection) {
                    byId.put(element.id, element);
                }
                CityRepository.byId = byId;
            }

            // The remaining data loads on a separate thread named load-data, so onCreate does not
            // wait for it.
            Thread loadThread = new Thread(new DataLoader(this, (byte) 5));
            loadThread.setName("load-data");
            loadThread.start();

            AlertRepository alertRepository = AlertRepository.INSTANCE;
            Context applicationContext = getApplicationContext();
            // The context is stored before the observer is added below, so work started there can
            // already use it.
            AlertRepository.appContext = applicationContext;

            NotificationManager nm = getSystemService(NotificationManager.class);
            // Channels are created on every start; the "listener" id is the one
            // AlertListenerService uses for its ongoing notification.
            NotificationChannel ch = new NotificationChannel("alerts",
                    "התראות · Alerts", 4);
            ch.setDescription("Sirens in your locations");
            // System sound is turned off on these channels, so their notifications make no sound
            // and only vibrate where vibration is enabled.
            ch.setSound(null, null);
            ch.enableVibration(true);
            // The pattern alternates off and on durations in milliseconds: no delay, then three
            // 600 ms pulses separated by 300 ms pauses.
            ch.setVibrationPattern(new long[]{0, 600, 300, 600, 300, 600});
            ch.setLockscreenVisibility(1);
            ch.setBypassDnd(true);
            nm.createNotificationChannel(ch);

            NotificationChannel nch = new NotificationChannel("notices",
                    "הודעות · Notices", 4);
            nch.setDescription("Early warnings and event ended");
            nch.setSound(null, null);
            nch.enableVibration(true);
            nch.setLockscreenVisibility(1);
            nm.createNotificationChannel(nch);

            // In-app alerts neither sound nor vibrate.
            NotificationChannel inApp = new NotificationChannel("in_app",
                    "התראות כשהאפליקציה פתוחה · Alerts while open", 2);
            inApp.setSound(null, null);
            inApp.enableVibration(false);
            nm.createNotificationChannel(inApp);

            NotificationChannel lch = new NotificationChannel("listener",
                    "האזנה להתראות · Listening", 1);
            lch.setDescription("Shown while RED-IL listens for alerts in the background");
            lch.setShowBadge(false);
            nm.createNotificationChannel(lch);

            // The text-to-speech engine is shared through SoundPlayer and is created only when
            // none exists yet.
            if (SoundPlayer.tts == null) {
                SoundPlayer.tts = new android.speech.tts.TextToSpeech(getApplicationContext(),
                        new TtsInitListener());
            }
            ProcessLifecycleOwner.get().getLifecycle().addObserver(AppConfig.startupScope);
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, and the
            // original throwable, checked or not, reaches the caller.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSON parse errors) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at run time, so the throwable is thrown
        // unchanged.
        throw (T) thrown;
    }
}
