/*
 * Tests the legacy process start and main screen. Launching builds the app's device model, with an
 * id kept in prefs and a name from Build, and the object graph that NavigationDrawerFragment
 * injects from. mainScreen stores a signed-in account with signInLegacy and opens NRMainActivity
 * with an explicit Intent. Tests then use the drawer, the overflow's privacy page, the filtering
 * of a list adapter, and the PluginAdapter's recycled rows. Most checks read the Phone's texts and
 * expect failures to stay at 0.
 */
package com.newrelic.rpm.legacy

import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.FrameLayout
import android.widget.TextView
import android.support.v4.widget.DrawerLayout
import android.view.Gravity
import android.webkit.WebView
import com.newrelic.rpm.NRMainActivity
import com.newrelic.rpm.R
import com.newrelic.rpm.application.NewRelicApplication
import com.newrelic.rpm.adapter.PluginAdapter
import com.newrelic.rpm.dao.MenuDAOImpl
import com.newrelic.rpm.fragment.NavigationDrawerFragment
import com.newrelic.rpm.fragment.PrivacyFragment
import com.newrelic.rpm.model.core.ApplicationModel
import com.newrelic.rpm.model.core.PluginModel
import com.newrelic.rpm.model.core.PluginSummary
import com.newrelic.rpm.model.interfaces.CoreListItem
import com.newrelic.rpm.util.AdapterUtils
import com.newrelic.feature.nrql.awaitText
import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.greenrobot.eventbus.EventBus
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import java.io.File
import java.util.UUID

/**
 * Legacy app: process bootstrap (job A1): the app's device carries the phone's name and an id kept in prefs_uuid, and the
 * Dagger 1 graph it builds injects the legacy screens. The main screen (NRMainActivity, jobs A4-A6, A21, A22), started as
 * its startup screen starts it, for an account the legacy login kept in the content provider.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    /**
     * Launching the Phone starts the app, which builds its device model.
     */
    @Test
    fun startBuildsTheDeviceWithItsNameAndStoredId() {
        Phone().launch()
        val app = NewRelicApplication.getInstance()
        val device = app.deviceModel
        val stored = app.getSharedPreferences("prefs_uuid", Context.MODE_PRIVATE).getString("prefs_uuid", null)
        assertNotNull(stored)
        // fromString throws unless the stored id is a well-formed UUID.
        UUID.fromString(stored)
        // The device model uses exactly that stored id.
        assertEquals(stored, device.id)
        // The maker is named once: a model that starts with it is shown alone.
        val expected = if (Build.MODEL.startsWith(Build.MANUFACTURER)) Build.MODEL else "${Build.MANUFACTURER} ${Build.MODEL}"
        // Compared in lower case, so only the words count, not their case.
        assertEquals(expected.lowercase(), device.name?.lowercase())
    }

    @Test
    fun startBuildsTheObjectGraphThatALegacyScreenInjectsFrom() {
        Phone().launch()
        val drawer = NavigationDrawerFragment.getInstance()
        // onCreate is called directly, without an activity, and the assertions below show
        // injection happens there.
        drawer.onCreate(null)
        // Reads a private field by reflection, since the fragment does not expose its injected
        // members.
        fun field(name: String): Any? = NavigationDrawerFragment::class.java.getDeclaredField(name).apply { isAccessible = true }.get(drawer)
        assertTrue(field("mMenuDAO") is MenuDAOImpl)
        // assertSame: the bus must be the default EventBus instance itself, not an equal one.
        assertSame(EventBus.getDefault(), field("bus"))
        // The resolver must be the application's own instance.
        assertSame(NewRelicApplication.getInstance().contentResolver, field("resolver"))
    }

    /** The phone signed in to the legacy app, on its main screen (as the startup screen opens it: an explicit Intent). */
    private fun mainScreen(): Phone {
        val phone = Phone().launch()
        signInLegacy()
        // An explicit Intent from the screen on top, after the account has been stored.
        phone.current!!.startActivity(Intent(phone.current, NRMainActivity::class.java))
        // Gives the main screen 500 ms to come up and make its first requests.
        return phone.command("wait 500")
    }

    /** The drawer is pulled out from the screen's start edge. */
    private fun openDrawer(phone: Phone) {
        // Opens the drawer from the start edge directly; !! fails the test if the layout has no
        // drawer_layout.
        phone.current!!.findViewById<DrawerLayout>(R.id.drawer_layout)!!.openDrawer(Gravity.START)
        // A short wait lets the drawer's views lay out before the next tap.
        phone.command("wait 100")
    }

    @Test
    fun drawerOpensTheAccountsApmApplications() {
        val phone = mainScreen()
        assertTrue(phone.current is NRMainActivity)
        openDrawer(phone)
        // APM's list comes from the backend, so awaitText waits for one of its applications.
        phone.command("tap APM").awaitText("Storefront API")
        assertTrue(phone.texts().toString(), "Storefront API" in phone.texts())
        assertEquals(0, phone.failures)
    }

    @Test
    fun overflowShowsThePrivacyPolicyPage() {
        val phone = mainScreen()
        phone.command("tap Privacy policy")
        // The privacy page is placed in the login fragment holder of the main screen.
        val page = (phone.current as NRMainActivity).supportFragmentManager.findFragmentById(R.id.login_fragment_holder)
        assertTrue(page is PrivacyFragment)
        val web = page!!.view as WebView
        // The WebView must have loaded the privacy_url string resource, as the shadow recorded it.
        assertEquals(phone.current!!.getString(R.string.privacy_url), Shadows.shadowOf(web).lastLoadedUrl)
        assertEquals(0, phone.failures)
    }

    @Test
    fun listSearchShowsEveryItemAgainWhenTheQueryChangesOrClears() {
        val phone = mainScreen()
        val items = ArrayList<CoreListItem>(listOf("Checkout", "Storefront API", "Billing").map { n -> ApplicationModel().apply { setName(n) } })
        // The adapter for type 1003, built over three ApplicationModels.
        val adapter = AdapterUtils.getAdapterForType(1003, phone.current!!, items)
        fun search(text: String): List<String> {
            // Filtering publishes its results asynchronously; the 300 ms wait lets them land
            // before the count is read.
            adapter.filter.filter(text)
            phone.command("wait 300")
            return (0 until adapter.count).map { (adapter.getItem(it) as CoreListItem).name }
        }
        // Worked sequence: "check" narrows to Checkout, and "store" then finds Storefront API, so
        // each query filters the full list again and not the previous result.
        assertEquals(listOf("Checkout"), search("check"))
        assertEquals(listOf("Storefront API"), search("store"))
        // An empty query brings back all three, in their original order.
        assertEquals(listOf("Checkout", "Storefront API", "Billing"), search(""))
    }

    @Test
    fun pluginRowRecycledForAnotherPluginTakesThatPluginsColumns() {
        val phone = mainScreen()
        fun plugin(name: String, vararg titles: String) = PluginModel().apply {
            setName(name); isReporting = true
            summary_values = titles.map { t -> PluginSummary().apply { title = t; value = 1.0 } }
        }
        // Redis has one summary column and MySQL has two.
        val adapter = PluginAdapter(phone.current!!, listOf<CoreListItem>(plugin("Redis", "Hits"), plugin("MySQL", "Queries", "Connections")), phone.current!!.layoutInflater)
        val parent = FrameLayout(phone.current!!)
        // Row 0 is inflated fresh for Redis.
        val row = adapter.getView(0, null, parent)
        // The list hands the first row back for the second plugin, as it does when it scrolls.
        val recycled = adapter.getView(1, row, parent)
        // Masks off the vertical bits so only the horizontal alignment is compared.
        fun gravity(id: Int) = recycled.findViewById<TextView>(id)!!.gravity and Gravity.HORIZONTAL_GRAVITY_MASK
        // The recycled row shows MySQL's first title, not the Redis title it held.
        assertEquals("Queries", recycled.findViewById<TextView>(R.id.item_first_metric_label)!!.text.toString())
        // With two columns, the first label and value sit left and the second value sits right, so
        // the row's layout is redone on reuse.
        assertEquals(Gravity.LEFT, gravity(R.id.item_first_metric_label))
        assertEquals(Gravity.LEFT, gravity(R.id.item_first_metric))
        assertEquals(Gravity.RIGHT, gravity(R.id.item_second_metric))
    }
}
