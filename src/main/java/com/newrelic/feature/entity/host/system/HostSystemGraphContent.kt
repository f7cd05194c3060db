/*
 * Adapts HostSystemRoute to the composable shape a navigation destination calls, which takes an
 * animation scope and a back stack entry. The callbacks and time are fixed when the object is
 * built. Each invoke composes the route with exactly those stored values, whatever scope and entry
 * it receives.
 */
package com.newrelic.feature.entity.host.system

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.common.date.NRTime

class HostSystemGraphContent(
    private val onClose: Function0<Unit>,
    private val topBarContent: Function2<String, String, Unit>,
    private val bottomSheetContent: Function2<String, String, Unit>,
    private val floatingContent: Function2<String, String, Unit>,
    private val content: Function4<Any, Any, Any, Any, Unit>,
    private val onSelect: Function1<Any, Unit>,
    private val time: NRTime
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        HostSystemRoute(
            onClose = onClose,
            topBarContent = topBarContent,
            bottomSheetContent = bottomSheetContent,
            floatingContent = floatingContent,
            content = content,
            onSelect = onSelect,
            time = time
        )
    }
}
