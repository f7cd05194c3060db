/*
 * Resolves the filter view model from the parent navigation back-stack entry through a
 * Hilt-created factory, then renders the filter content inside NrTheme with that view model and
 * the back callback. Because the view model is stored in the parent entry's store, any screen that
 * resolves it from the same parent entry gets the same instance. After rendering, the function
 * registers a restart lambda so the runtime can call it again when it needs recomposing.
 */
package com.newrelic.feature.dashboard.filter.ui;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;

import com.newrelic.theme.Mat3ThemeKt;

import kotlin.jvm.functions.Function0;

/* compiled from: DashboardFilterScreen.kt */
public abstract class DashboardFilterScreenKt {
    public static final void DashboardFilterRoute(ScaffoldState scaffoldState, NavBackStackEntry parentBackStackEntry, Function0 onBack, Composer composer, int changed) {
        Composer restartedComposer = composer.startRestartGroup(-305262144);
        restartedComposer.startReplaceableGroup(1890788296);
        // The factory and the view model are both keyed to parentBackStackEntry rather than to the
        // current destination, which ties the view model's lifetime to the parent entry.
        ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(parentBackStackEntry, restartedComposer, 8);
        restartedComposer.startReplaceableGroup(1729797275);
        // A null key means the instance is looked up by class alone in the owner's store. The
        // owner's default creation extras let the factory see that entry's arguments and saved
        // state.
        ViewModel viewModel = ViewModelKt.viewModel(DashboardFilterViewModel.class, parentBackStackEntry, null, factory,
                parentBackStackEntry.getDefaultViewModelCreationExtras(), restartedComposer, 36936, 0);
        // The two replaceable groups are closed in the reverse of the order they were opened,
        // because the composer needs start and end calls to nest.
        restartedComposer.endReplaceableGroup();
        restartedComposer.endReplaceableGroup();
        DashboardFilterViewModel dashboardFilterViewModel = (DashboardFilterViewModel) viewModel;
        // Only the bits in 0x1c00 are removed from changed, and the result is used solely as the
        // trace argument.
        int dirty = changed & ~0x1c00;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-305262144, dirty, -1, "com.newrelic.feature.dashboard.filter.ui.DashboardFilterRoute (DashboardFilterScreen.kt:17)");
        }
        Mat3ThemeKt.NrTheme(false, false, ComposableLambdaKt.rememberComposableLambda(1094600535, true, new DashboardFilterScreenKt$DashboardFilterRoute$1(dashboardFilterViewModel, onBack), restartedComposer, 54), restartedComposer, 3072);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns null when nothing in this group can trigger a restart. Otherwise
        // the lambda re-invokes the route with the same arguments and the resolved view model.
        ScopeUpdateScope scope = restartedComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DashboardFilterScreenKt$DashboardFilterRoute$2(scaffoldState, parentBackStackEntry, onBack, dashboardFilterViewModel, changed));
        }
    }
}
