/*
 * Sets the telemetry tracker's workflow, screen and label on each composition, then adds a
 * LifecycleListener and draws the content.
 */
package com.pribeto.baseui.nrpViews.baseViews.overlays

import androidx.compose.runtime.Composable
import com.newrelic.analyticslib.ScreenNames
import com.newrelic.analyticslib.WorkflowNames
import com.pribeto.basetelemetry.TelemetryCompositionLocals
import com.pribeto.baseui.lifecycle.LifecycleListener

@Composable
fun NrpBaseScreen(
    screenName: ScreenNames,
    label: String? = null,
    content: @Composable () -> Unit
) {
    // Tag subsequent telemetry events with the current workflow, screen and label.
    val eventTracker = TelemetryCompositionLocals.LocalTelemetryManager.current.eventTracker
    eventTracker.currentWorkflowName = WorkflowNames.NRP_DASHBOARD
    eventTracker.lastScreenName = screenName
    eventTracker.detail = label
    // Must follow the assignments above, since LifecycleListener reads these three fields when it
    // builds its effect.
    LifecycleListener()
    content()
}
