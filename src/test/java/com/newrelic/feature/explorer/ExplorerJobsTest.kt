package com.newrelic.feature.explorer

import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Explorer: the entity types of the account, grouped in sections (job 17). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ExplorerJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    @Test
    fun theExplorerListsTheEntityTypesInTheirSections() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000", "tap Explorer", "wait 3000")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue("Last viewed (0)" in texts)
        assertTrue(texts.containsAll(listOf("YOUR SYSTEM", "OTHER ENTITIES", "KUBERNETES")))
    }
}
