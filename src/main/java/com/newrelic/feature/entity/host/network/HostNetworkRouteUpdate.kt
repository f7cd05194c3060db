/*
 * Stores the host network route's callbacks and time so the route can be invoked with no
 * arguments. Invoking passes all seven values to HostNetworkRoute, in the same order that
 * HostNetworkGraphComposable uses.
 */
package com.newrelic.feature.entity.host.network

import androidx.compose.runtime.Composable
import com.newrelic.common.date.NRTime

class HostNetworkRouteUpdate(
    private val onNavigationClick: () -> Unit,
    private val firstContent: (String, String) -> Unit,
    private val secondContent: (String, String) -> Unit,
    private val thirdContent: (String, String) -> Unit,
    private val loadingContent: Function4<Any?, Any?, Any?, Any?, Unit>,
    private val onItemClick: (entityGuid: String) -> Unit,
    private val time: NRTime,
) {
    /**
     * Every stored value is a val, so a new instance is needed to change any of them.
     */
    @Composable
    operator fun invoke() = HostNetworkRoute(
        onNavigationClick,
        firstContent,
        secondContent,
        thirdContent,
        loadingContent,
        onItemClick,
        time,
    )
}
