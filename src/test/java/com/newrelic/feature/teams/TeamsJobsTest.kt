/*
 * Checks the teams screens against the example backend. It covers the drawer's team list and its
 * search, and a team's Entities and Details tabs. It also covers a members search opened from a
 * link that carries the whole team as JSON, and an entity's team details opened by id. Each test
 * signs in through home() and waits for a known text with awaitText before asserting.
 */
package com.newrelic.feature.teams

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
import java.net.URLEncoder

/**
 * Teams: the list from the drawer (job 86), a team's entities and details from that list (job 87), a
 * team section search from a shared link (job 88) and an entity's team details from a shared link (job 23).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class TeamsJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    private fun home() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000")

    @Test
    fun theTeamsListShowsTheTeamsAndItsSearchFiltersThem() {
        val phone = home().command("tap Open navigation drawer", "scroll Teams", "tap Teams").awaitText("Storefront Team")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().containsAll(listOf("Payments Team", "Storefront Team")))
        // The search narrows the list as the text is typed, and it gets only a 500 ms wait before
        // the list is read.
        phone.command("type Pay", "wait 500")
        assertTrue("Payments Team" in phone.texts())
        assertTrue("Storefront Team" !in phone.texts())
    }

    @Test
    fun aTeamSectionSearchFindsAMember() {
        // Shared by the created and updated metadata, with a zero timestamp and an empty user.
        val meta = """{"timestamp":0,"user":{"id":0,"name":""}}"""
        // The team JSON has two members, each with a user block of email, id and name, and empty
        // arrays for aliases, contacts, links and tags.
        val team = """{"entity":{"aliases":[],"createdMetadata":$meta,"description":"","domain":"NGEP",""" +
            """"entities":{"entitySearchQuery":"","static":[]},"guid":"MTAwMDAwMXxOR0VQfFRFQU18Mg","members":[""" +
            """{"roles":[],"user":{"email":"ann.example@example.com","gravatar":"","id":"5000001","name":"Ann Example"}},""" +
            """{"roles":[],"user":{"email":"bob.stone@example.com","gravatar":"","id":"5000002","name":"Bob Stone"}}],""" +
            """"name":"Payments Team","contacts":[],"links":[],"tags":[],"type":"TEAM","updatedMetadata":$meta}}"""
        // URLEncoder form-encodes the JSON so its quotes, braces and spaces survive as one query
        // parameter; TEAM_MEMBER selects the members search, whose screen reads Search in members.
        val phone = home().command("link nr-link://team_section_search_route?team_detail_arg=${URLEncoder.encode(team, "UTF-8")}" +
            "&team_section_search_type=TEAM_MEMBER").awaitText("bob.stone@example.com")
        assertTrue(phone.texts().containsAll(listOf("Search in members", "ann.example@example.com", "bob.stone@example.com")))
        // Typing the second member's full name should leave only that member's email on screen.
        phone.command("type Bob Stone", "wait 500")
        assertEquals(0, phone.failures)
        assertTrue("bob.stone@example.com" in phone.texts())
        assertTrue("ann.example@example.com" !in phone.texts())
    }

    @Test
    fun aTeamShowsItsEntitiesAndItsDetailsTab() {
        val phone = home().command("tap Open navigation drawer", "scroll Teams", "tap Teams").awaitText("Payments Team")
            .command("tap Payments Team").awaitText("Payments Service")
        assertEquals(0, phone.failures)
        // Prints the screen texts to standard output before the assertions, so a failing run shows
        // what was on screen.
        println("job 87 texts: ${phone.texts()}")
        assertTrue(phone.texts().containsAll(listOf("Entities", "Details", "Payments Team", "Payments Service")))
        phone.command("tap Details").awaitText("Owns checkout payments and refunds.")
        println("job 87 details texts: ${phone.texts()}")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().containsAll(listOf("Team details", "Owns checkout payments and refunds.", "Ann Example")))
    }

    @Test
    fun anEntitysTeamDetailsShowItsDescriptionMembersLinksAndDashboards() {
        // The entity's id goes in the link path with time=30, and the test waits for Payments
        // channel before reading the team details.
        val phone = home().command("link nr-link://generic_entity_teams_route/MTAwMDAwMXxOR0VQfFRFQU18Mg?time=30").awaitText("Payments channel")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        println("job 23 texts: $texts")
        assertTrue(texts.containsAll(listOf("Team details", "Payments Team", "Owns checkout payments and refunds.")))
        assertTrue(texts.containsAll(listOf("Ann Example", "bob.stone@example.com", "Payments channel")))
        // The dashboards sit below the first screen, so the view is scrolled to Payments Health
        // before they are read.
        phone.command("scroll Payments Health")
        assertTrue(phone.texts().containsAll(listOf("Payments Health", "Payments repository")))
    }
}
