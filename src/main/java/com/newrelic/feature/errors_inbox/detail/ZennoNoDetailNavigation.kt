/*
 * Registers the errors inbox detail destination in a navigation graph, then applies whatever
 * further destinations the caller supplies. The destination is reached either by route or by the
 * app's deep link, both carrying one string argument. Its body passes all of the caller's
 * composable slots and callbacks on to ZennoNoDetailContent.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks

/**
 * Callers navigate to this base plus a slash and the argument, for example
 * errors_inbox_detail_route/abc.
 */
const val ZennoNoDetailRoute = "errors_inbox_detail_route"
/**
 * Names the single argument in the route pattern, the argument list and the deep link pattern; all
 * three must use this same key.
 */
private const val ArgumentsKey = "nav_args"

/**
 * The onTabSelected passed here also takes a Boolean, unlike the one that header and content
 * receive.
 */
fun zennoNoDetailGraph(
    builder: NavGraphBuilder,
    header: @Composable (
        inboxDetailViewModel: InboxDetailViewModel,
        onTabSelected: (InboxDetailViewModel.DetailTab) -> Unit,
        contentScrollEnabled: Boolean,
        impactScoreVisible: Boolean,
    ) -> Unit,
    content: @Composable (
        onBack: () -> Unit,
        model: InboxDetailViewModel,
        selectedTab: InboxDetailViewModel.DetailTab,
        selectedTabContent: @Composable (ErrorInboxDetailViewModel.TabState.Loaded) -> Unit,
        onStateChanged: (ErrorInboxDetailViewModel.UiState) -> Unit,
        onTabSelected: (InboxDetailViewModel.DetailTab) -> Unit,
    ) -> Unit,
    onTabSelected: (InboxDetailViewModel.DetailTab, Boolean) -> Unit,
    onTabStateChanged: (ErrorInboxDetailViewModel.TabState.Loaded) -> Unit,
    onBack: () -> Unit,
    graphBuilder: NavGraphBuilder.() -> Unit,
) {
    // The route and the app's deep link fill the same string argument under the same key.
    builder.composable(
        route = "$ZennoNoDetailRoute/{$ArgumentsKey}",
        arguments = listOf(
            navArgument(ArgumentsKey) { type = NavType.StringType },
        ),
        deepLinks = listOf(
            navDeepLink { uriPattern = DeepLinks.zennoNoDetailLink("{$ArgumentsKey}") },
        ),
    ) {
        // These are passed by position, so their order must match the parameter order of
        // ZennoNoDetailContent.
        ZennoNoDetailContent(
            onBack,
            content,
            onTabSelected,
            onTabStateChanged,
            header,
        )
    }
    // Runs after this destination is added, so the caller's destinations join the same graph.
    builder.graphBuilder()
}
