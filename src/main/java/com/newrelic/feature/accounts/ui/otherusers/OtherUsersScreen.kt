package com.newrelic.feature.accounts.ui.otherusers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.account.entity.User
import com.newrelic.core.ui.NrBackground
import com.newrelic.feature.accounts.R
import kotlinx.coroutines.launch
import state.ApmErrorTraceConfig

/**
 * Header, divider and one row per domain. A tap chooses login or switch from connectivity at that
 * moment.
 */
@Composable
fun OtherUsersContent(
    users: List<User.AuthenticationDomain>,
    onLoginClick: suspend (User.AuthenticationDomain) -> Unit,
    onSwitchClick: suspend (User.AuthenticationDomain) -> Unit,
    ) {
    // Create a scope coroutines
    val scope = rememberCoroutineScope()
    // Read here because a composition local cannot be read inside the click lambda.
    val context = LocalContext.current

    Text(
        text = stringResource(R.string.choose_user_account),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = .60f),
        style = MaterialTheme.typography.titleSmall,
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp)
    )
    Divider(
        modifier = Modifier.height(2.dp)
    )
    LazyColumn(modifier = Modifier
        .background(MaterialTheme.colorScheme.background)
        .fillMaxWidth()
        .padding(horizontal = 2.dp) ) {
        items(users) { item ->
            OtherUsersListItem(item) {
                // Connectivity is checked on each tap, not at composition. Online goes to
                // onLoginClick and offline goes to onSwitchClick.
                if (AndroidNetworkUtils.hasInternetConnection(context))
                    // The coroutine belongs to this composable's scope, so leaving composition
                    // cancels an unfinished call. Each tap starts its own coroutine.
                    scope.launch { // <--- call suspend function using custom scope
                        onLoginClick(item)
                    }
                else
                    scope.launch {
                        onSwitchClick(item)
                    }
            }
        }
    }

    // Reserves the bottom safe-drawing inset height after the list.
    Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.safeDrawing))
}

/**
 * One tappable row per domain. onClick receives the same domain the row displays.
 */
@Composable
fun OtherUsersListItem(
    domain: User.AuthenticationDomain,
    onClick: (User.AuthenticationDomain) -> Unit
) {
    // clickable comes after fillMaxWidth, so the whole row width takes taps.
    Card(  modifier = Modifier
            .fillMaxWidth()
            .clickable {
            onClick(domain)
        },
        shape = RoundedCornerShape(0.dp), // No rounded corners
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 0.dp,
            pressedElevation = 4.dp
        ),
        content = {
            Box (
                modifier = Modifier.padding(16.dp)
            ) {
                Column (
                    verticalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // Both boxes take weight 1f, so they share the column's height equally.
                    Box( contentAlignment = Alignment.CenterStart,
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            text = domain.authenticationDomainName,
                            style = MaterialTheme.typography.titleLarge
                        )
                    }
                    Spacer(modifier = Modifier.size(16.dp))
                    Box( contentAlignment = Alignment.CenterStart,
                        modifier = Modifier.weight(1f)
                    ) {
                        // Fixed label, the same for every domain.
                        Text(
                            text = "full access",
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = .60f),
                            textAlign = TextAlign.Left,
                        )
                    }
                }
            }
        }
    )
}

/**
 * Login clicks go to the view model. Switch clicks are passed up to the caller.
 */
@Composable
fun OtherUsersRoute(
    onBack: () -> Unit,
    onSwitchClick: suspend (User.AuthenticationDomain) -> Unit,
    viewModel: OtherUsersViewModel = hiltViewModel(),
    ) {
    OtherUsersScreen(
        uiState = viewModel.uiState.value,
        onBack = onBack,
        onLoginClick = viewModel::onItemClicked,
        onSwitchClick = onSwitchClick
        )
}

@Composable
fun OtherUsersScreen(
    uiState: ApmErrorTraceConfig,
    onBack: () -> Unit,
    onLoginClick: suspend (User.AuthenticationDomain) -> Unit,
    onSwitchClick: suspend (User.AuthenticationDomain) -> Unit,
) {
    NrBackground(content = {
        when (uiState) {
            is `UiState$DataLoaded` -> {
                OtherUsersContent(
                        users = uiState.listItems,
                        onLoginClick = onLoginClick,
                        onSwitchClick = onSwitchClick
                )
            }
            is `UiState$Error` -> {
                // The single OK button calls onBack and leaves the screen, and no retry is
                // offered.
                InitScreen(
                    content = {
                        Image(
                            painter = painterResource(id = R.drawable.ic_connection_error),
                            contentDescription = "",
                            Modifier.size(128.dp)
                        )
                        Text(
                            text = uiState.message,
                            Modifier.padding(top = 16.dp),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    },
                    showSingleButton = true,
                    positiveButtonText = stringResource(R.string.ok),
                    onPositiveClick = onBack
                )
            }
        }
    })
}
