// Stand-in for androidx.core.app.ActivityCompat / ActivityOptionsCompat (core, Android only).
package androidx.core.app

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat

open class ActivityCompat protected constructor() : ContextCompat() {
    companion object {
        @JvmStatic fun shouldShowRequestPermissionRationale(activity: Activity, permission: String): Boolean =
            activity.shouldShowRequestPermissionRationale(permission)
        /**
         * Passes the array straight to Activity.requestPermissions, without the library's check
         * that throws IllegalArgumentException when any permission name is null or empty.
         */
        @JvmStatic fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
            activity.requestPermissions(permissions, requestCode)
        @JvmStatic fun finishAffinity(activity: Activity) = activity.finishAffinity()
        @JvmStatic fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int, options: Bundle?) =
            activity.startActivityForResult(intent, requestCode, options)
        @JvmStatic fun recreate(activity: Activity) = activity.recreate()
    }
}

open class ActivityOptionsCompat protected constructor(private val options: ActivityOptions?) {
    open fun toBundle(): Bundle? = options?.toBundle()

    companion object {
        @JvmStatic fun makeBasic(): ActivityOptionsCompat = ActivityOptionsCompat(ActivityOptions.makeBasic())
        @JvmStatic fun makeCustomAnimation(context: Context, enterResId: Int, exitResId: Int): ActivityOptionsCompat =
            ActivityOptionsCompat(ActivityOptions.makeCustomAnimation(context, enterResId, exitResId))
    }
}
