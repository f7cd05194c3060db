/*
 * Opens one synthetic monitor's detail by deep link and checks its summary, the enable and disable
 * toggle, a re-run check, the result detail reached from both Results and Failures, and a
 * full-screen chart. monitor() signs in and follows the link built from MONITOR. The
 * refused-disable test uses a second monitor id, which the example backend answers with an error.
 */
package com.newrelic.feature.synthetics

import com.newrelic.feature.nrql.awaitText
import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Synthetics: a monitor's summary (job 44), enabling/disabling it and re-running a location (45), its results and failures down to one check (46); a chart opens full-screen (21). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SyntheticsJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))

        /**
         * Passed unchanged as the path segment of the monitor_entity_detail_nested link.
         */
        const val MONITOR = "MTAwMDAwMXxTWU5USHxNT05JVE9SfE0wMDAx"
    }

    private fun monitor() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
        "link nr-link://monitor_entity_detail_nested/$MONITOR?time=", "wait 3000")

    @Test
    fun aMonitorShowsItsSuccessRateLocationsAndChecks() {
        // The check-count text must match exactly, including the space after the slash.
        val phone = monitor().awaitText("1 failures/ 30 checks")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Checkout Ping", "96.5%", "Success", "Checks failed", "Portland, OR, USA", "1 failures/ 30 checks")))
    }

    @Test
    fun aMonitorIsDisabledAndALocationIsCheckedAgain() {
        val phone = monitor().command("tap Disable").awaitText("Enable")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "Enable" in phone.texts())
        phone.command("tap Run check", "wait 4000")
        assertEquals(0, phone.failures)
        // The re-run adds one check without a new failure, so the count moves from 30 to 31; after
        // the 4 s wait, this loop polls once a second for up to 10 more seconds.
        repeat(10) { if ("1 failures/ 31 checks" !in phone.texts()) phone.command("wait 1000") }
        assertTrue(phone.texts().toString(), "1 failures/ 31 checks" in phone.texts())
    }

    @Test
    fun aRefusedDisableLeavesTheMonitorEnabled() {
        // the example backend answers this monitor's status mutation with an error and no status
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "link nr-link://monitor_entity_detail_nested/MTAwMDAwMXxTWU5USHxNT05JVE9SfE0wMDAy?time=", "wait 3000")
            .awaitText("Disable").command("tap Disable", "wait 3000")
        // The button keeping its Disable label, with no Enable shown, is what marks the refused
        // change.
        assertTrue(phone.texts().toString(), "Disable" in phone.texts() && "Enable" !in phone.texts())
    }

    @Test
    fun theResultsAndFailuresOpenOneCheck() {
        val phone = monitor().command("tap Results", "wait 3000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), phone.texts().any { "Response code 503" in it })
        phone.command("tap Response code 503", "wait 3000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("Result Detail", "Overview")))
        // Two backs return from the result detail through the results screen before Failures is
        // tapped, and Failures must lead to the same check.
        phone.command("back", "back", "wait 1000", "tap Failures", "wait 3000", "tap Response code 503", "wait 3000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "Result Detail" in phone.texts())
    }

    @Test
    fun aMonitorChartOpensFullScreen() {
        val phone = monitor().command("scroll Duration", "tap Duration", "wait 3000")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        // Checks failed belongs to the summary, so its absence shows that the chart has replaced
        // the summary on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("Duration", "Portland, OR, USA")) && "Checks failed" !in texts)
    }
}
