package com.newrelic.core.ui.button

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.newrelic.core.ui.R
import app.icons.MenuIcon

@Composable
fun ShareButton(onClick: (Uri?) -> Unit, screenName: String) {
    val scope = rememberCoroutineScope()
    // Starts enabled, and its value feeds the button's enabled flag. The same state object goes to
    // both the click handler and the result listener.
    val buttonState = remember { mutableStateOf(true) }

    val resolver = ActivityResultContracts.StartActivityForResult()
    val listener = remember { ShareButtonLauncherResult(buttonState) }
    // The launcher stays registered across recompositions, so a result that comes back after the
    // activity returns reaches the remembered listener.
    val launcher = rememberLauncherForActivityResult(resolver, listener)

    IconButton(
        onClick = ShareButtonClick(
            LocalContext.current, launcher, buttonState, screenName,
            stringResource(id = R.string.share), onClick, scope
        ),
        modifier = Modifier,
        enabled = buttonState.value,
        content = shareLambda1
    )
}

@Composable
fun ShareButtonInControlPanel(
    modifier: Modifier = Modifier,
    onResult: (Uri?) -> Unit,
    screenName: String,
    controlPanelState: MenuIcon? = null,
    onClick: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val button = remember { mutableStateOf(true) }

    val resolver = ActivityResultContracts.StartActivityForResult()
    // Keyed on onClick, so a new callback from the caller replaces the remembered listener instead
    // of the first one staying in use.
    val listener = remember(onClick) { ShareButtonControlPanelResult(onClick, button) }
    val launcher = rememberLauncherForActivityResult(resolver, listener)

    val shareClick = ShareButtonControlPanelClick(
        LocalContext.current, launcher, button, screenName,
        stringResource(id = R.string.share), onResult, scope
    )
    val onShareClick = remember(shareClick) { ShareButtonControlPanelAction(shareClick) }

    NavigateButton(
        modifier = modifier,
        onClick = onShareClick,
        icon = controlPanelState,
        text = "Share",
        contentDescription = "share"
    )
}

@Composable
fun ShareButtonInDropDown(
    modifier: Modifier = Modifier,
    onResult: (Uri?) -> Unit,
    screenName: String,
    onClick: (() -> Unit)? = null
) {
    val scope = rememberCoroutineScope()
    val button = remember { mutableStateOf(true) }

    val resolver = ActivityResultContracts.StartActivityForResult()
    // Keyed on onClick, which may be null, so switching between null and a callback rebuilds the
    // listener.
    val listener = remember(onClick) { ShareButtonDropDownResult(onClick, button) }
    val launcher = rememberLauncherForActivityResult(resolver, listener)

    DropdownMenuItem(
        text = shareLambda2,
        onClick = ShareButtonDropDownClick(
            LocalContext.current, launcher, button, screenName,
            stringResource(id = R.string.share), onResult, scope
        ),
        leadingIcon = shareLambda3,
        enabled = button.value
    )
}
