/*
 * The root content that MainActivity hosts: the theme by the appearance setting, right-to-left
 * unless the language is English, and a bottom bar over the four destinations.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A single lambda instance, created once when the object is first used and shared by every host of
 * the root content.
 */
object ComposableSingletons {
    @JvmField
    val appContent: @Composable () -> Unit = { AppRoot() }
}

@Composable
fun AppRoot() {
    val appearance = AppSettings.appearancePref.getValue(AppSettings.delegatedProperties[8]) as AppAppearance
    // SYSTEM follows the device's dark theme setting; LIGHT and DARK override it.
    val dark = when (appearance) {
        AppAppearance.LIGHT -> false
        AppAppearance.DARK -> true
        else -> isSystemInDarkTheme()
    }
    val direction = if (Localization.isEnglish()) LayoutDirection.Ltr else LayoutDirection.Rtl
    // While the app is open, a new latest alert is read aloud when the setting is on.
    LaunchedEffect(Unit) {
        // drop(1) skips the value already present when the root first composes, so only alerts
        // that arrive while it is shown are read aloud. A null latest alert is ignored, and speech
        // is posted to the sound thread rather than run in the collector.
        snapshotFlow { AlertRepository.latestAlertFlow.value }.drop(1).filterNotNull().collect { alert ->
            if (AppSettings.isReadCityNames()) SoundPlayer.handler.post { SoundPlayer.speakAlert(alert) }
        }
    }
    MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme()) {
        CompositionLocalProvider(LocalLayoutDirection provides direction) {
            // Reading the state here recomposes the scaffold whenever any code sets destination,
            // for example a tap in the alert list or the map button on the Locations screen.
            val destination = CurrentDestinationState.destination.value
            Scaffold(bottomBar = {
                NavigationBar {
                    NavDestination.entries.forEach { item ->
                        NavigationBarItem(
                            selected = item == destination,
                            onClick = {
                                // The Map tab refocuses the whole country and drops the selection.
                                if (item == NavDestination.MAP) {
                                    // Incrementing gives every tap a new value, even a repeat tap
                                    // while the map is already shown.
                                    CurrentDestinationState.focusRequest.intValue++
                                    CurrentDestinationState.selectedAlert.value = null
                                    CurrentDestinationState.selectedCity.value = null
                                }
                                CurrentDestinationState.destination.value = item
                            },
                            icon = { Text(item.glyph) },
                            label = { Text(item.label()) },
                        )
                    }
                }
            }) { padding ->
                when (destination) {
                    // The map runs edge to edge; only its bottom cards keep clear of the bar.
                    NavDestination.MAP -> Box(Modifier.padding(bottom = padding.calculateBottomPadding())) {
                        mapScreen(0, currentComposer)
                    }
                    // Lists take the whole scaffold padding so that neither the top inset nor the
                    // bar covers rows.
                    NavDestination.ALERTS -> Column(Modifier.fillMaxSize().padding(padding)) { AlertsScreen() }
                    NavDestination.LOCATIONS -> Column(Modifier.fillMaxSize().padding(padding)) { LocationsScreen() }
                    NavDestination.SETTINGS -> SettingsScreen(Modifier.padding(padding))
                }
            }
        }
    }
}

/** Recent alerts, newest first; a tap opens one on the map. */
@Composable
fun AlertsScreen() {
    // Asks for the history once each time the Alerts tab enters composition.
    LaunchedEffect(Unit) { AlertRepository.loadHistory() }
    // The value is discarded. Reading it subscribes this screen, so a change in alertsFlow
    // recomposes it and the list below is rebuilt.
    AlertRepository.alertsFlow.collectAsState().value
    val history = AlertRepository.historyFlow.collectAsState().value
    // Rebuilt on each recomposition from the repository, not from the values collected above.
    val alerts = AlertRepository.filterDrills(AlertRepository.getRecentAlerts())
    // With no alerts, this message appears above an empty list.
    if (alerts.isEmpty()) {
        Text(Localization.translate("אין התרעות להצגה"), Modifier.padding(16.dp))
    }
    // The list keeps its first row by key, so rows added above it would stay hidden: back to the
    // newest when the history arrives.
    val listState = rememberLazyListState()
    // Keyed on history, so it runs on the first composition and again whenever a new history value
    // arrives.
    LaunchedEffect(history) { listState.scrollToItem(0) }
    LazyColumn(state = listState) {
        // Lazy list keys must be unique; the alert id is what lets a row keep its place as the
        // list changes.
        items(alerts, key = { it.id }) { alert ->
            Column(Modifier.fillMaxWidth().clickable {
                // Opens the tapped alert on the map. Unlike the Map tab, this leaves focusRequest
                // and the selected city untouched.
                CurrentDestinationState.selectedAlert.value = alert
                CurrentDestinationState.destination.value = NavDestination.MAP
            }) { AlertRow(alert) }
        }
    }
}

@Composable
fun AlertRow(alert: LocationItem) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(alert.threat.label(), style = MaterialTheme.typography.titleSmall)
        // A name the city table does not know is shown exactly as the feed gave it.
        Text(alert.cities.joinToString(", ") { CityRepository.byName(it)?.displayName() ?: it })
        // Day.month then 24-hour time, in the device's default time zone. Locale.US keeps the
        // digits Western whatever the device language.
        Text(SimpleDateFormat("dd.MM HH:mm", Locale.US).format(Date(alert.date)), style = MaterialTheme.typography.bodySmall)
    }
}

/** Choosing the cities to get alerts for (a chosen one can be shown on the map), and location-based alerts. */
@Composable
fun LocationsScreen() {
    val context = LocalContext.current
    // Read once here and used both for each checkbox and for deciding which rows show the map
    // button.
    val selected = AppSettings.getSelectedCityIDs()
    LazyColumn {
        item {
            Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(Localization.translate("התרעות לפי מיקום"), Modifier.weight(1f))
                // Turning the switch on also reads the location only if permission is already
                // granted and the context is an Activity; turning it off only stores the setting.
                Switch(AppSettings.isLocationAlerts(), onCheckedChange = {
                    AppSettings.setLocationAlerts(it)
                    if (it && context is android.app.Activity) LocationHelper.checkPermissions(context)
                })
            }
        }
        // Every loaded city gets a row keyed by its id; only the selected ones get the map button.
        items(CityRepository.cities, key = { it.id }) { city ->
            Row(Modifier.fillMaxWidth().clickable { chooseCity(city) }.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // The row tap and the checkbox both go through chooseCity, so either one can mark
                // onboarding.
                Checkbox(city.id in selected, onCheckedChange = { chooseCity(city) })
                Text(city.displayName(), Modifier.weight(1f))
                if (city.id in selected) {
                    // Makes the city the map's subject: it fits this city's outline and clears any
                    // selected alert.
                    TextButton(onClick = {
                        CurrentDestinationState.selectedCity.value = city
                        CurrentDestinationState.selectedAlert.value = null
                        CurrentDestinationState.destination.value = NavDestination.MAP
                    }) { Text(Localization.translate("הצג במפה")) }
                }
            }
        }
    }
}

private fun chooseCity(city: CityItem) {
    AppSettings.toggleSelectedCity(city)
    // Onboarding is set once at least one city is chosen and is not cleared here when the last
    // city is removed. AppConfig.onStop requires the flag before starting the listener service.
    if (AppSettings.getSelectedCityIDs().isNotEmpty()) {
        AppSettings.hasOnboardedPref.setValue(AppSettings.delegatedProperties[4], true)
    }
}

/** The settings sections, each in a card between its title and footer, and the action rows. */
@Composable
fun SettingsScreen(modifier: Modifier) {
    val context = LocalContext.current
    val app = AppSettings.INSTANCE
    // One scrolling column holds every section, with 12 dp between titles, cards and footers.
    Column(modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Keys 1 to 6 are distinct. SettingsSection passes them to rememberComposableLambda, which
        // uses them to tell the section bodies apart.
        SettingsSection(1, "סוגי התרעות", SettingsContentLambda(app, 0),
            "תקבלו באנר והתראה רק על הסוגים המסומנים. כל ההתרעות עדיין יופיעו במפה ובהיסטוריה.")
        SettingsSection(2, null, AlarmSettingsContent(app, context, 0),
            "כשהאפליקציה פתוחה הצליל וההקראה מושמעים גם במצב שקט. כשהאפליקציה סגורה מושמע הצליל בלבד. להתרעה מקדימה ולסיום אירוע יש צלילים משלהם.")
        SettingsSection(3, null, AlarmSettingsContent(app, context, 1), null)
        // Only this section adds action rows, drawn in the same card after its body.
        SettingsSection(4, null, SettingsContentLambda(app, 1),
            "התרעה קריטית מושמעת גם במצב שקט ובמצב ריכוז. התרעת בדיקה מוצגת רק אצלך.") {
            ActionRow(Localization.translate("שליחת התרעת בדיקה"), ContextAction(context, 1))
            ActionRow(Localization.choose("עצירת הצליל", "Stop sound"), ContextAction(context, 0))
            ActionRow(Localization.choose("חיסכון בסוללה", "Battery optimization"), ContextAction(context, 2))
            ActionRow(Localization.choose("התרעות במסך מלא", "Full-screen alerts"), ContextAction(context, 3))
        }
        SettingsSection(5, null, SettingsContentLambda(app, 2), null)
        SettingsSection(6, null, SettingsContentLambda(app, 3), null)
    }
}

/** A section body runs inside its own composable lambda: the bodies open no group of their own. */
@Composable
private fun SettingsSection(key: Int, title: String?, body: Function2<*, *, *>, footer: String?, rows: @Composable () -> Unit = {}) {
    // A null title or footer draws nothing, so the card sits directly under the previous item.
    title?.let { Text(Localization.translate(it), style = MaterialTheme.typography.titleSmall) }
    Surface(shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surfaceContainer) {
        Column {
            // Invoking the remembered lambda with the current composer runs the section body
            // inside this card's Column.
            rememberComposableLambda(key, true, body).invoke(currentComposer, 0)
            // Action rows follow the body inside the card; by default there are none.
            rows()
        }
    }
    footer?.let { Text(Localization.translate(it), style = MaterialTheme.typography.bodySmall) }
}

@Composable
private fun ActionRow(title: String, action: ContextAction) {
    // padding comes after clickable, so the padding lies inside the touch area and the whole row
    // is the click target.
    Text(title, Modifier.fillMaxWidth().clickable { action.invoke() }.padding(horizontal = 16.dp, vertical = 14.dp),
        color = MaterialTheme.colorScheme.primary)
}
