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

/** Service levels: a service level's detail, its SLI status and summary charts (job 49). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ServiceLevelJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))

        /** "Checkout latency", a service level of the Checkout Service (99 % over 7 days). */
        const val SERVICE_LEVEL = "MTAwMDAwMXxFWFR8U0VSVklDRV9MRVZFTHw5MDEw"
    }

    private fun signedIn() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000")

    @Test
    fun aServiceLevelShowsItsSliStatusAndCharts() {
        val phone = signedIn().command("link nr-link://service_level/$SERVICE_LEVEL?time=", "wait 3000")
        repeat(10) { if ("SLI status" !in phone.texts()) phone.command("wait 1000") }
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), "Checkout latency" in texts)
        assertTrue(texts.toString(), "SLI status" in texts)
        // Target and period come from the service level's tags, the associated entity too.
        assertTrue(texts.toString(), "SLO Target: 99%" in texts)
        assertTrue(texts.toString(), "Time window: 7 days" in texts)
        assertTrue(texts.toString(), "Checkout Service" in texts)
        // The summary template's first chart.
        assertTrue(texts.toString(), "SLO compliance" in texts)
    }
}
