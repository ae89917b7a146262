/*
 * Composes the alert map screen. mapScreen reads alert, region, connection and location state,
 * derives nearby places and a merged zone list, and keys camera effects on them. It then emits a
 * box holding the map, the status pill, a two-button column and at most one card. Each composable
 * opens a keyed group, builds a dirty mask from its arguments, skips its body when nothing
 * changed, and gives composer.r()'s scope a holder of its arguments. Remembered values are read
 * with K(), rebuilt when a key input changed or the slot still holds xp.a, and stored with f0. The
 * remaining functions fit the camera, open navigation intents and read region outlines.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * The southwest corner comes first and the northeast second, because LatLngBounds rejects a
 * southwest latitude above the northeast one.
 */
val israelBounds = LatLngBounds(LatLng(29.45, 34.20), LatLng(33.35, 35.95))
val israelCenter = LatLng(31.4, 35.0)

/**
 * Card listing the given alert zones.
 */
fun showListMap(locations: ArrayList<*>, modifier: vw0, composer: da0, changed: Int) {
    composer.W(-1364148079)
    // Bit 2 or 4 records whether locations changed and bit 16 or 32 whether modifier changed; with
    // both unchanged and changed = 0, dirty is 2 or 16 = 18.
    val dirty = (if (composer.f(locations)) 4 else 2) or changed or (if (composer.f(modifier)) 32 else 16)
    // The mask 0x13 keeps bits 0, 1 and 4, so the second argument is false only when those bits
    // equal 18, meaning both inputs are unchanged; the body is then skipped through Q().
    if (composer.N(dirty and 1, (dirty and 0x13) != 18)) {
        val cityIds = jc.a()
        ct1.a(
            b82.H(uo1.c(modifier, 0.82f), 12.0f), hh1.a(18.0f), (composer.j(vm.a) as tm).F, 0L, 6.0f,
            o5.A(-1170498986, q5(locations, cityIds, 15), composer), composer, 12779520, 88,
        )
    } else {
        composer.Q()
    }
    val scope = composer.r()
    if (scope != null) {
        // bu0 holds this call's arguments with a final 1; showStatusLabel builds bu0 from the same
        // argument shapes with a final 0.
        scope.d = bu0(locations, modifier, changed, 1)
    }
}

/**
 * Map screen: the map with its overlays, the status label, the action buttons and,
 * below them, either the navigation card or the list of alert zones.
 */
fun mapScreen(changed: Int, composer: da0) {
    val emptySlot = xp.a
    composer.W(362644523)
    if (composer.N(changed and 1, changed != 0)) {
        val context = composer.j(p5.b) as Context
        val contract = d2(0)
        val contextChanged = composer.h(context)
        var launcherCallback = composer.K()
        // ps0 captures context, so a new Context rebuilds the callback that is passed on to b82.M.
        if (contextChanged || launcherCallback === emptySlot) {
            launcherCallback = ps0(context, 1)
            composer.f0(launcherCallback)
        }
        val launcher = b82.M(contract, launcherCallback as h90, composer, 0)
        val cameraInit = du0(1)
        val cameraState = qo0.A(arrayOf<Any>(), zi.h, kl(cameraInit, 3), composer, 0) as zi
        val expandedKeys = arrayOf<Any>()
        var expandedInit = composer.K()
        if (expandedInit === emptySlot) {
            expandedInit = ol0(11)
            composer.f0(expandedInit)
        }
        // expanded is read as a Boolean three times below, and the state object itself keys every
        // effect and click block that must see its changes.
        val expanded = qo0.y(expandedKeys, expandedInit as w80, composer) as ez0
        val paddingPx = (composer.j(mq.h) as kw).T(48.0f)
        val zones = j3.c()
        val cityIds = jc.a()
        val southPoint = nh1.b.value as k3?
        val region = nh1.c.value as nl?
        val southAlert = nh1.d.value as Boolean
        val userLocation = er0.b.value as Location?
        val darkTheme = xy1.b(composer)
        val cityMode = jc.c()
        // Only an alert from the last 10 minutes is shown
        var recentAlert = j3.l.value as k3?
        if (recentAlert == null || j3.d.h() - recentAlert.b >= 600000L) {
            recentAlert = null
        }
        val latitude: Double?
        val longitude: Double?
        if (userLocation != null) {
            latitude = userLocation.latitude
            longitude = userLocation.longitude
        } else {
            latitude = null
            longitude = null
        }
        // The cached places are keyed on southAlert and the two coordinates rather than on the
        // Location object.
        val placesChanged = composer.g(southAlert) or composer.f(latitude) or composer.f(longitude)
        var places = composer.K()
        if (placesChanged || places === emptySlot) {
            // Without a south alert or a location fix the list is empty, which also empties the
            // navigation card.
            if (southAlert && userLocation != null) {
                val lat = userLocation.latitude
                val lng = userLocation.longitude
                val allPlaces = io1.a
                val placeSequence = nm(allPlaces, 0)
                val nearby = o40(placeSequence, true, ho1(lat, lng, 0))
                val withDistance = iw(nearby, ho1(lat, lng, 1), 3)
                val filtered = o40(withDistance, true, in1(8))
                val sorted = iw(filtered, a70(14), 2)
                val sortedAny: Any = sorted
                // io1.a first passes through o40 and iw steps built from the user's coordinates,
                // then through in1(8) and a70(14). An l00 result uses its own take(), while
                // anything else is wrapped in zt1 before xm1.x.
                places = xm1.x(if (sortedAny is l00) sortedAny.take() else zt1(sorted))
            } else {
                places = emptyList<Any?>()
            }
            composer.f0(places)
        }
        val nearbyPlaces = places as List<*>
        // The current south alert is added unless the zone list already has it
        var alreadyListed = false
        // Zones are compared by their a field through fj0.o, and the scan stops at the first
        // match; with no southPoint it never runs.
        if (southPoint != null) {
            for (index in 0 until zones.size) {
                if (fj0.o((zones[index] as k3).a, southPoint.a)) {
                    alreadyListed = true
                    break
                }
            }
        }
        // Example: a southPoint whose a is 5, while zones already holds a zone with a = 5, gives
        // no extra zone, so the point is not listed twice.
        val extraZones: List<*> = if (southPoint != null && !alreadyListed) ej0.K(southPoint) else emptyList<Any?>()
        // This merged list feeds the map content, the list card and the card choice below.
        val allDangerZones = hm.t0(extraZones, zones)
        val selectedId = southPoint?.a
        val expandedForSouth = expanded.value as Boolean
        // The south and region effects share the gu0 shape with final tags 0 and 1. Each is
        // rebuilt when expanded, its own point or region, the camera state or the padding changes,
        // and ja2.h receives the id and the expanded flag beside it.
        val southEffectChanged = composer.f(expanded) or composer.h(southPoint) or composer.h(cameraState) or composer.d(paddingPx)
        var southEffect = composer.K()
        if (southEffectChanged || southEffect === emptySlot) {
            southEffect = gu0(southPoint, expanded, cameraState, paddingPx, null, 0)
            composer.f0(southEffect)
        }
        ja2.h(selectedId, expandedForSouth, southEffect as l90, composer)
        val regionId: Int? = region?.a
        val expandedForRegion = expanded.value as Boolean
        val regionEffectChanged = composer.f(expanded) or composer.h(region) or composer.h(cameraState) or composer.d(paddingPx)
        var regionEffect = composer.K()
        if (regionEffectChanged || regionEffect === emptySlot) {
            regionEffect = gu0(region, expanded, cameraState, paddingPx, null, 1)
            composer.f0(regionEffect)
        }
        ja2.h(regionId, expandedForRegion, regionEffect as l90, composer)
        // nh1.e.h() is read on every pass and handed to ja2.g together with the focus block.
        val focusTrigger = nh1.e.h()
        val focusEffectChanged = composer.h(cameraState) or composer.d(paddingPx)
        var focusEffect = composer.K()
        if (focusEffectChanged || focusEffect === emptySlot) {
            focusEffect = hu0(cameraState, paddingPx, null)
            composer.f0(focusEffect)
        }
        ja2.g(focusEffect as l90, composer, focusTrigger)
        val hasLocation: Boolean = userLocation != null
        val expandedForLocation = expanded.value as Boolean
        val locationBlockChanged = composer.f(expanded) or composer.g(southAlert) or composer.h(userLocation) or composer.h(cameraState)
        var locationBlock = composer.K()
        if (locationBlockChanged || locationBlock === emptySlot) {
            locationBlock = iu0(southAlert, userLocation, expanded, cameraState, null)
            composer.f0(locationBlock)
        }
        val locationEffect = locationBlock as l90
        val effectContext = composer.R
        // The xk0 is keyed on three booleans only. A new fix while a location already existed
        // rebuilds locationBlock but keeps the xk0 that holds the earlier block.
        val locationEffectChanged = composer.f(southAlert) or composer.f(hasLocation) or composer.f(expandedForLocation)
        var launchedEffect = composer.K()
        if (locationEffectChanged || launchedEffect === emptySlot) {
            launchedEffect = xk0(effectContext, locationEffect)
            composer.f0(launchedEffect)
        }
        launchedEffect as xk0

        // ───────────────────── Map content ─────────────────────
        val fillMax = uo1.b
        val boxPolicy = kg.c(mb0.h, false)
        val boxHash = composer.T.hashCode()
        val boxLocals = composer.l()
        val boxModifier = fj0.H(composer, fillMax)
        val nodeFactory = ul0.X
        // Y() opens the node, and S chooses between creating one with nodeFactory and reusing the
        // current one through i0(). Measure policy, locals and hash are set before jp0.s and the
        // modifier after it; the column below repeats this order.
        composer.Y()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.i0()
        }
        val setMeasurePolicy = mb0.C
        jp0.v(setMeasurePolicy, composer, boxPolicy)
        val setLocals = mb0.B
        jp0.v(setLocals, composer, boxLocals)
        val setHash = mb0.D
        jp0.v(setHash, composer, boxHash)
        jp0.s(composer)
        val setModifier = mb0.A
        jp0.v(setModifier, composer, boxModifier)
        val locationGranted = er0.a(context)
        // These camera limits are wider than israelBounds on every side: 28.8 against 29.45 south,
        // 33.5 against 33.35 north, 34.0 against 34.20 west, and 37.0 against 35.95 east.
        val cameraBounds = LatLngBounds(LatLng(28.8, 34.0), LatLng(33.5, 37.0))
        val properties = yt0(locationGranted, cameraBounds, 235)
        val uiSettings = ou0(754)
        val mapColorScheme = if (darkTheme) ep.DARK else ep.LIGHT
        val contentPadding = t51(0.0f, 56.0f, 0.0f, 0.0f)
        val expandedChanged = composer.f(expanded)
        var onMapClick = composer.K()
        // The handler is rebuilt only when expanded changes, since m9 holds that state object.
        if (expandedChanged || onMapClick === emptySlot) {
            onMapClick = m9(expanded, 6)
            composer.f0(onMapClick)
        }
        o5.a(
            fillMax, false, cameraState, null, properties, uiSettings, null, onMapClick as w80, contentPadding, mapColorScheme, null,
            o5.A(296542857, h7(cityIds, cityMode, allDangerZones, recentAlert, nearbyPlaces, context), composer), composer, 4102,
        )
        // The status pill gets zones rather than the merged list, so a south point missing from
        // zones does not raise its count.
        showStatusLabel(zones, b82.L(b82.R(og.a(mb0.i), b82.k), 0.0f, 8.0f, 0.0f, 0.0f, 13), composer, 0)
        val columnModifier = b82.H(og.a(mb0.p), 12.0f)
        val spacingAlignment = c(2)
        // The column uses 10.0f spacing between its children and 12.0f padding around them.
        val columnPolicy = cn.a(sc(10.0f, spacingAlignment), mb0.t, composer, 6)
        val columnHash = composer.T.hashCode()
        val columnLocals = composer.l()
        val columnNodeModifier = fj0.H(composer, columnModifier)
        composer.Y()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.i0()
        }
        jp0.v(setMeasurePolicy, composer, columnPolicy)
        jp0.v(setLocals, composer, columnLocals)
        jp0.v(setHash, composer, columnHash)
        jp0.s(composer)
        jp0.v(setModifier, composer, columnNodeModifier)
        // Both buttons capture the launcher; the center button also needs userLocation and the
        // camera state, so a new fix rebuilds only that handler.
        val locationClickChanged = composer.h(context) or composer.h(launcher)
        var onLocationClick = composer.K()
        if (locationClickChanged || onLocationClick === emptySlot) {
            onLocationClick = eu0(context, launcher)
            composer.f0(onLocationClick)
        }
        h12.o(onLocationClick as w80, null, null, 0L, 0L, null, o5.A(-1345155798, fu0(southAlert), composer), composer, 12582912)
        val centerClickChanged = composer.h(context) or composer.h(launcher) or composer.h(userLocation) or composer.h(cameraState)
        var onCenterClick = composer.K()
        if (centerClickChanged || onCenterClick === emptySlot) {
            onCenterClick = sg0(userLocation, context, launcher, cameraState)
            composer.f0(onCenterClick)
        }
        h12.o(onCenterClick as w80, null, null, 0L, 0L, null, d2.n, composer, 12582912)
        // This p(true) closes the column; the card below still sits in the box, which the later
        // p(true) closes.
        composer.p(true)

        // A south alert selects the navigation card even when there are no nearby places.
        // Otherwise the list card needs at least one merged zone, and if there is none an empty
        // group with its own key keeps the group structure the same.
        if (southAlert) {
            composer.V(-1456898949)
            showNavigationHint(nearbyPlaces, userLocation != null, og.a(mb0.o), composer, 0)
            composer.p(false)
        } else if (!allDangerZones.isEmpty()) {
            composer.V(-1456753280)
            showListMap(allDangerZones, og.a(mb0.n), composer, 0)
            composer.p(false)
        } else {
            composer.V(-1456675439)
            composer.p(false)
        }
        composer.p(true)
    } else {
        composer.Q()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = qp(changed, 13)
    }
}

/**
 * Moves the camera so that all [points] are visible.
 * A single point or a very small area is shown at a fixed zoom instead.
 * Failures of the camera animation are ignored.
 */
suspend fun zi.animateToFitPoints(
    paddingPx: Int,
    points: List<LatLng>,
) {
    // Empty input leaves the camera untouched.
    if (points.isEmpty()) return

    // Latitudes use a plain min and max. Longitudes start as NaN, so the first point seeds both
    // ends and later points can grow an arc across the 180th meridian.
    var minLat = Double.POSITIVE_INFINITY
    var maxLat = Double.NEGATIVE_INFINITY
    var minLng = Double.NaN
    var maxLng = Double.NaN

    for (point in points) {
        zm0.i(point, "point must not be null")
        val lat = point.latitude
        minLat = minOf(minLat, lat)
        maxLat = maxOf(maxLat, lat)

        val lng = point.longitude
        if (minLng.isNaN()) {
            minLng = lng
            maxLng = lng
            continue
        }

        // When the range does not wrap, a point outside [minLng, maxLng] extends whichever end is
        // nearer going around the circle. Example: min 34, max 35 and lng 36 give diffToMin 358
        // and diffToMax 1, so maxLng becomes 36.
        if (minLng <= maxLng) {
            if (lng !in minLng..maxLng) {
                // Example: min 170, max 175 and lng -179 give diffToMin 349 and diffToMax 6, so
                // maxLng becomes -179; from then on min is greater than max, which marks a wrapped
                // range.
                val diffToMin = (minLng - lng + 360.0) % 360.0
                val diffToMax = (lng - maxLng + 360.0) % 360.0
                if (diffToMin < diffToMax) minLng = lng else maxLng = lng
            }
        } else if (!(minLng <= lng) && !(lng <= maxLng)) { // bounds crossing the 180th meridian
            // In a wrapped range a point is inside when lng >= minLng or lng <= maxLng. Only
            // points in the gap between the ends move one of them, by the same nearest-end rule,
            // and a tie moves maxLng.
            val diffToMin = (minLng - lng + 360.0) % 360.0
            val diffToMax = (lng - maxLng + 360.0) % 360.0
            if (diffToMin < diffToMax) minLng = lng else maxLng = lng
        }
    }

    if (minLng.isNaN()) {
        c.s("no included points")
        return
    }

    // When minLng > maxLng, these bounds span the 180th meridian.
    val bounds = LatLngBounds(LatLng(minLat, minLng), LatLng(maxLat, maxLng))

    val sw = bounds.southwest
    val ne = bounds.northeast
    val isSingle = points.size == 1
    // Example: two points 0.01 degrees apart in both directions count as narrow and get the fixed
    // 13.5 zoom, while a span of 0.03 or more in either direction uses the bounds.
    val isNarrow = !isSingle &&
        (ne.latitude - sw.latitude) < 0.03 && (ne.longitude - sw.longitude) < 0.03
    try {
        if (isSingle || isNarrow) {
            val centerLat = (sw.latitude + ne.latitude) / 2.0
            // For wrapped bounds the northeast longitude is shifted by 360 before averaging; for
            // example, sw 170 and ne -179 give (170 + 181) / 2 = 175.5.
            val centerLng = if (sw.longitude <= ne.longitude) {
                (sw.longitude + ne.longitude) / 2.0
            } else {
                val neLngNorm = ne.longitude + 360.0
                (sw.longitude + neLngNorm) / 2.0
            }
            // paddingPx is used only on the fit-bounds path; the single or narrow path centers on
            // one point and ignores it.
            a(b82.E(LatLng(centerLat, centerLng), 13.5f), 600)
        } else {
            a(b82.D(bounds, paddingPx), 600)
        }
    } catch (e: Throwable) {
    }
}

// ───────────────────── Navigation helpers ─────────────────────

/**
 * Card shown while a south alert is active, listing [activeAlerts].
 */
fun showNavigationHint(
    activeAlerts: List<*>,
    hasUserLocation: Boolean,
    modifier: vw0,
    composer: da0,
    changed: Int,
) {
    composer.W(1174694832)
    // Bits 2 or 4 stand for activeAlerts, 16 or 32 for hasUserLocation, and 128 or 256 for
    // modifier. The mask 0x93 keeps bits 0, 1, 4 and 7, and 146 = 2 + 16 + 128 means all three are
    // unchanged.
    val dirty = (if (composer.f(activeAlerts)) 4 else 2) or changed or
        (if (composer.g(hasUserLocation)) 32 else 16) or (if (composer.f(modifier)) 256 else 128)
    if (composer.N(dirty and 1, (dirty and 0x93) != 146)) {
        val context = composer.j(p5.b) as Context
        // The content lambda is a three-argument cu0 holding hasUserLocation, context and the
        // alerts, while the scope below gets a four-argument cu0 with the call's own arguments.
        ct1.a(
            b82.L(uo1.c(modifier, 1.0f), 12.0f, 0.0f, 70.0f, 12.0f, 2), hh1.a(18.0f), (composer.j(vm.a) as tm).F, 0L, 6.0f,
            o5.A(-752762997, cu0(hasUserLocation, context, activeAlerts), composer), composer, 12779520, 88,
        )
    } else {
        composer.Q()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = cu0(activeAlerts, hasUserLocation, modifier, changed)
    }
}

// ───────────────────── Status label ─────────────────────

/**
 * Status pill: dot color and text follow the active alerts and the connection state.
 */
fun showStatusLabel(activeAlerts: ArrayList<*>, modifier: vw0, composer: da0, changed: Int) {
    composer.W(1810029539)
    val dirty = (if (composer.f(activeAlerts)) 4 else 2) or changed or (if (composer.f(modifier)) 32 else 16)
    if (composer.N(dirty and 1, (dirty and 0x13) != 18)) {
        // Active alerts take priority over the connection state; null, or any state other than
        // LIVE and CONNECTING, falls to the last branch.
        val connState = j3.g.value as u2?
        val status: y51
        if (!activeAlerts.isEmpty()) {
            composer.V(-23362428)
            // Only the alert dot depends on the dark theme check; the other branches use fixed
            // colors.
            val color = if (xy1.b(composer)) z51.c else z51.b
            // The alert text joins a fixed label, a separator and activeAlerts.size through a4.l.
            val text = a4.l(
                ku.K("\u05d4\u05ea\u05e8\u05e2\u05d4 \u05e4\u05e2\u05d9\u05dc\u05d4"), " \u00b7 ",
                ku.h(activeAlerts.size),
            )
            status = y51(om(color), text)
            composer.p(false)
        } else if (connState == u2.LIVE) {
            composer.V(-23358645)
            composer.p(false)
            status = y51(om(z51.e), ku.K("\u05d0\u05d9\u05df \u05d4\u05ea\u05e8\u05e2\u05d5\u05ea \u05e4\u05e2\u05d9\u05dc\u05d5\u05ea"))
        } else if (connState == u2.CONNECTING) {
            composer.V(-23355460)
            composer.p(false)
            status = y51(om(om.c), ku.K("\u05de\u05ea\u05d7\u05d1\u05e8"))
        } else {
            composer.V(-23354113)
            composer.p(false)
            status = y51(om(om.c), ku.K("\u05dc\u05d0 \u05de\u05d7\u05d5\u05d1\u05e8"))
        }
        val dotColor = (status.f as om).a
        val text = status.g as String
        val corner = o71(50f)
        val shape = gh1(corner, corner, corner, corner)
        // ((dirty shr 3) and 0xe) moves the modifier's 16 or 32 bit down to 2 or 4 for this call;
        // for example, a changed modifier, 32, becomes 4.
        ct1.a(
            modifier, shape, (composer.j(vm.a) as tm).F, 0L, 4.0f,
            o5.A(-261933698, y5(1, dotColor, text), composer), composer, ((dirty shr 3) and 0xe) or 0xc30000, 88,
        )
    } else {
        composer.Q()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = bu0(activeAlerts, modifier, changed, 0)
    }
}

// ───────────────────── Navigation helpers ─────────────────────

/**
 * Opens walking navigation to [place].
 * Tries the Google Maps app via a "google.navigation:" intent first;
 * falls back to a geo: intent if that fails.
 */
fun openNavigation(context: Context, place: go1) {
    val lat = place.a.e
    val lng = place.a.f
    val navUri = Uri.parse("google.navigation:q=$lat,$lng&mode=w")
    val navIntent = Intent(Intent.ACTION_VIEW, navUri).apply {
        setPackage("com.google.android.apps.maps")
    }

    // The place name is URL-encoded into the label in parentheses, so spaces or commas in it
    // cannot break the query.
    val geoUri = Uri.parse("geo:$lat,$lng?q=$lat,$lng(${Uri.encode(place.a.b)})")
    val geoIntent = Intent(Intent.ACTION_VIEW, geoUri)

    // startActivity throws when no app can handle the intent, for example when that package is not
    // installed. The first failure tries the geo intent, and a second failure is dropped without
    // notice.
    runCatching { context.startActivity(navIntent) }
        .onFailure {
            runCatching { context.startActivity(geoIntent) }
        }
}

// ───────────────── Region outline on the map ─────────────────

/**
 * Builds the polygon points of [region] from the region outline map.
 * Returns an empty list if the map or the region's outline is missing.
 */
fun buildRegionPoints(region: nl): ArrayList<LatLng> {
    // A missing map or region id yields an empty list. Each DoubleArray is read as latitude at
    // index 0 and longitude at index 1, so [31.5, 34.9] becomes LatLng(31.5, 34.9).
    val polygon = (mb0.U?.get(region.a) as List<DoubleArray>?).orEmpty()

    return ArrayList(polygon.map { LatLng(it[0], it[1]) })
}
