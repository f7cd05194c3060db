package com.newrelic.feature.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import com.newrelic.theme.NrTheme

@Composable
@Suppress("LongParameterList")
internal fun SettingsScreen(
    modifier: Modifier = Modifier,
    event: Lifecycle.Event,
    onBackClick: () -> Unit,
    onFirstActionClick: () -> Unit,
    onSecondActionClick: () -> Unit,
    onThirdActionClick: () -> Unit,
    onFourthActionClick: () -> Unit,
    onFifthActionClick: () -> Unit,
    onSixthActionClick: () -> Unit
) {
    // Keyed on Unit, so the open event is dispatched once each time this screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        dispatch(SettingsSideEffect.OpenScreenSideEffect())
    }

    // Arguments are positional and their order differs from this function's parameter list, with
    // onBackClick before modifier.
    NrTheme { settingsScreenBody(onBackClick, modifier, onFirstActionClick, onSecondActionClick, onThirdActionClick, onFourthActionClick, onFifthActionClick, onSixthActionClick) }
}

@Composable
@SuppressWarnings("LongParameterList")
fun SettingsRoute(
    onFirstClick: () -> Unit,
    onThirdClick: () -> Unit,
    onSecondClick: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Holds the latest lifecycle event of the hosting owner
    val lifecycleEvent: MutableState<Lifecycle.Event> = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    // Keyed on lifecycle, so the observer is disposed and registered again when the hosting owner
    // changes.
    DisposableEffect(lifecycle) { observeAsStateEffect(lifecycle, lifecycleEvent) }
    // Reading the state here makes SettingsRoute recompose on every lifecycle event it records.
    val event = lifecycleEvent.value

    // onSecondClick is passed before onThirdClick, unlike their order in this signature.
    NrTheme { settingsRouteBody(event, onFirstClick, onSecondClick, onThirdClick, context) }
}

@Composable
fun SettingsContent(
    modifier: Modifier = Modifier,
    onPrimaryActionClick: () -> Unit,
    onFirstActionClick: () -> Unit,
    onThirdActionClick: () -> Unit,
    onFourthActionClick: () -> Unit,
    onSecondaryActionClick: () -> Unit,
    onVersionClick: () -> Unit
) {
    val context = LocalContext.current
    NrTheme {
        // Positional order differs from the parameters: the secondary action comes third and
        // onFirstActionClick last.
        settingsContentBody(
            modifier,
            onPrimaryActionClick,
            onSecondaryActionClick,
            onThirdActionClick,
            onFourthActionClick,
            onVersionClick,
            context,
            onFirstActionClick
        )
    }
}
