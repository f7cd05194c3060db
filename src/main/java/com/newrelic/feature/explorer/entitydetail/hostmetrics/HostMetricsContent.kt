/*
 * Packages the host metrics screen as navigation destination content. The scaffold state, the
 * selection and back callbacks, and a wrapper that receives the time picker, charts, loading flag,
 * content flag and retry action are fixed at construction. Invoking the object inside a composable
 * renders HostMetricsRoute with them.
 */
package com.newrelic.feature.explorer.entitydetail.hostmetrics

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class HostMetricsContent(
    private val scaffoldState: ScaffoldState,
    private val onSelect: (String) -> Unit,
    private val onBack: () -> Unit,
    private val wrapper: (
        timePickerContent: @Composable () -> Unit,
        charts: List<ChartStateHybrid>,
        isLoading: Boolean,
        hasContent: Boolean,
        onRetry: () -> Unit,
    ) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) = HostMetricsRoute(
        scaffoldState,
        null,
        onBack,
        onSelect,
        wrapper,
        null
    )
}
