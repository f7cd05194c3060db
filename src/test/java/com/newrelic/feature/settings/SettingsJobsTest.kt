/*
 * Checks the drawer's settings, device list, release notes and feedback screens against the
 * example backend. Each test starts from drawer(), which signs in and opens the navigation drawer.
 * Items lower in the drawer are scrolled to before they are tapped.
 */
package com.newrelic.feature.settings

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

/** From the drawer: settings (job 90) and its push devices (job 91), what's new (job 92) and feedback sent to the backend (job 93). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SettingsJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    private fun drawer() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
        "tap Open navigation drawer")

    @Test
    fun settingsShowsItsRowsAndTheVersion() {
        val texts = drawer().command("scroll Settings", "tap Settings", "wait 1000").texts()
        assertTrue(texts.containsAll(listOf("Notification settings", "App notifications", "App permissions",
            "Privacy notice", "Terms and conditions", "Version : 5.41.7")))
    }

    @Test
    fun theDevicesListShowsADeviceThatTheBackendDeletes() {
        // The device row appears only after the device list loads, so the test waits for that row
        // rather than for a fixed time.
        val phone = drawer().command("scroll Settings", "tap Settings", "wait 1000", "tap Notification settings").awaitText("Ann's Pixel 8")
        assertTrue(phone.texts().containsAll(listOf("Devices", "Ann's Pixel 8", "5.41.7 Android 14")))
        // The first Delete opens a confirmation whose Delete device button removes the device; the
        // empty-list message then replaces the row.
        phone.command("tap Delete", "wait 500", "tap Delete device").awaitText("There are no devices registered for this user.")
        assertEquals(0, phone.failures)
        assertTrue("Ann's Pixel 8" !in phone.texts())
        assertTrue("There are no devices registered for this user." in phone.texts())
    }

    @Test
    fun whatsNewShowsTheReleaseNotes() {
        val phone = drawer().command("scroll What's new", "tap What's new", "wait 1000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().containsAll(listOf("Version 5.41.7", "Manage the devices that get your push notifications.", "Read more")))
    }

    @Test
    fun feedbackSentReachesTheBackendAndThanksTheUser() {
        // Send feedback is tapped twice: first the drawer item that opens the form, then, after
        // the text is typed, the form's own button with the same label.
        val phone = drawer().command("scroll Send feedback", "tap Send feedback", "wait 1000", "type Quick and clear", "tap Send feedback").awaitText("Your feedback was sent.")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().containsAll(listOf("Thank you", "Your feedback was sent.")))
    }
}
