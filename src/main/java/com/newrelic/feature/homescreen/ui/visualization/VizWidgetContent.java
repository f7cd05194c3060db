/*
 * Draws the visualization widget's screen with Glance as a full-size column whose content is built
 * from the state, the Glance id and the widget id. When the state carries a non-empty deep link,
 * the whole column becomes clickable and starts LoginActivity with action parameters taken from
 * the deep link and the state's config data. The method follows the Compose restart-group
 * protocol, so the runtime can re-run it alone when its inputs change.
 */
package com.newrelic.feature.homescreen.ui.visualization;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.GlanceId;
import androidx.glance.GlanceModifier;
import androidx.glance.action.Action;
import androidx.glance.action.ActionKt;
import androidx.glance.action.StartActivityActionKt;
import androidx.glance.layout.ColumnKt;
import androidx.glance.layout.SizeModifiersKt;

import com.newrelic.feature.login.LoginActivity;

import app.widget3.WidgetActions;
import widget.WidgetConstants;

public abstract class VizWidgetContent {

    public static final void VizScreen(VizWidgetUiState state, GlanceId id, long widgetId, Composer $composer, int $changed) {
        // Opens a restart group; endRestartGroup below must close it on every path, or the
        // composer's group stack goes out of balance.
        Composer $composer2 = $composer.startRestartGroup(935013055);
        // Trace events are emitted only while a composition trace is running, and each start is
        // paired with the end further down.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(935013055, $changed, -1, "com.newrelic.feature.homescreen.ui.visualization.VizScreen (HomescreenVizWidgetContent.kt:34)");
        }
        // The modifier starts as fill-max-size and is replaced, not changed in place, when a click
        // action is added.
        GlanceModifier it = SizeModifiersKt.fillMaxSize(GlanceModifier.Companion);
        // Tapping the widget opens the deep link through the login screen
        if (state.getDeepLink().length() > 0) {
            int resource = WidgetConstants.ZERO;
            Class cls = LoginActivity.class;
            String deepLink = state.getDeepLink();
            // String.valueOf turns each id into text, so an id of 42 is passed as "42".
            String valueOf = String.valueOf(state.getConfigData().getUserId());
            String valueOf2 = String.valueOf(state.getConfigData().getAccountId());
            String regionCode = state.getConfigData().getRegionCode();
            // With an empty deep link this block is skipped and no click action is attached to the
            // column.
            Action action = StartActivityActionKt.actionStartActivity(cls, WidgetActions.buildActionParameters(deepLink, valueOf, valueOf2, state.getConfigData().isStaging(), regionCode), WidgetActions.createActivityOptionsBundle());
            it = ActionKt.clickable(it, action);
        }
        // The column content is a remembered composable lambda that captures state, id and
        // widgetId.
        ColumnKt.Column_K4GKKTE(it, 0, 0, ComposableLambdaKt.rememberComposableLambda(510929589, true, new HomescreenVizWidgetContentKt$VizScreen$1(state, id, widgetId), $composer2, 54), $composer2, 3072, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns null when the group needs no restart scope; otherwise the
        // registered lambda re-invokes VizScreen with the same arguments and $changed.
        ScopeUpdateScope it2 = $composer2.endRestartGroup();
        if (it2 != null) {
            it2.updateScope(new HomescreenVizWidgetContentKt$VizScreen$2(state, id, widgetId, $changed));
        }
    }

}
