package com.newrelic.rpm.compose

import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The app shell (job 11): the bottom bar holds the first five menu items; the drawer the user and the whole menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ShellJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    @Test
    fun theBottomBarAndTheDrawerShowTheMenu() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000")
        assertEquals(listOf("Home", "Explorer", "Dashboards", "Alerts", "Query"), phone.texts().takeLast(5))
        phone.command("tap Open navigation drawer")
        assertEquals(0, phone.failures)
        val drawer = phone.texts()
        assertTrue(drawer.containsAll(listOf("Example Shop", "ann.example@example.com", "APM", "Browser", "Infrastructure", "Synthetics", "Workloads")))
        assertTrue(drawer.indexOf("APM") < drawer.indexOf("Workloads"))
    }
}
