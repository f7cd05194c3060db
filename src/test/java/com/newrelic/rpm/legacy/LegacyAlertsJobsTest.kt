/*
 * Opens legacy screens from web links. Each test stores a signed-in account and launches the
 * Phone. The URL is routed through NRLinksUtils into an Intent, which is started from the current
 * activity. The test then checks which activity opened, its extras or fragment arguments, and its
 * texts. Crash links land on the crash tabs, with the app id and fingerprint taken from the path.
 * Incident links on the rpm host open the incident detail, whose Acknowledge goes to the backend.
 * Incident links on the alerts host open the Hawthorn detail.
 */
package com.newrelic.rpm.legacy

import com.newrelic.rpm.NRCrashActivity
import com.newrelic.rpm.NRIncidentDetailActivity
import com.newrelic.rpm.NRHawthornDetailActivity
import com.newrelic.rpm.R
import com.newrelic.rpm.fragment.CrashDetailFragment
import com.newrelic.rpm.util.links.NRLinksUtils
import com.newrelic.feature.nrql.awaitText
import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Legacy app: crashes (A11), legacy alert incidents (A16) and web links (A26), reached through the links NRLinksUtils routes. */
@RunWith(RobolectricTestRunner::class)
class LegacyAlertsJobsTest {
    /**
     * A static boot before the class's tests, loading the example backend folder.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    /**
     * A signed-in account in the local store, as the login DAO leaves it; then a link, routed and
     * started as NRMainActivity.onHealthmapLinkClicked does with a health map entity's link.
     */
    private fun openLink(url: String): Phone {
        // The account is stored before the Phone launches, so the first screen already finds it.
        signInLegacy()
        val phone = Phone().launch()
        // The Intent is started from the screen on top; !! fails the test if none is shown.
        val caller = phone.current!!
        caller.startActivity(NRLinksUtils.getIntentToLaunchFromLinkIntent(caller, url))
        // Gives the routed screen 2 s to open and make its first requests.
        return phone.command("wait 2000")
    }

    @Test
    fun crashLinkOpensTheCrashTabsWithTheCrashDetail() {
        // Path traced: mobile/42 becomes the app id and crash_reports/fp-1 the fingerprint that
        // the detail fragment receives.
        val phone = openLink("https://rpm.newrelic.example/accounts/1000001/mobile/42/crash_reports/fp-1")
        val crashes = phone.current as NRCrashActivity
        assertTrue(phone.texts().containsAll(listOf("Crashes Crashes", "Crashes", "Resolved crashes")))
        val detail = crashes.supportFragmentManager.findFragmentById(R.id.crash_modal_fragment_holder) as CrashDetailFragment
        // The app id goes in as a Long under extras_app_id, so 42 must match as 42L.
        assertEquals(42L, detail.arguments!!.getLong("extras_app_id"))
        assertEquals("fp-1", detail.arguments!!.getString("extras_crash_fingerprint"))
        assertEquals(0, phone.failures)
    }

    @Test
    fun incidentLinkShowsTheIncidentAndAcknowledgesIt() {
        // awaitText waits for the incident title from the backend before anything is tapped.
        val phone = openLink("https://rpm.newrelic.example/accounts/1000001/incidents/77?tab=events").awaitText("CPU > 90% on host-a")
        assertTrue(phone.current is NRIncidentDetailActivity)
        assertTrue(phone.texts().containsAll(listOf("CPU > 90% on host-a", "CPU usage high")))
        phone.command("tap Acknowledge")
        // After Acknowledge the screen shows who acknowledged, as "Acknowledged : " followed by
        // the email.
        assertTrue(phone.texts().contains("Acknowledged : ann.example@example.com"))
        assertEquals(0, phone.failures)
    }

    @Test
    fun incidentAcknowledgeRefusedByTheServerSaysItFailed() {
        // The data folder has no acknowledge answer for incident 78, so the server answers 404.
        val phone = openLink("https://rpm.newrelic.example/accounts/1000001/incidents/78?tab=events").awaitText("Disk full on host-a")
        // The 500 ms wait lets the refused request come back and the screen report it.
        phone.command("tap Acknowledge").command("wait 500")
        // The texts go in the message so a failing run shows what was on screen instead.
        assertTrue(phone.texts().toString(), phone.texts().contains("Could not acknowledge the incident"))
        assertTrue(phone.texts().toString(), "Incident acknowledged" !in phone.texts())
    }

    @Test
    fun alertsIncidentLinkOpensTheNewAlertsIncident() {
        // A different host: the alerts host routes incident 123 to the Hawthorn detail, not to
        // NRIncidentDetailActivity.
        val phone = openLink("https://alerts.newrelic.example/accounts/1000001/incidents/123?tab=violations")
        val hawthorn = phone.current as NRHawthornDetailActivity
        // The incident id is passed as the String "123", and is_from_link marks the start as
        // coming from a link.
        assertEquals("123", hawthorn.intent.getStringExtra("extras_incident_id_key"))
        assertTrue(hawthorn.intent.getBooleanExtra("is_from_link", false))
        assertEquals(0, phone.failures)
    }
}
