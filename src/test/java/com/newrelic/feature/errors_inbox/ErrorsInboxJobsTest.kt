package com.newrelic.feature.errors_inbox

import android.content.Intent
import backend.Backend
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
import java.net.URLEncoder

/** Errors inbox: the error groups from the drawer's menu item (job 77); the entity selector (job 78); the
 * inbox filters (job 79); the inbox's time (job 77); an error group's detail, its logs and share (job 80); a stack trace from its link and an error group's profiles (job 81). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ErrorsInboxJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    private fun home() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000")

    private fun inbox() = home().command("tap Open navigation drawer", "tap Errors inbox", "wait 3000")

    private fun groupDetail() = inbox().awaitText("Payment gateway timed out").command("tap Payment gateway timed out").awaitText("ERROR-GROUP-1")

    @Test
    fun theInboxListsTheErrorGroups() {
        val phone = inbox()
        repeat(10) { if ("Payment gateway timed out" !in phone.texts()) phone.command("wait 1000") }
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Entities", "Workloads",
            "java.lang.IllegalStateException", "Payment gateway timed out",
            "java.lang.NullPointerException", "Cart item was null")))
    }

    @Test
    fun theFilterAppliesAValueFromTheDataToTheGroups() {
        val phone = inbox().command("tap Sort by", "wait 1000", "tap Filter data", "wait 3000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "Select a filter to edit, drag to re-arrange" in phone.texts())
        // The new row is selected, then its attribute is picked from the inbox's attributes.
        phone.command("tap X = Y", "wait 1000", "tap X = Y")
        phone.awaitText("error.group.name")
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("error.group.metadata.state", "error.group.name")))
        // The picked attribute's values come from the backend's suggestions; one is applied.
        phone.command("tap error.group.metadata.state", "wait 2000", "tap Operator", "wait 1000", "tap EQUALS", "wait 1000",
            "tap Value", "wait 2000", "tap Resolved", "wait 1000", "tap Apply", "wait 3000")
        repeat(10) { if ("Payment gateway timed out" in phone.texts()) phone.command("wait 1000") }
        assertEquals(0, phone.failures)
        // The groups are fetched again with the filter: the resolved group stays, the unresolved one goes.
        assertTrue(phone.texts().toString(), "Cart item was null" in phone.texts())
        assertTrue(phone.texts().toString(), "Payment gateway timed out" !in phone.texts())
    }

    @Test
    fun theEntitySelectorOffersTheFavouritesAndKeepsAPickedOneAsSelected() {
        // The inbox's sheet names the current tab's scope; its button opens the selector.
        val phone = inbox().command("tap Sort by", "wait 1000", "tap Entities", "wait 3000")
        repeat(10) { if ("Favorite Entities (1)" !in phone.texts()) phone.command("wait 1000") }
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("Selected Entities (0)", "Favorite Entities (1)", "Checkout Service")))
        phone.command("tap Checkout Service", "wait 3000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("Selected Entities (1)", "Favorite Entities (0)")))
    }

    @Test
    fun anErrorGroupOpensItsDetailWithItsOccurrences() {
        val phone = inbox()
        repeat(10) { if ("Payment gateway timed out" !in phone.texts()) phone.command("wait 1000") }
        phone.command("tap Payment gateway timed out", "wait 3000")
        repeat(10) { if ("ERROR-GROUP-1" !in phone.texts()) phone.command("wait 1000") }
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("java.lang.IllegalStateException",
            "1 of 2", "Summary", "Charts", "checkout-1")))
        // The group's summary: users impacted, first and last seen (date and version).
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("17", "Dec 14, 2025", "2.3.0", "Dec 15, 2025", "2.3.1")))
        // The summary's list goes on with the group and its entity.
        phone.command("scroll ERROR-GROUP-1", "scroll MTAwMDAwMXxBUE18QVBQTElDQVRJT058MTIz")
        assertEquals(0, phone.failures)
    }

    @Test
    @Config(qualifiers = "w411dp-h1200dp-xhdpi")
    fun anErrorGroupsProfilesShowItsTraceAttributes() {
        val phone = inbox()
        repeat(10) { if ("Payment gateway timed out" !in phone.texts()) phone.command("wait 1000") }
        phone.command("tap Payment gateway timed out", "wait 3000")
        repeat(10) { if ("ERROR-GROUP-1" !in phone.texts()) phone.command("wait 1000") }
        // The Profiles button follows the summary's group and entity (a tall phone shows the three).
        phone.command("scroll ERROR-GROUP-1", "scroll MTAwMDAwMXxBUE18QVBQTElDQVRJT058MTIz", "scroll Profiles", "tap Profiles", "wait 3000")
        repeat(10) { if ("request.uri" !in phone.texts()) phone.command("wait 1000") }
        assertEquals(0, phone.failures)
        // One card a trace attribute of the group's profile.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("Profiles", "request.uri", "host")))
        assertTrue(phone.texts().toString(), "Stack trace" !in phone.texts())
    }

    @Test
    fun aTransactionErrorsStackTraceShowsFrameworkFramesOnRequest() {
        val args = URLEncoder.encode("{\"guid\":\"MTAwMDAwMXxBUE18QVBQTElDQVRJT058MTIz\",\"name\":\"TRACE-1\"}", "UTF-8")
        val phone = home().command("link nr-link://stack_trace_detail_route/TransactionError/$args", "wait 3000")
        assertEquals(0, phone.failures)
        // The frames are drawn with zero-width spaces after each dot (line-break points).
        fun frames() = phone.texts().map { it.replace("\u200B", "") }
        assertTrue(frames().toString(), frames().any { "com.example.shop.PaymentClient.charge" in it })
        assertTrue(frames().toString(), frames().none { "FrameworkServlet.service" in it })
        phone.command("tap Show framework code", "wait 1000")
        assertTrue(frames().toString(), frames().any { "org.springframework.web.servlet.FrameworkServlet.service" in it })
        assertTrue(frames().toString(), "Hide framework code" in frames())
    }

    @Test
    fun theSheetsTimeOpensTheTimePickerAndAPickedRangeAsksForTheGroupsOfThatWindow() {
        val phone = inbox().awaitText("Payment gateway timed out").command("tap Sort by", "wait 1000")
        // The time store is the app's, shared with the other screens: the sheet reads whatever range was picked last.
        phone.command("tap " + phone.texts().first { it.startsWith("Time : Since") }, "wait 2000")
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("Time picker", "Last 12 hours")))
        val before = Backend.asked.size
        phone.command("tap Last 12 hours", "wait 2000", "tap Sort by").awaitText("Time : Since 12 hours ago")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("Time : Since 12 hours ago", "Payment gateway timed out")))
        // The groups were asked again, for a window of 12 hours.
        val window = Backend.asked.drop(before).last { it.first == "ErrorGroups" }.second
        assertEquals(window.toString(), 43_200_000.0, window.getValue("timeWindow.endTime").toDouble() - window.getValue("timeWindow.startTime").toDouble(), 1000.0)
    }

    @Test
    @Config(qualifiers = "w411dp-h1200dp-xhdpi")
    fun anErrorGroupsLogsButtonOpensTheLogsOfItsEntityOrTrace() {
        val phone = groupDetail().command("scroll ERROR-GROUP-1", "scroll MTAwMDAwMXxBUE18QVBQTElDQVRJT058MTIz", "scroll Logs", "tap Logs")
            .awaitText(" : Payment gateway timed out for order 1003 ")
        assertEquals(0, phone.failures)
        // The logs list (each column drawn as " : value ") has only the line of the entity or trace.
        assertTrue(phone.texts().toString(), " : Payment gateway timed out for order 1003 " in phone.texts())
        assertTrue(phone.texts().toString(), " : Checkout completed for order 1001 " !in phone.texts())
    }

    @Test
    fun anErrorGroupsEntityGuidOpensTheLogsOfItsEntityOrTrace() {
        val phone = groupDetail().command("scroll ERROR-GROUP-1", "scroll MTAwMDAwMXxBUE18QVBQTElDQVRJT058MTIz", "tap MTAwMDAwMXxBUE18QVBQTElDQVRJT058MTIz")
            .awaitText(" : Payment gateway timed out for order 1003 ")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), " : Payment gateway timed out for order 1003 " in phone.texts())
        assertTrue(phone.texts().toString(), " : Checkout completed for order 1001 " !in phone.texts())
    }

    @Test
    fun anErrorGroupsShareStartsTheChooserWithItsLink() {
        val phone = groupDetail().command("tap Share", "wait 2000")
        assertEquals(0, phone.failures)
        val chooser = phone.outside.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val link = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)
        assertTrue(link.toString(), link?.endsWith("/-/0bE4Qm2xErrGroup1") == true)
    }
}
