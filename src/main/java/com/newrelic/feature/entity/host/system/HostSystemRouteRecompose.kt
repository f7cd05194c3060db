/*
 * Stores the seven values HostSystemRoute needs so the route can be composed from a call with no
 * arguments. Unlike HostSystemGraphContent, it takes no animation scope or back stack entry.
 */
package com.newrelic.feature.entity.host.system

import androidx.compose.runtime.Composable
import com.newrelic.common.date.NRTime

// Runs HostSystemRoute again with the same arguments.
class HostSystemRouteRecompose(
    private val onClose: Function0<Unit>,
    private val topBarContent: Function2<String, String, Unit>,
    private val bottomSheetContent: Function2<String, String, Unit>,
    private val floatingContent: Function2<String, String, Unit>,
    private val content: Function4<Any, Any, Any, Any, Unit>,
    private val onSelect: Function1<Any, Unit>,
    private val time: NRTime
) {
    @Composable
    operator fun invoke() {
        // The stored constructor values are read on each invoke, so changing any of them needs a
        // new object.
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
