/*
 * Drives the signed-in app shell through a scripted Phone against the example backend folder. It
 * checks the bottom bar and drawer, reordering by drag, the notification prompt and network
 * banner, the launcher shortcuts, and a feedback prompt that the remote config turns on. Each test
 * launches a fresh Phone and signs in by typing the email and tapping Continue. It then reads the
 * visible texts in screen order with texts() and expects failures to stay at 0. The feedback test
 * points the remote config at an edited copy and restores the example file in finally.
 */
package com.newrelic.rpm.compose

import android.content.pm.ShortcutManager
import com.newrelic.feature.nrql.awaitText
import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** The app shell (job 11): the bottom bar holds the first five menu items; the drawer the user and the whole menu. Launcher shortcuts (C9). In-app feedback (C11). */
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
        // The bottom bar's labels are the last five texts on screen, and they must be the first
        // five menu items in menu order.
        assertEquals(listOf("Home", "Explorer", "Dashboards", "Alerts", "Query"), phone.texts().takeLast(5))
        phone.command("tap Open navigation drawer")
        assertEquals(0, phone.failures)
        val drawer = phone.texts()
        assertTrue(drawer.containsAll(listOf("Example Shop", "ann.example@example.com", "APM", "Browser", "Infrastructure", "Synthetics", "Workloads")))
        // Drawer order matters as well as membership: APM must come before Workloads in the listed
        // texts.
        assertTrue(drawer.indexOf("APM") < drawer.indexOf("Workloads"))
    }

    @Test
    fun aDraggedMenuItemLeadsTheMenuAndTheBottomBar() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "tap Open navigation drawer", "drag APM to Home", "wait 1000")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        // The five texts right before "Close navigation menu" are read as the bottom bar, so that
        // label must be on screen for the slice to make sense.
        val bottomBar = texts.subList(texts.indexOf("Close navigation menu") - 5, texts.indexOf("Close navigation menu"))
        // Worked case: the bar was Home, Explorer, Dashboards, Alerts, Query; APM dragged onto
        // Home goes first, and the bar still holds five, so Query drops out.
        assertEquals(listOf("APM", "Home", "Explorer", "Dashboards", "Alerts"), bottomBar)
        // The last occurrences are compared so the order also holds further down the screen's text
        // list, not only in the bar.
        assertTrue(texts.lastIndexOf("APM") < texts.lastIndexOf("Home"))
    }

    @Test
    fun theShellAsksForNotificationsAndTellsWhenTheNetworkIsGone() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000")
        // The notification permission prompt is the first text after sign-in.
        assertTrue(phone.texts().first().endsWith("POST_NOTIFICATIONS?"))
        // Allow answers the prompt, then connectivity is switched off so the shell can show its
        // banner.
        phone.command("tap Allow", "network off", "wait 500")
        assertTrue("Network unavailable" in phone.texts())
        assertTrue(phone.texts().none { it.endsWith("POST_NOTIFICATIONS?") })
        // Restoring the network must take the banner away again.
        phone.command("network on", "wait 500")
        assertTrue("Network unavailable" !in phone.texts())
        assertEquals(0, phone.failures)
    }

    @Test
    fun theLauncherShortcutsOpenTheirScreens() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000")
        // What the launcher shows on a long press of the app's icon (nothing saved before this first sign-in: the capabilities).
        val shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts
        // Compared as a set of short labels, so the order the launcher lists the shortcuts in does
        // not matter.
        assertEquals(setOf("APM", "Alerts", "Dashboards", "Synthetics"), shortcuts.map { it.shortLabel.toString() }.toSet())
        // single throws unless exactly one shortcut is labelled Alerts; its Intent must exist.
        val alerts = shortcuts.single { it.shortLabel == "Alerts" }.intent!!
        assertEquals("nr-link://alert_tab", alerts.dataString)
        // The shortcut's data URI is fed back as a link, and awaitText waits until the alert's
        // title shows.
        phone.command("link ${alerts.dataString}").awaitText("Checkout latency above 2s")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().contains("Checkout latency above 2s"))
    }

    @Test
    fun theFeedbackPromptOpensTheSurveyInTheBrowser() {
        // The remote config offers a survey: the example's values and the feedback prompt.
        val example = File("src/test/resources/backend-example/remote_config.json")
        val config = File("target/remote_config_feedback.json")
        // replaceFirst puts the feedback entry in as the first key of the top-level JSON object.
        // The trailing comma joins it to the example's existing keys, so every other value stays
        // as in the example.
        config.writeText(example.readText().replaceFirst("{", "{\"android_app_feedback_config\": {\"maxDeferHours\": 48, \"isHidden\": false, " +
            "\"times\": 3, \"alertTitle\": \"Enjoying the app?\", \"alertMessage\": \"Tell us in a short survey.\", \"ctaConfirm\": \"Take survey\", " +
            "\"ctaDismiss\": \"Not now\", \"feedbackLink\": \"https://example.com/app-survey\"},"))
        // Points the remote config at the edited copy for the launch below.
        System.setProperty("firebase.remoteConfig", config.path)
        try {
            val phone = Phone().launch().command("type ann.example@example.com", "tap Continue").awaitText("Enjoying the app?")
            // The message argument prints the screen's texts if the prompt is not all there.
            assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("Enjoying the app?", "Tell us in a short survey.", "Not now")))
            phone.command("tap Take survey")
            assertEquals(0, phone.failures)
            // phone.page holds the address the browser was sent to: the survey link from the
            // config.
            assertEquals("https://example.com/app-survey", phone.page)
            assertTrue("Enjoying the app?" !in phone.texts())
        } finally {
            // Runs even when an assertion fails, so later tests in the same JVM read the example's
            // config again.
            System.setProperty("firebase.remoteConfig", example.path)
        }
    }
}
