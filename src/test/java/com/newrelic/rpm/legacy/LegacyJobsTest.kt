package com.newrelic.rpm.legacy

import android.content.Context
import android.os.Build
import com.newrelic.rpm.application.NewRelicApplication
import com.newrelic.rpm.dao.MenuDAOImpl
import com.newrelic.rpm.fragment.NavigationDrawerFragment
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
import java.io.File
import java.util.UUID

/** Legacy app: process bootstrap (job A1): the app's device carries the phone's name and an id kept in prefs_uuid, and the Dagger 1 graph it builds injects the legacy screens. */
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

    @Test
    fun startBuildsTheObjectGraphThatALegacyScreenInjectsFrom() {
        Phone().launch()
        val drawer = NavigationDrawerFragment.getInstance()
        drawer.onCreate(null)
        fun field(name: String): Any? = NavigationDrawerFragment::class.java.getDeclaredField(name).apply { isAccessible = true }.get(drawer)
        assertTrue(field("mMenuDAO") is MenuDAOImpl)
        assertSame(EventBus.getDefault(), field("bus"))
        assertSame(NewRelicApplication.getInstance().contentResolver, field("resolver"))
    }
}
