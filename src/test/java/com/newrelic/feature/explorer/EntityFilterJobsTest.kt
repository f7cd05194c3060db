package com.newrelic.feature.explorer

import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Entity list filter: the filter button of the dashboard search lists the tag keys to filter by, grouped; a key opens its values (job 19). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EntityFilterJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    @Test
    fun theFilterListsTheTagKeysInTheirGroups() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "link nr-link://nrp_dashboard_list_search_link", "wait 2000", "tap Filter", "wait 3000")
        assertEquals(0, phone.failures)
        repeat(10) { if ("environment" !in phone.texts()) phone.command("wait 1000") }
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Filters", "Suggested Filters", "Attributes")))
        // The entity type shows first with the type it filters on; known attributes get their labels.
        assertTrue(texts.toString(), texts.containsAll(listOf("Entity Type", "Dashboard", "Account ID", "Team", "environment")))
    }

    @Test
    fun aTappedKeyOpensItsValues() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "link nr-link://nrp_dashboard_list_search_link", "wait 2000", "tap Filter", "wait 3000", "tap environment", "wait 3000")
        assertEquals(0, phone.failures)
        repeat(10) { if ("production" !in phone.texts()) phone.command("wait 1000") }
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Operator", "Values", "production", "staging")))
    }

    @Test
    fun aValueSearchWithAParenthesisKeepsTheValuesScreen() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "link nr-link://nrp_dashboard_list_search_link", "wait 2000", "tap Filter", "wait 3000", "tap environment", "wait 3000")
        repeat(10) { if ("production" !in phone.texts()) phone.command("wait 1000") }
        // The search text is matched literally (only '*' is a wildcard), so "(" matches no value.
        phone.command("tap Search values", "type prod (", "wait 2000")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), "Select all (0)" in texts && "production" !in texts)
    }
}
