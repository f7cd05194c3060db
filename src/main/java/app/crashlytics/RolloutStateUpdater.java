/*
 * Converts the assignments of a RolloutsUpdate into RolloutAssignment objects and writes them to
 * the shared rollout store. It does this while holding the store's lock. If the store reports a
 * change, it schedules a ScriptRunnable on a worker queue with the store's current rollouts. A
 * debug log line is written at the end, whether or not anything changed.
 */
package app.crashlytics;

import app.dispatch.ScriptRunnable;

import utils.CollectionUtils;

import rollouts.ErrorsInboxDao;
import rollouts.RolloutsUpdate;

import android.util.Log;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.ArrayList;
import java.util.List;

import rollout.RolloutAssignment;

import core.AlertIssueDetailIncidentChartNrqlQuery_Companion;

import strings.RolloutStateStore;

public final class RolloutStateUpdater {
    public final AlertIssueDetailIncidentChartNrqlQuery_Companion components;

    public RolloutStateUpdater(AlertIssueDetailIncidentChartNrqlQuery_Companion components) {
        this.components = components;
    }

    public final void updateRolloutState(RolloutsUpdate rolloutsUpdate) {
        AlertIssueDetailIncidentChartNrqlQuery_Companion components = this.components;
        Iterable assignments = rolloutsUpdate.getAssignments();
        // Capacity comes from sizeOrDefault with 10 as the default. An empty update still yields
        // an empty list that is passed to the store.
        ArrayList rolloutAssignments = new ArrayList(CollectionUtils.sizeOrDefault(assignments, 10));
        for (ErrorsInboxDao assignment : (Iterable<ErrorsInboxDao>) assignments) {
            rolloutAssignments.add(RolloutAssignment.create(assignment.getRolloutId(), assignment.getParameterKey(), assignment.getParameterValue(), assignment.getVariantId(), assignment.getTemplateVersion()));
        }
        // Holding the store's lock makes the update and the following getRollouts read a single
        // step, so the list handed to the worker is the state this update produced.
        synchronized (components.rolloutStore) {
            // Work is scheduled only when updateRollouts returns true. When it returns false,
            // nothing is queued.
            if (((RolloutStateStore) components.rolloutStore).updateRollouts(rolloutAssignments)) {
                List reportRollouts = ((RolloutStateStore) components.rolloutStore).getRollouts();
                ((com.google.firebase.crashlytics.internal.concurrency.a_2) components.workers).b.a(new ScriptRunnable(20, components, reportRollouts));
            }
        }
        // Level 3 is Log.DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            LogInstrumentation.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null);
        }
    }
}
