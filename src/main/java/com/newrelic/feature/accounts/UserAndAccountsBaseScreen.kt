/*
 * Renders the account switcher: a searchable list of users, each with a sticky header above that
 * user's accounts, plus controls to collapse a group, log a user out, pick an account, refresh the
 * list and add a user. UserAndAccountsBaseRoute wraps the view model in a UserAndAccountCallbacks
 * bundle and passes the current UiState to UserAndAccountsBaseScreen, which chooses a loading,
 * error or data view. UserAndAccountsContent builds the grouped list from AccountListHeader and
 * AccountListItem and sends user actions back through the callbacks. The screen owns the refresh
 * spinner flag: a pull sets it, and it is cleared whenever the UiState passed in changes.
 */
package com.newrelic.feature.accounts

import app.account.UserAccountListItem
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.newrelic.core.ui.icon
import com.newrelic.core.ui.navigation.nrSearchTopAppBar
import com.newrelic.theme.icon.composableIcon
import app.icons.IconResource
import app.icons.Icons2
import app.common.Loading
import app.common.UiState

/**
 * Card header for one group of accounts. Tapping anywhere on the row calls onClick, and the arrow
 * shows ExpandLess while the group is expanded and ExpandMore while it is collapsed.
 */
@Composable
fun AccountListHeader(
    title: String,
    subtitle: String?,
    onClick: () -> Unit,
    action: (() -> Unit)?,
    elevation: CardElevation?,
    expanded: Boolean
) {
    // A null elevation falls back to the card's default elevation.
    Card(elevation = elevation ?: CardDefaults.cardElevation()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .padding(start = 4.dp, end = 16.dp)
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (expanded) {
                icon(icon = Icons.Default.ExpandLess, contentDescription = "collapse")
            } else {
                icon(icon = Icons.Default.ExpandMore, contentDescription = "expand")
            }
            // Weight 1 with fill makes the text column take all the width left by the arrow and
            // the button, which pushes the button to the end of the row.
            Column(
                modifier = Modifier
                    .weight(1f, true)
            ) {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium
                )
                // A null or empty subtitle skips both the gap and the second line, so such a
                // header has only one line of text.
                if (!subtitle.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = subtitle,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
            }
            // The button (it logs the group's user out) is shown only when an action is given.
            if (action != null) {
                Button(onClick = action, shape = RoundedCornerShape(size = 10.dp)) {
                    Text("Log out")
                }
            }
        }
    }
}

/**
 * One tappable account row. The whole card calls onSelect with this account.
 */
@Composable
fun AccountListItem(
    account: UserAccountListItem,
    selected: Boolean,
    onSelect: (UserAccountListItem) -> Unit
) {
    Card(
        onClick = { onSelect(account) },
        elevation = CardDefaults.cardElevation()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 16.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The selected row gets an 8 by 32 dp bar in the primary color. Other rows get an
                // 8 dp spacer of the same width, so account names line up in both cases.
                if (selected) {
                    Box(
                        Modifier
                            .size(8.dp, 32.dp)
                            .background(color = MaterialTheme.colorScheme.primary)
                    )
                } else {
                    Spacer(modifier = Modifier.width(8.dp))
                }
                Text(
                    text = account.accountName,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelLarge,
                    modifier = Modifier
                        .padding(start = 8.dp, end = 4.dp)
                        .weight(1f, true)
                )
                // Accounts that are not authorized show a lock icon at the end of the row.
                if (!account.isAuthorized) {
                    composableIcon(
                        modifier = Modifier.width(24.dp),
                        icon = IconResource(Icons2.lock),
                        tint = MaterialTheme.colorScheme.onSecondaryContainer,
                        contentDescription = "lock"
                    )
                }
            }
        }
    }
}

/**
 * Binds the view model to the screen. Each callback changes the model and decides whether and
 * where to navigate.
 */
@Composable
fun UserAndAccountsBaseRoute(
    onBack: () -> Unit,
    onNavigate: (Boolean, String?) -> Unit,
    model: UserAndAccountsViewModel,
) {
    val uiState = model.uiState.value

    // The Boolean passed to onNavigate is true for the two sign-in paths (an unauthorized account,
    // adding a user). It is false when leaving after a switch or after the current user logs out.
    // Only the unauthorized path passes an id; for example, account id 1234 gives onNavigate(true,
    // "1234").
    val callbacks = UserAndAccountCallbacks(
        navigateToAccount = { account ->
            if (account.isAuthorized) {
                model.switchToAccount(account)
                onNavigate(false, null)
            } else {
                // Account needs a sign-in first
                onNavigate(true, account.accountId.toString())
            }
        },
        logoutUserWithId = { userId ->
            model.logoutUser(userId)
            if (model.currentUser?.id == userId) {
                // When the logged-out id matches the model's current user, the screen is left.
                // Logging out any other user reloads the list instead.
                onNavigate(false, null)
            } else {
                model.loadListData()
            }
        },
        showAddUserScreen = { onNavigate(true, null) },
        onRefreshList = { model.loadListData() },
        searchAccounts = { query ->
            model.searchQuery = query
            if (model.itemsMap.isNotEmpty()) {
                // Filtering reuses the already loaded itemsMap and writes the result straight into
                // uiState. Before any data has loaded, the query is only stored.
                model.uiState.value = model.filterItems(model.itemsMap)
            }
        },
    )

    UserAndAccountsBaseScreen(
        uiState = uiState,
        onBack = onBack,
        callbacks = callbacks
    )
}

/**
 * Shows the search bar above a body chosen from uiState. A null callbacks bundle turns every
 * action into a no-op.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserAndAccountsBaseScreen(
    uiState: UiState,
    onBack: () -> Unit,
    callbacks: UserAndAccountCallbacks?
) {
    val pullState = rememberPullToRefreshState()
    // Kept here rather than in the content, so it survives switches between states and can be
    // cleared by the effect below.
    val refreshing = remember { mutableStateOf(false) }

    Surface {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            nrSearchTopAppBar(
                hint = stringResource(2131886118),
                onQueryChange = callbacks?.searchAccounts ?: {},
                icon = Icons2.back,
                iconDescription = stringResource(2131886199),
                onTrailing = onBack,
            )
            // Error shows its own message or a fallback string. Any UiState other than the three
            // handled here leaves only the search bar on screen.
            when (uiState) {
                is Loading -> LoadingScreen(state = LoadingScreenState.LOADING)
                is UserAndAccountsBaseViewModel.UiState.Error -> LoadingScreen(
                    state = LoadingScreenState.ERROR,
                    emptyMessage = uiState.message ?: stringResource(2131886419)
                )
                is UserAndAccountsBaseViewModel.UiState.DataLoaded -> UserAndAccountsContent(
                    itemsMap = uiState.itemsMap,
                    callbacks = callbacks,
                    pullRefreshState = pullState,
                    refreshing = refreshing
                )
                else -> {}
            }
        }

        // Restarts each time a different uiState is passed in, so the spinner started by a pull
        // stops once the refresh produces a new state.
        LaunchedEffect(key1 = uiState) {
            refreshing.value = false
        }
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun UserAndAccountsContent(
    itemsMap: Map<Long, List<UserAccountListItem>>,
    callbacks: UserAndAccountCallbacks?,
    pullRefreshState: PullToRefreshState,
    refreshing: MutableState<Boolean>,
) {
    Surface {
      Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Weight 1 makes the list fill the height left above the add-user button and the bottom
        // inset spacer.
        PullToRefreshBox(
            modifier = Modifier.weight(1f),
            isRefreshing = refreshing.value,
            state = pullRefreshState,
            onRefresh = {
                refreshing.value = true
                callbacks?.onRefreshList?.invoke()
            },
            content = {
                // Ids of the users whose account lists are collapsed
                val collapsedGroups = remember { mutableStateListOf<Long>() }

                LazyColumn(
                    Modifier
                        .background(MaterialTheme.colorScheme.background)
                        .fillMaxWidth()
                        .padding(horizontal = 2.dp)
                ) {
                    // The iteration order of itemsMap sets the group order. Each group emits one
                    // sticky header, then one lazy item per account.
                    itemsMap.forEach { (groupKey, items) ->
                        stickyHeader {
                            // Header text comes from the group's first account: its email becomes
                            // the title, and "Staging" becomes the subtitle when it is a staging
                            // account. An empty group falls back to the key; for example, key 42
                            // gives the title 42, no subtitle and a logout that does nothing.
                            val first = items.firstOrNull()
                            val subtitle = if (first != null && first.isStaging) "Staging" else null
                            val title = first?.email ?: groupKey.toString()
                            val expanded = !collapsedGroups.contains(groupKey)
                            // Remembered per group key. The lambda reads the shared
                            // collapsedGroups list at click time, so each tap adds or removes that
                            // key, and the header and rows then recompose.
                            val onToggle: () -> Unit = remember(groupKey) {
                                {
                                    if (collapsedGroups.contains(groupKey)) {
                                        collapsedGroups.remove(groupKey)
                                    } else {
                                        collapsedGroups.add(groupKey)
                                    }
                                }
                            }
                            // A logout action is always passed here, so every header shows the
                            // button. It logs out the userId of the group's first account.
                            AccountListHeader(
                                title = title,
                                subtitle = subtitle,
                                onClick = onToggle,
                                action = {
                                    if (first != null) {
                                        callbacks?.logoutUserWithId?.invoke(first.userId)
                                    }
                                },
                                elevation = null,
                                expanded = expanded
                            )
                        }
                        // Slots are emitted even for collapsed groups. A collapsed group of 3
                        // accounts keeps 3 lazy items that compose nothing.
                        items(items.size) { idx ->
                            val account = items[idx]
                            if (!collapsedGroups.contains(groupKey)) {
                                // The selected mark follows the account's isCurrent flag, not any
                                // choice made on this screen.
                                AccountListItem(
                                    account = account,
                                    selected = account.isCurrent,
                                    onSelect = { callbacks?.navigateToAccount?.invoke(account) })
                            }
                        }
                    }
                }
            },
        )
        // Adds another user: opens the login flow.
        Button(
            modifier = Modifier.fillMaxWidth(.9f),
            onClick = callbacks?.showAddUserScreen ?: {},
            shape = RoundedCornerShape(10.dp),
        ) {
            Text(stringResource(R.string.add_new_user))
        }
        // Reserves the height of the bottom safe-drawing inset, so the button stays clear of the
        // system bars.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.safeDrawing))
      }
    }
}
