/*
 * Composable route and screen for the APM filter. ApmFilterRoute gets an ApmFilterViewModel scoped
 * to the navigation back stack entry through a Hilt factory and reads its current filter state. It
 * passes that state, a callback bound to the view model's onItemSelected and the caller's close
 * callback down to ApmFilterScreen. ApmFilterScreen draws an NrBackground whose content lambda
 * captures the context, the state and both callbacks. Both functions register restart lambdas, so
 * Compose can rerun either one alone with its original arguments.
 */
package com.newrelic.feature.apm.filter.ui;

import app.model.ApmFilterState;

import com.newrelic.core.ui.BackgroundKt2;

import android.content.Context;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ApmFilterKt {
    public static final void ApmFilterRoute(ScaffoldState scaffoldState, NavBackStackEntry navBackStackEntry, Function0 onClosedWithData, Composer composer, int i) {
        Object value;
        Composer startRestartGroup = composer.startRestartGroup(-1400219712);
        startRestartGroup.startReplaceableGroup(1890788296);
        // The factory is built from the back stack entry, so the view model lives as long as that
        // navigation destination and the same instance is shared across recompositions.
        ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(navBackStackEntry, startRestartGroup, 8);
        startRestartGroup.startReplaceableGroup(1729797275);
        // This returns the existing view model stored for this entry, or creates one with the Hilt
        // factory and the entry's default creation extras.
        ViewModel viewModel = ViewModelKt.viewModel(ApmFilterViewModel.class, navBackStackEntry, null, createHiltViewModelFactory, navBackStackEntry.getDefaultViewModelCreationExtras(), startRestartGroup, 36936, 0);
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        ApmFilterViewModel apmFilterViewModel = (ApmFilterViewModel) viewModel;
        int i2 = i & -7169;
        if (ComposerKt.isTraceInProgress()) {
            // Trace events are emitted only while a trace is running, and they bracket the body.
            ComposerKt.traceEventStart(-1400219712, i2, -1, "com.newrelic.feature.apm.filter.ui.ApmFilterRoute (ApmFilterScreen.kt:27)");
        }
        // uiState holds a MutableState. Reading the inner value during composition subscribes
        // this route to filter changes.
        value = apmFilterViewModel.getUiState().getValue();
        // The item callback is a one-argument function reference to the view model's
        // onItemSelected, so selections made on screen flow back into the view model; the modifier
        // argument is passed as null.
        ApmFilterScreen(null, (ApmFilterState) ((MutableState) value).getValue(), new ApmFilterScreenKt$ApmFilterRoute$1(1, apmFilterViewModel, ApmFilterViewModel.class, "onItemSelected", "onItemSelected(I)V", 0), onClosedWithData, startRestartGroup, (i2 << 3) & 7168);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // When state read in this scope changes, the restart lambda calls the route again with
            // the same arguments.
            endRestartGroup.updateScope(new ApmFilterScreenKt$ApmFilterRoute$2(scaffoldState, navBackStackEntry, onClosedWithData, apmFilterViewModel, i));
        }
    }

    public static final void ApmFilterScreen(Modifier.Companion companion, ApmFilterState apmFilterState, Function1 onItemSelected, Function0 onClosedWithData, Composer composer, int i) {
        int i3;
        Composer startRestartGroup = composer.startRestartGroup(-2048663261);
        // Each parameter whose change bits the caller left unset is checked against the composer
        // here, and changedInstance compares lambdas by identity.
        if ((i & 112) == 0) {
            i3 = (startRestartGroup.changed(apmFilterState) ? 32 : 16) | i;
        } else {
            i3 = i;
        }
        if ((i & 896) == 0) {
            i3 |= startRestartGroup.changedInstance(onItemSelected) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            i3 |= startRestartGroup.changedInstance(onClosedWithData) ? 2048 : 1024;
        }
        // The body runs unless every argument is reported unchanged and the composer is skipping;
        // in that case skipToGroupEnd keeps the previous output.
        if ((i3 & 5841) != 1168 || !startRestartGroup.getSkipping()) {
            // The incoming modifier is replaced with the default Modifier.Companion, and this is
            // the value later handed to the restart lambda.
            companion = Modifier.Companion;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2048663261, i3, -1, "com.newrelic.feature.apm.filter.ui.ApmFilterScreen (ApmFilterScreen.kt:44)");
            }
            Context context = startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The same lambda instance is kept across recompositions while its captured values
            // update, so NrBackground's content sees the new state and callbacks.
            Function2 rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(1082282947, true, new ApmFilterScreenKt$ApmFilterScreen$1(context, onClosedWithData, apmFilterState, onItemSelected), startRestartGroup, 54);
            BackgroundKt2.NrBackground(null, rememberComposableLambda, startRestartGroup, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        Modifier.Companion companion2 = companion;
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda reruns the screen with the original change flags i, not the
            // computed i3.
            endRestartGroup.updateScope(new ApmFilterScreenKt$ApmFilterScreen$2(companion2, apmFilterState, onItemSelected, onClosedWithData, i));
        }
    }
}
