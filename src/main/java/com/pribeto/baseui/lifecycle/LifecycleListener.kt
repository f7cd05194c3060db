package com.pribeto.baseui.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.pribeto.basetelemetry.TelemetryCompositionLocals

/**
 * Reports the current screen's appear and disappear events (with the time spent on it) while the
 * lifecycle resumes and pauses, under the workflow, screen and label the telemetry tracker holds.
 */
@Composable
fun LifecycleListener(
    onStart: () -> Unit = LifecycleNoOpFirst,
    onStop: () -> Unit = LifecycleNoOpSecond,
) {
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    val startTime = remember { mutableLongStateOf(0L) }
    val reportingPair = TelemetryCompositionLocals.LocalTelemetryManager.current
    val eventTracker = reportingPair.eventTracker
    val effect = LifecycleObserverEffect(
        lifecycleOwner,
        startTime,
        eventTracker.currentWorkflowName,
        onStart,
        onStop,
        eventTracker.lastScreenName,
        eventTracker.detail,
        reportingPair,
    )
    DisposableEffect(lifecycleOwner.value) { effect(this) }
}
