package com.pribeto.feature.dashboard

import android.content.Intent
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

/** Dashboards: the new list (job 61), its filter (job 19), its search (job 62). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DashboardsJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    private fun dashboards() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
        "tap Dashboards", "wait 3000")

    @Test
    fun theAllTabListsTheAccountsDashboards() {
        val phone = dashboards()
        assertEquals(0, phone.failures)
        // The list opens on the favourites tab; the user has no favourite dashboard.
        assertTrue("Start saving favorites" in phone.texts())
        phone.command("tap ALL").awaitText("Payments Health")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().containsAll(listOf("Checkout Overview", "Payments Health")))
    }

    @Test
    fun theFilterButtonBringsTheListBackFilteredByATag() {
        val phone = dashboards().command("tap ALL").awaitText("Payments Health")
        // The filter button (the icon left of the sort's, beside the search bar) opens the entity filter for dashboards.
        phone.command("icon Search by entity name #2").awaitText("environment")
        phone.command("tap environment").awaitText("production")
        // A tag value applied: the list comes back, its badge counting the filter, with only the dashboards the filtered
        // query answers.
        phone.command("tap production", "tap Done", "tap Apply filters").awaitText("Payments Health")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("1", "Payments Health")) && "Checkout Overview" !in texts)
    }

    @Test
    fun aSortPickedOnTheAllTabReloadsTheList() {
        val phone = dashboards().command("tap ALL").awaitText("Payments Health")
        // The sort button (the rightmost icon beside the search bar) and its option reload the list from its start;
        // back on the tab, it lists each dashboard once.
        phone.command("icon Search by entity name", "tap A-Z", "wait 2000", "tap FAVORITES", "wait 1000", "tap ALL", "wait 2000")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertEquals(texts.toString(), 1, texts.count { it == "Checkout Overview" })
        assertEquals(texts.toString(), 1, texts.count { it == "Payments Health" })
    }

    @Test
    fun theLongPressMenusShareStartsTheChooserWithTheLink() {
        val phone = dashboards().command("tap ALL").awaitText("Payments Health")
        // A long press on a dashboard opens its menu under it: open, more and share (icons with no label), level with
        // the next row; share is the rightmost.
        phone.command("drag Checkout Overview to Payments Health", "icon Payments Health", "wait 2000")
        assertEquals(0, phone.failures)
        val chooser = phone.outside.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val link = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)
        assertTrue(link.toString(), link?.endsWith("/-/0bE4Qm2xDash1") == true)
    }

    @Test
    fun searchFindsADashboardByName() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "link nr-link://nrp_dashboard_list_search_link", "wait 2000", "type Checkout").awaitText("Checkout Overview")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue("Checkout Overview" in texts)
        assertTrue("Payments Health" !in texts)
        // A tapped result opens the dashboard (its name over the web view); the search field is gone.
        phone.command("tap Checkout Overview", "wait 3000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "Checkout Overview" in phone.texts() && "Checkout" !in phone.texts())
    }
}
