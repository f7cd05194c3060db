/*
 * The host process destination's composable, which hands its callbacks and time straight to
 * HostProcessRoute.
 */
package com.newrelic.feature.entity.host.process

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.common.date.NRTime

@Composable
internal fun HostProcessGraphContent(
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
    onBack: () -> Unit,
    onNavigate: (route: String, guid: String) -> Unit,
    onFilter: (route: String, appGuid: String) -> Unit,
    onSort: (String, String) -> Unit,
    listContent: (String, String, String, String) -> Unit,
    onItemClick: (guid: String) -> Unit,
    time: NRTime,
) {
    // Arguments are positional, so their order must match HostProcessRoute's parameter list
    // whenever either signature changes.
    HostProcessRoute(onBack, onNavigate, onFilter, onSort, listContent, onItemClick, time)
}
