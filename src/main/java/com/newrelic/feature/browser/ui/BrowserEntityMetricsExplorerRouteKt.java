/*
 * Composable route that shows a metrics explorer for a browser entity inside NrBackground. It
 * folds caller change bits and fresh equality checks into one dirty value that decides whether the
 * body can be skipped. Otherwise it fills in the default modifier and a Hilt-provided
 * MetricsExplorerViewModel, then hands the scaffold state, both callbacks and that view model to a
 * remembered content lambda. A restart scope captures the resolved values for later reruns.
 */
package com.newrelic.feature.browser.ui;

import Z9.n;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.newrelic.core.ui.BackgroundKt2;
import com.newrelic.feature.metricsexplorer.MetricsExplorerViewModel;

import kotlin.jvm.functions.Function0;

public abstract class BrowserEntityMetricsExplorerRouteKt {
    /**
     * The changed value holds three bits per parameter: 0xe for mainScaffoldState, 0x70 for
     * modifier, 0x380 for onBack, 0x1c00 for onOpenGraph and 0xe000 for viewModel, with bit 0 as a
     * separate flag used by the defaults step.
     */
    public static final void BrowserEntityMetricsExplorerRoute(ScaffoldState mainScaffoldState, Modifier.Companion modifier, Function0 onBack, n onOpenGraph, MetricsExplorerViewModel viewModel, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(705050);
        int dirty;
        // An empty caller slot means the state is compared with the stored value, where 4 marks it
        // changed and 2 the same; a nonzero caller slot is kept as given.
        if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changed(mainScaffoldState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changedInstance(onBack) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changedInstance(onOpenGraph) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            // With no caller bits, the view model slot is set to 0x2000, the value the skip check
            // expects for that slot.
            dirty |= 0x2000;
        }
        Modifier.Companion resolvedModifier;
        MetricsExplorerViewModel resolvedViewModel;
        // Skip recomposition when none of the tracked parameters changed.
        if ((0xb68b & dirty) == 9346 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedViewModel = viewModel;
        } else {
            restartComposer.startDefaults();
            int traceDirty;
            // When bit 0 is set and the composer still holds valid defaults, the defaults group is
            // skipped and the caller's modifier and view model are kept.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                traceDirty = dirty & ~0xe000;
                resolvedModifier = modifier;
                resolvedViewModel = viewModel;
            } else {
                // Defaults: plain Modifier and the Hilt view model of the current store owner.
                resolvedModifier = Modifier.Companion;
                restartComposer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(restartComposer, LocalViewModelStoreOwner.$stable);
                // Composing this route with no view model store owner in scope fails here.
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, restartComposer, 0);
                restartComposer.startReplaceableGroup(1729797275);
                CreationExtras defaultExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // The owner keeps one instance per class, so the instance it already holds is
                // returned, or one is built through the Hilt factory with the owner's creation
                // extras.
                ViewModel createdViewModel = ViewModelKt.viewModel(MetricsExplorerViewModel.class, viewModelStoreOwner, null, factory, defaultExtras, restartComposer, 36936, 0);
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
                resolvedViewModel = (MetricsExplorerViewModel) createdViewModel;
                traceDirty = dirty & ~0xe000;
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(705050, traceDirty, -1, "com.newrelic.feature.browser.ui.BrowserEntityMetricsExplorerRoute (BrowserEntityMetricsExplorerScreen.kt:24)");
            }
            BackgroundKt2.NrBackground(null, ComposableLambdaKt.rememberComposableLambda(293577594, true, new BrowserEntityMetricsExplorerScreenKt$BrowserEntityMetricsExplorerRoute$1(mainScaffoldState, onBack, onOpenGraph, resolvedViewModel), restartComposer, 54), restartComposer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        // A null result means there is no scope to restart; otherwise the lambda recalls the route
        // with the resolved modifier, the view model and the original changed bits.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new BrowserEntityMetricsExplorerScreenKt$BrowserEntityMetricsExplorerRoute$2(mainScaffoldState, resolvedModifier, onBack, onOpenGraph, resolvedViewModel, changed));
        }
    }
}
