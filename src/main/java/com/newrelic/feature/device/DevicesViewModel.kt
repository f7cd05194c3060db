/*
 * Holds the device list screen state and runs the remote calls behind it. Reading uiState first
 * loads the current account and its devices. Delete and notify calls then reuse that account and
 * the cached list, writing each outcome to uiState as a ShowDeviceListState.
 */
package com.newrelic.feature.device

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.data.devices.query.DeviceListQuery
import com.newrelic.domain.devices.dao.DeviceHttpClient
import com.newrelic.network.http.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.device.model.DeleteDeviceResult
import app.device.model.DeviceInfo
import app.device.model.DeviceListError
import app.device.model.DeviceListState
import app.device.model.EmptyNotifyState
import app.device.model.Loading
import app.device.model.NotifyDevice
import app.device.model.ShowDeviceListState
import app.device.model.SnackBarError

class DevicesViewModel(
    application: Application,
    private val devicesDao: DeviceHttpClient,
    private val accountProvider: AccountProvider,
) : AndroidViewModel(application) {

    /**
     * Set by the initial load in uiState; delete and notify calls read it with !!, so they expect
     * that load to have run first.
     */
    private var currentAccount: Account? = null
    /**
     * Local copy of the loaded list, kept so later states can be rebuilt after a delete without
     * refetching.
     */
    private var devices: List<DeviceInfo> = listOf()

    // Loading the device list starts the first time the state is read
    val uiState: MutableState<DeviceListState> by lazy {
        viewModelScope.launch {
            currentAccount = accountProvider.getCurrentAccount()
            devicesDao.getDevicesListResult(currentAccount!!.id)
                .run {
                    when (this) {
                        is HttpResult.Success<List<DeviceListQuery.Response.Data.ActorWithPushNotification.MobileDeviceListHolder.MobileDevice>> -> {
                            // Maps each returned mobile device to a DeviceInfo using name, id,
                            // operating system and app version.
                            val deviceList = data.map {
                                DeviceInfo(it.deviceName, it.deviceId, it.operatingSystem, it.appVersion)
                            }
                            devices = deviceList
                            ShowDeviceListState(
                                data = deviceList,
                                snackBarState = EmptyNotifyState.instance
                            )
                        }
                        is HttpResult.Error -> {
                            // On a failed first load the cached devices stay empty, and the error
                            // carries a string resource plus the exception.
                            DeviceListError(R.string.something_went_wrong_error, asException)
                        }
                    }
                }.let {
                    uiState.value = it
                }
        }

        // neverEqualPolicy makes every assignment notify readers, so an equal state written twice,
        // such as the same NotifyDevice result, still shows again.
        mutableStateOf(Loading, neverEqualPolicy())
    }

    fun deleteDevice(deviceId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = devicesDao.deleteDeviceResult(currentAccount!!.id, deviceId)) {
                is HttpResult.Success<Boolean> -> {
                    withContext(Dispatchers.Main) {
                        // Drops the deleted id on any Success, whatever its Boolean; for example,
                        // devices a, b, c minus b leaves a, c.
                        devices = devices.filter { it.id != deviceId }
                    }
                    DeleteDeviceResult(result.data, deviceId)
                }
                is HttpResult.Error -> {
                    SnackBarError(R.string.something_went_wrong_error, result.asException)
                }
            }.let {
                withContext(Dispatchers.Main) {
                    // The list, already filtered on success, is kept and the outcome is passed as
                    // the snackbar state; an error leaves the list unchanged.
                    uiState.value = ShowDeviceListState(devices, it)
                }
            }
        }
    }

    fun notifyAllDevice() {
        viewModelScope.launch(Dispatchers.IO) {
            // NotifyDevice gets true here and false in notifyDevice, the only difference between
            // the two results.
            when (val result = devicesDao.notifyAllDevicesResult(currentAccount!!.id)) {
                is HttpResult.Success<Boolean> -> NotifyDevice(result.data, true)
                is HttpResult.Error -> SnackBarError(
                    R.string.something_went_wrong_error,
                    result.asException
                )
            }.let {
                withContext(Dispatchers.Main) {
                    uiState.value = ShowDeviceListState(devices, it)
                }
            }
        }
    }

    fun notifyDevice(deviceId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Same flow as notifyAllDevice but for one device id; a notify never changes the
            // device list itself.
            when (val result = devicesDao.notifyDeviceResult(currentAccount!!.id, deviceId)) {
                is HttpResult.Success<Boolean> -> NotifyDevice(result.data, false)
                is HttpResult.Error -> SnackBarError(
                    R.string.something_went_wrong_error,
                    result.asException
                )
            }.let {
                withContext(Dispatchers.Main) {
                    uiState.value = ShowDeviceListState(devices, it)
                }
            }
        }
    }
}
