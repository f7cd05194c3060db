/*
 * Registers the accounts feature's navigation on a NavGraphBuilder: four nested graphs that each
 * wrap a single start destination, plus one standalone screen whose route is built from an account
 * id. Each destination first colours the system bars through SystemBarsPrimarySurface and then
 * renders its route composable, passing the caller's callbacks through unchanged. So navigation
 * logic stays with the caller, and these builders only wire routes, deep links and callbacks.
 * UserAndAccountsRoute and UserAndAccountsScreen are thin wrappers that forward to the base route
 * and the base screen.
 */
package com.newrelic.feature.accounts

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import androidx.compose.material3.MaterialTheme
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.accounts.ui.administration.AdministrationRoute
import com.newrelic.feature.accounts.ui.basicuserrestricted.BasicUserRestrictedScreen
import com.newrelic.feature.accounts.ui.inviteteammate.InviteTeammateRoute
import com.newrelic.core.account.entity.User
import com.newrelic.feature.accounts.ui.otherusers.OtherUsersRoute

object AccountsScreenRoutes {

    /** The accounts list, where the user switches account or user; the account selectors open it too. */
    const val SWITCH_ROUTE = "accounts_list_route"
    /**
     * Both aliases hold the same string as SWITCH_ROUTE, so navigating to any of the three opens
     * the same graph, and renaming SWITCH_ROUTE moves all three.
     */
    const val SWITCH_ACCOUNTS_ROUTE = SWITCH_ROUTE
    const val SWITCH_ACCOUNT_SELECTOR_ROUTE = SWITCH_ROUTE

    fun NavGraphBuilder.addUserAndAccountsGraph(
        onBack: () -> Unit,
        onSelect: (addUser: Boolean, accountId: String?) -> Unit
    ) {
        navigation(route = SWITCH_ROUTE, startDestination = "user_and_accounts_destination") {
            // This route string must match the startDestination above; otherwise navigating to
            // SWITCH_ROUTE has no child destination to open.
            composable(
                route = "user_and_accounts_destination",
                deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.userAndAccountsLink }),
                content = {
                    SystemBarsPrimarySurface()

                    UserAndAccountsRoute(
                        onBack = onBack,
                        onSelect = onSelect
                    )
                }
            )
        }
    }

    /**
     * Shows the other authentication domains of the user (OtherUsersRoute). A tap logs in through
     * the view model: the web login when the domain's user has no stored token, else onSwitchClick.
     */
    fun NavGraphBuilder.addOtherUsersGraph(
        onBack: () -> Unit,
        onSwitchClick: (Boolean, User.AuthenticationDomain?) -> Unit
    ) {
        // The graph route and the start destination are different strings, and callers navigate to
        // the graph route. The inner composable's route must equal startDestination.
        navigation(route = "other_users_list_route", startDestination = "other_users_destination") {
            composable(
                route = "other_users_destination",
                deepLinks = listOf(navDeepLink(OtherUsersGraphDeepLink)),
                content = {
                    SystemBarsPrimarySurface()

                    OtherUsersRoute(
                        onBack = onBack,
                        onSwitchClick = onSwitchClick
                    )
                }
            )
        }
    }

    fun NavGraphBuilder.addAdministrationGraph(
        onBack: () -> Unit,
    ) {
        // Same shape as the other graphs; here onBack reaches the screen under the parameter name
        // onNavigateBack.
        navigation(route = "administration_route", startDestination = "administration_destination") {
            composable(
                route = "administration_destination",
                deepLinks = listOf(navDeepLink(AdministrationGraphDeepLink)),
                content = {
                    SystemBarsPrimarySurface()

                    AdministrationRoute(
                        onNavigateBack = onBack
                    )
                }
            )
        }
    }

    fun NavGraphBuilder.addInviteTeammateGraph(
        onBack: () -> Unit,
    ) {
        // Callers enter through invite_teammate_route, which opens invite_teammate_destination as
        // its start.
        navigation(route = "invite_teammate_route", startDestination = "invite_teammate_destination") {
            composable(
                route = "invite_teammate_destination",
                deepLinks = listOf(navDeepLink(InviteTeammateGraphDeepLink)),
                content = {
                    SystemBarsPrimarySurface()

                    InviteTeammateRoute(
                        onBackClick = onBack
                    )
                }
            )
        }
    }

    /**
     * Unlike the builders above, this adds a single destination with no wrapping graph. For
     * example, accountId "123" gives the route "123/basic_user_restricted_route", so each account
     * id needs its own call.
     */
    fun NavGraphBuilder.addBasicUserRestrictedScreen(
        accountId: String,
        onBack: () -> Unit
    ) {
        // dark = true makes the bars take the primary colour instead of the surface colour.
        composable(
            route = accountId + "/basic_user_restricted_route",
            deepLinks = listOf(navDeepLink(BasicUserRestrictedDeepLink(accountId))),
            content = {
                SystemBarsPrimarySurface(dark = true)

                BasicUserRestrictedScreen(
                    onBackClick = onBack
                )
            }
        )
    }

    /**
     * When model is omitted, hiltViewModel() supplies it, scoped to the current back stack entry
     * inside a navigation destination. Passing a model skips that lookup.
     */
    @Composable
    fun UserAndAccountsRoute(
        onBack: () -> Unit,
        onSelect: (addUser: Boolean, accountId: String?) -> Unit,
        model: UserAndAccountsViewModel = hiltViewModel()
    ) {
        UserAndAccountsBaseRoute(onBack, onSelect, model)
    }

    /**
     * This wrapper takes state and callbacks directly, with no view model, so it renders whatever
     * UiState it is given.
     */
    @Composable
    fun UserAndAccountsScreen(
        uiState: app.common.UiState,
        onBack: () -> Unit,
        callbacks: UserAndAccountCallbacks,
    ) {
        UserAndAccountsBaseScreen(uiState, onBack, callbacks)
    }
}

/**
 * Gives the system bars the theme's surface colour (the primary colour when [dark]) while an
 * accounts screen shows, with icons that contrast with it.
 */
@Composable
private fun SystemBarsPrimarySurface(dark: Boolean = false) {
    // The controller is remembered across recompositions, but the colour call below runs on every
    // recomposition.
    val systemUiController = rememberSystemUiController()
    // The colour is read from MaterialTheme, so it follows whichever theme wraps the destination.
    val color = if (dark) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface
    // With accompanist's default, the bar icons turn dark when the colour's luminance is above
    // 0.5.
    systemUiController.setSystemBarsColor(color)
}
