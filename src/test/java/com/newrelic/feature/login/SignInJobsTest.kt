/*
 * Robolectric tests that drive the app through Phone text commands and check sign-in, the kept
 * session, a deep link, logout, adding a user and switching accounts. Phone.boot runs once before
 * the tests with the example backend directory, and each test begins with signIn before asserting
 * on the current activity and the shown texts.
 */
package com.newrelic.feature.login

import com.newrelic.rpm.compose.GlobalComposeActivity
import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Sign-in, session and accounts (jobs 1–6), from the launcher, against the backend stand-in's example user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SignInJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    /**
     * Types the example email, taps Continue and waits 3000 ms; every test below starts from the
     * screen this leaves.
     */
    private fun signIn() =
        Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000")

    @Test
    fun logInWithEmailOpensTheApp() {
        val phone = signIn()
        assertEquals(0, phone.failures)
        assertTrue(phone.current is GlobalComposeActivity)
    }

    @Test
    fun aSignedInUserIsSignedInAgainOnTheNextLaunch() {
        signIn()
        // This launch types nothing, so reaching GlobalComposeActivity shows that the session from
        // signIn was kept.
        val again = Phone().launch().command("wait 3000")
        assertTrue(again.current is GlobalComposeActivity)
    }

    @Test
    fun aLinkOpensItsScreenAfterTheTokenRefresh() {
        val phone = signIn().command("link nr-link://user_and_accounts", "wait 3000")
        // Polls up to ten more seconds, one at a time, until "Log out" shows, in case the first
        // 3000 ms wait was too short.
        repeat(10) { if ("Log out" !in phone.texts()) phone.command("wait 1000") }
        assertTrue(phone.current is GlobalComposeActivity)
        assertTrue(phone.texts().containsAll(listOf("Example Shop", "ann.example@example.com", "Log out", "Add user")))
    }

    @Test
    fun logOutFromTheAccountsListReturnsToLogin() {
        val phone = signIn().command("link nr-link://user_and_accounts", "wait 3000", "tap Log out", "wait 2000")
        assertEquals(0, phone.failures)
        assertTrue(phone.current is LoginActivity)
        assertTrue("Continue" in phone.texts())
        // A fresh launch after logout must land on LoginActivity, so logout has to clear the
        // stored session.
        val again = Phone().launch().command("wait 2000")
        assertTrue("a logged-out user is asked to log in again", again.current is LoginActivity)
    }

    @Test
    fun addUserOpensTheLoginScreen() {
        val phone = signIn().command("link nr-link://user_and_accounts", "wait 3000", "tap Add user", "wait 2000")
        assertEquals(0, phone.failures)
        assertTrue(phone.current is LoginActivity)
        assertTrue("Continue" in phone.texts())
    }

    @Test
    fun switchingAccountReloadsTheAppInThatAccount() {
        // Opening the drawer puts the current account's name among the texts, so the asserts can
        // check which account is active.
        val phone = signIn().command("link nr-link://user_and_accounts", "wait 3000", "tap Example Labs", "wait 3000", "tap Open navigation drawer")
        assertEquals(0, phone.failures)
        assertTrue(phone.current is GlobalComposeActivity)
        assertTrue("Example Labs" in phone.texts())
        assertTrue("Example Shop" !in phone.texts())
    }
}
