/*
 * Drives a Robolectric-run phone through the APM screens of one service and checks the text each
 * screen shows. Phone.boot runs once for the class, before any test. Each test then builds a fresh
 * Phone, signs in and opens Checkout Service through the two private helpers. Commands run in the
 * order given and chain on the returned Phone, so a test can keep adding steps and read
 * phone.texts() between them. Where a screen's data arrives late, the test polls texts() with
 * one-second waits before it asserts.
 */
package com.newrelic.feature.apm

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

/**
 * APM: an APM service opened from the explorer shows its summary with its golden-signal charts (job 31);
 * its other tabs open their screens: the Issues tab lists the service's issues (job 38);
 * the filter button opens the table of the service's JVMs with their golden signals, and a JVM picked there filters the
 * service's charts (job 36); the Transactions,
 * Databases, External svcs and Errors tabs list their pills (jobs 32-35), and a pill opens its breakdown detail (job 30);
 * a transaction trace opens its slowest segments (job 32), an error trace its summary (job 35), a slow query trace
 * its database and query (job 33).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ApmJobsTest {
    /**
     * Boot happens once per class and is pointed at the example resource directory; every test
     * reuses it, and only the Phone is new per test.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    /**
     * Signs in by typing the account email and tapping Continue; the 3000 ms wait lets the home
     * screen load before a caller adds further taps.
     */
    private fun signedIn() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000")

    /**
     * Builds on signedIn: it taps Explorer, then the APM services entry, whose label carries the
     * count 2, then the service. The last wait, 4000 ms, is the longest in the chain.
     */
    private fun checkoutService() =
        signedIn().command("tap Explorer", "wait 3000", "tap Services - APM (2)", "wait 3000", "tap Checkout Service", "wait 4000")

    @Test
    fun anApmServiceOpensItsSummaryWithItsGoldenSignalCharts() {
        val phone = checkoutService()
        // failures is read right after navigation, so any command in the helper chain that Phone
        // counted as failed stops the test before the text checks.
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        // Each assertion passes the whole text list as its message, so a failure prints what the
        // screen held.
        assertTrue(texts.toString(), "Checkout Service" in texts)
        assertTrue(texts.toString(), texts.containsAll(listOf("Response time", "Throughput")))
        assertTrue(texts.toString(), "Transactions" in texts)
    }

    @Test
    fun theIssuesTabOfAnApmServiceListsItsIssues() {
        val phone = checkoutService().command("tap Issues", "wait 3000")
        assertEquals(0, phone.failures)
        // Polls at most ten times, one second each, until the issue title appears. The loop never
        // fails on its own, so a timeout shows up below as a missing text.
        repeat(10) { if ("Checkout latency above 2s" !in phone.texts()) phone.command("wait 1000") }
        val texts = phone.texts()
        assertTrue(texts.toString(), "Checkout latency above 2s" in texts)
    }

    @Test
    fun theFilterButtonListsTheServicesJvms() {
        // Waits on the JVM name through awaitText instead of using a fixed wait after the tap.
        val phone = checkoutService().command("tap 0")
        phone.awaitText("checkout-jvm-1")
        assertEquals(0, phone.failures)
        // The expected texts cover the header, the all-JVM entry and the first JVM with its two
        // numbers, so the row must be drawn with its values.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("Filter", "Apdex", "All JVM", "checkout-jvm-1", "0.97", "120.5")))
    }

    @Test
    fun pickingAJvmInTheFilterFiltersTheServicesCharts() {
        // After the JVM is picked, awaitText waits for the chart title that carries that JVM's
        // name.
        val phone = checkoutService().command("tap 0", "wait 3000", "tap checkout-jvm-1", "wait 3000").awaitText("Response time (checkout-jvm-1)")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        // The applied filter appears as its clause text beside the service name.
        assertTrue(texts.toString(), texts.containsAll(listOf("Checkout Service", "realAgentId IN (11)", "Response time (checkout-jvm-1)")))
        // Apdex is one of the texts of the JVM table checked in the test above, so its absence
        // shows the table is gone after the pick.
        assertTrue(texts.toString(), "Apdex" !in texts)
    }

    @Test
    fun theTransactionsTabListsTheServicesTransactions() {
        val phone = checkoutService().command("tap Transactions", "wait 3000")
        assertEquals(0, phone.failures)
        repeat(10) { if ("WebTransaction/Checkout/submit" !in phone.texts()) phone.command("wait 1000") }
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Checkout Service", "WebTransaction/Checkout/submit")))
        // The Charts view of the Transactions tab is checked in the same run, after the pill list,
        // with its own polling.
        phone.command("tap Charts", "wait 3000")
        repeat(10) { if ("Transaction response time" !in phone.texts()) phone.command("wait 1000") }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("Transaction response time", "Transaction throughput")))
    }

    @Test
    fun aTransactionOpensItsBreakdownDetail() {
        val phone = checkoutService().command("tap Transactions", "wait 3000", "tap WebTransaction/Checkout/submit", "wait 4000")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Checkout Service", "WebTransaction/Checkout/submit", "Charts", "Traces")))
        // Transactions, a tab label on the service screen, must be absent once the breakdown
        // detail is open.
        assertTrue(texts.toString(), "Transactions" !in texts)
    }

    @Test
    fun theDatabasesTabListsTheServicesQueries() {
        val phone = checkoutService().command("tap Databases")
        // awaitText is the only wait after tapping Databases; there is no fixed wait in this
        // chain.
        phone.awaitText("Datastore/statement/Postgres/orders/select")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "Datastore/statement/Postgres/orders/select" in phone.texts())
    }

    @Test
    fun theExternalServicesTabListsTheCalledHosts() {
        val phone = checkoutService().command("tap External svcs")
        phone.awaitText("payments.example.com")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "payments.example.com" in phone.texts())
    }

    @Test
    fun theErrorsTabListsTheServicesErrors() {
        val phone = checkoutService().command("tap Errors")
        phone.awaitText("java.lang.IllegalStateException")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "java.lang.IllegalStateException" in phone.texts())
    }

    @Test
    fun aTransactionTraceOpensItsSlowestSegments() {
        val phone = checkoutService().command("tap Transactions", "wait 3000", "tap Traces", "wait 3000")
        // The tap on the next line finds the trace by its id text, so the loop waits for that text
        // first. The loop after it waits for the opened trace's segments section.
        repeat(10) { if ("9f2c41d7" !in phone.texts()) phone.command("wait 1000") }
        phone.command("tap 9f2c41d7", "wait 3000")
        repeat(10) { if ("Slowest components" !in phone.texts()) phone.command("wait 1000") }
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("WebTransaction/Checkout/submit", "Summary", "Attributes", "Slowest components")))
        // The slowest components must include the insert statement, while the Databases tab test
        // checks the select.
        assertTrue(texts.toString(), "Datastore/statement/Postgres/orders/insert" in texts)
    }

    @Test
    fun anErrorTraceOpensItsSummary() {
        val phone = checkoutService().command("tap Errors", "wait 3000", "tap Traces", "wait 3000")
        repeat(10) { if ("Card declined by gateway" !in phone.texts()) phone.command("wait 1000") }
        phone.command("tap Card declined by gateway", "wait 3000")
        repeat(10) { if ("checkout-host-1" !in phone.texts()) phone.command("wait 1000") }
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Overview", "Stack trace", "checkout-host-1", "java.lang.IllegalStateException")))
        // The stack trace is headed by the exception class and message, separated by ": ".
        phone.command("tap Stack trace", "wait 3000")
        // Zero-width spaces are removed from every text so the exception header can be matched as
        // one plain string.
        val stack = phone.texts().map { it.replace("\u200B", "") }
        assertTrue(stack.toString(), "java.lang.IllegalStateException: Card declined by gateway" in stack)
    }

    @Test
    fun aSlowQueryTraceOpensItsDatabaseAndQuery() {
        val phone = checkoutService().command("tap Databases", "wait 3000", "tap Slow queries", "wait 3000")
        // The query text itself is the tap target, so it is polled for before the tap.
        repeat(10) { if ("SELECT * FROM orders WHERE customer_id = ?" !in phone.texts()) phone.command("wait 1000") }
        phone.command("tap SELECT * FROM orders WHERE customer_id = ?", "wait 3000")
        repeat(10) { if ("orders_db" !in phone.texts()) phone.command("wait 1000") }
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        // The overview must show the database name together with its host and port.
        assertTrue(texts.toString(), texts.containsAll(listOf("Overview", "orders_db", "orders-db-1:5432")))
        assertTrue(texts.toString(), "Datastore/statement/Postgres/orders/select" in texts)
    }
}
