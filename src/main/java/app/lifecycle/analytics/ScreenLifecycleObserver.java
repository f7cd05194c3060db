/*
 * Reports screen views and time on screen from lifecycle events. On resume it stamps sessionTimer
 * with the current time, sends a view event and a performance event, then runs onAppear. On pause
 * it turns the elapsed time into seconds, sends the matching disappear events with that duration,
 * resets the timer to 0 and runs onDisappear. sessionTimer is the only state shared between the
 * two branches. A value of 0 means no resume is being timed.
 */
package app.lifecycle.analytics;

import androidx.compose.runtime.MutableLongState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.newrelic.analyticslib.EventNames;
import com.newrelic.analyticslib.ScreenNames;
import com.newrelic.analyticslib.WorkflowNames;

import analytics.reporting.EventTracker;
import analytics.reporting.ReportingPair;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class ScreenLifecycleObserver implements LifecycleEventObserver {
    public final MutableLongState sessionTimer;
    public final WorkflowNames workflow;
    public final Function0 onAppear;
    public final Function0 onDisappear;
    public final ScreenNames screen;
    public final String fromScreen;
    public final ReportingPair analytics;

    public ScreenLifecycleObserver(MutableLongState sessionTimer,
                                   WorkflowNames workflow,
                                   Function0 onAppear,
                                   Function0 onDisappear,
                                   ScreenNames screen,
                                   String fromScreen,
                                   ReportingPair analytics) {
        this.sessionTimer = sessionTimer;
        this.workflow = workflow;
        this.onAppear = onAppear;
        this.onDisappear = onDisappear;
        this.screen = screen;
        this.fromScreen = fromScreen;
        this.analytics = analytics;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Switches on the raw ordinal: in androidx Lifecycle.Event, ON_RESUME has ordinal 2 and
        // ON_PAUSE 3. Every other event does nothing.
        switch (event.ordinal()) {
            // ON_RESUME
            case 2:
                WorkflowNames workflowNames = this.workflow;
                ScreenNames screenNames = this.screen;
                EventTracker eventTracker = this.analytics.eventTracker;
                // The start time is stored before anything else, so the pause branch measures from
                // this resume.
                this.sessionTimer.setLongValue(System.currentTimeMillis());
                // A mutable map is needed here because fromScreen may be added below.
                Map map = MapsKt.mutableMapOf(new Pair("currentScreen", screenNames.getDisplayName()), new Pair("typeOfEvent", "viewEvent"));
                // When fromScreen is null the key is left out rather than sent with a null value.
                if (this.fromScreen != null) {
                    map.put("fromScreen", this.fromScreen);
                }
                eventTracker.trackEvent(workflowNames, EventNames.SCREEN_APPEARED, map);
                eventTracker.trackEvent(workflowNames, EventNames.APPEAR, MapsKt.mapOf(new Pair[]{new Pair("currentScreen", screenNames.getDisplayName()), new Pair("typeOfEvent", "performanceEvent")}));
                // Callbacks run only after both events have been handed to the tracker.
                this.onAppear.invoke();
                break;
            // ON_PAUSE
            case 3:
                // A timer of 0 or less means no recorded resume, so the duration is 0.0 rather
                // than the time since the epoch. Example: resumed at 1000 ms and paused at 4500 ms
                // gives (4500 - 1000) / 1000.0 = 3.5 seconds.
                double sessionSeconds = this.sessionTimer.getLongValue() > 0 ? (System.currentTimeMillis() - this.sessionTimer.getLongValue()) / 1000.0 : 0.0;
                EventTracker pauseTracker = this.analytics.eventTracker;
                pauseTracker.trackEvent(this.workflow, EventNames.SCREEN_DISAPPEARED, MapsKt.mapOf(new Pair[]{new Pair("currentScreen", this.screen.getDisplayName()), new Pair("typeOfEvent", "viewEvent")}));
                WorkflowNames pauseWorkflow = this.workflow;
                EventNames eventNames = EventNames.DISAPPEAR;
                ScreenNames pauseScreen = this.screen;
                pauseTracker.trackEvent(pauseWorkflow, eventNames, MapsKt.mapOf(new Pair[]{new Pair("currentScreen", pauseScreen.getDisplayName()), new Pair("totalSessionTime", Double.valueOf(sessionSeconds)), new Pair("typeOfEvent", "performanceEvent")}));
                // Resetting to 0 makes a later pause without a new resume report 0.0 instead of
                // reusing the old start time.
                this.sessionTimer.setLongValue(0L);
                this.onDisappear.invoke();
                break;
        }
    }
}
