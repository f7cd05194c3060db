/*
 * Drives the signed-in app straight to one key transaction's detail screen through a deep link,
 * then checks the texts it shows. Each test launches a new Phone and polls in one-second waits, up
 * to a fixed count, only while the texts it expects are still missing, since the screens load at
 * varying speed. The Errors test goes on from the detail to the Errors tab, one error in its list,
 * and that error's trace.
 */
package com.quararo.keytransaction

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

/** Key transactions: one key transaction's detail with its charts and its tab chips, its Errors tab and an error's trace (job 50). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class KeyTransactionJobsTest {
    companion object {
        /**
         * Runs once for the class, before any Phone exists, so the app's requests go to the
         * backend serving this folder from the start.
         */
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))

        /**
         * Sent unchanged as the link's path segment, so both tests open the same key transaction.
         */
        const val KEY_TRANSACTION = "MTAwMDAwMXxFWFR8S0VZX1RSQU5TQUNUSU9OfDQ1Ng"
    }

    @Test
    fun aKeyTransactionShowsItsChartsAndTabs() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "link nr-link://key_transaction_detail/$KEY_TRANSACTION?time=", "wait 3000")
        assertEquals(0, phone.failures)
        // At most 15 extra seconds, and no waiting once both texts show; the assertion below still
        // needs every chart title and tab.
        repeat(15) { if (!phone.texts().containsAll(listOf("Place order", "Errors"))) phone.command("wait 1000") }
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Place order", "Errors", "Tags", "Response time", "Throughput")))
    }

    @Test
    fun theErrorsTabListsErrorsAndOpensATrace() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "link nr-link://key_transaction_detail/$KEY_TRANSACTION?time=", "wait 3000")
        phone.awaitText("Errors")
        phone.command("tap Errors", "wait 3000")
        repeat(10) { if ("Card declined by gateway" !in phone.texts()) phone.command("wait 1000") }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("All Errors", "Card declined by gateway")))
        phone.command("tap Card declined by gateway", "wait 3000")
        repeat(10) { if ("checkout-host-1" !in phone.texts()) phone.command("wait 1000") }
        // Counts every command of the run, so a tap that never found its text fails the test here
        // even if the final texts match.
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Overview", "Stack trace", "checkout-host-1", "java.lang.IllegalStateException")))
    }
}
