/*
 * Runs the alerts screens end to end on the same scripted phone and example backend. The tests
 * cover the issue and incident lists, search, opening an issue or an incident, acknowledging,
 * sharing, the notification log, and following a condition's NRQL to its results. Each test starts
 * from alerts(), which signs in and opens the Alerts tab. Most tests check that failures is 0
 * before asserting on the visible texts.
 */
package com.newrelic.feature.alert

import android.content.Intent
import com.newrelic.feature.nrql.awaitText
import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Alerts: the issue list and its search (job 56), the incident list (job 57), an issue's detail and
 * its acknowledgement (job 58), an incident's detail and its condition's NRQL opening the query results (job 59).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AlertsJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    /**
     * Signs in and opens the Alerts tab, waiting after each step so the list can load.
     */
    private fun alerts() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000", "tap Alerts", "wait 3000")

    @Test
    fun theIssueListShowsTheIssuesAndTheSearchNarrowsIt() {
        val phone = alerts().awaitText("Payment errors rising")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().containsAll(listOf("Checkout latency above 2s", "Payment errors rising")))
        // Typing into the search narrows the list. After the wait, only the issue that matches
        // remains.
        val texts = phone.command("type Payment", "wait 3000").texts()
        assertTrue("Payment errors rising" in texts)
        assertFalse("Checkout latency above 2s" in texts)
    }

    @Test
    fun theIncidentsTabListsTheIncidents() {
        val phone = alerts().command("tap Incidents").awaitText("Payment error rate over threshold")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().containsAll(listOf("Checkout latency over threshold", "Payment error rate over threshold")))
    }

    @Test
    fun anOpenedIssueCanBeAcknowledged() {
        val phone = alerts().command("tap Checkout latency above 2s", "wait 3000")
        assertEquals(0, phone.failures)
        val detail = phone.texts()
        assertTrue(detail.containsAll(listOf("Issue", "Checkout latency above 2s", "Acknowledge", "Checkout Service")))
        // After the tap the button changes to Unacknowledge. The assertFalse checks that the plain
        // Acknowledge label is gone.
        val texts = phone.command("tap Acknowledge").awaitText("Unacknowledge").texts()
        assertEquals(0, phone.failures)
        assertTrue("Unacknowledge" in texts)
        assertFalse("Acknowledge" in texts)
    }

    @Test
    fun anIssuesShareLinkCoversTheLastThreeDays() {
        // The backend hands out its 3d1s link for an issue state whose time range is the last three days.
        val phone = alerts().command("tap Checkout latency above 2s", "wait 3000", "tap Share")
        // Polls for up to about 15 seconds until an intent has gone out of the app.
        repeat(15) { if (phone.outside.isEmpty()) phone.command("wait 1000") }
        // The shared intent is wrapped in the chooser's EXTRA_INTENT, and the link is that
        // intent's EXTRA_TEXT.
        val link = phone.outside.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)
        // The link is the assertion message, so a failing run shows what was actually shared.
        assertTrue(link.toString(), link?.endsWith("/launcher/nrai.launcher?state=3d1s") == true)
    }

    @Test
    fun anIssuesLogShowsASuccessfulNotificationAsSent() {
        val phone = alerts().command("tap Checkout latency above 2s", "wait 3000", "tap Logs").awaitText("Ops channel based on Checkout workflow")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), "Ops channel based on Checkout workflow" in texts)
        // No log line may start with the send-failure text.
        assertFalse(texts.toString(), texts.any { it.startsWith("Failed to send") })
    }

    @Test
    fun anOpenedIncidentShowsItsOverview() {
        val phone = alerts().command("tap Incidents", "wait 3000", "tap Checkout latency over threshold").awaitText("Checkout policy")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.containsAll(listOf("Incident", "Overview", "Analysis", "Checkout latency over threshold", "Checkout Service", "Checkout policy")))
    }

    @Test
    fun anIncidentsNrqlOpensItsQueryResults() {
        val nrql = "SELECT count(*) FROM Transaction WHERE appName = 'Checkout Service'"
        // Waits until the condition's NRQL is shown on the incident page, so that it can be
        // tapped.
        val phone = alerts().command("tap Incidents", "wait 3000", "tap Checkout latency over threshold").awaitText(nrql)
        // The backend counts 1234 transactions for that NRQL; the results show it on the Billboard tab.
        val texts = phone.command("tap $nrql").awaitText("1234.0").texts()
        assertEquals(0, phone.failures)
        assertTrue(texts.toString(), texts.containsAll(listOf(nrql, "Billboard", "1234.0")))
        // The incident page has been left, so its policy name is no longer visible.
        assertFalse(texts.toString(), "Checkout policy" in texts)
    }
}
