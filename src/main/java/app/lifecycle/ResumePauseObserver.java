/*
 * Tracks how long a screen stays resumed and reports it to analytics. On ON_RESUME it writes the
 * current time into the MutableLongState, records the resume breadcrumb, makes a newly given
 * workflow the global AppState one, then calls onResume. On ON_PAUSE it reports session time using
 * the stored stamp, resets the stamp to 0 and calls onPause. ObserverDisposable kind 0 removes it
 * from its Lifecycle.
 */
package app.lifecycle;

import androidx.compose.runtime.MutableLongState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.analytics.AnalyticsEvents2;
import app.analytics.AppState;
import app.mobile.breadcrumb.MobileBreadcrumb;

import com.newrelic.analytics.Workflow;

import kotlin.jvm.functions.Function0;

public final class ResumePauseObserver implements LifecycleEventObserver {
    public final MutableLongState resumeTimeMillis;
    public final MobileBreadcrumb resumeTarget;
    public final Workflow workflow;
    public final Function0 onResume;
    public final MobileBreadcrumb pauseTarget;
    public final Function0 onPause;

    public ResumePauseObserver(MutableLongState resumeTimeMillis, MobileBreadcrumb resumeTarget, Workflow workflow, Function0 onResume, MobileBreadcrumb pauseTarget, Function0 onPause) {
        this.resumeTimeMillis = resumeTimeMillis;
        this.resumeTarget = resumeTarget;
        this.workflow = workflow;
        this.onResume = onResume;
        this.pauseTarget = pauseTarget;
        this.onPause = onPause;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int ordinal = event.ordinal();
        MutableLongState mutableLongState = this.resumeTimeMillis;
        // Switches on raw ordinals; in androidx Lifecycle.Event order (ON_CREATE, ON_START,
        // ON_RESUME, ON_PAUSE, ...) 2 and 3 are resume and pause, and every other event is
        // ignored.
        switch (ordinal) {
            case 2: // ON_RESUME
                mutableLongState.setLongValue(System.currentTimeMillis());
                MobileBreadcrumb require = this.resumeTarget;
                if (require != null) {
                    AnalyticsEvents2.recordEvent(require);
                }
                Workflow workflow = this.workflow;
                // Only a workflow that differs by identity from the current global one flushes
                // pending session time and restarts the session clock, so resuming again under the
                // same workflow keeps its start time.
                if (workflow != null && workflow != AppState.workflow) {
                    AnalyticsEvents2.flushPendingSessionTime();
                    AppState.workflow = workflow;
                    AppState.sessionStartTime = System.currentTimeMillis();
                }
                this.onResume.invoke();
                return;
            case 3: // ON_PAUSE
                MobileBreadcrumb require2 = this.pauseTarget;
                if (require2 != null) {
                    // Hands over the stamp set at ON_RESUME; nothing is recorded when pauseTarget
                    // is null.
                    AnalyticsEvents2.recordSessionTime(require2, mutableLongState.getLongValue());
                }
                // Cleared after reporting, so a pause with no resume since the last one passes 0
                // as the stored value.
                mutableLongState.setLongValue(0L);
                this.onPause.invoke();
                return;
            default:
                return;
        }
    }
}
