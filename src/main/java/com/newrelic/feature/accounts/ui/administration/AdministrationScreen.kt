/*
 * Shows a screen explaining that account administration happens on the website, with a button that
 * opens it. The route wires the stateless screen to the view model: a tap calls openLink, which
 * later publishes a link in the view model's state. A LaunchedEffect keyed on that state opens the
 * url in the default browser and clears it. Control thus runs from screen to view model to state
 * to effect to browser.
 */
package com.newrelic.feature.accounts.ui.administration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ext.openLinkInDefaultBrowser
import androidx.compose.ui.unit.dp

import app.icons.Icons2

import compose2.ComposeStability

import com.newrelic.core.ui.button.NavigateButton
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.feature.accounts.R

@Composable
fun AdministrationRoute(
    onNavigateBack: () -> Unit,
    viewModel: AdministrationViewModel = hiltViewModel(),
) {
    // Read here because LocalContext.current can only be read during composition, not inside the
    // effect's coroutine.
    val context = LocalContext.current
    AdministrationScreen(
        onNavigateBack = onNavigateBack,
        onOpenWebpage = viewModel::openLink,
        state = viewModel.state.value,
    )
    // A published link opens in the default browser once; the state is then set back to null, so
    // a recomposition or a recreated screen does not open it again and the next tap does.
    val state = viewModel.state.value
    // The effect restarts whenever the state value changes; clearing it to null restarts it once
    // more, and the type check below makes that run do nothing.
    LaunchedEffect(state) {
        if (state is AdministrationViewModel.State.OpenLink) {
            context.openLinkInDefaultBrowser(state.url)
            viewModel.state.value = null
        }
    }
}

/**
 * Stateless: it only draws and reports taps through the two callbacks, so it can be shown without
 * a view model.
 */
@Composable
fun AdministrationScreen(
    onNavigateBack: () -> Unit,
    onOpenWebpage: () -> Unit,
    state: ComposeStability?,
) {
    Surface {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            nrTopAppBar(
                title = stringResource(R.string.checkbox_only_open_account_administration),
                icon = Icons2.SUPPORTED_ACCOUNT,
                iconDescription = stringResource(R.string.alert_back),
                onNavigate = onNavigateBack,
            )

            Spacer(modifier = Modifier.size(32.dp))

            Text(
                text = "Adding, removing or deleting users and accounts is all performed on the main website.\n\nTap the button below to take you to the administration screen for the current account.\n\nYou will need to sign-in on the website to access the administration page.",
                color = MaterialTheme.colorScheme.onSurface,
            )

            Spacer(modifier = Modifier.size(32.dp))

            // The tap does not open the browser directly; openLink fills the state asynchronously
            // and the route's effect then opens the url.
            NavigateButton(
                text = "Open administration webpage",
                label = "Open administration webpage",
                onClick = { onOpenWebpage() }
            )
        }
    }
}
