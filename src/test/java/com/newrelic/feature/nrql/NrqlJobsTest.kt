package com.newrelic.feature.nrql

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
import java.net.URLEncoder

/** The app-wide time picker: a preset or a custom range (job 89). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class NrqlJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    private fun timePicker(config: String) = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
        "link nr-link://time_picker/${URLEncoder.encode(config, "UTF-8").replace("+", "%20")}", "wait 2000")

    @Test
    fun theTimePickerOffersPresetsAndACustomRange() {
        val phone = timePicker("""{"displayCustomTime":true}""")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.containsAll(listOf("Time picker", "Last 30 minutes", "Last 7 days", "Custom")))
        val custom = phone.command("tap Custom", "wait 2000").texts()
        assertEquals(0, phone.failures)
        assertTrue(custom.containsAll(listOf("Custom date range", "Start date", "End date")))
        val after = phone.command("tap OK", "wait 1000").texts()
        assertEquals(0, phone.failures)
        assertFalse("Custom date range" in after)
        assertFalse("Time picker" in after)
    }
}
