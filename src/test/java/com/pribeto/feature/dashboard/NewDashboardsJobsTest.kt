package com.pribeto.feature.dashboard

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

/** The new dashboards: the list's search bar (job 62), viewing one (job 63), filtering it (job 64). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class NewDashboardsJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    @Test
    fun theListsSearchBarOpensTheSearch() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "tap Dashboards").awaitText("Search by entity name")
        // The list opens on the favourites tab (none here); the search finds the account's dashboards by name.
        val texts = phone.command("tap Search by entity name", "wait 1000", "type Checkout").awaitText("Checkout Overview").texts()
        assertEquals(0, phone.failures)
        assertTrue(texts.toString(), "Checkout Overview" in texts && "Payments Health" !in texts)
    }

    @Test
    fun aTappedDashboardOpensOnItsPage() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "tap Dashboards", "wait 3000", "tap ALL", "wait 3000", "tap Payments Health", "wait 3000")
        assertEquals(0, phone.failures)
        // The detail loads its details (DetailedDashboard) and shows the dashboard's name over the web view;
        // the list and its tabs are gone.
        repeat(10) { if ("Refunds" !in phone.texts()) phone.command("wait 1000") }
        val texts = phone.texts()
        assertTrue(texts.toString(), "Payments Health" in texts)
        assertTrue(texts.toString(), "ALL" !in texts)
        assertTrue(texts.toString(), "Checkout Overview" !in texts)
        // Two pages: a tab for each.
        assertTrue(texts.toString(), texts.containsAll(listOf("Payment volume", "Refunds")))
    }

    @Test
    fun aDashboardsVariablesTakeAPick() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "tap Dashboards", "wait 3000", "tap ALL", "wait 3000", "tap Checkout Overview", "wait 3000")
        repeat(10) { if ("Variables" !in phone.texts()) phone.command("wait 1000") }
        // The variables button hands the dashboard's details over: its variables with their defaults.
        phone.command("tap Variables", "wait 2000")
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("region", "us")))
        // An NRQL variable's options come from its query.
        phone.command("tap app")
        assertTrue(phone.texts().toString(), "payments" in phone.texts())
        phone.command("tap payments", "tap OK")
        phone.command("tap region", "tap eu", "tap OK", "tap Save", "wait 2000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "Checkout Overview" in phone.texts() && "region" !in phone.texts())
    }

    @Test
    fun aDashboardsFilterComesBackAsAChip() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "tap Dashboards", "wait 3000", "tap ALL", "wait 3000", "tap Checkout Overview", "wait 3000")
        repeat(10) { if ("Variables" !in phone.texts()) phone.command("wait 1000") }
        // The filter button (its badge counts the page's filters) lists the attributes of the page's event types.
        phone.command("tap 0", "wait 2000")
        repeat(10) { if ("App Name" !in phone.texts()) phone.command("wait 1000") }
        assertTrue(phone.texts().toString(), "App Name" in phone.texts())
        // A value picked and applied comes back to the page: its filter stands as a chip, and the badge counts it.
        phone.command("tap App Name", "wait 2000", "tap checkout", "tap Done", "wait 1000", "tap Apply filters", "wait 3000")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Checkout Overview", "`appName` = 'checkout'", "1")))
    }
}
