package com.newrelic.feature.kubernetes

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

/** Kubernetes: a service's Kubernetes summary (job 47) and its cluster detail with its summary, deployment and pods (job 48), opened from the service's Kubernetes tab and the summary's cluster card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class KubernetesJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))

        /** "Cart Service", deployed as "cart" in the shop namespace of prod-cluster. */
        const val CART_SERVICE = "MTAwMDAwMXxBUE18QVBQTElDQVRJT058NDU2"
    }

    private fun signedIn() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000")

    @Test
    fun aClusterDetailShowsItsSummaryDeploymentAndPods() {
        val phone = signedIn().command("link nr-link://k8_cluster_detail_route/$CART_SERVICE?cluster=prod-cluster&time=", "wait 3000")
        repeat(10) { if ("cart-7d9f-x2k" !in phone.texts()) phone.command("wait 1000") }
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), "prod-cluster" in texts)
        // The performance summary: average CPU and memory utilization and restarts.
        assertTrue(texts.toString(), texts.containsAll(listOf("Performance summary", "37.50", "61.25", "4")))
        // The current deployment: 2 of 3 pods available, 1 missing.
        assertTrue(texts.toString(), texts.containsAll(listOf("Current deployment", "2/3", "1")))
        // The pod, its status and its container.
        assertTrue(texts.toString(), texts.containsAll(listOf("cart-7d9f-x2k", "Running", "cart-app")))
    }

    @Test
    fun aServicesKubernetesTabOpensItsClusterWithItsPods() {
        val phone = signedIn().command("tap Explorer", "wait 3000", "tap Services - APM (2)", "wait 3000", "tap Payment Service", "wait 4000",
            "swipe External svcs left", "wait 1000", "tap Kubernetes", "wait 3000").awaitText("prod-cluster")
        phone.command("tap prod-cluster", "wait 3000").awaitText("Performance summary")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        // The cluster's performance summary (average CPU and memory utilization) and its pod.
        assertTrue(texts.toString(), texts.containsAll(listOf("prod-cluster", "37.50", "61.25", "cart-7d9f-x2k", "Running")))
    }

    @Test
    fun theSummarysClusterCardOpensItsClusterAndBackReturns() {
        val phone = signedIn().command("link nr-link://k8_summary_route/$CART_SERVICE?time=").awaitText("prod-cluster")
        val cluster = phone.command("tap prod-cluster").awaitText("Performance summary").awaitText("cart-7d9f-x2k").texts()
        assertEquals(0, phone.failures)
        assertTrue(cluster.toString(), cluster.containsAll(listOf("prod-cluster", "37.50", "61.25", "cart-7d9f-x2k", "Running")))
        val summary = phone.command("back").awaitText("Cart Service").texts()
        assertEquals(0, phone.failures)
        assertTrue(summary.toString(), "Performance summary" !in summary)
        assertTrue(summary.toString(), summary.containsAll(listOf("Cart Service", "prod-cluster", "2/3", "CPU utilization (%)")))
    }

    @Test
    fun aServicesKubernetesSummaryShowsItsDeploymentAndCharts() {
        val phone = signedIn().command("link nr-link://k8_summary_route/$CART_SERVICE?time=", "wait 3000")
        repeat(10) { if ("prod-cluster" !in phone.texts()) phone.command("wait 1000") }
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        // The deployment "cart" in prod-cluster: 2 of 3 pods available, 1 missing.
        assertTrue(texts.toString(), texts.containsAll(listOf("Cart Service", "cart", "prod-cluster", "2/3", "1")))
        // Its charts for the selected function.
        assertTrue(texts.toString(), texts.containsAll(listOf("CPU utilization (%)", "Memory utilization (%)")))
        // A pod's container in the cluster detail opens the container's charts.
        phone.command("link nr-link://k8_cluster_detail_route/$CART_SERVICE?cluster=prod-cluster&time=")
        repeat(10) { if ("cart-7d9f-x2k" !in phone.texts()) phone.command("wait 1000") }
        phone.command("tap cart-app")
        repeat(10) { if ("Performance summary" in phone.texts()) phone.command("wait 1000") }
        assertEquals(0, phone.failures)
        val container = phone.texts()
        assertTrue(container.toString(), "Performance summary" !in container)
        assertTrue(container.toString(), container.containsAll(listOf("cart-app", "CPU utilization (%)")))
    }
}
