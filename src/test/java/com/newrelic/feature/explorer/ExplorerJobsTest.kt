package com.newrelic.feature.explorer

import device.Phone
import com.newrelic.feature.nrql.awaitText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Explorer: the entity types of the account in their sections (job 17), the entities of one type (job 18), an entity's tags (job 22); back from an entity list the drawer opened returns home (job 28), and each drawer list shows its own entities (job 11). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ExplorerJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    private fun explorer() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000", "tap Explorer", "wait 3000")

    @Test
    fun theExplorerListsTheEntityTypesInTheirSections() {
        val phone = explorer()
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue("Last viewed (0)" in texts)
        assertTrue(texts.containsAll(listOf("YOUR SYSTEM", "OTHER ENTITIES", "KUBERNETES")))
        assertTrue(texts.containsAll(listOf("Services - APM (2)", "Host (1)")))
    }

    @Test
    fun tappingAnEntityTypeListsItsEntities() {
        val phone = explorer().command("tap Services - APM (2)")
        phone.awaitText("Payment Service")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.containsAll(listOf("Checkout Service", "Payment Service")))
        // A summary count of 25,000 reads 25k, not a tenth of it.
        assertTrue(texts.toString(), "25k" in texts.map { it.trim() })
    }

    @Test
    fun anEntitysTagsShowTheirKeysAndValues() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "link nr-link://generic_entity_tags_route/MTAwMDAwMXxBUE18QVBQTElDQVRJT058MTIz?time=1")
        phone.awaitText("team")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.containsAll(listOf("environment", "team")))
    }

    @Test
    fun backFromAnEntityListOpenedFromTheDrawerReturnsToHome() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "tap Open navigation drawer", "wait 1000", "tap APM", "wait 3000").awaitText("Payment Service")
        phone.command("back", "wait 2000")
        assertEquals(0, phone.failures)
        // Home again, with the user's favourite and its violation; the app stays open.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("Checkout Service", "High CPU on checkout")) && "Payment Service" !in phone.texts())
        // APM's list (the bottom bar now holds it), Home, then Synthetics from the drawer: the second list
        // shows its own monitor, not the APM services.
        phone.command("tap APM").awaitText("Payment Service")
        assertTrue(phone.texts().toString(), "Payment Service" in phone.texts())
        phone.command("tap Home", "wait 2000", "tap Open navigation drawer", "wait 1000", "tap Synthetics").awaitText("Checkout Ping")
        assertTrue(phone.texts().toString(), "Checkout Ping" in phone.texts() && "Payment Service" !in phone.texts())
        phone.command("back", "wait 2000")
        assertTrue(phone.texts().toString(), "High CPU on checkout" in phone.texts() && "Checkout Ping" !in phone.texts())
        assertEquals(0, phone.failures)
    }
}
