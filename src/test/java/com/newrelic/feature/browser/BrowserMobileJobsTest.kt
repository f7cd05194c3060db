/*
 * Opens browser and mobile applications in the Robolectric phone through nr-link deep links and
 * checks each tab's screens by their visible text. As in the APM tests, boot runs once for the
 * class, and each test signs in on a new Phone and issues its commands in order. Most steps that
 * wait for data poll texts() up to ten times at one-second intervals and then assert, so slow
 * loading delays a test by at most ten seconds per loop. Some tests tap an entry they found by a
 * prefix or substring, because only part of its text is fixed.
 */
package com.newrelic.feature.browser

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
 * Browser and mobile apps: each opened from its link shows its summary with its charts (their data, no query error) and
 * tabs, its Issues tab opens the issue list, a browser app's Metrics Explorer tab lists its metrics (jobs 39 and 41); the JS errors, crashes, handled exceptions and HTTP
 * errors tabs open their traces (jobs 40, 42, 43 and 41); an HTTP requests pill opens its breakdown detail (job 30); the
 * browser Page views and Ajax tabs list their pages and requests, the Page views charts page draws its charts and a page
 * opens its pill detail with its charts (job 39).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class BrowserMobileJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    /**
     * Same sign-in steps as in the APM tests; every test chains its deep link straight onto this,
     * without going through the explorer.
     */
    private fun signedIn() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000")

    @Test
    fun aBrowserApplicationOpensItsSummaryWithItsChartsAndTabs() {
        // The link opens the browser application directly; the 4000 ms wait comes before polling
        // for the first chart title.
        val phone = signedIn().command("link nr-link://browser_entity_detail_nested/MTAwMDAwMXxCUk9XU0VSfEFQUExJQ0FUSU9OfDQ1Ng", "wait 4000")
        assertEquals(0, phone.failures)
        repeat(10) { if ("Page load time" !in phone.texts()) phone.command("wait 1000") }
        val texts = phone.texts()
        assertTrue(texts.toString(), "Storefront Web" in texts)
        assertTrue(texts.toString(), texts.containsAll(listOf("Page load time", "Page views")))
        assertTrue(texts.toString(), "JS errors" in texts)
        // No text may start with the message shown for a failed chart query, so every chart on the
        // summary must have got its data.
        assertTrue(texts.toString(), texts.none { it.startsWith("There was a problem") })
    }

    @Test
    fun aMobileApplicationOpensItsSummaryWithItsChartsAndTabs() {
        // Opens the mobile application by its own link; its summary is recognised by the
        // crash-rate chart and the Crashes tab.
        val phone = signedIn().command("link nr-link://mobile_entity_detail_nested/MTAwMDAwMXxNT0JJTEV8QVBQTElDQVRJT058Nzg5?time=", "wait 4000")
        assertEquals(0, phone.failures)
        repeat(10) { if ("Crash rate" !in phone.texts()) phone.command("wait 1000") }
        val texts = phone.texts()
        assertTrue(texts.toString(), "Shop App Android" in texts)
        assertTrue(texts.toString(), texts.containsAll(listOf("Crash rate", "HTTP response time")))
        assertTrue(texts.toString(), "Crashes" in texts)
        assertTrue(texts.toString(), texts.none { it.startsWith("There was a problem") })
    }

    @Test
    fun theIssuesTabOfABrowserApplicationListsIssues() {
        val phone = signedIn().command("link nr-link://browser_entity_detail_nested/MTAwMDAwMXxCUk9XU0VSfEFQUExJQ0FUSU9OfDQ1Ng", "wait 4000", "tap Issues", "wait 3000")
        assertEquals(0, phone.failures)
        repeat(10) { if ("Checkout latency above 2s" !in phone.texts()) phone.command("wait 1000") }
        val texts = phone.texts()
        assertTrue(texts.toString(), "Checkout latency above 2s" in texts)
        // The summary chart title must be gone, so the Issues tab's list replaced the summary's
        // charts on screen.
        assertTrue(texts.toString(), "Page load time" !in texts)
    }

    @Test
    fun theMetricsExplorerTabOfABrowserApplicationListsItsMetrics() {
        val phone = signedIn().command("link nr-link://browser_entity_detail_nested/MTAwMDAwMXxCUk9XU0VSfEFQUExJQ0FUSU9OfDQ1Ng", "wait 4000", "tap Metrics Explorer", "wait 3000")
        repeat(10) { if ("HttpDispatcher" !in phone.texts()) phone.command("wait 1000") }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("Timeslice", "HttpDispatcher", "Datastore/all")))
        // Here failures is checked after the text assertion, so a missing text is reported ahead
        // of a failed command.
        assertEquals(0, phone.failures)
    }

    @Test
    fun theIssuesTabOfAMobileApplicationListsIssues() {
        val phone = signedIn().command("link nr-link://mobile_entity_detail_nested/MTAwMDAwMXxNT0JJTEV8QVBQTElDQVRJT058Nzg5?time=", "wait 4000", "tap Issues", "wait 3000")
        assertEquals(0, phone.failures)
        repeat(10) { if ("Checkout latency above 2s" !in phone.texts()) phone.command("wait 1000") }
        val texts = phone.texts()
        assertTrue(texts.toString(), "Checkout latency above 2s" in texts)
        assertTrue(texts.toString(), "Crash rate" !in texts)
    }

    @Test
    fun theJsErrorsTabListsErrorsAndATapOpensTheStackTrace() {
        val phone = signedIn().command("link nr-link://browser_entity_detail_nested/MTAwMDAwMXxCUk9XU0VSfEFQUExJQ0FUSU9OfDQ1Ng", "wait 4000", "tap JS errors", "wait 2000", "tap Instances", "wait 2000")
        // The error message is matched only by its prefix, and the loop runs until some text
        // starts with it.
        repeat(10) { if (phone.texts().none { it.startsWith("Cannot read properties") }) phone.command("wait 1000") }
        // first takes the full text of the first match and taps it. If nothing matched after
        // polling, first throws NoSuchElementException, so the test errors instead of failing an
        // assertion.
        phone.command("tap " + phone.texts().first { it.startsWith("Cannot read properties") }, "wait 2000")
        // Chrome is awaited as the sign that the error's detail opened, before the Stack trace tab
        // is tapped.
        repeat(10) { if ("Chrome" !in phone.texts()) phone.command("wait 1000") }
        assertTrue(phone.texts().toString(), "Chrome" in phone.texts())
        phone.command("tap Stack trace", "wait 1000")
        repeat(10) { if (phone.texts().none { "renderCart" in it }) phone.command("wait 1000") }
        // any with a substring check is used because a frame's text holds more than the function
        // name.
        assertTrue(phone.texts().toString(), phone.texts().any { "renderCart" in it })
        assertEquals(0, phone.failures)
    }

    @Test
    fun theCrashesTabListsCrashesAndATapOpensTheCrashedThread() {
        // The Crashes tab is first shown on its Charts view, and its chart title is checked before
        // the test switches to Occurrences.
        val phone = signedIn().command("link nr-link://mobile_entity_detail_nested/MTAwMDAwMXxNT0JJTEV8QVBQTElDQVRJT058Nzg5?time=", "wait 4000", "tap Crashes", "wait 2000", "tap Charts", "wait 2000")
        repeat(10) { if ("Crash occurrences" !in phone.texts()) phone.command("wait 1000") }
        assertTrue(phone.texts().toString(), "Crash occurrences" in phone.texts())
        phone.command("tap Occurrences", "wait 2000")
        repeat(10) { if (phone.texts().none { it.contains("NullPointerException") }) phone.command("wait 1000") }
        // As in the JS errors test, the occurrence is picked by part of its text, here by
        // substring, and tapped by its full text.
        phone.command("tap " + phone.texts().first { it.contains("NullPointerException") }, "wait 2000")
        // Stack trace is a tab of the crash detail, so the loop waits for that label before the
        // tap.
        repeat(10) { if ("Stack trace" !in phone.texts()) phone.command("wait 1000") }
        phone.command("tap Stack trace", "wait 1000")
        repeat(10) { if (phone.texts().none { "onCheckout" in it }) phone.command("wait 1000") }
        assertTrue(phone.texts().toString(), phone.texts().any { "onCheckout" in it })
        assertEquals(0, phone.failures)
    }

    @Test
    fun theHandledExceptionsTabListsExceptionsAndATapOpensTheStack() {
        val phone = signedIn().command("link nr-link://mobile_entity_detail_nested/MTAwMDAwMXxNT0JJTEV8QVBQTElDQVRJT058Nzg5?time=", "wait 4000", "tap Handled exceptions", "wait 2000", "tap Occurrences", "wait 2000")
        repeat(10) { if (phone.texts().none { it.contains("cart sync timed out") }) phone.command("wait 1000") }
        // The handled exception is found by part of its message and then tapped by its full text.
        phone.command("tap " + phone.texts().first { it.contains("cart sync timed out") }, "wait 2000")
        repeat(10) { if ("Stack trace" !in phone.texts()) phone.command("wait 1000") }
        phone.command("tap Stack trace", "wait 1000")
        repeat(10) { if (phone.texts().none { "syncCart" in it }) phone.command("wait 1000") }
        assertTrue(phone.texts().toString(), phone.texts().any { "syncCart" in it })
        assertEquals(0, phone.failures)
    }

    @Test
    fun theHttpErrorsTabListsErrorsAndATapOpensTheErrorTrace() {
        val phone = signedIn().command("link nr-link://mobile_entity_detail_nested/MTAwMDAwMXxNT0JJTEV8QVBQTElDQVRJT058Nzg5?time=", "wait 4000", "tap Http errors", "wait 2000", "tap Occurrences", "wait 2000")
        // The status code is a text of its own in the list, so it is polled for and tapped by an
        // exact match.
        repeat(10) { if ("503" !in phone.texts()) phone.command("wait 1000") }
        phone.command("tap 503", "wait 2000")
        repeat(10) { if (phone.texts().none { "Service Unavailable" in it }) phone.command("wait 1000") }
        // The loop waits for the reason phrase alone, while the assertion needs the code followed
        // by the reason in parentheses within one text.
        assertTrue(phone.texts().toString(), phone.texts().any { "503 (Service Unavailable)" in it })
        assertEquals(0, phone.failures)
    }

    @Test
    fun anHttpRequestsPillOpensItsBreakdownDetail() {
        val phone = signedIn().command("link nr-link://mobile_entity_detail_nested/MTAwMDAwMXxNT0JJTEV8QVBQTElDQVRJT058Nzg5?time=", "wait 4000", "tap Http requests", "wait 3000")
        repeat(10) { if ("api.example.com" !in phone.texts()) phone.command("wait 1000") }
        // The host pill is tapped by its exact text, and the detail is then recognised by its
        // Response time chart.
        phone.command("tap api.example.com", "wait 4000")
        repeat(10) { if ("Response time" !in phone.texts()) phone.command("wait 1000") }
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Shop App Android", "api.example.com", "Charts", "Response time")))
        assertTrue(texts.toString(), "Requests" !in texts)
    }

    @Test
    fun theBrowserPageViewsAndAjaxTabsListPagesAndRequests() {
        val phone = signedIn().command("link nr-link://browser_entity_detail_nested/MTAwMDAwMXxCUk9XU0VSfEFQUExJQ0FUSU9OfDQ1Ng", "wait 4000", "tap Page views", "wait 3000")
        // Page paths are matched as substrings because a list text may hold more than the path.
        repeat(10) { if (phone.texts().none { "/checkout" in it }) phone.command("wait 1000") }
        assertTrue(phone.texts().toString(), phone.texts().any { "/checkout" in it })
        // The page views offer their sort options.
        assertTrue(phone.texts().toString(), "Sort traces by" in phone.texts())
        // Charts is a view inside Page views; its chart title is polled for before the test
        // returns to the list and opens a page.
        phone.command("tap Charts", "wait 3000")
        repeat(10) { if ("Average page load time" !in phone.texts()) phone.command("wait 1000") }
        assertTrue(phone.texts().toString(), "Average page load time" in phone.texts())
        // Switching back to the Page views list and tapping /checkout opens that page's pill
        // detail.
        phone.command("tap Page views", "wait 2000", "tap /checkout", "wait 4000")
        repeat(10) { if ("Average page load time" !in phone.texts()) phone.command("wait 1000") }
        // The detail names the page together with its host, and it must not show the other page,
        // /cart.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("storefront.example.com/checkout", "Charts", "Average page load time")))
        assertTrue(phone.texts().toString(), "/cart" !in phone.texts())
        // The Ajax check runs in the same session after two back steps out of the page detail; its
        // request path is matched as a substring, like the pages.
        phone.command("back", "wait 2000", "back", "wait 2000", "tap Ajax", "wait 3000")
        repeat(10) { if (phone.texts().none { "/cart/items" in it }) phone.command("wait 1000") }
        assertTrue(phone.texts().toString(), phone.texts().any { "/cart/items" in it })
        // failures is checked once, at the end, so it covers every command of the run, including
        // the back steps.
        assertEquals(0, phone.failures)
    }
}
