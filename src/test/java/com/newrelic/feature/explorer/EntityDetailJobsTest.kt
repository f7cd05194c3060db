/*
 * Drives a simulated phone through scripted text commands against the example backend data to
 * check what entity detail screens show. Each test starts a fresh Phone, signs in through
 * signedIn, then reaches a screen by taps in the explorer or by a deep link. It then waits and
 * asserts that the phone recorded no failures and that the expected texts are on screen.
 */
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

/** Entity detail: an entity tapped in the explorer opens its generic detail with its charts; an unsupported type gets its own screen (job 20); an entity owned by several teams opens their list (job 23). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EntityDetailJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    private fun signedIn() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000")

    @Test
    fun aHostTappedInTheExplorerOpensItsDetailWithItsCharts() {
        val phone = signedIn().command("tap Explorer", "wait 3000", "tap Host (1)", "wait 3000", "tap web-01")
        phone.awaitText("Memory used (%)")
        // This is checked after the wait, so any failure counted while the detail loaded fails the
        // test.
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), "web-01" in texts)
        assertTrue(texts.toString(), texts.containsAll(listOf("CPU usage (%)", "Memory used (%)")))
    }

    @Test
    fun anUnsupportedEntityTypeOpensTheUnsupportedScreen() {
        val phone = signedIn().command("link nr-link://unsupported_entity/MTAwMDAwMXxBSU9QU3xFTlRJVFl8OTk?time=1", "wait 3000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "Unsupported Entity" in phone.texts())
    }

    @Test
    fun aMonitorsSeveralOwningTeamsOpenTheirList() {
        val phone = signedIn().command("tap Explorer", "wait 3000", "tap Synthetic monitor (1)", "wait 3000",
            "tap Checkout Ping", "wait 4000", "tap Teams", "wait 3000").awaitText("Checkout Team")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("Teams (2)", "Payments Team", "Checkout Team")))
    }
}
