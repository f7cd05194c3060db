/*
 * Shows the infrastructure visualization detail screen for a navigation destination. The route
 * gets an InfrastructureVizDetailViewModel scoped to the back stack entry through a Hilt factory.
 * It reads the view model's current InfraInsightsWidgetModel and passes it to the screen, together
 * with a close callback bound to the view model. The screen skips recomposition when its tracked
 * arguments are unchanged, and otherwise draws its content inside NrBackground. Both functions
 * register a restart lambda so Compose can re-run them on their own.
 */
package com.newrelic.feature.infrastructure.ui.detail;

import widget.InfraInsightsWidgetModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;

import com.newrelic.core.ui.NrBackgroundKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class InfrastructureVizDetailUi {
    public static final void InfrastructureVizDetailRoute(NavBackStackEntry backStackEntry, Function0 onClose,
            Function1 onNavigate, Composer $composer, int $changed) {
        Composer composer = $composer.startRestartGroup(-1693809145);
        composer.startReplaceableGroup(1890788296);
        ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composer, 8);
        composer.startReplaceableGroup(1729797275);
        // Keyed to backStackEntry, so while that entry lives, every recomposition gets the same
        // view model back from the entry's store.
        ViewModel createdViewModel = ViewModelKt.viewModel(InfrastructureVizDetailViewModel.class, backStackEntry, null,
                factory, backStackEntry.getDefaultViewModelCreationExtras(), composer, 36936, 0);
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        InfrastructureVizDetailViewModel viewModel = (InfrastructureVizDetailViewModel) createdViewModel;
        // change flags without the view-model slot bits
        int changed = $changed & (-7169);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1693809145, changed, -1, "com.newrelic.feature.infrastructure.ui.detail.InfrastructureVizDetailRoute (InfrastructureVizDetailScreen.kt:29)");
        }
        // There are two unwraps: viewModel.uiState yields a MutableState whose value is the model.
        // Reading that value during composition means a new model re-runs this route.
        State uiState = (MutableState) viewModel.uiState.getValue();
        // Passing 6 in the first slot makes the screen accept its modifier without asking the
        // composer. changed << 3 & 0x1c00 moves the route's onNavigate bits from its third slot
        // (0x380) into the screen's fourth slot, where onNavigate also sits.
        InfrastructureVizDetailScreen(Modifier.Companion, (InfraInsightsWidgetModel) uiState.getValue(),
                new InfrastructureVizDetailScreenKt$InfrastructureVizDetailRoute$1(viewModel, onClose), onNavigate,
                composer, changed << 3 & 0x1c00 | 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new InfrastructureVizDetailScreenKt$InfrastructureVizDetailRoute$2(backStackEntry,
                    onClose, onNavigate, viewModel, $changed));
        }
    }

    public static final void InfrastructureVizDetailScreen(Modifier.Companion modifier, InfraInsightsWidgetModel uiState,
            Function0 onClose, Function1 onNavigate, Composer $composer, int $changed) {
        int changed;
        Composer composer = $composer.startRestartGroup(-1568158395);
        // Each argument has a three-bit slot (masks 14, 112, 896). Only a slot the caller left at
        // zero is filled by asking the composer, giving 4/2, 32/16 or 256/128 for
        // changed/unchanged.
        if (($changed & 14) == 0) {
            changed = (composer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            changed = $changed;
        }
        if (($changed & 112) == 0) {
            changed |= composer.changed(uiState) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            changed |= composer.changedInstance(onClose) ? 256 : 128;
        }
        // 146 is 2 + 16 + 128, so the body is skipped only when modifier, uiState and onClose all
        // read unchanged and the composer allows skipping.
        if ((changed & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1568158395, changed, -1, "com.newrelic.feature.infrastructure.ui.detail.InfrastructureVizDetailScreen (InfrastructureVizDetailScreen.kt:44)");
            }
            NrBackgroundKt.NrBackground(null, ComposableLambdaKt.rememberComposableLambda(438544037, true, new InfrastructureVizDetailScreenKt$InfrastructureVizDetailScreen$1(modifier, uiState, onClose), composer, 54), composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new InfrastructureVizDetailScreenKt$InfrastructureVizDetailScreen$2(modifier,
                    uiState, onClose, onNavigate, $changed));
        }
    }
}
