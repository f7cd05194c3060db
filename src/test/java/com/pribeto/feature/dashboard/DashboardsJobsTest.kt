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

/** Dashboards: the new list (job 61), its search (job 62). */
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
