/*
 * Registers the explorer section's destinations on one NavGraphBuilder, in this order: a
 * basic-user restricted screen, the entity-type instance list, the entity detail graphs and the
 * generic entity detail graph. All four registrations share the constructor's scaffold state,
 * window size class, back callback and NavHostController. The lambdas handed to them run only
 * later, when a screen fires them. Each one builds a route string and calls navigate on the shared
 * controller. For example, goToHostNetwork with appId 42 and GUID "a/b" goes to
 * host_network_route/42/a%2Fb, while the Site variants append ?time= followed by the mmpyy value.
 */
package com.newrelic.rpm.compose.navigation

import Z9.n
import android.net.Uri
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.feature.accounts.addBasicUserRestrictedScreen
import com.newrelic.feature.explorer.entitydetail.genericentitydetail.EntityDetailNavRoutes
import com.newrelic.feature.explorer.entitytypeinstances.navigation.addEntityTypeInstanceListGraph
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.runBlocking

/**
 * The callbacks built in invoke capture navController and accountProvider and read them each time
 * they fire, which is after invoke has returned.
 */
internal class NrNavHostKt_NrNavHost_1_23(
    private val detailContent: n<*, *, *, *, *, *>,
    private val scaffoldState: ScaffoldState,
    private val windowSizeClass: WindowSizeClass,
    private val navController: NavHostController,
    private val accountProvider: AccountProvider,
    private val onBack: Function0<Unit?>,
    private val onItemSelected: Function1<*, *>,
    private val showDetails: Boolean
) : Function1<NavGraphBuilder, Unit> {
    /**
     * In the generic graph's callbacks, entity GUIDs and NRQL text go through Uri.encode so
     * reserved characters such as '/' or '?' stay inside one path segment, as does accountName.
     * appId, goalId, accountId and sharedPrefName are inserted as given.
     */
    override fun invoke(builder: NavGraphBuilder) {
        // The "explorer" string here is the same parent value passed to the detail navigation, to
        // addEntityDetailGraphs and to the generic graph, so renaming it means changing all four
        // places.
        addBasicUserRestrictedScreen(builder, "explorer", onBack)

        // This is the selection handler for the instance list. It ignores its first argument and
        // always opens detail with the entity type fixed to "HOST_ENTITY".
        val onEntitySubNavigation = { _: String?, entityGuid: String ->
            // Account and user lookups fall back to null on failure
            val account = try {
                // runBlocking holds the calling thread until getCurrentAccount returns. Any
                // Exception turns into a null account instead of stopping the navigation.
                runBlocking { accountProvider.getCurrentAccount() }
            } catch (e: Exception) {
                // A null account is still forwarded to navigateToEntityDetail.
                null
            }
            val user = try {
                // The user lookup starts only after the account lookup has finished. It fails on
                // its own, so a failed user lookup still keeps a resolved account.
                runBlocking { accountProvider.getCurrentUser() }
            } catch (e: Exception) {
                // A null user is passed on just like a null account.
                null
            }

            EntityDetailNavigation.navigateToEntityDetail(
                navController = navController,
                parentDestination = "explorer",
                entityGuid = entityGuid,
                entityType = "HOST_ENTITY",
                account = account,
                user = user
            )
        }

        // The list receives the local handler above, not the constructor's onItemSelected, so
        // every selection from it goes through the account and user lookups.
        addEntityTypeInstanceListGraph(
            builder = builder,
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            onBack = onBack,
            onItemSelected = onEntitySubNavigation
        )

        // The constructor's onItemSelected, detailContent and showDetails are forwarded unchanged.
        // This call must see the same builder before the generic graph is added to it.
        addEntityDetailGraphs(
            builder = builder,
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            parentDestination = "explorer",
            navController = navController,
            onItemSelected = onItemSelected,
            detailContent = detailContent,
            onBack = onBack,
            showDetails = showDetails
        )

        // Add generic entity detail graph
        EntityDetailNavRoutes.addGenericEntityDetailGraph(
            builder = builder,
            parentRoute = "explorer",
            onItemSelected = onItemSelected,
            goToHostNetworkNRQL = { appId, entityGuid ->
                navController.navigate(
                    route = "host_nrql_route/network/${appId}/${Uri.encode(entityGuid)}"
                )
            },
            goToHostNetwork = { appId, entityGuid ->
                navController.navigate(
                    route = "host_network_route/${appId}/${Uri.encode(entityGuid)}"
                )
            },
            goToHostStorage = { appId, entityGuid ->
                navController.navigate(
                    route = "host_storage_route/${appId}/${Uri.encode(entityGuid)}"
                )
            },
            goToHostStorageNRQL = { appId, entityGuid ->
                navController.navigate(
                    route = "host_nrql_route/storage/${appId}/${Uri.encode(entityGuid)}"
                )
            },
            goToHostCPUMemory = { appId, entityGuid ->
                navController.navigate(
                    route = "host_cpu_memory_route/${appId}/${Uri.encode(entityGuid)}"
                )
            },
            goToHostCPUMemoryNRQL = { appId, entityGuid ->
                navController.navigate(
                    route = "host_nrql_route/cpu/${appId}/${Uri.encode(entityGuid)}"
                )
            },
            goToHostNetworkSite = { goalId, mmpyy ->
                navController.navigate(route = "host_network_route/$goalId?time=$mmpyy")
            },
            goToHostStorageSite = { goalId, mmpyy ->
                navController.navigate(route = "host_storage_route/$goalId?time=$mmpyy")
            },
            goToHostCPUMemorySite = { goalId, mmpyy ->
                navController.navigate(route = "host_cpu_memory_route/$goalId?time=$mmpyy")
            },
            navigateToPhonesScreen = { nrql, accountId, accountName, sharedPrefName ->
                navController.navigate(
                    route = "host_phones_route/${Uri.encode(nrql)}/$accountId/${Uri.encode(accountName)}/$sharedPrefName"
                )
            },
            navigateToSessionsScreen = { nrql, accountId, accountName, sharedPrefName ->
                navController.navigate(
                    route = "host_sessions_route/${Uri.encode(nrql)}/$accountId/${Uri.encode(accountName)}/$sharedPrefName"
                )
            },
            navigateToErrorsScreen = { nrql, accountId, accountName, sharedPrefName ->
                navController.navigate(
                    route = "host_errors_route/${Uri.encode(nrql)}/$accountId/${Uri.encode(accountName)}/$sharedPrefName"
                )
            },
            navigateToCrashesOverview = { nrql, accountId, accountName, sharedPrefName ->
                navController.navigate(
                    route = "host_crashes_overview_route/${Uri.encode(nrql)}/$accountId/${Uri.encode(accountName)}/$sharedPrefName"
                )
            },
            onBack = onBack,
            navigateToChartWidgetDetail = { _, _ -> }
        )
    }
}
