/*
 * Drives the app under Robolectric on a phone-sized screen through a scripted Phone. Phone takes
 * text commands (type, tap, scroll, wait, link) and exposes the visible texts, a failure count,
 * the current activity and the page opened in the browser. The example backend is booted once for
 * the class. Each test launches afresh and signs in, and checks that failures is 0 before it
 * checks what is shown.
 */
package com.newrelic.feature.accounts

import com.newrelic.rpm.compose.GlobalComposeActivity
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

/** Other users, invites, administration and the basic-user restriction (jobs 7–10), from the drawer of the example user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AccountsJobsTest {
    companion object {
        /**
         * BeforeClass runs once before any test, so every test in this class shares the same
         * booted backend.
         */
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    /**
     * Signs in with the example user, waits for the home screen and opens the drawer. Every drawer
     * test starts from here.
     */
    private fun drawer() =
        Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000", "tap Open navigation drawer")

    @Test
    fun anotherAuthenticationDomainSignsInOnTheWeb() {
        // awaitText holds until the SSO choice is on screen, so the list can be checked right
        // away.
        val phone = drawer().command("scroll Other users", "tap Other users").awaitText("Example Labs SSO")
        assertTrue(phone.texts().containsAll(listOf("Choose a user to sign in with", "Default", "Example Labs SSO")))
        phone.command("tap Example Labs SSO", "wait 3000")
        assertEquals(0, phone.failures)
        // Choosing the other domain ends on the compose home activity with Home visible.
        assertTrue(phone.current is GlobalComposeActivity)
        assertTrue("Home" in phone.texts())
    }

    @Test
    fun anInviteIsSentToTheTeammate() {
        val phone = drawer().command("scroll Invite a teammate", "tap Invite a teammate", "type lee.example@example.com", "tap Choose a role", "tap Core user", "tap Send invite").awaitText("Invitation sent to lee.example@example.com")
        assertEquals(0, phone.failures)
        assertTrue("Invitation sent to lee.example@example.com" in phone.texts())
    }

    @Test
    fun administrationOpensTheAdminPageOfTheAccount() {
        val phone = drawer().command("scroll Account administration", "tap Account administration", "tap Open administration webpage", "wait 1000")
        assertEquals(0, phone.failures)
        // The opened page is checked only by its start and by its admin path with the account id.
        assertTrue(phone.page.orEmpty().startsWith("https://one.newrelic.com/"))
        assertTrue(phone.page.orEmpty().endsWith("/admin-portal/organizations/organization-detail/?account=1000001"))
        // A second tap opens the page again (the browser prints what it shows).
        val console = System.out
        // System.out is swapped to capture what the browser prints on the second tap. The finally
        // block restores it even if the command throws.
        val printed = java.io.ByteArrayOutputStream()
        System.setOut(java.io.PrintStream(printed, true))
        try { phone.command("tap Open administration webpage", "wait 1000") } finally { System.setOut(console) }
        assertEquals(0, phone.failures)
        assertTrue(printed.toString(), "browser: shows https://one.newrelic.com/" in printed.toString())
    }

    @Test
    fun aGatedAccountShowsTheUpgradeMessageToACoreUser() {
        // Reaches the account list through a deep link instead of the drawer, picks the gated
        // account and opens Explorer.
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "link nr-link://user_and_accounts", "wait 3000", "tap Example Labs", "wait 3000", "tap Explorer", "wait 1000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().containsAll(listOf("Upgrade your account", "This feature is available on Full platform user accounts. Contact your administrator to upgrade")))
    }
}
