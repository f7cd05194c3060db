package com.newrelic.feature.logs

import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Logs: search the log lines from a logs link (job 82). */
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
}
