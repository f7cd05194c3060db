/*
 * Wraps the host network screen as a callable that takes an animation scope and a back stack
 * entry, the shape a navigation destination's content expects. It passes its stored callbacks and
 * time to HostNetworkRoute.
 */
package com.newrelic.feature.entity.host.network

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.common.date.NRTime

public class HostNetworkGraphComposable(
    private val onNavigationClick: () -> Unit,
    private val firstContent: (String, String) -> Unit,
    private val secondContent: (String, String) -> Unit,
    private val thirdContent: (String, String) -> Unit,
    private val loadingContent: Function4<Any?, Any?, Any?, Any?, Unit>,
    private val onItemClick: (entityGuid: String) -> Unit,
    private val time: NRTime,
) {
    /**
     * Neither scope nor entry is read, so the route gets the same constructor values on every
     * call.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) = HostNetworkRoute(
        onNavigationClick,
        firstContent,
        secondContent,
        thirdContent,
        loadingContent,
        onItemClick,
        time,
    )
}
