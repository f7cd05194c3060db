package com.newrelic.feature.dashboard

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

/** Classic dashboards: the list and its search, a dashboard's widgets (job 66), and the switch between classic and new (job 67). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ClassicDashboardsJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    @Test
    fun theClassicListShowsAndSearchesTheAccountsDashboards() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "link nr-link://dashboard_tab").awaitText("Payments Health")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().containsAll(listOf("Checkout Overview", "Payments Health")))
        // The new dashboards are enabled for this account, so the list offers the switch to them.
        assertTrue("New UI" in phone.texts())
        phone.command("type Checkout", "wait 3000")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue("Checkout Overview" in texts)
        assertTrue("Payments Health" !in texts)
    }

    @Test
    fun aClassicListRowOpensItsDashboard() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "link nr-link://dashboard_tab").awaitText("Checkout Overview")
        // A row opens the dashboard's classic detail: its billboard widget's count (its cards draw no titles), the other rows gone.
        val texts = phone.command("tap Checkout Overview").awaitText("1234.0").texts()
        assertEquals(0, phone.failures)
        assertTrue(texts.toString(), texts.containsAll(listOf("Checkout Overview", "1234.0")) && "Payments Health" !in texts)
    }

    @Test
    fun theNewUiSwitchMovesBetweenTheNewAndTheClassicList() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "tap Dashboards", "wait 3000")
        assertEquals(0, phone.failures)
        assertTrue("FAVORITES" in phone.texts())
        // The switch brings up the other list at once and stores the choice: the menu's DASHBOARDS item then opens it.
        phone.command("toggle New UI", "wait 2000").awaitText("Payments Health")
        assertTrue(phone.texts().toString(), "Payments Health" in phone.texts() && "FAVORITES" !in phone.texts())
        phone.command("tap Home", "wait 2000", "tap Dashboards").awaitText("Payments Health")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue("FAVORITES" !in texts)
        assertTrue(texts.containsAll(listOf("Checkout Overview", "Payments Health")))
        phone.command("toggle New UI", "wait 2000").awaitText("FAVORITES")
        assertTrue(phone.texts().toString(), "FAVORITES" in phone.texts())
        phone.command("tap Home", "wait 2000", "tap Dashboards", "wait 3000")
        assertEquals(0, phone.failures)
        assertTrue("FAVORITES" in phone.texts())
    }

    @Test
    fun aClassicDashboardOpensOnItsWidgets() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "link nr-link://dashboard_detail_nested/MTAwMDAwMXxWSVp8REFTSEJPQVJEfDEwMTEx?time=", "wait 3000")
        assertEquals(0, phone.failures)
        phone.awaitText("Checkout Overview")
        val texts = phone.texts()
        // The detail replaces the home screen: its top bar names the dashboard and its page.
        assertTrue("Checkout Overview" in texts)
        assertTrue("Search entities" !in texts)
    }

    @Test
    fun aClassicDashboardsFilterButtonOpensItsAttributes() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "link nr-link://dashboard_detail_nested/MTAwMDAwMXxWSVp8REFTSEJPQVJEfDEwMTEx?time=", "wait 3000")
        phone.awaitText("Checkout Overview")
        // The filter button (its badge counts the page's filters) opens the filter; a new row's attribute is picked from
        // the keys of the dashboard's event types.
        phone.command("tap 0", "wait 3000", "tap X = Y", "wait 1000", "tap X = Y").awaitText("host")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("appName", "host")))
    }

    @Test
    fun aClassicDashboardsWidgetOpensItsDetail() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "link nr-link://dashboard_detail_nested/MTAwMDAwMXxWSVp8REFTSEJPQVJEfDEwMTEx?time=", "wait 3000")
        phone.awaitText("Checkout Overview")
        // A widget tap opens its detail (viz_detail_route): the widget's title tops its chart, the dashboard's is gone.
        phone.command("tap 1234.0", "wait 3000")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Checkout transactions", "1234.0")) && "Checkout Overview" !in texts)
    }

    @Test
    fun aClassicDashboardsVariablesTakeAPick() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "link nr-link://dashboard_detail_nested/MTAwMDAwMXxWSVp8REFTSEJPQVJEfDEwMTEx?time=", "wait 3000")
        phone.awaitText("Checkout Overview")
        // The menu's Variables lists the dashboard's variables with their values (the defaults first).
        phone.command("tap More options", "tap Variables", "wait 2000")
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("region", "us")))
        // A multi-select variable's options: a second pick, confirmed, joins the first.
        phone.command("tap region", "tap eu", "tap OK")
        assertTrue(phone.texts().toString(), "us, eu" in phone.texts())
        // Save goes back to the dashboard, which queries again with the picks.
        phone.command("tap Save", "wait 2000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "Checkout Overview" in phone.texts() && "region" !in phone.texts())
    }

    @Test
    fun aClassicDashboardsLogTableShowsRowsWithoutATimestamp() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "link nr-link://dashboard_detail_nested/MTAwMDAwMXxWSVp8REFTSEJPQVJEfDEwMTUy?time=", "wait 3000")
        phone.awaitText("Payment Logs")
        // The log table's query selects no timestamp: its rows still show their level and message.
        repeat(10) { if (phone.texts().none { it.trim() == "Card declined" }) phone.command("wait 1000") }
        assertEquals(0, phone.failures)
        val texts = phone.texts().map { it.trim() }
        assertTrue(texts.toString(), texts.containsAll(listOf("ERROR", "Card declined", "Retrying charge")))
    }
}
