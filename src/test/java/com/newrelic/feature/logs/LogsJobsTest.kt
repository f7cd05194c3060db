package com.newrelic.feature.logs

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

/** Logs: search the log lines from a logs link (job 82), filter them (83), open a log line (84). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class LogsJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    private fun home() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000")

    @Test
    fun theLogsListShowsTheLogLinesAndItsSearchNarrowsThem() {
        val phone = home().command("link nr-link://logs_list/%5B%5D/%5B%5D/%5B%5D?time=",
            "wait 5000", "wait 5000", "wait 5000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf(
            "Checkout completed for order 1001", "Payment declined for order 1002")))
        phone.command("type declined", "wait 5000", "wait 5000")
        assertTrue("Payment declined for order 1002" in phone.texts())
        assertTrue("Checkout completed for order 1001" !in phone.texts())
    }

    @Test
    fun theLogsControlsOpenTheFilterEditor() {
        val phone = home().command("link nr-link://logs_list/%5B%5D/%5B%5D/%5B%5D?time=", "wait 5000",
            "icon Search for logs...", "wait 2000", "tap Filter logs", "wait 3000")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), "Filters" in texts)
        assertTrue(texts.toString(), "Select a filter to edit, drag to re-arrange" in texts)
    }

    @Test
    fun aLogLineOpensItsDetail() {
        val phone = home().command("link nr-link://logs_list/%5B%5D/%5B%5D/%5B%5D?time=", "wait 5000", "wait 5000",
            "tap Checkout completed for order 1001", "wait 3000", "wait 3000")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        // The detail's body (LogDetailScreenContent) draws nothing in the tree; the log loaded is its title without the error.
        assertTrue(texts.toString(), "Log details" in texts)
        assertFalse(texts.toString(), "Something bad happened" in texts)
    }
}
