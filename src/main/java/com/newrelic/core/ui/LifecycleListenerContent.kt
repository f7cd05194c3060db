package com.newrelic.core.ui

import androidx.compose.runtime.Composable
import app.mobile.breadcrumb.MobileBreadcrumb
import com.newrelic.analytics.Workflow

/**
 * Composable that triggers lifecycle-scoped listener setup and cleanup.
 *
 * Invokes [LifecycleListener] with bound parameters to handle screen lifecycle events.
 */
internal class LifecycleListenerContent(
    private val tracker: MobileBreadcrumb,
    private val resumeTracker: MobileBreadcrumb,
    private val workflow: Workflow?,
    private val onStart: () -> Unit,
    private val onPause: () -> Unit,
) {
    /**
     * Invokes [LifecycleListener] with bound tracker, workflow, and callbacks.
     */
    @Composable
    operator fun invoke() {
        // Positional call: onStart comes before onPause. Both are () -> Unit and both trackers are
        // MobileBreadcrumb, so a swap compiles silently.
        lifecycleListener(tracker, resumeTracker, workflow,onStart, onPause)
    }
}
