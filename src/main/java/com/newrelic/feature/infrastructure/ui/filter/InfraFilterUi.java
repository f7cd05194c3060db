/*
 * Shows the infrastructure filter destination. The route obtains an InfraFilterViewModel scoped to
 * the given back stack entry through a Hilt factory. It composes the filter content under NrTheme,
 * using a remembered content lambda that captures the view model and onBack. A restart lambda lets
 * Compose re-run the route with the same arguments.
 */
package com.newrelic.feature.infrastructure.ui.filter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;

import com.newrelic.theme.NrThemeKt;

import kotlin.jvm.functions.Function0;

public abstract class InfraFilterUi {
    public static final void InfraFilterRoute(NavBackStackEntry backStackEntry, Function0 onBack, Composer $composer,
            int $changed) {
        Composer composer = $composer.startRestartGroup(-969931026);
        composer.startReplaceableGroup(1890788296);
        ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composer, 8);
        composer.startReplaceableGroup(1729797275);
        // The lookups sit in nested replaceable groups so their slot positions stay fixed. Because
        // the entry keys the store, the same instance survives recomposition.
        ViewModel createdViewModel = ViewModelKt.viewModel(InfraFilterViewModel.class, backStackEntry, null, factory,
                backStackEntry.getDefaultViewModelCreationExtras(), composer, 36936, 0);
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        InfraFilterViewModel viewModel = (InfraFilterViewModel) createdViewModel;
        // change flags without the view-model slot bits
        int changed = $changed & (-897);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-969931026, changed, -1, "com.newrelic.feature.infrastructure.ui.filter.InfraFilterRoute (InfraFilterScreen.kt:14)");
        }
        // The content lambda is remembered under its own key and only refreshed with the current
        // view model and onBack, which gives NrTheme a stable parameter.
        NrThemeKt.NrTheme(false, false, ComposableLambdaKt.rememberComposableLambda(1712824567, true, new InfraFilterScreenKt$InfraFilterRoute$1(viewModel, onBack), composer, 54), composer, 3072);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new InfraFilterScreenKt$InfraFilterRoute$2(backStackEntry, onBack, viewModel,
                    $changed));
        }
    }
}
