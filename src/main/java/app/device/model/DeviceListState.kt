package app.device.model

import androidx.annotation.StringRes

/**
 * The devices screen: loading, the list with its snackbar state, or an error in place of the list.
 */
interface DeviceListState

object Loading : DeviceListState

data class ShowDeviceListState(val data: List<DeviceInfo>, val snackBarState: SnackBarState) : DeviceListState

data class DeviceListError(@StringRes val messageRes: Int, val exception: Exception) : DeviceListState
