/*
 * Checks the home screen of a signed-in user by scripting a fresh Phone per test against the
 * example backend data, which is booted once for the class. Most tests read the screen texts after
 * home() signs in. One test recreates the activity and inspects the default uncaught exception
 * handler, and one reads the requests the backend recorded to check how a search term is quoted.
 */
package com.newrelic.feature.home

import app.di5.ForceLoginExceptionHandler
import backend.Backend
import com.newrelic.feature.nrql.awaitText
import com.newrelic.rpm.compose.GlobalComposeActivity
import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Home: the signed-in user's favourites, grouped by type, with their violations, a tapped one opening its
 * detail (job 14); the search, and its message when nothing matches (job 15); the star that makes an entity a
 * favourite (job 16).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HomeJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    private fun home() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000")

    @Test
    fun favouritesShowUnderTheirTypeWithTheirViolations() {
        val texts = home().texts()
        // Grouping is checked by position: the entry right after the type header must be the
        // favourite.
        val header = texts.indexOf("Service - APM")
        assertTrue(header >= 0)
        assertEquals("Checkout Service", texts[header + 1])
        assertTrue("High CPU on checkout" in texts)
    }

    @Test
    fun homeRecreatedAsOnRotationKeepsOneForceLoginHandler() {
        home()
        // A separate GlobalComposeActivity is built and recreated, as a rotation would do, after
        // home() has already started one.
        Robolectric.buildActivity(GlobalComposeActivity::class.java).setup().recreate()
        // The cast throws if the default handler is not a ForceLoginExceptionHandler, which fails
        // the test.
        val handler = Thread.getDefaultUncaughtExceptionHandler() as ForceLoginExceptionHandler
        // A fallback that is itself a ForceLoginExceptionHandler would mean the recreated activity
        // installed a second handler around the first.
        assertFalse(handler.fallbackHandler is ForceLoginExceptionHandler)
    }

    @Test
    fun aTappedFavouriteOpensItsDetail() {
        val phone = home().command("tap Checkout Service").awaitText("Response time")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Checkout Service", "Response time", "Throughput")))
        assertFalse(texts.toString(), "High CPU on checkout" in texts)
    }

    @Test
    fun aSearchThatMatchesNothingSaysSoWithTheQuery() {
        val phone = home().command("type Zebra").awaitText("No entities in Example Shop match Zebra")
        assertTrue(phone.texts().toString(), "No entities in Example Shop match Zebra" in phone.texts())
    }

    @Test
    fun aSearchWithAnApostropheSendsItAsOneQuotedName() {
        // Only requests recorded after this count are searched, so requests from earlier tests are
        // ignored.
        val before = Backend.asked.size
        home().command("type Ann's", "wait 3000")
        // Takes the last recorded entity search request and its _query variable; getValue throws
        // if the request carries none.
        val query = Backend.asked.drop(before).last { it.first == "actor.entitySearch.results.entities.accountId" }.second.getValue("_query")
        // the apostrophe is escaped for the search (\') and that backslash again for the GraphQL string
        assertTrue(query, "name LIKE 'Ann\\\\'s'" in query)
    }

    @Test
    fun searchListsTheMatchingEntitiesInsteadOfTheFavourites() {
        val phone = home().command("type Payment")
        phone.awaitText("Payment Service")
        val texts = phone.texts()
        assertTrue("Payment Service" in texts)
        assertFalse("Checkout Service" in texts)
    }

    @Test
    fun aSearchKeepsOneChipPerType() {
        val phone = home().command("type Payment").awaitText("Payment Service")
        val texts = phone.texts()
        // the type's chip and its list header, once each
        assertEquals(texts.toString(), 2, texts.count { it == "Service - APM" })
    }

    @Test
    fun starringAFoundEntityPutsItAmongTheFavourites() {
        val texts = home().command("type Payment", "wait 3000", "tap favorite icon", "wait 3000", "type ", "wait 3000").texts()
        assertTrue("Checkout Service" in texts)
        assertTrue("Payment Service" in texts)
    }
}
