package com.newrelic.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.mobile.breadcrumb.MobileBreadcrumb
import com.newrelic.analytics.Workflow

/**
 * Records [onResumeTracker] each time the screen resumes and [onPauseTracker], with the time
 * since resuming, each time it pauses. A non-null [workflow] becomes the current workflow on
 * resume. [onStart] runs after each resume and [onPause] after each pause.
 */
@Composable
fun lifecycleListener(
    onResumeTracker: MobileBreadcrumb,
    onPauseTracker: MobileBreadcrumb,
    workflow: Workflow?,
    onStart: () -> Unit = LifecycleNoOpOne,
    onPause: () -> Unit = LifecycleNoOpTwo,
) {
    val lifecycleOwnerState = rememberUpdatedState(LocalLifecycleOwner.current)
    val lastResumedTime = remember { mutableLongStateOf(0L) }
    DisposableEffect(lifecycleOwnerState.value) {
        // The effect hands its arguments on to ResumePauseObserver in this order: resume
        // breadcrumb, workflow, resume callback, pause breadcrumb, pause callback.
        LifecycleListenerEffect(
            lifecycleOwnerState, lastResumedTime, onResumeTracker, workflow, onStart, onPauseTracker, onPause,
        )(this)
    }
}
