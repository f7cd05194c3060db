package com.newrelic.feature.infrastructure

import device.Phone
import com.newrelic.feature.nrql.awaitText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Infrastructure: one host's system, network, storage and processes tabs (job 28), the
 * way back from those tabs to the host's detail (job 28), the events tab of the host screens (job 54) and the filter editor of the infrastructure screens, whose attributes come from the
 * account's host tags (job 55); the time button opens the time picker (job 89). On the infrastructure screen a
 * host's row opens its detail, a chart opens full screen (job 53), and the time button opens the picker on the
 * screen's time (job 89).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class InfrastructureJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    private fun home() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000")

    @Test
    fun theFilterEditorOffersTheHostTagsAsAttributes() {
        val phone = home().command("link nr-link://infra_filter_route/Infra_Global", "wait 3000")
        assertEquals(0, phone.failures)
        val editor = phone.texts()
        assertTrue("Filters" in editor)
        assertTrue("Select a filter to edit, drag to re-arrange" in editor)
        // The new row is selected, then its attribute is picked from the loaded tag keys.
        phone.command("tap X = Y", "wait 1000", "tap X = Y")
        phone.awaitText("region")
        val texts = phone.texts()
        assertEquals(0, phone.failures)
        assertTrue("environment" in texts)
        assertTrue("region" in texts)
        // A search that matches no tag key says so instead of leaving the list blank.
        phone.command("type team", "wait 1000")
        assertTrue("No attributes match your search" in phone.texts())
    }

    @Test
    fun theEventsTabListsTheHostEvents() {
        val phone = home().command("link nr-link://infra_detail/%7B%5B%5D%7D?time=&tab=EVENTS", "wait 3000")
        assertEquals(0, phone.failures)
        repeat(10) { if ("Agent connected" !in phone.texts()) phone.command("wait 1000") }
        val texts = phone.texts()
        assertTrue("Events" in texts)
        assertTrue("web-01" in texts)
        assertTrue("Agent connected" in texts)
        assertTrue("Package nginx upgraded" in texts)
    }

    @Test
    fun theEventsTabsTimeOpensTheTimePicker() {
        val phone = home().command("link nr-link://infra_detail/%7B%5B%5D%7D?time=&tab=EVENTS", "wait 3000")
        repeat(10) { if ("Agent connected" !in phone.texts()) phone.command("wait 1000") }
        // The controls' time button shows the screen's time (its encoded form) and opens the app's time picker (job 89).
        phone.command("tap show controls", "wait 2000")
        phone.command("tap " + phone.texts().first { it.startsWith("%7B") }, "wait 2000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("Time picker", "Last 30 minutes")))
    }

    @Test
    fun theHostSystemTabShowsTheHostsRow() {
        val phone = home().command("link nr-link://host_system_route/MTAwMDAwMXxJTkZSQXxIT1NUfDc4OTAx?time=", "wait 3000")
        assertEquals(0, phone.failures)
        repeat(10) { if ("7.50 %" !in phone.texts()) phone.command("wait 1000") }
        val texts = phone.texts()
        assertTrue("System" in texts)
        assertTrue("web-01" in texts)
        assertTrue("7.50 %" in texts)
    }

    @Test
    fun theHostNetworkTabShowsTheHostsInterface() {
        val phone = home().command("link nr-link://host_network_route/MTAwMDAwMXxJTkZSQXxIT1NUfDc4OTAx?time=", "wait 3000")
        assertEquals(0, phone.failures)
        repeat(10) { if ("web-01" !in phone.texts()) phone.command("wait 1000") }
        val texts = phone.texts()
        assertTrue("Network" in texts)
        assertTrue("web-01" in texts)
    }

    @Test
    fun theHostStorageAndProcessesTabsShowTheHostsRows() {
        val phone = home().command("link nr-link://host_storage_route/MTAwMDAwMXxJTkZSQXxIT1NUfDc4OTAx?time=", "wait 3000")
        assertEquals(0, phone.failures)
        repeat(10) { if ("/data" !in phone.texts()) phone.command("wait 1000") }
        assertTrue("Storage" in phone.texts())
        assertTrue("/data" in phone.texts())
        phone.command("link nr-link://host_process_route/MTAwMDAwMXxJTkZSQXxIT1NUfDc4OTAx?time=", "wait 3000")
        repeat(10) { if ("nginx" !in phone.texts()) phone.command("wait 1000") }
        assertEquals(0, phone.failures)
        assertTrue("Process" in phone.texts())
        assertTrue("nginx" in phone.texts())
    }

    @Test
    fun theSystemTabListsTheHosts() {
        val phone = home().command("link nr-link://infra_detail/%7B%5B%5D%7D?time=&tab=SYSTEM", "wait 3000")
        assertEquals(0, phone.failures)
        repeat(10) { if ("web-01" !in phone.texts()) phone.command("wait 1000") }
        assertTrue("web-01" in phone.texts())
    }

    private fun systemTab() = home().command("link nr-link://infra_detail/%7B%5B%5D%7D?time=&tab=SYSTEM").awaitText("web-01")

    @Test
    fun aHostTappedOnTheSystemTabOpensItsDetailAndBackReturns() {
        val phone = systemTab()
        val detail = phone.command("tap web-01").awaitText("CPU usage (%)").texts()
        assertEquals(0, phone.failures)
        assertTrue(detail.toString(), detail.containsAll(listOf("web-01", "Metrics", "Network", "Storage")) && "Containers" !in detail)
        val back = phone.command("back").awaitText("Containers").texts()
        assertEquals(0, phone.failures)
        assertTrue(back.toString(), back.containsAll(listOf("System", "Containers", "web-01")) && "CPU usage (%)" !in back)
    }

    @Test
    fun aChartTappedInChartModeOpensFullScreen() {
        // The load chart's series is the host (its facet case); the tapped card opens the chart alone.
        val phone = systemTab().command("tap Chart").awaitText("Load").awaitText("web-01")
        val detail = phone.command("tap web-01").awaitText("Load Avg 1 Min").texts()
        assertEquals(0, phone.failures)
        assertTrue(detail.toString(), detail.containsAll(listOf("Load Avg 1 Min", "web-01")) && listOf("Load", "Containers", "Chart").none { it in detail })
    }

    @Test
    fun theTimeButtonOpensThePickerOnTheScreensTimeAndAPickComesBack() {
        val picker = systemTab().command("tap show controls", "wait 2000", "tap 60 m").awaitText("Time picker")
        val texts = picker.texts()
        assertEquals(0, picker.failures)
        // The screen's 60 minutes is the ticked row.
        assertEquals(texts.toString(), "selected icon", texts.getOrNull(texts.indexOf("Last 60 minutes") + 1))
        assertEquals(texts.toString(), 1, texts.count { it == "selected icon" })
        val after = picker.command("tap Last 3 hours").awaitText("web-01").command("tap show controls", "wait 2000").texts()
        assertEquals(0, picker.failures)
        assertTrue(after.toString(), "3 h" in after && "60 m" !in after && "Time picker" !in after)
    }

    @Test
    fun backFromAHostsTabsReturnsToTheHostsDetail() {
        val phone = home().command("tap Explorer", "wait 3000", "tap Host (1)", "wait 3000", "tap web-01", "wait 4000",
            "tap Network", "wait 3000").awaitText("eth0")
        phone.command("back", "wait 2000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("web-01", "CPU usage (%)")) && "eth0" !in phone.texts())
        // The tab's navigation icon goes back the same way.
        phone.command("tap Storage", "wait 3000").awaitText("/data").command("tap Navigation Icon", "wait 2000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("web-01", "CPU usage (%)")) && "/data" !in phone.texts())
    }
}
