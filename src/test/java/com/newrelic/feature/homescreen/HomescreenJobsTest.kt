package com.newrelic.feature.homescreen

import androidx.glance.appwidget.GlanceWidgetSurface
import androidx.work.WorkManager
import com.newrelic.feature.homescreen.ui.issues.configurable.DummyWidgetWorker
import com.newrelic.feature.homescreen.ui.issues.pinned.PinnedIssueWidget
import com.newrelic.feature.homescreen.ui.synthetics.configurable.SyntheticConfigurableWidget
import com.newrelic.feature.homescreen.ui.synthetics.pinned.PinnedSyntheticWidget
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
import java.util.concurrent.TimeUnit

/**
 * Home-screen widgets: a configurable issue-count widget added from the launcher's picker (job 95),
 * the Ask AI shortcut widget (job 95, B1), a configurable synthetic-monitor widget (B6), and an issue-count widget pinned from Alerts and a monitor's
 * status widget pinned from its detail (job 94, B3, B7); the first widget of a kind keeps a placeholder work pending (B9).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HomescreenJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))

        const val MONITOR = "MTAwMDAwMXxTWU5USHxNT05JVE9SfE0wMDAx"
    }

    private fun signedIn() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000")

    private fun widgetTexts() = GlanceWidgetSurface.all().flatMap { it.texts() }

    /** The texts of the home screen's widgets of [widget]'s class. */
    private fun widgetTexts(widget: Class<*>) = GlanceWidgetSurface.all().filter { widget.isInstance(it.widget) }.flatMap { it.texts() }

    @Test
    fun anIssueWidgetConfiguredForAnAccountShowsItsIssueCounts() {
        // Adding the widget opens its configuration: the current account and time window, then Configure.
        val phone = signedIn().command("widget IssueConfigurableWidgetReceiver").awaitText("Example Shop")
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
    fun aSyntheticWidgetConfiguredForAMonitorShowsItsAlertCounts() {
        // Adding the widget opens its configuration: the current account, then the monitors picked from the list.
        val phone = signedIn().command("widget SyntheticConfigurableWidgetReceiver").awaitText("Example Shop")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "Example Shop" in phone.texts())
        phone.command("tap Synthetics (0)", "wait 3000", "tap Checkout Ping", "wait 1000", "tap Done", "wait 1000")
        assertTrue(phone.texts().toString(), "Synthetics (1)" in phone.texts())
        phone.command("tap Configure", "wait 3000")
        assertEquals(0, phone.failures)
        // The monitor is critical: one critical monitor, none warning or not alerting.
        repeat(10) { if ("Counts" !in widgetTexts(SyntheticConfigurableWidget::class.java)) phone.command("wait 1000") }
        val texts = widgetTexts(SyntheticConfigurableWidget::class.java)
        assertTrue(texts.toString(), texts.containsAll(listOf("Counts", "1", "0")))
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

    @Test
    fun anIssueWidgetPinnedFromAlertsShowsTheAccountsIssueCounts() {
        // The filter button of the issues' bar (an icon with no label, on the row of the time-range
        // button) opens the sheet whose last control pins the widget to the home screen.
        val phone = signedIn().command("tap Alerts", "wait 3000", "icon Pick time range", "wait 1000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "Create homescreen widget" in phone.texts())
        phone.command("tap Create homescreen widget", "wait 3000")
        assertEquals(0, phone.failures)
        // The widget is for the current account: 2 critical and 1 high issue, no medium one.
        repeat(10) { if ("Example Shop" !in widgetTexts(PinnedIssueWidget::class.java)) phone.command("wait 1000") }
        val texts = widgetTexts(PinnedIssueWidget::class.java)
        assertTrue(texts.toString(), texts.containsAll(listOf("Active Issues", "Example Shop", "2", "1", "0")))
    }

    @Test
    fun aMonitorPinnedFromItsDetailShowsItsAlertStatus() {
        // The monitor's bar: its name, then Share and Add (icons with no label); Add pins the widget.
        val phone = signedIn().command("link nr-link://monitor_entity_detail_nested/$MONITOR?time=").awaitText("Checkout Ping")
        assertTrue(phone.texts().toString(), "Checkout Ping" in phone.texts())
        phone.command("icon Checkout Ping", "wait 3000")
        assertEquals(0, phone.failures)
        // The monitor is critical: one critical monitor, none warning or not alerting.
        repeat(10) { if ("Counts" !in widgetTexts(PinnedSyntheticWidget::class.java)) phone.command("wait 1000") }
        val texts = widgetTexts(PinnedSyntheticWidget::class.java)
        assertTrue(texts.toString(), texts.containsAll(listOf("Counts", "1", "0")))
    }

    @Test
    fun theFirstWidgetOfAKindKeepsAPlaceholderWorkPending() {
        // The first issue widget enables its provider: a do-nothing work, ten years away and only while charging, keeps WorkManager busy.
        val phone = signedIn().command("widget IssueConfigurableWidgetReceiver", "wait 3000")
        assertEquals(0, phone.failures)
        val placeholder = WorkManager.getInstance(RuntimeEnvironment.getApplication()).uniqueWork("DummyWidgetWorker")!!
        assertTrue(DummyWidgetWorker::class.java.name in placeholder.request.tags)
        assertEquals(TimeUnit.DAYS.toMillis(3650), placeholder.request.initialDelayMillis)
        assertEquals(WorkManager.State.ENQUEUED, placeholder.state)
    }
}
