/*
 * Builds three share controls: a toolbar icon button, a control-panel button and a dropdown menu
 * item. Each one creates a coroutine scope, a boolean state that starts true, and an
 * activity-result launcher whose result listener holds that same state. The click handler receives
 * the scope, the suspend callback that produces the Intent, the launcher, the current context, the
 * localized share text and the state. So the click path and the result path share one flag, and
 * that flag decides whether the icon and menu variants are enabled.
 */
package com.newrelic.core.ui.button

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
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
fun ShareButton(onClick: suspend () -> Intent?, screenName: String) {
    // This scope is cancelled when the button leaves composition, so work the click handler starts
    // in it does not outlive the screen.
    val scope = rememberCoroutineScope()
    // This one state object is given to both the result listener and the click handler, and its
    // value drives enabled below.
    val buttonState = remember { mutableStateOf(true) }

    val resolver = ActivityResultContracts.StartActivityForResult()
    // With no key, the listener is created once and keeps this buttonState for the button's whole
    // time in composition.
    val listener = remember { ShareButtonLauncherResult(buttonState) }
    // Because the launcher is registered with the listener, results from activities started
    // through it are delivered to that listener.
    val launcher = rememberLauncherForActivityResult(resolver, listener)

    // A new click handler is built on each recomposition, so it always holds the current context
    // and resource string.
    IconButton(
        onClick = ShareButtonOnClick(
            screenName, scope, onClick, LocalContext.current,
            stringResource(id = R.string.share), buttonState, launcher
        ),
        modifier = Modifier,
        enabled = buttonState.value,
        content = { Icon(Icons.Default.Share, contentDescription = stringResource(id = R.string.share)) }
    )
}

@Composable
fun ShareButtonInControlPanel(
    modifier: Modifier = Modifier,
    onResult: suspend () -> Intent?,
    screenName: String,
    controlPanelState: MenuIcon? = null,
    onClick: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val button = remember { mutableStateOf(true) }

    val resolver = ActivityResultContracts.StartActivityForResult()
    // Keyed on onClick, so a new caller callback gives a new listener instead of a stale one.
    val listener = remember(onClick) { ShareButtonControlPanelLauncherResult(onClick, button) }
    val launcher = rememberLauncherForActivityResult(resolver, listener)

    val shareClick = ShareButtonControlPanelOnClick(
        screenName, scope, onResult, launcher, LocalContext.current,
        stringResource(id = R.string.share), button
    )
    // The wrapper is reused only while the rebuilt shareClick equals the previous one, and it is
    // recreated otherwise.
    val onShareClick = remember(shareClick) { ShareButtonControlPanelClick(shareClick) }

    // The visible text and label are fixed literals here, while the other two variants use the
    // share string resource.
    NavigateButton(
        modifier = modifier,
        onClick = onShareClick,
        icon = controlPanelState,
        text = "Share",
        label = "share"
    )
}

@Composable
fun ShareButtonInDropDown(
    modifier: Modifier = Modifier,
    onResult: suspend () -> Intent?,
    screenName: String,
    onClick: (() -> Unit)? = null
) {
    val scope = rememberCoroutineScope()
    val button = remember { mutableStateOf(true) }

    val resolver = ActivityResultContracts.StartActivityForResult()
    // As in the control-panel variant, the listener is rebuilt whenever onClick changes, null
    // included.
    val listener = remember(onClick) { ShareButtonDropDownLauncherResult(onClick, button) }
    val launcher = rememberLauncherForActivityResult(resolver, listener)

    DropdownMenuItem(
        text = { Text(stringResource(id = R.string.share)) },
        onClick = ShareButtonDropDownOnClick(
            screenName, scope, onResult, launcher, LocalContext.current,
            stringResource(id = R.string.share), button
        ),
        leadingIcon = { Icon(Icons.Default.Share, contentDescription = null) },
        enabled = button.value
    )
}
