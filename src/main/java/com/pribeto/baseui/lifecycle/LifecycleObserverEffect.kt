/*
 * Runs as the body of a DisposableEffect. It attaches a ScreenLifecycleObserver, built from the
 * timing, workflow, screen-naming and reporting inputs, to the current owner's lifecycle. When the
 * effect leaves composition or restarts, it detaches the observer again.
 */
package com.pribeto.baseui.lifecycle

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner

import analytics.reporting.ReportingPair

import app.lifecycle.analytics.ScreenLifecycleObserver

import com.newrelic.analyticslib.ScreenNames
import com.newrelic.analyticslib.WorkflowNames

internal class LifecycleObserverEffect(
    private val lifecycleOwner: State<LifecycleOwner>,
    private val startTime: MutableLongState,
    private val workflowNames: WorkflowNames,
    private val onStart: () -> Unit,
    private val onStop: () -> Unit,
    private val screenNames: ScreenNames,
    private val screenLabel: String?,
    private val listener: ReportingPair,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The owner is read once per run. This lifecycle instance is captured for the dispose
        // block, so removal targets the same lifecycle the observer was added to, even if the
        // owner state changes later.
        val lifecycle = lifecycleOwner.value.lifecycle
        val screenLifecycleObserver = ScreenLifecycleObserver(
            startTime,
            workflowNames,
            onStart,
            onStop,
            screenNames,
            screenLabel,
            listener
        )
        lifecycle.addObserver(screenLifecycleObserver)
        // Disposal removes the observer from this lifecycle.
        return scope.onDispose { lifecycle.removeObserver(screenLifecycleObserver) }
    }
}
