package app.device.model

import androidx.annotation.StringRes

/**
 * What the devices screen's snackbar tells after an action on the list.
 */
interface SnackBarState

/** A delete came back; success is the server's answer for deviceId. */
data class DeleteDeviceResult(val success: Boolean, val deviceId: String) : SnackBarState

/** An action failed; messageRes is the text the snackbar shows. */
data class SnackBarError(@StringRes val messageRes: Int, val exception: Exception) : SnackBarState
