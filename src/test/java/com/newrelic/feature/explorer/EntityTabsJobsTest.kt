/*
 * Checks the tabs and screens inside entity details by scripting a fresh Phone per test against
 * the example backend data, which is booted once for the class. Two helpers reach a starting
 * point: host() goes through the explorer and lambda() through a deep link. invocations() and
 * errorLogs() build on lambda() to reach deeper screens. Most tests poll: they issue a command,
 * then repeat one-second waits up to a fixed count until a marker text shows. Only then do they
 * assert that no failures were recorded and which texts are present or absent; the absence checks
 * prove that a tab or filter replaced the earlier content.
 */
package com.newrelic.feature.explorer

import android.content.Intent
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

/** Entity detail tabs: a Lambda function's CloudWatch tab shows its performance and error charts (job 27), its invocations table opens an invocation's summary and events and its control panel regroups, resorts, filters the duration chart and shares (job 25), an error opens its detail and its request's logs, searched, with picked attribute columns and a time chip opening the time picker (job 26); a host's Metrics tab lists its metric charts by group (job 28) and a chart opens full screen (job 21), as does a summary chart of its detail; the metrics explorer lists an entity's metrics and a metric opens its chart (job 29); an APM service's tabs past the fifth, on the chip row a swipe moves, open their screens (job 38). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EntityTabsJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    /**
     * Signs in, opens the Host type in the explorer and taps web-01. The final 4000 ms wait gives
     * the detail time to load before callers tap its tabs or charts.
     */
    private fun host() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
        "tap Explorer", "wait 3000", "tap Host (1)", "wait 3000", "tap web-01", "wait 4000")

    /**
     * Opens the Lambda's nested detail straight from a deep link with an empty time parameter,
     * skipping the explorer.
     */
    private fun lambda() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
        "link nr-link://generic_entity_detail_nested/MTAwMDAwMXxJTkZSQXxBV1NMQU1CREFGVU5DVElPTnw1NTUwMQ?time=", "wait 4000")

    @Test
    fun aLambdasCloudWatchTabShowsItsPerformanceAndErrorCharts() {
        val phone = lambda().command("tap CloudWatch", "wait 3000")
        var texts = phone.texts()
        // Makes up to ten extra one-second waits until Invocations shows. texts is re-read after
        // each wait so the check sees the new screen; if the text never comes, the assertion below
        // fails, not the loop.
        repeat(10) { if ("Invocations" !in texts) { phone.command("wait 1000"); texts = phone.texts() } }
        assertTrue(texts.toString(), texts.containsAll(listOf("checkout-handler", "Performance", "Errors", "Invocations")))
        phone.command("tap Errors", "wait 2000")
        texts = phone.texts()
        repeat(10) { if ("Throttles" !in texts) { phone.command("wait 1000"); texts = phone.texts() } }
        assertEquals(0, phone.failures)
        // Throttles present with Invocations gone shows that the Errors chip swapped the chart set
        // instead of adding to it.
        assertTrue(texts.toString(), "Throttles" in texts && "Invocations" !in texts)
    }

    @Test
    fun aLambdasInvocationsOpenAnInvocationsEvents() {
        val phone = lambda().command("tap Invocations", "wait 3000")
        var texts = phone.texts()
        repeat(10) { if ("req-7f3a91" !in texts) { phone.command("wait 1000"); texts = phone.texts() } }
        assertTrue(texts.toString(), texts.containsAll(listOf("checkout-handler", "req-7f3a91", "req-2b8e40")))
        phone.command("tap req-7f3a91", "wait 3000")
        texts = phone.texts()
        // The invocation opens on its Summary tab, marked by the AWS function name row.
        repeat(10) { if ("AWS function name" !in texts) { phone.command("wait 1000"); texts = phone.texts() } }
        assertTrue(texts.toString(), texts.containsAll(listOf("Summary", "Event", "AWS function name")))
        phone.command("tap Event", "wait 2000")
        texts = phone.texts()
        repeat(10) { if ("apiGateway" !in texts) { phone.command("wait 1000"); texts = phone.texts() } }
        assertEquals(0, phone.failures)
        assertTrue(texts.toString(), texts.containsAll(listOf("Event type", "apiGateway", "AWS event source ARN")))
    }

    /**
     * Opens the Lambda's Invocations tab and waits for req-2b8e40, a row that the control panel
     * tests later expect to move or vanish.
     */
    private fun invocations() = lambda().command("tap Invocations").awaitText("req-2b8e40")

    @Test
    fun anotherGroupByReloadsTheInvocationsByThatAttribute() {
        // The title's unlabelled icon opens the control panel.
        val phone = invocations().command("icon checkout-handler").awaitText("Group by: AWS request ID")
            .command("tap Group by: AWS request ID").awaitText("Event type").command("tap Event type").awaitText("apiGateway")
        assertEquals(0, phone.failures)
        // Grouped by Event type, the rows become event types such as apiGateway, so the request id
        // row disappears.
        assertTrue(phone.texts().toString(), "apiGateway" in phone.texts() && "req-2b8e40" !in phone.texts())
    }

    @Test
    fun anotherSortReloadsTheInvocationsInThatOrder() {
        val phone = invocations().command("icon checkout-handler").awaitText("Sort by: Duration")
            .command("tap Sort by: Duration").awaitText("Count").command("tap Count").awaitText("req-5e6f10")
        val texts = phone.texts()
        assertEquals(0, phone.failures)
        // indexOf gives -1 for a missing row, so an absent row also fails. For example, with
        // req-2b8e40 missing, the first comparison becomes the index of req-5e6f10 < -1, which is
        // false.
        assertTrue(texts.toString(), texts.indexOf("req-5e6f10") < texts.indexOf("req-2b8e40") && texts.indexOf("req-2b8e40") < texts.indexOf("req-7f3a91"))
    }

    @Test
    fun theDurationFilterReloadsTheDurationChart() {
        // Waiting for the default Duration (50%) title first makes the later check that it is gone
        // meaningful.
        val phone = invocations().awaitText("Duration (50%)").command("icon checkout-handler").awaitText("90%")
            .command("tap 90%").awaitText("Duration (90%)")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "Duration (90%)" in phone.texts() && "Duration (50%)" !in phone.texts())
    }

    @Test
    fun shareStartsTheChooserWithTheInvocationsLink() {
        val phone = invocations().command("icon checkout-handler").awaitText("Share").command("tap Share")
        // Makes up to fifteen one-second waits while outside is still empty; the next lines read
        // its last entry as an Intent.
        repeat(15) { if (phone.outside.isEmpty()) phone.command("wait 1000") }
        assertEquals(0, phone.failures)
        // last() takes the most recent entry, which must be the chooser itself.
        val chooser = phone.outside.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The link travels inside the chooser's wrapped intent as EXTRA_TEXT. A null at either
        // step leaves link null, and the == true comparison then fails the assertion.
        val link = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)
        assertTrue(link.toString(), link?.endsWith("/launcher/nr1-core.launcher?state=4f2a") == true)
    }

    /**
     * Opens the Lambda's Errors tab, then the TimeoutError detail (waiting for its Error class
     * row), then its Logs tab. The backslash keeps $LATEST literal text instead of a Kotlin string
     * template.
     */
    private fun errorLogs() = lambda().command("tap Errors").awaitText("TimeoutError").command("tap TimeoutError").awaitText("Error class")
        .command("tap Logs").awaitText("START RequestId: req-2b8e40 Version: \$LATEST")

    @Test
    fun aTypedSearchNarrowsAnErrorsLogs() {
        val phone = errorLogs().command("type timed out").awaitText("REPORT RequestId: req-2b8e40 Status: timed out")
        val texts = phone.texts()
        assertEquals(0, phone.failures)
        // The typed search keeps the lines containing the words and drops the START line, which
        // lacks them.
        assertTrue(texts.toString(), "Task timed out after 3.00 seconds" in texts && "START RequestId: req-2b8e40 Version: \$LATEST" !in texts)
    }

    @Test
    fun anErrorsLogsShowTheAttributeColumnsPicked() {
        // Apply goes back to the error's detail, which opens on its first tab.
        val phone = errorLogs().command("tap Attributes").awaitText("level").command("toggle level", "tap Apply").awaitText("Logs")
            .command("tap Logs").awaitText(" : ERROR ")
        val texts = phone.texts()
        assertEquals(0, phone.failures)
        // windowed(4) slides a four-entry window over the texts, so the message and level label
        // and value strings must sit next to each other in this order. The none check then
        // confirms that no other listed attribute shows as a spaced column name.
        assertTrue(texts.toString(), texts.windowed(4).contains(listOf(" message ", " : Task timed out after 3.00 seconds ", " level ", " : ERROR "))
            && listOf("entity.name", "environment", "hostname", "process.name").none { " $it " in texts })
    }

    @Test
    fun anErrorsLogsTimeChipOpensTheTimePicker() {
        val phone = errorLogs().command("tap adjust time icon").awaitText("Set time")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "Set time" in phone.texts())
    }

    @Test
    fun aLambdasErrorOpensItsDetailAndItsLogs() {
        val phone = lambda().command("tap Errors", "wait 3000")
        var texts = phone.texts()
        repeat(10) { if ("TimeoutError" !in texts) { phone.command("wait 1000"); texts = phone.texts() } }
        assertTrue(texts.toString(), texts.containsAll(listOf("checkout-handler", "4 errors", "TimeoutError", "TypeError")))
        phone.command("tap TimeoutError", "wait 3000")
        texts = phone.texts()
        repeat(10) { if ("Error class" !in texts) { phone.command("wait 1000"); texts = phone.texts() } }
        assertTrue(texts.toString(), texts.containsAll(listOf("Summary", "Event", "Logs", "Error class", "TimeoutError")))
        phone.command("tap Logs", "wait 3000")
        texts = phone.texts()
        repeat(10) { if ("START RequestId: req-2b8e40 Version: \$LATEST" !in texts) { phone.command("wait 1000"); texts = phone.texts() } }
        assertEquals(0, phone.failures)
        assertTrue(texts.toString(), texts.containsAll(listOf("START RequestId: req-2b8e40 Version: \$LATEST", "Task timed out after 3.00 seconds")))
    }

    @Test
    fun aHostsMetricsTabShowsItsMetricGroups() {
        val phone = host().command("tap Metrics", "wait 3000")
        // Failures are checked right after the first wait, before the polling below, so only
        // failures up to that point count.
        assertEquals(0, phone.failures)
        var texts = phone.texts()
        repeat(10) { if ("Cpu" !in texts) { phone.command("wait 1000"); texts = phone.texts() } }
        assertTrue(texts.toString(), texts.containsAll(listOf("Metrics", "Cpu", "Memory")))
    }

    @Test
    fun anApmServicesTabsPastTheFifthAreReachedOnThePhone() {
        // The swipe on the External svcs chip moves the chip row left so that the Tags chip, past
        // the fifth tab, can be tapped.
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "tap Explorer", "wait 3000", "tap Services - APM (2)", "wait 3000", "tap Checkout Service", "wait 4000",
            "swipe External svcs left", "wait 1000", "tap Tags", "wait 3000").awaitText("[production]")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Checkout Service", "Tag Details", "environment", "[production]")))
    }

    @Test
    fun theMetricsExplorerListsAServicesMetrics() {
        // Opens the metrics explorer for the service by deep link, skipping the entity detail.
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "link nr-link://metric_explorer_route/MTAwMDAwMXxBUE18QVBQTElDQVRJT058MTIz?time=", "wait 3000")
        assertEquals(0, phone.failures)
        var texts = phone.texts()
        repeat(10) { if ("HttpDispatcher" !in texts) { phone.command("wait 1000"); texts = phone.texts() } }
        assertTrue(texts.toString(), texts.containsAll(listOf("Timeslice", "HttpDispatcher", "Datastore/all")))
        phone.command("tap HttpDispatcher", "wait 3000")
        texts = phone.texts()
        repeat(10) { if ("LINE" !in texts) { phone.command("wait 1000"); texts = phone.texts() } }
        assertEquals(0, phone.failures)
        assertTrue(texts.toString(), texts.containsAll(listOf("Metrics Explorer", "average(newrelic.timeslice.value)", "LINE")))
        // The chart's query is matched by its prefix, which pins down the selected value, its
        // alias and its source.
        assertTrue(texts.toString(), texts.any { it.startsWith("SELECT average(newrelic.timeslice.value) as `HttpDispatcher` FROM Metric") })
    }

    @Test
    fun aServiceWithNoDimensionalMetricsStopsLoadingItsDimensionalList() {
        // The example data answers the service's dimensional query with a series of no rows.
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "link nr-link://metric_explorer_route/MTAwMDAwMXxBUE18QVBQTElDQVRJT058MTIz?time=", "wait 3000", "tap Dimensional", "wait 3000")
        // SPINNER is a test tag, not a text, so testTags() is polled, with up to ten one-second
        // waits while the tag is still present.
        repeat(10) { if ("SPINNER" in phone.testTags()) phone.command("wait 1000") }
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "Dimensional" in phone.texts() && "SPINNER" !in phone.testTags())
    }

    @Test
    fun aHostsMetricChartOpensFullScreen() {
        val phone = host().command("tap Metrics", "wait 3000")
        var texts = phone.texts()
        // The error message is searched in the joined texts, so it also counts when it is only
        // part of a longer entry.
        repeat(10) { if ("There was a problem" !in texts.joinToString()) { phone.command("wait 1000"); texts = phone.texts() } }
        // The example data answers no chart query, so each chart shows its query error; tapping one opens it full screen.
        phone.command("tap There was a problem", "wait 3000")
        // Any one of these chart titles passes, so the test holds whichever chart's error the tap
        // reached.
        val titles = listOf("CPU usage", "Memory free bytes (bytes)", "Memory used bytes (bytes)", "Free disk (%)",
            "Disk read I/O operations (ops/s)", "Disk write I/O operations (ops/s)")
        texts = phone.texts()
        repeat(10) { if (texts.none { it in titles }) { phone.command("wait 1000"); texts = phone.texts() } }
        assertEquals(0, phone.failures)
        // The Cpu group header being gone and the time icon being present show that a single
        // chart's full-screen view replaced the Metrics list.
        assertTrue(texts.toString(), texts.any { it in titles } && "Cpu" !in texts && "adjust time icon" in texts)
    }

    @Test
    fun aHostsSummaryChartOpensFullScreen() {
        // Tapping the summary chart's title on the detail opens that chart alone; the test waits
        // for it through its series name.
        val phone = host().command("tap CPU usage (%)", "wait 3000").awaitText("average.cpuPercent")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        // The tapped summary chart alone, full screen, with its series from the chart data.
        assertTrue(texts.toString(), texts.containsAll(listOf("CPU usage (%)", "average.cpuPercent", "adjust time icon")) && "Memory used (%)" !in texts)
    }
}
