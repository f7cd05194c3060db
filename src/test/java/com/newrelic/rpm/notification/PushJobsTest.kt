/*
 * Sends push payloads as comma-separated key=value pairs through the Phone's push command, then
 * inspects the notifications the app posted. Issue pushes are titled by their state and get an
 * Acknowledge action only while open. Crash pushes show the version and app name, and anything
 * else becomes a test notification. A further test acknowledges an issue through the backend, and
 * the last checks that a new messaging token reaches the backend through a unique WorkManager job.
 */
package com.newrelic.rpm.notification

import android.app.Notification
import androidx.work.WorkManager
import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Push messages (C1–C5): the manifest's messaging service gets the payload and the app posts its notification; a new token (C6) is registered. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PushJobsTest {
    /**
     * Boots the example backend once before the class's tests.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    /**
     * Each notification comes paired with its texts; the first text is taken as the title, and the
     * first match wins, or null.
     */
    private fun Phone.shown(title: String): Notification? = notifications().firstOrNull { it.second.firstOrNull() == title }?.first

    @Test
    fun anIssuePushShowsItsStateAndOnlyAnOpenIssueCanBeAcknowledged() {
        val phone = Phone().launch().command(
            "push issueId=ISSUE-1,title=High CPU on checkout,state=ACTIVATED,accountId=1000001,userId=5000001",
            "push issueId=ISSUE-3,title=Disk almost full,state=CLOSED,accountId=1000001,userId=5000001",
        )
        assertEquals(0, phone.failures)
        // ACTIVATED gives the "Issue needs attention" title, and the push's title field becomes
        // the body text.
        val open = phone.shown("Issue needs attention")!!
        assertEquals("High CPU on checkout", open.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // An open issue carries exactly one action, Acknowledge.
        assertEquals(1, open.actions?.size)
        assertTrue(open.contentIntent != null)
        val closed = phone.shown("Issue closed")!!
        // A CLOSED issue has no action; null actions count as 0.
        assertEquals(0, closed.actions?.size ?: 0)
    }

    @Test
    fun aMobileCrashPushShowsTheAppAndVersion() {
        val phone = Phone().launch().command(
            "push account=1000001,userId=5000001,application=777,appName=Shop App,appVersion=2.3.1,crashLocation=MainActivity.onCreate,crash_fingerprint=fp-1,occurrence=occ-1"
        )
        // Traced: "v" plus appVersion, a space, then appName gives "v2.3.1 Shop App".
        assertEquals("v2.3.1 Shop App", phone.shown("Mobile app crash")?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString())
    }

    @Test
    fun anyOtherPushIsATestNotification() {
        // The payload has none of the issue or crash keys.
        val phone = Phone().launch().command("push message=Hello from the test")
        assertTrue(phone.notifications().any { "Hello from the test" in it.second })
    }

    @Test
    fun anIssuePushWithoutANumericAccountShowsNothing() {
        // accountId=x is not a number, so nothing is posted at all.
        val phone = Phone().launch().command("push issueId=ISSUE-9,title=No account,state=ACTIVATED,accountId=x,userId=5000001")
        assertTrue(phone.notifications().isEmpty())
    }

    @Test
    fun acknowledgeOnAnIssuePushAcknowledgesItAtTheBackend() {
        // Signs in and allows notifications before the push arrives.
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000", "tap Allow",
            "push issueId=ISSUE-1,title=High CPU on checkout,state=ACTIVATED,accountId=1000001,userId=5000001")
        assertEquals(0, phone.failures)
        // The user presses the notification's Acknowledge button; the backend's answer shows as the notice.
        phone.command("tap Acknowledge")
        assertEquals(0, phone.failures)
        // Polls for up to 15 s for the "Success" notice from the backend's answer.
        repeat(15) { if (phone.shown("Success") == null) phone.command("wait 1000") }
        assertEquals("Issue acknowledged", phone.shown("Success")?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString())
    }

    @Test
    fun aNewTokenIsRegisteredAtTheBackendAtSignIn() {
        val phone = Phone().launch()
        // The messaging library hands the manifest's service a new registration token.
        Robolectric.buildService(NRFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-2")
        phone.command("type ann.example@example.com", "tap Continue", "wait 3000")
        assertEquals(0, phone.failures)
        // The device registration mutation went out with that token and the backend took it.
        val registration = WorkManager.getInstance(RuntimeEnvironment.getApplication()).uniqueWork("RegisterDeviceForPushWorker")!!
        // The job's input carries the token handed to the service before sign-in.
        assertEquals("fcm-token-2", registration.request.inputData.getString("fcmTokenArg"))
        // SUCCEEDED means the backend accepted the registration.
        assertEquals(WorkManager.State.SUCCEEDED, registration.state)
    }
}
