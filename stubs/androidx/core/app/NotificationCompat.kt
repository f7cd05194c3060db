// Stand-in for androidx.core.app.NotificationCompat / NotificationManagerCompat (core, Android
// only): a builder over the platform Notification.Builder and a manager over NotificationManager,
// so notifications really post (Robolectric's ShadowNotificationManager records them).
package androidx.core.app

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

/**
 * Every Builder and style call goes straight to a platform Notification.Builder or
 * Notification.Style that already exists. The stub therefore needs API 26 or later, the level of
 * the two-argument Notification.Builder constructor. AndroidX NotificationCompat instead keeps the
 * settings in its own fields and also runs on older releases.
 */
open class NotificationCompat protected constructor() {
    companion object {
        const val PRIORITY_DEFAULT = 0
        const val PRIORITY_LOW = -1
        const val PRIORITY_MIN = -2
        const val PRIORITY_HIGH = 1
        const val PRIORITY_MAX = 2
        const val CATEGORY_STATUS = "status"
        const val CATEGORY_MESSAGE = "msg"
        const val CATEGORY_ERROR = "err"
        const val CATEGORY_ALARM = "alarm"
        const val CATEGORY_EVENT = "event"
        const val CATEGORY_SERVICE = "service"
        const val CATEGORY_REMINDER = "reminder"
        const val DEFAULT_ALL = -1
        const val DEFAULT_SOUND = 1
        const val DEFAULT_VIBRATE = 2
        const val DEFAULT_LIGHTS = 4
        const val VISIBILITY_PUBLIC = 1
        const val VISIBILITY_PRIVATE = 0
        const val VISIBILITY_SECRET = -1
        const val EXTRA_TITLE = "android.title"
        const val EXTRA_TEXT = "android.text"
        const val EXTRA_BIG_TEXT = "android.bigText"
    }

    abstract class Style {
        internal abstract fun platform(): Notification.Style
    }

    class BigTextStyle() : Style() {
        private val style = Notification.BigTextStyle()
        constructor(builder: Builder?) : this() { builder?.setStyle(this) }
        fun bigText(cs: CharSequence?) = apply { style.bigText(cs) }
        fun setBigContentTitle(title: CharSequence?) = apply { style.setBigContentTitle(title) }
        fun setSummaryText(cs: CharSequence?) = apply { style.setSummaryText(cs) }
        override fun platform(): Notification.Style = style
    }

    class BigPictureStyle() : Style() {
        private val style = Notification.BigPictureStyle()
        constructor(builder: Builder?) : this() { builder?.setStyle(this) }
        fun bigPicture(b: Bitmap?) = apply { style.bigPicture(b) }
        fun bigLargeIcon(b: Bitmap?) = apply { style.bigLargeIcon(b) }
        fun setBigContentTitle(title: CharSequence?) = apply { style.setBigContentTitle(title) }
        fun setSummaryText(cs: CharSequence?) = apply { style.setSummaryText(cs) }
        override fun platform(): Notification.Style = style
    }

    class InboxStyle() : Style() {
        private val style = Notification.InboxStyle()
        constructor(builder: Builder?) : this() { builder?.setStyle(this) }
        fun addLine(cs: CharSequence?) = apply { style.addLine(cs) }
        fun setBigContentTitle(title: CharSequence?) = apply { style.setBigContentTitle(title) }
        fun setSummaryText(cs: CharSequence?) = apply { style.setSummaryText(cs) }
        override fun platform(): Notification.Style = style
    }

    /**
     * Keeps only the icon, title and intent, and addAction below passes only these three to the
     * platform. The AndroidX Action also carries an IconCompat, extras, remote inputs and more.
     */
    class Action(val icon: Int, val title: CharSequence?, val actionIntent: PendingIntent?) {
        class Builder(private val icon: Int, private val title: CharSequence?, private val intent: PendingIntent?) {
            fun build(): Action = Action(icon, title, intent)
        }
    }

    open class Builder(private val context: Context, channelId: String) {
        /**
         * This uses the channel id "miscellaneous", unlike AndroidX, whose deprecated one-argument
         * constructor leaves the channel id null.
         */
        @Deprecated("Use Builder(Context, String)")
        constructor(context: Context) : this(context, "miscellaneous")

        private val builder = Notification.Builder(context, channelId)
        private var priority = PRIORITY_DEFAULT

        fun setSmallIcon(icon: Int) = apply { builder.setSmallIcon(icon) }
        fun setLargeIcon(icon: Bitmap?) = apply { builder.setLargeIcon(icon) }
        fun setContentTitle(title: CharSequence?) = apply { builder.setContentTitle(title) }
        fun setContentText(text: CharSequence?) = apply { builder.setContentText(text) }
        fun setSubText(text: CharSequence?) = apply { builder.setSubText(text) }
        fun setTicker(text: CharSequence?) = apply { builder.setTicker(text) }
        fun setContentIntent(intent: PendingIntent?) = apply { builder.setContentIntent(intent) }
        fun setDeleteIntent(intent: PendingIntent?) = apply { builder.setDeleteIntent(intent) }
        fun setAutoCancel(autoCancel: Boolean) = apply { builder.setAutoCancel(autoCancel) }
        fun setOngoing(ongoing: Boolean) = apply { builder.setOngoing(ongoing) }
        fun setOnlyAlertOnce(onlyAlertOnce: Boolean) = apply { builder.setOnlyAlertOnce(onlyAlertOnce) }
        fun setColor(argb: Int) = apply { builder.setColor(argb) }
        fun setCategory(category: String?) = apply { builder.setCategory(category) }
        fun setGroup(groupKey: String?) = apply { builder.setGroup(groupKey) }
        fun setGroupSummary(isGroupSummary: Boolean) = apply { builder.setGroupSummary(isGroupSummary) }
        fun setNumber(number: Int) = apply { builder.setNumber(number) }
        fun setWhen(`when`: Long) = apply { builder.setWhen(`when`) }
        fun setShowWhen(show: Boolean) = apply { builder.setShowWhen(show) }
        fun setProgress(max: Int, progress: Int, indeterminate: Boolean) = apply { builder.setProgress(max, progress, indeterminate) }
        fun setVisibility(visibility: Int) = apply { builder.setVisibility(visibility) }
        fun setSound(sound: Uri?) = apply { @Suppress("DEPRECATION") builder.setSound(sound) }
        fun setDefaults(defaults: Int) = apply { @Suppress("DEPRECATION") builder.setDefaults(defaults) }
        fun setPriority(pri: Int) = apply { priority = pri; @Suppress("DEPRECATION") builder.setPriority(pri) }
        fun setStyle(style: Style?) = apply { builder.setStyle(style?.platform()) }
        fun setPublicVersion(n: Notification?) = apply { builder.setPublicVersion(n) }
        fun addAction(icon: Int, title: CharSequence?, intent: PendingIntent?) = apply {
            @Suppress("DEPRECATION") builder.addAction(icon, title, intent)
        }
        fun addAction(action: Action?) = apply {
            if (action != null) @Suppress("DEPRECATION") builder.addAction(action.icon, action.title, action.actionIntent)
        }
        fun setChannelId(channelId: String) = apply { builder.setChannelId(channelId) }
        fun build(): Notification = builder.build()
        @Deprecated("Use build()") fun getNotification(): Notification = build()
    }
}

class NotificationManagerCompat private constructor(private val context: Context) {
    private val manager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun notify(id: Int, notification: Notification) = manager.notify(id, notification)
    fun notify(tag: String?, id: Int, notification: Notification) = manager.notify(tag, id, notification)
    fun cancel(id: Int) = manager.cancel(id)
    fun cancel(tag: String?, id: Int) = manager.cancel(tag, id)
    fun cancelAll() = manager.cancelAll()
    fun areNotificationsEnabled(): Boolean = manager.areNotificationsEnabled()
    fun createNotificationChannel(channel: NotificationChannel) = manager.createNotificationChannel(channel)
    fun createNotificationChannels(channels: List<NotificationChannel>) = manager.createNotificationChannels(channels)
    fun getNotificationChannel(channelId: String): NotificationChannel? = manager.getNotificationChannel(channelId)
    fun deleteNotificationChannel(channelId: String) = manager.deleteNotificationChannel(channelId)
    val notificationChannels: List<NotificationChannel> get() = manager.notificationChannels

    companion object {
        const val IMPORTANCE_DEFAULT = NotificationManager.IMPORTANCE_DEFAULT
        const val IMPORTANCE_HIGH = NotificationManager.IMPORTANCE_HIGH
        const val IMPORTANCE_LOW = NotificationManager.IMPORTANCE_LOW
        @JvmStatic fun from(context: Context): NotificationManagerCompat = NotificationManagerCompat(context)
    }
}
