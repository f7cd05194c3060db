/*
 * Tracks one runtime permission for Compose. The observable state starts as GrantedState when the
 * permission is already held, and otherwise as ErrorState2 carrying the activity's rationale flag.
 * The launcher starts null for callers to assign.
 */
package app.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionRequest(
    val permission: String,
    val context: Context,
    val activity: Activity
) : PermissionState {
    var launcher: ActivityResultLauncher<*>? = null

    /**
     * Evaluated once at construction, and nothing here updates it afterwards.
     */
    val state = mutableStateOf(
        if (ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            GrantedState
        } else {
            ErrorState2(
                ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    permission
                )
            )
        }
    )
}
