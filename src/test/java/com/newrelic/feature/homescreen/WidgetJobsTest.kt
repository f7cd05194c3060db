package com.newrelic.feature.homescreen

import androidx.glance.appwidget.GlanceWidgetSurface
import com.newrelic.feature.homescreen.ui.servicelevels.configurable.ServiceLevelConfigurableWidget
import com.newrelic.feature.homescreen.ui.servicelevels.pinned.ServiceLevelPinnedWidget
import com.newrelic.feature.homescreen.ui.visualization.pinned.PinnedVizImageWidget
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

/** Home-screen widgets: a query's chart pinned from its detail screen opens its query (job 94, B8), a service level pinned from its detail (B5). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class WidgetJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))

        const val PAGE_VIEWS = "SELECT count(*) AS 'Storefront views' FROM PageView"
        const val CHECKOUTS = "SELECT count(*) AS 'Checkouts' FROM CheckoutStatus TIMESERIES"
        const val SERVICE_LEVEL = "MTAwMDAwMXxFWFR8U0VSVklDRV9MRVZFTHw5MDEw"
        fun enc(s: String): String = URLEncoder.encode(s, "UTF-8").replace("+", "%20")
    }

    private fun signedIn() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000")

    /** The texts of the home screen's widgets of [widget]'s class. */
    private fun widgetTexts(widget: Class<*>) = GlanceWidgetSurface.all().filter { widget.isInstance(it.widget) }.flatMap { it.texts() }

    @Test
    fun aQueryChartPinnedFromItsDetailShowsOnTheHomeScreenAndItsTapOpensTheQuery() {
        // The detail's bar: its menu (an icon with no label) opens the sheet with "Create query widget";
        // the widget gets the title typed into the dialog.
        val phone = signedIn().command("link nr-link://query_result_detail/${enc(PAGE_VIEWS)}/viz.billboard?acc_id=1000001", "wait 3000",
            "icon Visualization Detail", "wait 1000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "Create query widget" in phone.texts())
        phone.command("tap Create query widget", "wait 1000", "type Shop page views", "tap Save", "wait 3000")
        assertEquals(0, phone.failures)
        // The account's 4321 page views, under the widget's title.
        repeat(10) { if ("Shop page views" !in widgetTexts(PinnedVizImageWidget::class.java)) phone.command("wait 1000") }
        val texts = widgetTexts(PinnedVizImageWidget::class.java)
        assertTrue(texts.toString(), "Shop page views" in texts)
        assertTrue(texts.toString(), texts.any { "4,321" in it || "4321" in it || "4.32" in it })
        // A tap on the widget opens its query's results in the app (through the login activity), as the backend answers them.
        phone.command("tap Shop page views").awaitText(PAGE_VIEWS)
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("Query builder", PAGE_VIEWS, "Billboard")))
    }

    @Test
    fun aTableHeaderTappedAgainSortsItsColumnTheOtherWay() {
        // The table visualization as the APM filter shows a service's JVMs: All JVM (Apdex 0.96) above checkout-jvm-1 (0.97).
        val phone = signedIn().command("tap Explorer", "wait 3000", "tap Services - APM (2)", "wait 3000", "tap Checkout Service",
            "wait 4000", "tap 0").awaitText("checkout-jvm-1")
        // A first tap on the header sorts the column descending, a second ascending.
        phone.command("tap Apdex", "wait 1000")
        assertTrue(phone.texts().toString(), phone.texts().indexOf("checkout-jvm-1") < phone.texts().indexOf("All JVM"))
        phone.command("tap Apdex", "wait 1000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), phone.texts().indexOf("All JVM") < phone.texts().indexOf("checkout-jvm-1"))
    }

    @Test
    fun aServiceLevelPinnedFromItsDetailShowsItsAttainment() {
        // The service level's menu holds "Create widget", which pins its widget to the home screen.
        val phone = signedIn().command("link nr-link://service_level/$SERVICE_LEVEL?time=", "wait 3000")
        repeat(10) { if ("SLI status" !in phone.texts()) phone.command("wait 1000") }
        phone.command("tap three dot dropdown icon", "wait 1000", "tap Create widget", "wait 3000")
        assertEquals(0, phone.failures)
        repeat(10) { if ("Checkout latency" !in widgetTexts(ServiceLevelPinnedWidget::class.java)) phone.command("wait 1000") }
        val texts = widgetTexts(ServiceLevelPinnedWidget::class.java)
        assertTrue(texts.toString(), "Checkout latency" in texts)
    }

    @Test
    fun aServiceLevelWidgetConfiguredForAServiceLevelShowsIt() {
        // Adding the widget opens its configuration: the account, then the service level picked from the list.
        val phone = signedIn().command("widget ServiceLevelConfigurableWidgetReceiver").awaitText("Example Shop")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "Example Shop" in phone.texts())
        // Searching in lower case still shows the service level.
        phone.command("tap Service levels", "wait 3000", "type checkout", "wait 1000")
        assertTrue(phone.texts().toString(), "Checkout latency" in phone.texts())
        phone.command("tap Checkout latency", "wait 1000", "tap Configure", "wait 3000")
        assertEquals(0, phone.failures)
        repeat(10) { if ("Checkout latency" !in widgetTexts(ServiceLevelConfigurableWidget::class.java)) phone.command("wait 1000") }
        val texts = widgetTexts(ServiceLevelConfigurableWidget::class.java)
        assertTrue(texts.toString(), "Checkout latency" in texts)
    }

    @Test
    fun aQueryShownAsAStatusWidgetWithoutThresholdsShowsItsAverage() {
        // A query's own status visualization carries no warning or critical threshold; its two readings average 15.
        val phone = signedIn().command("link nr-link://query_result_detail/${enc(CHECKOUTS)}/viz.nrql-status-widget?acc_id=1000001", "wait 3000")
        repeat(10) { if ("15" !in phone.texts()) phone.command("wait 1000") }
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "15" in phone.texts())
    }

    @Test
    fun aStatusWidgetWithoutThresholdsPinnedFromItsDetailShowsItsAverage() {
        // The status visualization of a query, pinned with no warning or critical threshold, shows its average on the home screen.
        val phone = signedIn().command("link nr-link://query_result_detail/${enc(CHECKOUTS)}/viz.nrql-status-widget?acc_id=1000001", "wait 3000",
            "icon Visualization Detail", "wait 1000", "tap Create query widget", "wait 1000", "type Checkout status", "tap Save", "wait 3000")
        assertEquals(0, phone.failures)
        repeat(10) { if ("15" !in widgetTexts(PinnedVizImageWidget::class.java)) phone.command("wait 1000") }
        val texts = widgetTexts(PinnedVizImageWidget::class.java)
        assertTrue(texts.toString(), "Checkout status" in texts && "15" in texts)
    }
}
