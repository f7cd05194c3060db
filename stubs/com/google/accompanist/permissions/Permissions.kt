// Stand-in for com.google.accompanist.permissions (rememberPermissionState, PermissionState,
// PermissionStatus, isGranted, ExperimentalPermissionsApi): the permission's grant state from the
// Context; launchPermissionRequest asks the hosting Activity and re-reads the state.
package com.google.accompanist.permissions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext

@RequiresOptIn(message = "Accompanist Permissions is experimental.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalPermissionsApi

@Stable
sealed interface PermissionStatus {
    object Granted : PermissionStatus
    data class Denied(val shouldShowRationale: Boolean) : PermissionStatus
}

val PermissionStatus.isGranted: Boolean get() = this == PermissionStatus.Granted

val PermissionStatus.shouldShowRationale: Boolean get() = (this as? PermissionStatus.Denied)?.shouldShowRationale ?: false

@Stable
interface PermissionState {
    val permission: String
    val status: PermissionStatus
    fun launchPermissionRequest()
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

internal class MutablePermissionState(
    override val permission: String,
    private val context: Context,
    private val onPermissionResult: (Boolean) -> Unit,
) : PermissionState {
    override var status: PermissionStatus by mutableStateOf(read())
        private set

    private fun read(): PermissionStatus =
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) PermissionStatus.Granted
        else PermissionStatus.Denied(context.findActivity()?.shouldShowRequestPermissionRationale(permission) ?: false)

    fun refresh() { status = read() }

    /**
     * Accompanist registers an activity-result launcher and reports the user's answer when it
     * arrives. This stub only asks the hosting Activity and re-reads the status at once, so
     * onPermissionResult gets the state from before the request is answered.
     */
    override fun launchPermissionRequest() {
        context.findActivity()?.requestPermissions(arrayOf(permission), REQUEST_CODE)
        refresh()
        onPermissionResult(status.isGranted)
    }

    companion object { const val REQUEST_CODE = 0x5e11 }
}

@Composable
fun rememberPermissionState(permission: String, onPermissionResult: (Boolean) -> Unit = {}): PermissionState {
    val context = LocalContext.current
    val state = remember(permission, context) { MutablePermissionState(permission, context, onPermissionResult) }
    state.refresh()
    return state
}
