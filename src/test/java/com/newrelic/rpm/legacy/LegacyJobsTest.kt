package com.newrelic.rpm.legacy

import android.content.Context
import android.os.Build
import com.newrelic.rpm.application.NewRelicApplication
import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.UUID

/** Legacy app: process bootstrap (job A1): the app's device carries the phone's name and an id kept in prefs_uuid. */
@RunWith(RobolectricTestRunner::class)
class LegacyJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    @Test
    fun startBuildsTheDeviceWithItsNameAndStoredId() {
        Phone().launch()
        val app = NewRelicApplication.getInstance()
        val device = app.deviceModel
        val stored = app.getSharedPreferences("prefs_uuid", Context.MODE_PRIVATE).getString("prefs_uuid", null)
        assertNotNull(stored)
        UUID.fromString(stored)
        assertEquals(stored, device.id)
        // The maker is named once: a model that starts with it is shown alone.
        val expected = if (Build.MODEL.startsWith(Build.MANUFACTURER)) Build.MODEL else "${Build.MANUFACTURER} ${Build.MODEL}"
        assertEquals(expected.lowercase(), device.name?.lowercase())
    }
}
