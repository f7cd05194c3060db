package com.newrelic.feature.workload

import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Workloads: a workload's entities by type from a shared link (job 51), and all its entities of one type (job 52). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class WorkloadJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))

        const val WORKLOAD = "MTAwMDAwMXxOUjF8V09SS0xPQUR8Nzc"
    }

    private fun workload() = Phone().launch()
        .command("type ann.example@example.com", "tap Continue", "wait 3000", "link nr-link://workload_detail/$WORKLOAD?time=", "wait 6000")

    @Test
    fun aWorkloadShowsItsEntitiesGroupedByTypeAndItsSearchNarrowsThem() {
        val phone = workload()
        // The entities load in the background: waits for them as a person would, up to 20 s more on a slow machine.
        repeat(20) { if ("web-01" !in phone.texts()) phone.command("wait 1000") }
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().containsAll(listOf("Checkout Platform", "Checkout Service", "Payments Service", "web-01")))
        phone.command("type web", "wait 1500")
        assertTrue("web-01" in phone.texts())
        assertTrue("Checkout Service" !in phone.texts())
    }

    @Test
    fun aTypeHeaderOpensAllTheWorkloadsEntitiesOfThatType() {
        val phone = workload()
        // Tapping waits for the header while the workload's entities load.
        phone.command("tap Service - APM (2)", "wait 3000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().containsAll(listOf("Checkout Platform", "Checkout Service", "Payments Service")))
        assertTrue("web-01" !in phone.texts())
    }
}
