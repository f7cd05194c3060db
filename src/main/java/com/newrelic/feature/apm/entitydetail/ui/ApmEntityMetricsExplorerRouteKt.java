/*
 * Composable route for the metrics explorer. It records which arguments changed and skips its body
 * when nothing relevant did. Otherwise, when defaults must be computed, it resolves a
 * MetricsExplorerViewModel through Hilt from the current ViewModelStoreOwner, then draws
 * NrBackground with content that holds the scaffold state, both callbacks and that view model. On
 * exit it registers a restart callback with the same arguments, so the runtime can recompose this
 * call alone.
 */
package com.newrelic.feature.apm.entitydetail.ui;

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

public abstract class ApmEntityMetricsExplorerRouteKt {
    public static final void ApmEntityMetricsExplorerRoute(final ScaffoldState scaffoldState, Modifier.Companion modifier, final Function0 function0, final n function5, MetricsExplorerViewModel metricsExplorerViewModel, Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(1408293938);
        // Collect change flags for the parameters to decide whether the group can be skipped
        int i2;
        // Each parameter owns a three-bit slot in i. A zero slot means the caller gave no
        // stability information, so scaffoldState is compared here and its slot is set to 4 for
        // changed or 2 for unchanged.
        if ((i & 14) == 0) {
            i2 = (startRestartGroup.changed(scaffoldState) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // function0 and function5 are compared by instance. 256/128 and 2048/1024 are the
        // changed/unchanged codes in their slots (masks 896 and 7168).
        if ((i & 896) == 0) {
            i2 |= startRestartGroup.changedInstance(function0) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            i2 |= startRestartGroup.changedInstance(function5) ? 2048 : 1024;
        }
        // The view-model slot is never compared; it is always marked unchanged with 8192.
        if ((57344 & i) == 0) {
            i2 |= 8192;
        }
        Modifier.Companion companion;
        MetricsExplorerViewModel metricsExplorerViewModel2;
        // Skipping needs the masked flags to equal 9346 = 2 + 128 + 1024 + 8192, meaning scaffold
        // state and both callbacks are unchanged plus the view-model bit. In that case the
        // previous output is reused, and the incoming modifier and view model are kept for the
        // restart callback.
        if ((46731 & i2) == 9346 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
            companion = modifier;
            metricsExplorerViewModel2 = metricsExplorerViewModel;
        } else {
            startRestartGroup.startDefaults();
            int i3;
            // When bit 0 of i is set and the runtime does not mark defaults invalid, the default
            // block is skipped and the passed modifier and view model are used as they are.
            if ((i & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                i3 = i2 & -57345;
                companion = modifier;
                metricsExplorerViewModel2 = metricsExplorerViewModel;
            } else {
                companion = Modifier.Companion;
                // Default view model is obtained through Hilt
                startRestartGroup.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
                // Without a store owner in the composition no view model can be scoped, so this
                // fails fast with IllegalStateException.
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(1729797275);
                // The view model is keyed by class in the current owner's store, so compositions
                // under the same owner get the same instance. Creation extras come from the owner
                // when it supplies defaults; otherwise empty extras are used.
                ViewModel viewModel = ViewModelKt.viewModel(MetricsExplorerViewModel.class, current, null, createHiltViewModelFactory, current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, startRestartGroup, 36936, 0);
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endReplaceableGroup();
                metricsExplorerViewModel2 = (MetricsExplorerViewModel) viewModel;
                // Clearing the view-model slot (~57344) keeps its bits out of the flags handed to
                // the trace event.
                i3 = i2 & -57345;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1408293938, i3, -1, "com.newrelic.feature.apm.entitydetail.ui.ApmEntityMetricsExplorerRoute (ApmEntityMetricsExplorerScreen.kt:18)");
            }
            // The modifier is not forwarded. The content lambda is kept under a fixed key, and its
            // captured scaffold state, callbacks and view model are refreshed on each pass.
            BackgroundKt2.NrBackground(null, ComposableLambdaKt.rememberComposableLambda(1897408210, true, new ApmEntityMetricsExplorerScreenKt$ApmEntityMetricsExplorerRoute$1(scaffoldState, function0, function5, metricsExplorerViewModel2), startRestartGroup, 54), startRestartGroup, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when nothing read in this group can invalidate it.
        // Otherwise the callback re-invokes this function with the same arguments and the original
        // flags i.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ApmEntityMetricsExplorerScreenKt$ApmEntityMetricsExplorerRoute$2(scaffoldState, companion, function0, function5, metricsExplorerViewModel2, i));
        }
    }
}
