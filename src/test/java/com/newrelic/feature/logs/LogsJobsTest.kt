/*
 * Drives the app's logs screens through the Phone command driver under Robolectric. Each test
 * launches a fresh Phone, signs in through home(), and reaches the logs list by a deep link or the
 * navigation drawer. It then issues tap, type, toggle and wait commands and reads back the
 * screen's texts. Data loads in the background, so tests either wait fixed times or poll with
 * awaitText, which rechecks once a second for up to 15 seconds and returns even if the text never
 * shows, leaving the assertion to fail.
 */
package com.newrelic.feature.logs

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

/** Logs: search the log lines from the drawer or a logs link (job 82), filter them and pick attributes and partitions (83), open a log line (84), change the logs time range (85). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class LogsJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    /**
     * Signs in on a freshly launched phone by typing the email and tapping Continue; the 3000 ms
     * wait lets the home screen come up before the test's own commands run.
     */
    private fun home() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000")

    @Test
    fun theLogsListShowsTheLogLinesAndItsSearchNarrowsThem() {
        // The logs_list link opens the list with three percent-encoded empty-array path segments
        // and an empty time parameter.
        val phone = home().command("link nr-link://logs_list/%5B%5D/%5B%5D/%5B%5D?time=",
            "wait 5000")
        phone.awaitText("Payment declined for order 1002")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf(
            "Checkout completed for order 1001", "Payment declined for order 1002")))
        phone.command("type declined", "wait 5000", "wait 5000")
        assertTrue("Payment declined for order 1002" in phone.texts())
        assertTrue("Checkout completed for order 1001" !in phone.texts())
    }

    @Test
    fun theLogsControlsOpenTheFilterEditorAndTheAttributes() {
        val phone = home().command("link nr-link://logs_list/%5B%5D/%5B%5D/%5B%5D?time=", "wait 5000",
            "icon Search for logs...", "wait 2000", "tap Filter logs", "wait 3000")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), "Filters" in texts)
        assertTrue(texts.toString(), "Select a filter to edit, drag to re-arrange" in texts)
        // Each control opens its own screen, so back returns to the list and the search icon is
        // tapped again before the next control.
        phone.command("back", "wait 2000", "icon Search for logs...", "wait 2000", "tap Visible attributes", "wait 3000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("MORE", "CANCEL", "Apply")))
        phone.command("back", "wait 2000", "icon Search for logs...", "wait 2000", "tap log partitions")
        phone.awaitText("Log_Payments")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("All Partitions", "Log", "Log_Payments")))
    }

    @Test
    fun aPartitionTickedThenBackIsAppliedToTheLogs() {
        val phone = home().command("link nr-link://logs_list/%5B%5D/%5B%5D/%5B%5D?time=", "wait 5000",
            "icon Search for logs...", "wait 2000", "tap log partitions").awaitText("Log_Payments")
        // Back from the partitions applies the ticked ones: the controls then count two.
        phone.command("toggle Log_Payments", "wait 1000", "back", "wait 3000", "icon Search for logs...", "wait 2000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "Partitions (2)" in phone.texts())
    }

    @Test
    fun aTickedVisibleAttributeShowsItsColumnBesideTheLinesAndUntickingTakesItAway() {
        val phone = home().command("link nr-link://logs_list/%5B%5D/%5B%5D/%5B%5D?time=", "wait 5000",
            "icon Search for logs...", "wait 2000", "tap Visible attributes", "wait 3000", "toggle level", "wait 1000",
            "tap Apply", "wait 5000")
        assertEquals(0, phone.failures)
        val lines = phone.texts()
        // The attribute column's texts carry surrounding spaces and a leading colon, and
        // containsAll compares whole strings, so the spaces must match exactly.
        assertTrue(lines.toString(), lines.containsAll(listOf(" level ", " : INFO ", " : WARN ")))
        assertTrue(lines.toString(), " hostname " !in lines)
        // Kotlin evaluates assertTrue's arguments left to right, so the message argument reopens
        // the controls before the condition reads the texts; the count is 3 with level ticked and
        // drops to 2 once it is unticked below.
        assertTrue(phone.command("icon Search for logs...", "wait 2000").texts().toString(), "Visible attributes (3)" in phone.texts())
        phone.command("tap Visible attributes", "wait 3000", "toggle level", "wait 1000", "tap Apply", "wait 5000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), " level " !in phone.texts())
        assertTrue(phone.command("icon Search for logs...", "wait 2000").texts().toString(), "Visible attributes (2)" in phone.texts())
    }

    @Test
    fun theDrawersLogsOpensTheLogsSearchWithTheLogLines() {
        val phone = home().command("tap Open navigation drawer", "tap Logs").awaitText("Payment declined for order 1002")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf(
            "Search for logs...", "Checkout completed for order 1001", "Payment declined for order 1002")))
    }

    @Test
    fun aLogLineOpensItsAttributesAndItsJson() {
        val phone = home().command("link nr-link://logs_list/%5B%5D/%5B%5D/%5B%5D?time=", "wait 5000", "wait 5000",
            "tap Checkout completed for order 1001").awaitText("Checkout Service")
        assertEquals(0, phone.failures)
        // The Table segment: each attribute's name above its value.
        val table = phone.texts()
        // The value is read as the text right after its name. If a name is missing, indexOf gives
        // -1 and index 0 is compared, so the failure shows as a wrong value rather than an
        // exception.
        assertEquals(table.toString(), "INFO", table[table.indexOf("level") + 1])
        assertEquals(table.toString(), "Checkout Service", table[table.indexOf("service.name") + 1])
        phone.command("tap Json")
        // The lambda reads the screen afresh on each call. The loop below waits a second at a
        // time, up to 10 times, until the Json segment's line with the service name appears, and
        // the final check treats a still-missing line as false.
        val json = { phone.texts().firstOrNull { "\"service.name\": \"Checkout Service\"" in it } }
        repeat(10) { if (json() == null) phone.command("wait 1000") }
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), json()?.contains("\"level\": \"INFO\"") == true)
    }

    @Test
    fun theLogsTimePickerKeepsAPickedRangeAndOffersACustomOne() {
        // The list's custom time chip (a pencil icon) opens the logs time picker.
        val phone = home().command("link nr-link://logs_list/%5B%5D/%5B%5D/%5B%5D?time=", "wait 5000",
            "tap adjust time icon", "wait 2000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("Set time", "Last 30 minutes", "Last 3 hours", "Last 6 months")))
        phone.command("tap Last 3 hours", "wait 1000")
        assertTrue(phone.texts().toString(), "Set time" !in phone.texts())
        val again = phone.command("wait 2000", "tap adjust time icon", "wait 2000").texts()
        assertEquals(0, phone.failures)
        // The selected icon must be the very next text after the picked preset: with Last 3 hours
        // at index 5, selected icon must be at index 6.
        assertEquals(again.toString(), again.indexOf("Last 3 hours") + 1, again.indexOf("selected icon"))
        val custom = phone.command("drag Last 6 months to Last 1 minute", "tap Custom", "wait 2000").texts()
        assertEquals(0, phone.failures)
        assertTrue(custom.toString(), custom.containsAll(listOf("Start date", "End date")))
    }
}
