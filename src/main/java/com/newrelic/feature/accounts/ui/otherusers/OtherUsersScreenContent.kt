/*
 * Renders the other-users screen as a column: a top app bar whose navigation calls onBack,
 * followed by a body chosen from the view state. The login and switch callbacks are not used here.
 * They are handed on to OtherUsersContent only when data has loaded, so no row clicks exist in the
 * loading or error states.
 */
package com.newrelic.feature.accounts.ui.otherusers

import state.ApmErrorTraceConfig
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.newrelic.feature.accounts.R
import app.icons.Icons2
import com.newrelic.core.account.entity.User
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.feature.login.webview.LoginWebViewConfig

@Composable
fun OtherUsersScreenContent(
    onBack: () -> Unit,
    viewState: ApmErrorTraceConfig,
    onLoginClick: suspend (User.AuthenticationDomain) -> Pair<String?, LoginWebViewConfig?>,
    onSwitchClick: (Boolean, User.AuthenticationDomain?) -> Unit
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        nrTopAppBar(
            title = stringResource(id = R.string.navItem_otherUsers_title),
            icon = Icons2.back,
            iconDescription = stringResource(
                id = R.string.navItem_common_backNavContentDescription
            ),
            onNavigate = onBack
        )
        // Loaded data shows the domain list. An error shows its message, or the generic error
        // string when the message is empty. Loading shows the loading screen. Any other state
        // leaves only the app bar.
        when(viewState) {
            is `UiState$DataLoaded` -> OtherUsersContent(
                users = viewState.listItems,
                onLoginClick = onLoginClick,
                onSwitchClick = onSwitchClick
            )

            is `UiState$Error` -> LoadingScreen(
                state = LoadingScreenState.ERROR,
                emptyMessage = viewState.message.ifEmpty {
                    // stringResource can be called inside this lambda because ifEmpty is inline,
                    // so the call still runs in the composable's scope.
                    stringResource(id = R.string.common_screen_errorState_message)
                }
            )

            // Loading is matched by equality rather than with is, so it is compared as a single
            // object instance.
            `UiState$Loading` -> LoadingScreen(state = LoadingScreenState.LOADING)
            else -> {}
        }
    }
}
