package com.newrelic.feature.accounts.ui.otherusers

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import app.icons.Icons2
import com.newrelic.core.account.entity.User
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.feature.login.webview.LoginWebViewConfig
import state.Loading
import state.ScreenState

/**
 * Draws a top app bar with back navigation above a body chosen by the view state.
 */
@Composable
fun OtherUsersScreenContent(
    onBack: () -> Unit,
    viewState: ScreenState,
    onLoginClick: suspend (User.AuthenticationDomain) -> Pair<String?, LoginWebViewConfig?>,
    onSwitchClick: (Boolean, User.AuthenticationDomain?) -> Unit
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        nrTopAppBar(
            title = stringResource(id = app.R.string.navItem_otherUsers_title),
            navigationIcon = Icons2.backIcon,
            navigationIconContentDescription = stringResource(
                id = app.R.string.navItem_common_backNavContentDescription
            ),
            onBack = onBack
        )
        // Loaded data shows the domain list. An error shows its message, or the generic error
        // string when the message is null. Loading shows the loading screen. Any other state
        // leaves only the app bar.
        when(viewState) {
            is UiState.DataLoaded -> OtherUsersContent(
                users = viewState.listItems,
                onLoginClick = onLoginClick,
                onSwitchClick = onSwitchClick
            )

            is UiState.Error -> LoadingScreen(
                state = LoadingScreenState.ERROR,
                errorMessage = viewState.message ?: stringResource(
                    id = app.R.string.common_screen_errorState_message
                )
            )

            Loading -> LoadingScreen(state = LoadingScreenState.LOADING)
            else -> {}
        }
    }
}
