/*
 * Tests the legacy app's sign-in through its own LoginDAO and the account read back through
 * ProviderHelper. It also covers an infrastructure link opened into NRMeatballzActivity and the
 * usage event that screen sends. The last test is a data-only check of how NRUtils merges Hawthorn
 * status into rollup labels. Screens are built with Robolectric controllers and kept in opened,
 * and closeScreens destroys them after each test. Backend answers arrive on background threads, so
 * until() idles the main Looper and sleeps in turns until a check holds or 30 s pass.
 */
package com.newrelic.rpm.legacy

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.newrelic.agent.android.NewRelic
import com.newrelic.rpm.NRMeatballzActivity
import com.newrelic.rpm.application.NewRelicApplication
import com.newrelic.rpm.dao.LoginDAO
import com.newrelic.rpm.fragment.login.EditTextLoginFragment
import com.newrelic.rpm.model.core.CoreType
import com.newrelic.rpm.model.hawthorn.HawthornHealthStatus
import com.newrelic.rpm.model.hawthorn.HawthornHealthStatusResponse
import com.newrelic.rpm.model.rollup.HealthStatusModel
import com.newrelic.rpm.model.rollup.RollupLabel
import com.newrelic.rpm.model.rollup.RollupModel
import com.newrelic.rpm.model.rollup.RollupsLinksModel
import com.newrelic.rpm.provider.ProviderHelper
import com.newrelic.rpm.util.NRUtils
import com.newrelic.rpm.util.links.NRLinksUtils
import com.newrelic.rpm.util.login.LoginUtils
import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Legacy app: infrastructure (A19), the local account store (A24) and usage events (A23), on the example data's user. */
@RunWith(RobolectricTestRunner::class)
class LegacyInfraJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    /**
     * A getter, so each use reads the application instance of the test that is running.
     */
    private val app get() = NewRelicApplication.getInstance()

    /** The screens a test opened; they are closed after it, as the app's event bus outlives a test and a screen left open would take the next one's sticky results. */
    private val opened = mutableListOf<ActivityController<NRMeatballzActivity>>()

    /**
     * Steps each controller through pause, stop and destroy, in lifecycle order.
     */
    @After
    fun closeScreens() = opened.forEach { it.pause().stop().destroy() }

    /** Lets the main Looper and the background calls run until [done] or 30 s. */
    private fun until(done: () -> Boolean): Boolean {
        // Worked numbers: each turn idles the Looper 50 ms and sleeps 50 ms, so with a 30,000 ms
        // deadline the check runs at most about 300 times.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // idleFor advances the paused main Looper's clock and runs the tasks that come due,
            // such as results posted back from background calls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            // Real sleep gives the background threads wall-clock time to answer before the next
            // check.
            Thread.sleep(50)
        }
        // On timeout it returns false instead of throwing; each caller asserts on the result with
        // its own message.
        return false
    }

    /** Signs in as the legacy login does: its LoginDAO stores user, accounts and tokens; the user's default account becomes current. */
    private fun signIn() {
        // The form is injected so that its loginDAO field holds the graph's LoginDAO, the same one
        // the login screen uses.
        val form = EditTextLoginFragment()
        app.inject(form)
        // getDeclaredField sees only fields declared by that exact class, so the base login
        // fragment is named and the private field opened by reflection.
        val loginDAO = com.newrelic.rpm.fragment.login.BaseLoginUIFragment::class.java.getDeclaredField("loginDAO").apply { isAccessible = true }.get(form) as LoginDAO
        loginDAO.login(LoginUtils.getLoginBody("ann.example@example.com", "correct-horse-7", "", null))
        val resolver = app.contentResolver
        // Login runs in the background: this waits until the provider holds at least one user.
        assertTrue("the login stored no account", until { ProviderHelper.getUsers(resolver).orEmpty().isNotEmpty() })
        val user = ProviderHelper.getUsers(resolver)!!.first()
        // Picks the account whose id, as a string, equals the user's default_account_id; first
        // throws if there is none.
        val account = ProviderHelper.getAccountsForUser(user, resolver)!!.first { it.accountId.toString() == user.default_account_id }
        // The account becomes current together with its own token, looked up by account and user
        // id.
        ProviderHelper.setCurrentAccount(resolver, account, ProviderHelper.getTokenForAccountId(resolver, account.accountId, user.id))
    }

    private fun texts(activity: Activity): List<String> {
        // Pre-order walk of the view tree: each view comes before its children, so texts come out
        // in layout order.
        fun walk(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        // Only views that are shown and are TextViews, including their subclasses, give text.
        return walk(activity.window.decorView).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }
    }

    /** An infrastructure link, as NRLinksUtils turns it into the screen's intent. */
    private fun openInfrastructureLink(tab: String): Activity {
        // The tab goes into the path and the scope "All Hosts" into the query, URL-encoded.
        val intent = NRLinksUtils.getIntentToLaunchFromLinkIntent(app, "https://infrastructure.example/accounts/1000001/$tab?scope=All%20Hosts")
        // Checks the routing first, so a wrong target fails here and not inside the activity
        // build.
        assertEquals(NRMeatballzActivity::class.java.name, intent.component?.className)
        // The controller joins opened before setup, and setup takes the screen through creation to
        // resumed.
        return Robolectric.buildActivity(NRMeatballzActivity::class.java, intent).also { opened += it }.setup().get()
    }

    @Test
    fun theLegacyLoginsAccountIsReadBackThroughTheProvider() {
        signIn()
        val resolver = app.contentResolver
        // These values come from the example backend's login answer, not from signInLegacy, whose
        // account name differs.
        val current = ProviderHelper.getCurrentAccount(resolver)!!
        assertEquals(1000001L, current.accountId)
        assertEquals("Example Account", current.accountName)
        assertEquals("ann.example@example.com", ProviderHelper.getCurrentUser(resolver, current).email)
        // The token stored for this account and user is the one the login returned.
        assertEquals("access-token-ann-1", ProviderHelper.getTokenForAccountId(resolver, current.accountId, current.userId).access_token)
    }

    @Test
    fun anInfrastructureLinkShowsTheNetworkTableOfItsHosts() {
        signIn()
        val screen = openInfrastructureLink("network")
        // The network table fills in from the backend, so the test waits for both a host and an
        // interface row.
        assertTrue("no host row in ${texts(screen)}", until { "web-01" in texts(screen) && "eth0" in texts(screen) })
    }

    @Test
    fun aLegacyScreensUsageEventReachesTheAgentWithAccountAndProduct() {
        Phone().launch()
        signIn()
        openInfrastructureLink("network")
        // Looks in the records kept under "event" for the MobileAnalytics entry that names this
        // screen.
        val event = NewRelic.getRecords("event").firstOrNull { it.name == "MobileAnalytics" && it.attributes["event"] == "Infrastructure Network Detail" }
        assertTrue("no usage event in ${NewRelic.getRecords("event")}", event != null)
        // The event carries the name of the account that signIn made current.
        assertEquals("Example Account", event!!.attributes["accountName"])
    }

    /** Filter by rollups (A6): the rollups' own health turned into Hawthorn's, as IndexDAOImpl does with the rollups and the status it fetched. */
    @Test
    fun eachRollupLabelGetsHawthornsHealthOfItsOwnAppsOnly() {
        // Each label's linked applications are the union of its red and green ids, and its orange
        // set starts empty.
        fun label(name: String, red: Set<Long>, green: Set<Long>) = RollupLabel().apply {
            this.name = name
            links = RollupsLinksModel().apply { applications = HashSet(red + green) }
            application_health_status = HealthStatusModel().apply { this.red = HashSet(red); orange = HashSet(); this.green = HashSet(green) }
        }
        // Team A has app 1 red and apps 2 and 5 green; Team B has apps 9 and 11 green.
        val rollups = RollupModel().apply { labels = arrayListOf(label("Team A", setOf(1L), setOf(2L, 5L)), label("Team B", emptySet(), setOf(9L, 11L))) }
        val status = HawthornHealthStatusResponse().apply {
            // Hawthorn statuses cover only apps 2, 9 and 5; apps 1 and 11 get none.
            target_statuses = listOf(2L to 3, 9L to 3, 5L to 1).map { (id, s) -> HawthornHealthStatus().apply { targetInstanceId = id; this.status = s } }
        }
        // The status is first grouped into health sets, then applied to each label's applications.
        NRUtils.addHawthornHealthStatusToRollups(NRUtils.getHawthornHealthSets(status), rollups, CoreType.APPLICATION)
        // Worked result, per the assertions: Team A gets 2 in red and 5 in green, and 1, which has
        // no status, in lightGreen even though its rollup called it red. Team B gets 9 in red and
        // 11 in lightGreen, with an empty green. No label takes another label's apps.
        val (a, b) = rollups.labels.map { it.application_health_status }
        assertEquals(setOf(2L), a.red)
        assertEquals(setOf(5L), a.green)
        assertEquals(setOf(1L), a.lightGreen)
        assertEquals(setOf(9L), b.red)
        assertEquals(emptySet<Long>(), b.green)
        assertEquals(setOf(11L), b.lightGreen)
    }
}
