package com.newrelic.feature.nrql

import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The app-wide time picker: a picked preset or custom range comes back to the screen that opened it (job 89). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class NrqlJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    @Test
    fun aPresetOrACustomRangePickedOnAHostsDetailComesBackToItsChipAndCharts() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "tap Explorer", "wait 3000", "tap Host (1)", "wait 3000", "tap web-01").awaitText("60 m")
        // The chip opens the picker; the picked preset is the detail's new range. The CPU chart's
        // series comes only for a request of that range (the backend answers a 3-hour request).
        val texts = phone.command("tap 60 m", "wait 2000", "tap Last 3 hours").awaitText("average.cpuPercent").texts()
        assertEquals(0, phone.failures)
        assertTrue(texts.toString(), texts.containsAll(listOf("web-01", "3 h", "Since 3 hours ago", "average.cpuPercent")))
        assertTrue(texts.toString(), "60 m" !in texts && "Since 60 minutes ago" !in texts)
        // The picker also offers a custom range; its OK comes back to the detail with that range.
        val picker = phone.command("tap 3 h", "wait 2000").texts()
        assertTrue(picker.toString(), picker.containsAll(listOf("Time picker", "Last 30 minutes", "Last 7 days", "Custom")))
        val custom = phone.command("scroll Custom", "tap Custom", "wait 2000").texts()
        assertTrue(custom.toString(), custom.containsAll(listOf("Custom date range", "Start date", "End date")))
        val after = phone.command("tap OK").awaitText("adjust time icon").texts()
        assertEquals(0, phone.failures)
        assertTrue(after.toString(), "web-01" in after && after.any { it.startsWith("From ") })
        assertTrue(after.toString(), listOf("Custom date range", "Time picker", "3 h", "Since 3 hours ago").none { it in after })
    }
}
