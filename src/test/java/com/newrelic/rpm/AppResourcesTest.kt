package com.newrelic.rpm

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's aapt-built resources reach Robolectric under the app's own package. */
@RunWith(RobolectricTestRunner::class)
class AppResourcesTest {
    @Test
    fun appNameResolvesFromTheBuiltResources() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("com.newrelic.rpm", context.packageName)
        assertEquals(context.getString(R.string.app_name), context.applicationInfo.loadLabel(context.packageManager).toString())
    }
}
