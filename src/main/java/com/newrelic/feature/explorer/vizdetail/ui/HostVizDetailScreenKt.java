package com.newrelic.feature.explorer.vizdetail.ui;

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

import app.events.HostVizDetailUiState;

import com.newrelic.core.ui.BackgroundKt2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class HostVizDetailScreenKt {
    /**
     * Has no skip check. The view model is scoped to navBackStackEntry, so it lives as long as
     * that entry's store and is reused across recompositions.
     */
    public static final void HostVizDetailRoute(NavBackStackEntry navBackStackEntry, Function0<Unit> function0, Function1<? super String, Unit> function1, Function1<? super String, Unit> function12, Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(1603426490);
        startRestartGroup.startReplaceableGroup(1890788296);
        ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(navBackStackEntry, startRestartGroup, 8);
        startRestartGroup.startReplaceableGroup(1729797275);
        ViewModel viewModel = ViewModelKt.viewModel(HostVizDetailViewModel.class, navBackStackEntry, (String) null, createHiltViewModelFactory, navBackStackEntry.getDefaultViewModelCreationExtras(), startRestartGroup, 36936, 0);
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        HostVizDetailViewModel hostVizDetailViewModel = (HostVizDetailViewModel) viewModel;
        // -57345 is ~57344, which clears bits 13-15, the view model slot, since the view model is
        // resolved here.
        int i2 = i & -57345;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1603426490, i2, -1, "com.newrelic.feature.explorer.vizdetail.ui.HostVizDetailRoute (HostVizDetailScreen.kt:41)");
        }
        // The outer value is cast to MutableState, and its own value is the current screen state.
        // Both reads happen during composition.
        State state = (MutableState) hostVizDetailViewModel.uiState.getValue();
        Modifier.Companion companion = Modifier.Companion;
        HostVizDetailUiState hostVizDetailUiState = (HostVizDetailUiState) state.getValue();
        // function0 is wrapped together with the view model. The screen gets a fresh wrapper on
        // each run, and function0's own flags are not forwarded.
        HostVizDetailScreenKt$HostVizDetailRoute$1 hostVizDetailScreenKt$HostVizDetailRoute$1 = new HostVizDetailScreenKt$HostVizDetailRoute$1(hostVizDetailViewModel, function0);
        // function1 flags move from bits 7-9 to 10-12, and function12 flags from 10-12 to 13-15
        // (<<3, so 128 becomes 1024). 6 fills the modifier slot.
        HostVizDetailScreen(companion, hostVizDetailUiState, hostVizDetailScreenKt$HostVizDetailRoute$1, function1, function12, new HostVizDetailScreenKt$HostVizDetailRoute$2(0, hostVizDetailViewModel, HostVizDetailViewModel.class, "createPinnedWidget", "createPinnedWidget()V", 0), startRestartGroup, ((i2 << 3) & 7168) | 6 | ((i2 << 3) & 57344));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Restart passes the resolved view model back along with the original i.
            endRestartGroup.updateScope(new HostVizDetailScreenKt$HostVizDetailRoute$3(navBackStackEntry, function0, function1, function12, hostVizDetailViewModel, i));
        }
    }

    /**
     * Six flag slots in bits 1-18. This mirrors GenericVizDetailScreen without the string
     * argument.
     */
    public static final void HostVizDetailScreen(Modifier.Companion modifier, HostVizDetailUiState hostVizDetailUiState, Function0<Unit> function0, Function1<? super String, Unit> function1, Function1<? super String, Unit> function12, Function0<Unit> function02, Composer composer, int i) {
        int i2;
        Composer startRestartGroup = composer.startRestartGroup(1899232487);
        if ((i & 14) == 0) {
            i2 = (startRestartGroup.changed(modifier) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= startRestartGroup.changed(hostVizDetailUiState) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= startRestartGroup.changedInstance(function0) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            i2 |= startRestartGroup.changedInstance(function1) ? 2048 : 1024;
        }
        if ((57344 & i) == 0) {
            i2 |= startRestartGroup.changedInstance(function12) ? 16384 : 8192;
        }
        if ((458752 & i) == 0) {
            i2 |= startRestartGroup.changedInstance(function02) ? 131072 : 65536;
        }
        // 74898 is 2+16+128+1024+8192+65536, the unchanged value of every slot. Any change, or a
        // set bit 0, runs the body.
        if ((i2 & 374491) != 74898 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1899232487, i2, -1, "com.newrelic.feature.explorer.vizdetail.ui.HostVizDetailScreen (HostVizDetailScreen.kt:65)");
            }
            BackgroundKt2.AppBackground((Modifier) null, ComposableLambdaKt.rememberComposableLambda(-1176133753, true, new HostVizDetailScreenKt$HostVizDetailScreen$1(modifier, hostVizDetailUiState, function0, function02, function1, function12), startRestartGroup, 54), startRestartGroup, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new HostVizDetailScreenKt$HostVizDetailScreen$2(modifier, hostVizDetailUiState, function0, function1, function12, function02, i));
        }
    }
}
