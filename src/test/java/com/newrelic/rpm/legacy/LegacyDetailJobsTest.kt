package com.newrelic.rpm.legacy

import android.content.Intent
import android.os.Bundle
import com.newrelic.rpm.NRDetailActivity
import com.newrelic.rpm.fragment.MPAppDetailFragment
import com.newrelic.rpm.fragment.MPBrowserDetailFragment
import device.Phone
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Legacy app: NRDetailActivity's APM application and browser detail screens (jobs A7, A10), started with the Intents the lists build. */
@RunWith(RobolectricTestRunner::class)
class LegacyDetailJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The phone started, a signed-in account in the app's local store, then the detail Intent as NRMainActivity's list tap builds it. */
    private fun openDetail(extras: Bundle, shown: String): Phone {
        val phone = Phone().launch()
        signInLegacy()
        app.startActivity(Intent(app, NRDetailActivity::class.java).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        phone.command("wait 2000")
        repeat(5) { if (shown !in phone.texts()) phone.command("wait 2000") } // the answers come back one after another
        return phone
    }

    @Test
    fun applicationDetailShowsItsMetricCards() {
        val phone = openDetail(Bundle().apply {
            putLong("extras_app_id", 42); putString("current_title", "Checkout"); putString("detail_key", MPAppDetailFragment.TAG)
        }, shown = "Ruby")
        val texts = phone.texts()
        // The aggregate's cards, then the charts their own requests fill (the breakdown's series button).
        assertTrue(texts.toString(), texts.containsAll(listOf("Web transactions", "250 ms", "Apdex score", "0.97 ", "Web throughput", "40 Rpm", "Error rate", "1.00% ", "Ruby")))
        // A time from the time button's list: the button shows it.
        phone.command("tap 30m", "tap 3 hours")
        assertTrue(phone.texts().toString(), "3h" in phone.texts() && "30m" !in phone.texts() && phone.failures == 0)
    }

    @Test
    fun aWebOnlyApplicationShowsItsErrorRate() {
        // The aggregate of app 43 has no non-web (background) series: 24 errors over 1200 web calls.
        val phone = openDetail(Bundle().apply {
            putLong("extras_app_id", 43); putString("current_title", "Storefront API"); putString("detail_key", MPAppDetailFragment.TAG)
        }, shown = "Ruby")
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Error rate", "2.00% ")))
    }

    @Test
    fun browserDetailShowsItsFiveCards() {
        val phone = openDetail(Bundle().apply {
            putLong("extras browser_id", 77); putString("current_title", "Storefront"); putString("detail_key", MPBrowserDetailFragment.TAG)
        }, shown = "Pageload time")
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Storefront", "Pageload throughput", "Pageload time", "Js errors", "Ajax response time", "Apdex", "0.88 ")))
    }
}
