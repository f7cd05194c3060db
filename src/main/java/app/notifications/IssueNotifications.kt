/*
 * Builds an Android issue notification from a push payload Bundle and returns its id together with
 * the unbuilt builder, for the caller to post. createIssueNotification checks the payload and
 * fetches a chart image through loadChartBitmap. It then picks the title and colour from the
 * state, and for ACTIVATED issues it adds an acknowledge action that broadcasts the payload to
 * NRNotificationAcknowledgeReceiver. attachIssueContentIntent gives both the full notification and
 * its public lock-screen version the same deep-link tap intent. The id comes from the issue id's
 * hash and is also the request code of each PendingIntent.
 */
package app.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.link.DeepLinks
import com.newrelic.rpm.R
import com.newrelic.rpm.notification.acknowledge.NRNotificationAcknowledgeReceiver
import com.squareup.picasso.Picasso

import kotlin.math.abs

class IssueNotifications {
    /**
     * Create a system notification for the passed in Issue payload.
     */
    @Throws(Exception::class)
    fun createIssueNotification(
        message: Bundle,
        channel: String,
        context: Context,
        onError: (Exception) -> Unit
    ): Pair<Int, NotificationCompat.Builder> {

        LogInstrumentation.d(TAG, "createIssueNotification: $message")

        // issueId and title are required, and a missing key throws NullPointerException before
        // anything is built.
        val issueId = message.getString("issueId")!!
        val title = message.getString("title")!!

        // state and acknowledgedBy may be null, and a null state falls through to the
        // unknown-state branch below.
        val state = message.getString("state")
        val acknowledgedBy = message.getString("acknowledgedBy")

        // An absent or non-numeric value throws, so an accountId of "12x" fails the same way as a
        // missing key.
        val accountId = message.getString("accountId")?.toLongOrNull() ?: throw Exception(
            "Account ID is null in payload"
        )
        val userId = message.getString("userId")?.toLongOrNull() ?: throw Exception("User ID is null in payload")
        // The same issue id always gives the same number (for example, "a" hashes to 97), so
        // updates for one issue share one notification id and request code.
        val issueNotificationId = abs(issueId.hashCode())

        var chartBitmap: Bitmap? = null
        // A chart failure is reported through onError and does not stop the notification, and
        // chartBitmap stays null. An absent imageUrl defaults to an empty string, which
        // loadChartBitmap turns into null without a network call.
        try {
            chartBitmap = loadChartBitmap(message.getString("imageUrl", ""))
        } catch (ex: Exception) {
            onError(ex)
        }

        // Every later setter changes this same builder, which is the object returned at the end.
        val stateText = NotificationCompat.Builder(context, "com.newrelic.rpm.issue.channel")
            .setContentText(title)


        // Branch order matters, because the acknowledged check must come before plain ACTIVATED.
        // An empty or "N/A" acknowledgedBy counts as not acknowledged and gets the red
        // needs-attention title, while CLOSED sets no colour.
        when {
            ("ACTIVATED" == state) && (!acknowledgedBy.isNullOrEmpty()) && (acknowledgedBy != "N/A") ->
                stateText
                    .setColor(ContextCompat.getColor(context, R.color.newrelic_blue))
                    .setContentTitle(context.getString(R.string.notification_issue_acknowledged))
            ("ACTIVATED" == state) ->
                stateText
                    .setColor(ContextCompat.getColor(context, R.color.newrelic_red))
                    .setContentTitle(context.getString(R.string.notification_issue_needs_attention))
            ("CLOSED" == state) -> stateText.setContentTitle(
                context.getString(R.string.notification_issue_closed)
            )
            else -> {
                // Any other state, including null, is logged as an error and inserted into the
                // unknown-state title.
                NRLogger.logError(stateText.TAG, IllegalArgumentException(state))
                stateText.setContentTitle(context.getString(R.string.notification_issue_unknown_state, state))
            }
        }
        stateText.setSmallIcon(R.drawable.ic_notification)
            .setCategory(NotificationCompat.CATEGORY_STATUS)
            .setGroup(issueId)
            .setAutoCancel(true)
            .also { builder ->
                if ("ACTIVATED" == state) {
                    // These puts change the caller's own payload Bundle, so it leaves this method
                    // with two extra keys, which the acknowledge intent then copies into its
                    // extras.
                    message.putString(
                        "notification_type_id",
                        issueId
                    )
                    message.putString("notification_id", channel)
                    val ackTitle = context.getString(R.string.alert_acknowledge_title)
                    val ackIntent = Intent(context, NRNotificationAcknowledgeReceiver::class.java)
                    ackIntent.putExtras(message)
                    // FLAG_ONE_SHOT lets the acknowledge broadcast fire only once, and
                    // FLAG_IMMUTABLE stops the holder of the PendingIntent from filling in its
                    // Intent.
                    val ackPendingIntent = PendingIntent.getBroadcast(
                        context,
                        issueNotificationId,
                        ackIntent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                    )
                    builder.addAction(
                        NotificationCompat.Action.Builder(
                            R.drawable.ic_notification_small,
                            ackTitle,
                            ackPendingIntent
                        ).build()
                    )
                }
            }
            .also { builder ->
                attachIssueContentIntent(
                    builder, context, userId, accountId, issueId, issueNotificationId, channel
                )
            }
            .setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(chartBitmap)
                    .bigLargeIcon(null as Bitmap?)
            )
            .setPublicVersion(
                NotificationCompat.Builder(context, "com.newrelic.rpm.issue.channel")
                    .setContentText(context.getString(R.string.notification_issue_message))
                    .setContentTitle(context.getString(R.string.notification_public_title))
                    .setSmallIcon(R.drawable.ic_notification)
                    .setCategory(NotificationCompat.CATEGORY_STATUS)
                    .setGroup(issueId)
                    .setAutoCancel(true)
                    .also { builder ->
                        attachIssueContentIntent(
                            builder,
                            context,
                            userId,
                            accountId,
                            issueId,
                            issueNotificationId,
                            channel
                        )
                    }
                    .build()
            )
        // The builder is returned unbuilt, so the caller decides when to build it and post it
        // under the returned id.
        return Pair(issueNotificationId, stateText)
    }

    /**
     * This call blocks: Picasso's get() loads synchronously and throws if called on the main
     * thread, so callers must run this off it.
     */
    fun loadChartBitmap(chartUrl: String): Bitmap? {

        LogInstrumentation.d(TAG, "chartUrl: $chartUrl")

        if (chartUrl.isEmpty()) {
            return null
        }

        // clearQuery drops every existing parameter, so a URL ending in ?type=area&width=300 is
        // fetched with only type=line, height=450 and width=900.
        val chartCustom = Uri.parse(chartUrl).buildUpon()
            .clearQuery()
            .appendQueryParameter("type", "line")
            .appendQueryParameter("height", "450")
            .appendQueryParameter("width", "900")
            .build()

        LogInstrumentation.d(TAG, "chartUrlCustom: $chartCustom")

        val mychart = Picasso.get()
            .load(chartCustom)
            .get()

        // The crop keeps x 60 to 879 and y 50 to 394, an 820 by 345 region, so the source must be
        // at least 880 by 395 pixels or createBitmap throws.
        val bithat = mychart

        // Crop the chart image
        val xbithat = Bitmap.createBitmap(bithat, 60, 50, 820, 345)

        // A mutable ARGB_8888 copy is needed because setPixel throws on an immutable bitmap and
        // the pixels need an alpha channel.
        val mutableBitmap = xbithat.copy(Bitmap.Config.ARGB_8888, true);

        // Make near-white pixels transparent
        for (x in 0 until mutableBitmap.width) {
            for (y in 0 until mutableBitmap.height) {
                val color = mutableBitmap.getPixel(x, y)
                val luminance = ColorUtils.calculateLuminance(color)

                // For example, white has luminance 1.0 and becomes transparent, while mid grey
                // 0x808080 is about 0.22 and is kept. The loop visits 820 × 345 = 282,900 pixels.
                if (luminance > 0.9) {
                    // Zero is fully transparent black.
                    mutableBitmap.setPixel(x, y, 0)
                }
            }
        }

        return mutableBitmap
    }

    companion object {
        /**
         * Attach a PendingIntent to a NotificationCompat.Builder that's used to open the Issue
         */
        @JvmStatic
        fun attachIssueContentIntent(
            builder: NotificationCompat.Builder,
            context: Context,
            userId: Long,
            accountId: Long,
            issueId: String,
            issueNotificationId: Int,
            channel: String
        ) {
            // This is called for both the full and the public notification, so both open the same
            // ACTION_VIEW deep link with the same extras.
            val notificationIntent =
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(DeepLinks.alertIssueDetailLink.invoke(issueId, "MOBILE_PUSH"))
                }

            notificationIntent.putExtras(
                Bundle().also {
                    // The ids are stored as strings, not longs, so readers must fetch them with
                    // getString.
                    it.putBoolean("from_notification", true)
                    it.putString("extras_user_id_key", userId.toString())
                    it.putString("notification_account_id", accountId.toString())
                    it.putString("notification_type", "Issue")
                    it.putString("notification_type_id", issueId)
                    it.putString("notification_id", channel)
                }
            )

            // The request code is the issue's hash id, so taps for different issues do not share a
            // request code, and FLAG_ONE_SHOT makes each intent usable once.
            val contentIntent = PendingIntent.getActivity(
                context,
                issueNotificationId,
                notificationIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

            builder.setContentIntent(contentIntent)
        }
    }
}
