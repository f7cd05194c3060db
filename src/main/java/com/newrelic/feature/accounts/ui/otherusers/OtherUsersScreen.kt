/*
 * Shows the list of other authentication domains a user can log in to or switch to.
 * OtherUsersRoute gets a view model from Hilt, reads its current state and builds the login action
 * from it, then passes both to OtherUsersScreen. OtherUsersScreen takes only plain state and
 * callbacks, and draws its content on the shared NrBackground. OtherUsersContent lays out a
 * header, a divider and a lazy list, and OtherUsersListItem draws one tappable domain card.
 */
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
import com.newrelic.feature.login.webview.LoginWebViewConfig
import com.newrelic.core.ui.NrBackground
import com.newrelic.feature.accounts.R
import kotlinx.coroutines.launch
import state.ApmErrorTraceConfig

/**
 * Lays out a header, divider and list for the given domains; it emits these as siblings, so the
 * caller's layout decides how they stack.
 */
@Composable
fun OtherUsersContent(
    users: List<User.AuthenticationDomain>,
    onLoginClick: suspend (User.AuthenticationDomain) -> Pair<String?, LoginWebViewConfig?>,
    onSwitchClick: (Boolean, User.AuthenticationDomain?) -> Unit,
    ) {
    // Create a scope coroutines
    val scope = rememberCoroutineScope()
    // The context is read here during composition and passed on to the list body along with the
    // scope.
    val context = LocalContext.current

    // Dimmed to 60% alpha on the page background, so the header reads as a section label rather
    // than a row.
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
    // One row per domain: a tap logs in to it (the web login when it has no stored token).
    LazyColumn(modifier = Modifier
        .background(MaterialTheme.colorScheme.background)
        .fillMaxWidth()
        .padding(horizontal = 2.dp) ) {
        // OtherUsersContentBody returns a builder that is applied to this LazyListScope. The
        // coroutine scope it receives lets click handlers start the suspend onLoginClick, and
        // Compose cancels that scope when this composable leaves the composition.
        OtherUsersContentBody(users, scope, onLoginClick, onSwitchClick, context)(this)
    }

    // Reserves space equal to the bottom safe-drawing inset, so the last row is not drawn under
    // the system bars.
    Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.safeDrawing))
}

@Composable
fun OtherUsersListItem(
    domain: User.AuthenticationDomain,
    onClick: (User.AuthenticationDomain) -> Unit
) {
    // The whole card is the tap target and passes its own domain back, so the caller needs no
    // index lookup. The zero resting elevation rising to 4dp on press is the only press feedback
    // set here.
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
                    Box( contentAlignment = Alignment.CenterStart,
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            text = domain.domainName,
                            style = MaterialTheme.typography.titleLarge
                        )
                    }
                    Spacer(modifier = Modifier.size(16.dp))
                    // Both boxes take weight(1f), so when the column has a bounded height they
                    // share the leftover space equally.
                    Box( contentAlignment = Alignment.CenterStart,
                        modifier = Modifier.weight(1f)
                    ) {
                        // This label is a fixed literal, not a localized resource, and it is the
                        // same for every domain whatever its real access.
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

@Composable
fun OtherUsersRoute(
    onBack: () -> Unit,
    onSwitchClick: (Boolean, User.AuthenticationDomain?) -> Unit,
    viewModel: OtherUsersViewModel = hiltViewModel(),
    ) {
    // The state value is read during composition, and onLoginClick is built from the same view
    // model that supplies the state.
    OtherUsersScreen(
        uiState = viewModel.uiState.value,
        onBack = onBack,
        onLoginClick = OtherUsersLoginAction(viewModel),
        onSwitchClick = onSwitchClick
        )
}

@Composable
fun OtherUsersScreen(
    uiState: ApmErrorTraceConfig,
    onBack: () -> Unit,
    onLoginClick: suspend (User.AuthenticationDomain) -> Pair<String?, LoginWebViewConfig?>,
    onSwitchClick: (Boolean, User.AuthenticationDomain?) -> Unit,
) {
    // Wrapping the content in NrBackground gives this screen the shared app background behind its
    // content.
    NrBackground(content = {
        OtherUsersScreenContent(
            onBack = onBack,
            viewState = uiState,
            onLoginClick = onLoginClick,
            onSwitchClick = onSwitchClick
        )
    })
}
