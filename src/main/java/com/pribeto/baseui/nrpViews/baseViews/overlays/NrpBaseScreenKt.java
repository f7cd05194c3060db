package com.pribeto.baseui.nrpViews.baseViews.overlays;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;

import com.newrelic.analyticslib.ScreenNames;
import com.newrelic.analyticslib.WorkflowNames;
import com.pribeto.basetelemetry.TelemetryCompositionLocals;
import com.pribeto.baseui.lifecycle.LifecycleListenerKt;

import analytics.reporting.EventTracker;
import analytics.reporting.ReportingPair;

public abstract class NrpBaseScreenKt {
    /**
     * Publishes the telemetry context for this screen, attaches a lifecycle listener, then renders
     * content. The workflow is always NRP_DASHBOARD, whatever screen is passed.
     */
    public static final void NrpBaseScreen(ScreenNames screenNames, String label, ComposableLambda content, Composer $composer, int changed, int defaultsValue) {
        WorkflowNames workflowName = WorkflowNames.NRP_DASHBOARD;
        Composer composer2 = $composer.startRestartGroup(-879036714);
        int $dirty = changed;
        // Each parameter owns a 3-bit slot of changed after bit 0. A zero slot means the caller
        // could not tell, so the composer is asked. In the first slot, 4 marks changed and 2 marks
        // unchanged.
        if ((changed & 14) == 0) {
            $dirty |= composer2.changed(workflowName) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            $dirty |= composer2.changed(screenNames) ? 32 : 16;
        }
        // Bit 16 of defaultsValue means label was omitted. It then counts as unchanged without a
        // comparison, and it is reset to null below.
        if ((defaultsValue & 16) != 0) {
            $dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            $dirty |= composer2.changed(label) ? 16384 : 8192;
        }
        if ((458752 & changed) == 0) {
            $dirty |= composer2.changedInstance(content) ? 131072 : 65536;
        }
        // The body is skipped only when every slot reads unchanged and the composer allows
        // skipping.
        if ((368731 & $dirty) != 73746 || !composer2.getSkipping()) {
            if ((defaultsValue & 16) != 0) {
                label = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-879036714, $dirty, -1, "com.pribeto.baseui.nrpViews.baseViews.overlays.NrpBaseScreen (NrpBaseScreen.kt:22)");
            }
            // Tag subsequent telemetry events with the current workflow, screen and label.
            EventTracker eventTracker = ((ReportingPair) composer2.consume(TelemetryCompositionLocals.LocalTelemetryManager)).eventTracker;
            eventTracker.workflow = workflowName;
            eventTracker.screen = screenNames;
            eventTracker.label = label;
            LifecycleListenerKt.LifecycleListener(null, null, composer2, 0);
            // Moves content's slot (0x70000) down to the first parameter slot of the lambda's own
            // mask: 0x70000 >> 15 = 0xE.
            int $changed$2 = ($dirty >> 15) & 14;
            content.invoke(composer2, Integer.valueOf($changed$2));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda gets the original masks, so defaults are resolved the same way on
            // each recomposition.
            endRestartGroup.updateScope(new NrpBaseScreenKt$NrpBaseScreen$1(screenNames, label, content, changed, defaultsValue));
        }
    }
}
