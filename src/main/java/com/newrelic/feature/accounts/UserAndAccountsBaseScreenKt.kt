/*
 * Builds the Compose UI for the users-and-accounts screen. The route reads a UiState from the view
 * model and wraps view model actions into a UserAndAccountCallbacks bundle. It passes both to the
 * base screen, which creates a pull-to-refresh state and draws the content inside NrBackground.
 * The content stacks a refreshable list above a full-width add-user button and a bottom-inset
 * spacer. The header and the list items are drawn as square-cornered cards that lie flat at rest
 * and lift only while pressed.
 */
package com.newrelic.feature.accounts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.UserAccountListItem
import app.common.UiState
import com.newrelic.core.ui.NrBackground
import com.newrelic.core.ui.list.PullToRefreshLayout

/**
 * The header uses surfaceVariant as its container colour, while list items use surface, so the
 * header stands apart from the rows beneath it. Its default elevation is 0dp at rest and 4dp when
 * pressed; isEnabled and both click handlers are passed unchanged to the inner content.
 */
@Composable
fun AccountListHeader(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    onAction: () -> Unit,
    elevation: CardElevation = CardDefaults.elevatedCardElevation(
        defaultElevation = 0.dp,
        pressedElevation = 4.dp
    ),
    isEnabled: Boolean
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(CornerSize(0.dp)),
        elevation = elevation,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        )
    ) {
        AccountListHeaderContent(
            onClick = onClick,
            isEnabled = isEnabled,
            onAction = onAction,
            title = title,
            subtitle = subtitle
        )
    }
}

@Composable
fun AccountListItem(
    account: UserAccountListItem,
    isAuthorized: Boolean,
    onSelect: (UserAccountListItem) -> Unit,
    elevation: CardElevation = CardDefaults.elevatedCardElevation(
        defaultElevation = 0.dp,
        pressedElevation = 4.dp
    )
) {
    // The whole card is the click target, and a tap hands back the same account item this card was
    // built from.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onSelect(account)
            },
        shape = RoundedCornerShape(CornerSize(0.dp)),
        elevation = elevation,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        AccountListItemContent(isAuthorized, account)
    }
}

@Composable
fun UserAndAccountsBaseRoute(
    onBack: () -> Unit,
    onNavigate: (String, Boolean?) -> Unit,
    model: UserAndAccountsViewModel
) {
    // The view model exposes a MutableState holding a UiState; reading its value below subscribes
    // this route to recomposition when the UiState changes.
    val uiState: UiState = model.uiState.value

    // The callbacks are rebuilt on every recomposition. Only showAddUserScreen is wrapped in
    // remember, keyed on onNavigate, so its lambda identity stays the same until onNavigate
    // changes. It navigates to NR_ADD_USER with a null flag. The list variant of add-account
    // passes the item's isAuthorized value to the view model, while the plain variant passes
    // nothing.
    val callbacks = UserAndAccountCallbacks(
        showAccountScreen = { account -> model.onSelectAccount(account, onNavigate) },
        showUserScreen = { user -> model.onSelectUser(user, onNavigate) },
        showAddUserScreen = remember(onNavigate) {
            { onNavigate(NR_ADD_USER, null) }
        },
        showAddAccountScreen = { model.showAddAccount() },
        showAddAccountScreenFromList = { listItem: UserAccountListItem ->
            model.showAddAccount(listItem.isAuthorized)
        },
    )
    UserAndAccountsBaseScreen(
        uiState = uiState,
        onBack = onBack,
        callbacks = callbacks
    )
}

@Composable
fun UserAndAccountsBaseScreen(
    uiState: UiState,
    onBack: () -> Unit,
    callbacks: UserAndAccountCallbacks
) {
    // The pull-to-refresh state is created here, outside the NrBackground content lambda, and then
    // passed down to the content.
    val pullToRefreshState = rememberPullToRefreshState()
    NrBackground(
        content = {
            UserAndAccountsBaseScreenContent(
                uiState = uiState,
                pullToRefreshState = pullToRefreshState,
                callbacks = callbacks,
                onBack = onBack
            )
        }
    )
}

@Composable
fun UserAndAccountsContent(
    itemsMap: Map<String, List<UserAccountListItem>?>,
    callbacks: UserAndAccountCallbacks?,
    pullToRefreshState: PullToRefreshState
) {
    Column(
        modifier = Modifier.background(color = MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the list all the column height left over, which keeps the button and
        // the spacer pinned at the bottom. onRefresh is remembered per callbacks instance, and it
        // does nothing when callbacks or its refreshData is null.
        PullToRefreshLayout(
            modifier = Modifier.weight(1f),
            state = pullToRefreshState,
            onRefresh = remember(callbacks) {
                {
                    callbacks?.refreshData?.invoke()
                }
            },
            content = {
                UserAndAccountsContentList(
                    itemsMap = itemsMap,
                    callbacks = callbacks
                )
            }
        )
        // The button fills 90% of the width, and it falls back to a no-op click when no callbacks
        // are supplied.
        Button(
            modifier = Modifier.fillMaxWidth(.9f),
            onClick = callbacks?.showAddUserScreen ?: {}, // Show Add User screen
            shape = RoundedCornerShape(10.dp),
            content = UserAndAccountsBaseScreenComposables.addUserButtonContent
        )
        // The spacer is as tall as the bottom safe-drawing inset, so the button sits above system
        // bars such as the navigation bar.
        Spacer(
            modifier = Modifier.windowInsetsBottomHeight(
                insets = WindowInsets.safeDrawing
            )
        )
    }
}
