/*
 * Bundles the storage screen's callbacks and a time value, so that a navigation destination can
 * render the screen by calling this object as a composable.
 */
package com.newrelic.feature.entity.host.storage

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.common.date.NRTime

class HostStorageComposable(
    private val onBack: () -> Unit,
    private val onEntitySelected: (String, String) -> Unit,
    private val onShowFilter: (String, String) -> Unit,
    private val onThird: (String, String) -> Unit,
    private val onChartClick: (String, String, String, String) -> Unit,
    private val onNavigate: (String) -> Unit,
    private val currentTime: NRTime
) {
    /**
     * Passes all seven constructor values, in declaration order, straight to HostStorageRoute and
     * returns whatever that call returns.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) =
        HostStorageRoute(onBack, onEntitySelected, onShowFilter, onThird, onChartClick, onNavigate, currentTime)
}
