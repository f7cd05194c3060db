// Stand-in for androidx.core.content.ContextCompat (core, Android only): the platform calls it wraps.
package androidx.core.content

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import java.io.File

/**
 * Each call goes straight to the platform Context method, so startForegroundService needs API 26
 * and getMainExecutor needs API 28. AndroidX falls back to older calls on older releases.
 */
open class ContextCompat protected constructor() {
    companion object {
        @JvmStatic fun getColor(context: Context, id: Int): Int = context.getColor(id)
        @JvmStatic fun getDrawable(context: Context, id: Int): Drawable? = context.getDrawable(id)
        @JvmStatic fun getColorStateList(context: Context, id: Int): ColorStateList? = context.getColorStateList(id)
        @JvmStatic fun checkSelfPermission(context: Context, permission: String): Int =
            context.checkPermission(permission, Process.myPid(), Process.myUid())
        @JvmStatic fun startActivity(context: Context, intent: Intent, options: Bundle?) = context.startActivity(intent, options)
        @JvmStatic fun startForegroundService(context: Context, intent: Intent) { context.startForegroundService(intent) }
        @JvmStatic fun getMainExecutor(context: Context): java.util.concurrent.Executor = context.mainExecutor
        @JvmStatic fun getNoBackupFilesDir(context: Context): File = context.noBackupFilesDir
        @JvmStatic fun <T> getSystemService(context: Context, serviceClass: Class<T>): T? = context.getSystemService(serviceClass)
        const val RECEIVER_VISIBLE_TO_INSTANT_APPS = 0x1
        const val RECEIVER_EXPORTED = 0x2
        const val RECEIVER_NOT_EXPORTED = 0x4
    }
}
