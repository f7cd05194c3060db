/*
 * Supplies the composable body for the invocations destination in a navigation graph. It holds the
 * scaffold state, callbacks and content and header slots captured when the graph was built. On
 * each composition it passes them to InvocationsRoute, wrapped in optional trace events.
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

internal class InvocationsGraphScreenLambda(
    private val scaffoldState: ScaffoldState,
    private val onBack: Function0<Unit>,
    private val onSelect: Function1<Any?, Unit>?,
    private val content: Function4<Any?, Any?, Any?, Any?, Unit>,
    private val header: Function3<Any?, Any?, Any?, Unit>
) : Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // This trace start is matched by the end call after the route. Both run only while a trace
        // is active.
        if (isTraceInProgress()) {
            traceEventStart(
                552286769,
                changed,
                -1,
                "com.newrelic.feature.explorer.entitydetail.invocations.invocationsGraph.<anonymous>.<anonymous> (InvocationsNavigation.kt:42)"
            )
        }
        // The second positional argument is null, and so is viewModel. The scope and back stack
        // entry are not forwarded.
        InvocationsRoute(
            scaffoldState = this.scaffoldState,
            null,
            onBack = this.onBack,
            onSelect = this.onSelect,
            content = this.content,
            header = this.header,
            viewModel = null,
            composer,
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

}
