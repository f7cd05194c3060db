package com.newrelic.feature.accounts

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import app.common.UiState

object AccountsScreenRoutes {

    fun NavGraphBuilder.addUserAndAccountsGraph(
        onBack: () -> Unit,
        onSelect: (accountsList: MinimizedAccountList, userWithAccess: UserWithAccess) -> Unit
    ) {
        // startDestination must equal the route of the composable declared inside, or the graph
        // has no valid start.
        navigation(route = "accounts_list_route", startDestination = "user_and_accounts_destination") {
            composable(
                route = "user_and_accounts_destination",
                deepLinks = listOf(navDeepLink { UserAndAccountsDeepLink.build() }),
                content = {
                    LocalSystemUiController.current.SystemBarsPrimarySurface()

                    UserAndAccountsRoute(
                        onBack = onBack,
                        onSelect = onSelect
                    )
                }
            )
        }
    }

    /**
     * Shows the same UserAndAccountsRoute as addUserAndAccountsGraph. Only the graph route,
     * destination route and deep link differ, so both entry points lead to one screen.
     */
    fun NavGraphBuilder.addOtherUsersGraph(
        onBack: () -> Unit,
        onSelect: (accountsList: MinimizedAccountList, userWithAccess: UserWithAccess) -> Unit
    ) {
        navigation(route = "other_users_list_route", startDestination = "other_users_destination") {
            composable(
                route = "other_users_destination",
                deepLinks = listOf(navDeepLink { OtherUsersDeepLink.build() }),
                content = {
                    LocalSystemUiController.current.SystemBarsPrimarySurface()

                    UserAndAccountsRoute(
                        onBack = onBack,
                        onSelect = onSelect
                    )
                }
            )
        }
    }

    fun NavGraphBuilder.addAdministrationGraph(
        onBack: () -> Unit,
    ) {
        navigation(route = "administration_route", startDestination = "administration_destination") {
            composable(
                route = "administration_destination",
                deepLinks = listOf(navDeepLink { AdministrationDeepLink.build() }),
                content = {
                    LocalSystemUiController.current.SystemBarsPrimarySurface()

                    AdministrationRoute(
                        onBack = onBack
                    )
                }
            )
        }
    }

    fun NavGraphBuilder.addInviteTeammateGraph(
        onBack: () -> Unit,
    ) {
        navigation(route = "invite_teammate_route", startDestination = "invite_teammate_destination") {
            composable(
                route = "invite_teammate_destination",
                deepLinks = listOf(navDeepLink { InviteTeammateDeepLink.build() }),
                content = {
                    LocalSystemUiController.current.SystemBarsPrimarySurface()

                    InviteTeammateRoute(
                        onBack = onBack
                    )
                }
            )
        }
    }

    /**
     * Unlike the other graphs, this adds one destination with no nested graph. Its route is
     * prefixed with accountId, so each id passed in gives a separate destination, and calling this
     * twice with the same id registers the same route twice.
     */
    fun NavGraphBuilder.addBasicUserRestrictedScreen(
        accountId: String,
        onBack: () -> Unit
    ) {
        // This is the only destination here that requests dark system bars. The others use the
        // default.
        composable(
            route = accountId + "/basic_user_restricted_route",
            deepLinks = listOf(navDeepLink { BasicUserRestrictedDeepLink.build(accountId) }),
            content = {
                LocalSystemUiController.current.SystemBarsPrimarySurface(dark = true)

                BasicUserRestrictedRoute(
                    onBack = onBack
                )
            }
        )
    }

    /**
     * The default hiltViewModel() is scoped to the current back stack entry, so each destination
     * gets its own UserAndAccountsViewModel.
     */
    @Composable
    fun UserAndAccountsRoute(
        onBack: () -> Unit,
        onSelect: (accountsList: MinimizedAccountList, userWithAccess: UserWithAccess) -> Unit,
        model: UserAndAccountsViewModel = hiltViewModel()
    ) {
        UserAndAccountsBaseRoute(onBack, onSelect, model)
    }

    /**
     * Takes ready UiState and callbacks and does no view model lookup.
     */
    @Composable
    fun UserAndAccountsScreen(
        uiState: UiState,
        onBack: () -> Unit,
        callbacks: UserAndAccountCallbacks,
    ) {
        UserAndAccountsBaseScreen(uiState, onBack, callbacks)
    }
}
