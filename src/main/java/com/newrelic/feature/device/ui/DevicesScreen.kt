/*
 * Renders a device list screen with Jetpack Compose and passes its actions to DevicesViewModel.
 * DevicesRoute reads the view model's ui state, hands it to DevicesScreen, and shows a snackbar
 * for the snackbar state that a ShowDeviceListState carries. DevicesScreenContent chooses loading,
 * error, empty or list content by the state's type. A delete tap on a row only stores that device
 * in DevicesContent's remembered state, which opens a confirmation dialog; onDelete runs only when
 * the user confirms.
 */
package com.newrelic.feature.device.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.feature.device.DevicesViewModel
import com.newrelic.feature.device.R
import com.newrelic.theme.NrTheme
import app.device.model.DeleteDeviceResult
import app.device.model.DeviceInfo
import app.device.model.DeviceListError
import app.device.model.DeviceListState
import app.device.model.Loading
import app.device.model.NotifyDevice
import app.device.model.ShowDeviceListState
import app.device.model.SnackBarError
import app.device.model.SnackBarState

/**
 * One row per device: the name above the version and OS on the left, then edit and delete buttons.
 * Each button passes this row's device to its callback.
 */
@Composable
fun DeviceListItem(
  device: DeviceInfo,
  onEdit: (DeviceInfo) -> Unit,
  onDelete: (DeviceInfo) -> Unit,
) {
  Row(
    modifier = Modifier
      .padding(bottom = 8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // A weight of 1f gives the text column all the width the buttons leave, so the buttons sit at
    // the row's end.
    Column(
      modifier = Modifier
        .weight(1f),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Text(
        device.name,
        style = MaterialTheme.typography.labelLarge,
      )
      // Null parts become empty strings but the space stays, so a null version with os "14" gives
      // " 14", and when both are null the line is a single space.
      Text(
        "${device.version.orEmpty()} ${device.os.orEmpty()}",
        style = MaterialTheme.typography.bodyMedium,
      )
    }
    Spacer(modifier = Modifier.width(4.dp))
    OutlinedButton(onClick = { onEdit(device) }, contentPadding = PaddingValues(4.dp)) {
      Icon(Icons.Filled.Edit, contentDescription = "Edit")
    }
    Spacer(modifier = Modifier.width(4.dp))
    OutlinedButton(
      onClick = { onDelete(device) },
      contentPadding = PaddingValues(4.dp),
    ) {
      Icon(Icons.Filled.Delete, contentDescription = "Delete")
    }
  }
}

/**
 * Lists the devices and owns the delete confirmation. A delete tap sets deviceToDelete instead of
 * calling onDelete, and onDelete is called only from the dialog's confirm button.
 */
@Composable
fun DevicesContent(
  modifier: Modifier,
  devices: List<DeviceInfo>,
  onEdit: (DeviceInfo) -> Unit,
  onDelete: (DeviceInfo) -> Unit,
  onNotifyAll: () -> Unit,
) {
  // This state lasts only while DevicesContent stays in composition. A switch to the loading or
  // error state drops it, which also closes an open dialog.
  var deviceToDelete by remember { mutableStateOf<DeviceInfo?>(null) }

  NrTheme(false, false) {
    // The trailing lambda is onDeleteRequest. Setting the state here recomposes this function, and
    // the dialog below then appears.
    DevicesContentBody(modifier, deviceToDelete, devices, onEdit, onNotifyAll) {
      deviceToDelete = it
    }

    deviceToDelete?.let {
      // Dismissing or confirming clears the pending device, which removes the dialog.
      DeleteDeviceDialog(it, onDismiss = { deviceToDelete = null }, onConfirm = { onDelete(it); deviceToDelete = null })
    }
  }
}

/**
 * Connects the view model to the screen. uiState is a Compose State read through a delegate, so
 * each change recomposes this function and both of its children.
 */
@Composable
fun DevicesRoute(
  snackBarHostState: ScaffoldState,
  onAddDevice: () -> Unit,
  viewModel: DevicesViewModel = hiltViewModel(),
) {
  val uiState by viewModel.uiState
  // The edit button opens no editor here: it asks the view model to notify the one device by its
  // id.
  DevicesScreen(
    uiState = uiState,
    onAddDevice = onAddDevice,
    onEdit = { viewModel.notifyDevice(it.id) },
    onDelete = DeleteDeviceAction(viewModel),
    onNotifyAll = viewModel::notifyAllDevice,
  )

  // Only a ShowDeviceListState carries a snackbar state. Any other state gives null, which
  // SnackBarContent treats as nothing to show.
  val devicesSnackBarState = (uiState as? ShowDeviceListState)?.snackBarState
  SnackBarContent(
    data = devicesSnackBarState,
    snackBarHostState = snackBarHostState,
  )
}

@Composable
fun DevicesScreen(
  modifier: Modifier = Modifier,
  uiState: DeviceListState,
  onAddDevice: () -> Unit,
  onEdit: (DeviceInfo) -> Unit,
  onDelete: (DeviceInfo) -> Unit,
  onNotifyAll: () -> Unit,
) {
  NrTheme(false, false) {
    // The arguments are positional, so onAddDevice fills DevicesScreenContent's onBack and runs
    // when the top bar's navigation icon is tapped.
    DevicesScreenContent(onAddDevice, uiState, modifier, onEdit, onDelete, onNotifyAll)
  }
}

@Composable
fun SnackBarContent(
  snackBarHostState: ScaffoldState,
  data: SnackBarState?,
) {
  // Maps the state's type to a string resource. Delete and notify get fixed success texts, an
  // error uses its own resource, and anything else gives null, including null data.
  val snackBarMessageRes = when (data) {
    is DeleteDeviceResult -> R.string.text_device_delete_success
    is NotifyDevice -> R.string.text_device_notify_success
    is SnackBarError -> data.messageRes
    else -> null
  }

  if (snackBarMessageRes != null) {
    // stringResource is composable, so the text is resolved here during composition; the
    // LaunchedEffect coroutine cannot call it.
    val snackBarMessage = stringResource(snackBarMessageRes)
    // Keyed on data: recomposing with an equal value shows nothing again. A new value that is not
    // equal cancels any running effect and shows its own message.
    LaunchedEffect(data) {
      snackBarHostState.snackbarHostState.showSnackbar(message = snackBarMessage)
    }
  }
}

/**
 * Asks before deleting one device. A tap outside the dialog or the back action calls onDismiss,
 * just as the cancel button does.
 */
@Composable
fun DeleteDeviceDialog(
  deviceToDelete: DeviceInfo,
  onDismiss: () -> Unit,
  onConfirm: () -> Unit,
) {
  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = { DeleteDeviceDialogConfirm(onConfirm) },
    dismissButton = { DeleteDeviceDialogDismiss(onDismiss) },
    title = { DeleteDeviceDialogTitle() },
    text = { DeleteDeviceDialogText(deviceToDelete) },
  )
}

/**
 * The screen under DevicesScreen's theme: the top bar, then loading, the error, the empty message or
 * the list, by the state's type.
 */
@Composable
private fun DevicesScreenContent(
  onBack: () -> Unit,
  state: DeviceListState,
  modifier: Modifier,
  onEdit: (DeviceInfo) -> Unit,
  onDelete: (DeviceInfo) -> Unit,
  onNotifyAll: () -> Unit,
) {
  Surface {
    Column {
      nrTopAppBar(
        stringResource(R.string.helicopter_fleet_menu_title),
        Icons.Filled.ArrowBack,
        stringResource(R.string.navigate_back_to_main_screen),
        onNavigate = onBack,
      )
      // Null means this state drew its own screen; any other state type shows the empty message.
      val devices = when (state) {
        is Loading -> {
          LoadingScreen(state = LoadingScreenState.LOADING)
          null
        }
        is DeviceListError -> {
          LoadingScreen(state = LoadingScreenState.ERROR, resultCount = state.messageRes)
          null
        }
        is ShowDeviceListState -> state.data
        else -> emptyList()
      }
      // Only the list branch and the fallback branch reach this point. An empty list shows the
      // empty screen instead of DevicesContent, so the notify-all button is not shown then.
      if (devices != null) {
        if (devices.isEmpty()) {
          LoadingScreen(state = LoadingScreenState.EMPTY, emptyMessage = "There are no devices registered for this user.")
        } else {
          DevicesContent(modifier, devices, onEdit, onDelete, onNotifyAll)
        }
      }
    }
  }
}

/**
 * The devices with their test and delete buttons, then the button that sends a test to all of them.
 * A delete tap only hands the device to onDeleteRequest, which asks first.
 */
@Composable
private fun DevicesContentBody(
  modifier: Modifier,
  deviceToDelete: DeviceInfo?,
  devices: List<DeviceInfo>,
  onEdit: (DeviceInfo) -> Unit,
  onNotifyAll: () -> Unit,
  onDeleteRequest: (DeviceInfo) -> Unit,
) {
  Column(modifier = modifier.padding(16.dp)) {
    // Rows are composed eagerly in a plain Column, one DeviceListItem per device in list order.
    devices.forEach { DeviceListItem(it, onEdit, onDeleteRequest) }
    OutlinedButton(onClick = onNotifyAll) {
      Text(stringResource(R.string.text_device_notify_all))
    }
  }
}

@Composable
private fun DeleteDeviceDialogConfirm(onConfirm: () -> Unit) {
  TextButton(onClick = onConfirm) { Text(stringResource(R.string.text_device_delete_confirm)) }
}

@Composable
private fun DeleteDeviceDialogDismiss(onDismiss: () -> Unit) {
  TextButton(onClick = onDismiss) { Text(stringResource(R.string.text_device_delete_cancel)) }
}

@Composable
private fun DeleteDeviceDialogTitle() {
  Text(stringResource(R.string.text_device_delete_title))
}

@Composable
private fun DeleteDeviceDialogText(deviceToDelete: DeviceInfo) {
  // The device's name fills the format argument of the message resource.
  Text(stringResource(R.string.text_device_delete_message, deviceToDelete.name))
}
