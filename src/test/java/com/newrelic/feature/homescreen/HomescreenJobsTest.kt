package com.newrelic.feature.homescreen

import androidx.glance.appwidget.GlanceWidgetSurface
import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Home-screen widgets: a configurable issue-count widget added from the launcher's picker (job 95)
 * and the Ask AI shortcut widget (job 95, B1).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HomescreenJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    private fun signedIn() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000")

    private fun widgetTexts() = GlanceWidgetSurface.all().flatMap { it.texts() }

    @Test
    fun anIssueWidgetConfiguredForAnAccountShowsItsIssueCounts() {
        // Adding the widget opens its configuration: the current account and time window, then Configure.
        val phone = signedIn().command("widget IssueConfigurableWidgetReceiver", "wait 3000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "Example Shop" in phone.texts())
        phone.command("tap Configure", "wait 3000")
        assertEquals(0, phone.failures)
        // The answer has 2 critical and 1 high issue (and no medium one) for the account.
        repeat(10) { if ("Example Shop" !in widgetTexts()) phone.command("wait 1000") }
        val texts = widgetTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Active Issues", "Example Shop", "2", "1", "0")))
    }

    @Test
    fun theAskAiWidgetOpensTheAssistant() {
        val phone = signedIn().command("widget AskAiWidgetReceiver", "wait 1000")
        assertEquals(0, phone.failures)
        assertTrue(widgetTexts().toString(), "Tap to ask New Relic AI" in widgetTexts())
        phone.command("tap Tap to ask New Relic AI", "wait 3000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "What is my error rate?" in phone.texts())
    }
}
