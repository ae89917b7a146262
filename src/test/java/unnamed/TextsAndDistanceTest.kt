/*
 * Checks under Robolectric that UI texts and shelter distances follow the language setting, and
 * that PointDistance either tests nearness or returns a ranked match. Each test starts from
 * resetApp, and the expectations take Hebrew as the language that follows it. English is switched
 * on only by writing AppSettings.languagePref.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextsAndDistanceTest {
    private val shelter = Shelter("מקלט", "רחוב", 32.0, 34.0)

    @Before
    fun setUp() {
        resetApp()
    }

    private fun english(on: Boolean) =
        AppSettings.languagePref.setValue(AppSettings.properties[9], if (on) AppLanguage.ENGLISH else AppLanguage.HEBREW)

    @Test
    fun localizationFollowsTheLanguage() {
        assertEquals("מפה", Localization.translate("מפה"))
        assertEquals("2 יישובים", Localization.countLabel(2))
        english(true)
        assertEquals("Map", Localization.translate("מפה"))
        // A string with no entry stays unchanged in English too.
        assertEquals("לא בתרגום", Localization.translate("לא בתרגום"))
        assertEquals("1 location", Localization.countLabel(1))
        assertEquals("Event Ended", ThreatType.ENDED.label())
    }

    @Test
    fun distancesFormatInMetersAndKilometers() {
        // 999.9 m gives "999", not "1000", so the figure is cut and not rounded. From 1000 m on,
        // kilometres show one decimal, so 1234 m gives 1.2.
        assertEquals("999 מ׳", ShelterMatch(shelter, 999.9).formatDistance())
        assertEquals("1.2 ק״מ", ShelterMatch(shelter, 1234.0).formatDistance())
        english(true)
        assertEquals("999 m", ShelterMatch(shelter, 999.9).formatDistance())
        assertEquals("1.2 km", ShelterMatch(shelter, 1234.0).formatDistance())
    }

    @Test
    fun pointDistanceTestsNearnessOrRanks() {
        // A last argument of 0 gives a Boolean. The first point lies about 6.5 km from the shelter
        // and the second about 7.2 km, so the nearness limit falls between those two distances.
        assertEquals(true, PointDistance(31.96, 33.95, 0).invoke(shelter))
        assertEquals(false, PointDistance(31.96, 33.94, 0).invoke(shelter))
        val ranked = PointDistance(32.0, 34.01, 1).invoke(shelter) as ShelterMatch
        assertEquals(shelter, ranked.shelter)
        // 0.01° of longitude at latitude 32 is about 943 m.
        assertEquals(943.0, ranked.meters, 5.0)
    }
}
