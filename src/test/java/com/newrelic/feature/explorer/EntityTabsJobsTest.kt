package com.newrelic.feature.explorer

import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Entity detail tabs: a host's Metrics tab lists its metric charts by group (job 28); the metrics explorer lists an entity's metrics and a metric opens its chart (job 29). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EntityTabsJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    private fun host() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
        "tap Explorer", "wait 3000", "tap Host (1)", "wait 3000", "tap web-01", "wait 4000")

    @Test
    fun aHostsMetricsTabShowsItsMetricGroups() {
        val phone = host().command("tap Metrics", "wait 3000")
        assertEquals(0, phone.failures)
        var texts = phone.texts()
        repeat(10) { if ("Cpu" !in texts) { phone.command("wait 1000"); texts = phone.texts() } }
        assertTrue(texts.toString(), texts.containsAll(listOf("Metrics", "Cpu", "Memory")))
    }

    @Test
    fun theMetricsExplorerListsAServicesMetrics() {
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
        assertTrue(texts.toString(), texts.any { it.startsWith("SELECT average(newrelic.timeslice.value) as `HttpDispatcher` FROM Metric") })
    }
}
