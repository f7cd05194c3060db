package com.newrelic.feature.nrql

import device.Phone
import java.io.File
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** NRQL: a result chart's detail (job 72). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class QueryJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))

        const val COUNT = "SELECT count(*) FROM Transaction"
        fun enc(s: String): String = URLEncoder.encode(s, "UTF-8").replace("+", "%20")
    }

    private fun signedIn() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000")

    @Test
    fun aResultChartOpensInDetail() {
        val phone = signedIn().command("link nr-link://query_result_detail/${enc(COUNT)}/viz.billboard?acc_id=1000001", "wait 3000")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), "Visualization Detail" in phone.texts())
    }
}

/** Ask AI: negative feedback on an answer is written and sent (job 76). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AskAiJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    // The home search bar's mic opens the assistant's chat (the drawer's ASK_AI item needs the NRAI flag).
    private fun askAi() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
        "tap Ask AI", "wait 3000")

    @Test
    fun negativeFeedbackIsSent() {
        val phone = askAi().command("tap What is my error rate?", "wait 3000", "link nr-link://nrai_feedback_route/down", "wait 1000",
            "type The numbers were wrong", "tap Submit", "wait 3000")
        assertEquals(0, phone.failures)
        assertTrue("Feedback submitted" in phone.texts())
    }
}
