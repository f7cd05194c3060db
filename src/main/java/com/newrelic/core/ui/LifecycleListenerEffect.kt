package com.newrelic.core.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.ResumePauseObserver
import app.mobile.breadcrumb.MobileBreadcrumb
import com.newrelic.analytics.Workflow

/**
 * Composable effect for setting up and cleaning up lifecycle listeners.
 *
 * Returns a DisposableEffectResult that handles observer registration and cleanup.
 */
internal class LifecycleListenerEffect(
    private val lifecycleOwnerState: State<LifecycleOwner>,
    private val lastResumedTime: MutableLongState,
    private val onResumeTracker: MobileBreadcrumb,
    private val workflow: Workflow?,
    private val onPause: () -> Unit,
    private val onResumeCallback: MobileBreadcrumb,
    private val onStart: () -> Unit    ,
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Registers lifecycle observer and returns disposable.
     */
    override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Reads the owner current when the effect runs; a later owner is only picked up if the
        // effect restarts.
        val lifecycle = lifecycleOwnerState.value.lifecycle
        val observer = ResumePauseObserver(
            lastResumedTime,
            onResumeTracker,
            workflow,
            onPause,
            onResumeCallback,
            onStart,
        )
        lifecycle.addObserver(observer)
        // Disposal detaches exactly the observer instance that was just added.
        return scope.onDispose { lifecycle.removeObserver(observer) }
    }
}
