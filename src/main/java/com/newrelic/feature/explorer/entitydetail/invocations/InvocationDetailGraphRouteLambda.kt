/*
 * Supplies the composable body for the invocation-detail destination in a navigation graph. It
 * holds the scaffold state and callbacks captured when the graph was built. On each composition it
 * hands them to InvocationDetailRoute, wrapped in optional trace events.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

/**
 * onSelect is the only nullable callback. It is passed through unchanged, so the route must handle
 * a missing selection handler.
 */
internal class InvocationDetailGraphRouteLambda(
    private val scaffoldState: ScaffoldState,
    private val onBack: Function0<Unit>,
    private val onSelect: Function2<Any?, Any?, Unit>?,
    private val onShare: Function0<Unit>,
    private val onFilter: Function0<Unit>,
    private val onRefresh: Function0<Unit>,
    private val onClose: Function0<Unit>
) : Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Trace events are recorded only while a trace is active. This start must be paired with
        // the end call after the route so the events stay balanced.
        if (isTraceInProgress()) {
            traceEventStart(
                1284637685,
                changed,
                -1,
                "com.newrelic.feature.explorer.entitydetail.invocations.invocationDetailGraph.<anonymous>.<anonymous> (InvocationDetailNavigation.kt:47)"
            )
        }
        // The scope and back stack entry are not forwarded. The route gets the captured state and
        // callbacks, a null viewModel and a changed mask of 0.
        InvocationDetailRoute(
            scaffoldState = this.scaffoldState,
            onBack = this.onBack,
            onSelect = this.onSelect,
            onShare = this.onShare,
            onFilter = this.onFilter,
            onRefresh = this.onRefresh,
            onClose = this.onClose,
            viewModel = null,
            composer,
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

}
