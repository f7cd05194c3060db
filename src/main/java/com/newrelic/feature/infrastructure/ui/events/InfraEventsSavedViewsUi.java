/*
 * Builds the infrastructure events saved-views screen. The route gets an
 * InfraEventsSavedViewsViewModel scoped to the back stack entry via Hilt and reads its
 * AccountListComposables state. It then calls the screen, turning the view model's
 * onFilterSelected into the selection callback. The screen skips when its tracked arguments are
 * unchanged, and otherwise renders under NrTheme. EventsSavedViewsContent lays a list out in a
 * LazyColumn whose item lambda captures the list, the modifier and the click handler. Each
 * function registers a restart lambda with its own arguments.
 */
package com.newrelic.feature.infrastructure.ui.events;

import load.AccountListComposables;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;

import com.newrelic.theme.NrThemeKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class InfraEventsSavedViewsUi {
    public static final void EventsSavedViewsContent(Modifier modifier, List list, Function1 onItemClick,
            Composer $composer, int $changed) {
        Composer composer = $composer.startRestartGroup(-226051835);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-226051835, $changed, -1, "com.newrelic.feature.infrastructure.ui.events.EventsSavedViewsContent (InfraEventsSavedViewsScreen.kt:110)");
        }
        // There is no changed-flag check here, so every call rebuilds the LazyColumn content
        // lambda from list, modifier and onItemClick.
        LazyDslKt.LazyColumn(null, null, null, false, null, null, null, false, new InfraEventsSavedViewsScreenKt$EventsSavedViewsContent$1(list, modifier, onItemClick), composer, 0, 255);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new InfraEventsSavedViewsScreenKt$EventsSavedViewsContent$2(modifier, list,
                    onItemClick, $changed));
        }
    }

    public static final void EventsSavedViewsScreen(Modifier.Companion modifier, AccountListComposables uiState,
            Function0 onBack, Function1 onFilterSelected, Composer $composer, int $changed) {
        Composer composer = $composer.startRestartGroup(-380275175);
        // the modifier slot is always treated as defaulted
        int changed = $changed | 6;
        // The composer compares slots two to four (masks 112, 896, 7168) only when the caller left
        // them at zero. The modifier slot already holds 6.
        if (($changed & 112) == 0) {
            changed |= composer.changed(uiState) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            changed |= composer.changedInstance(onBack) ? 256 : 128;
        }
        if (($changed & 7168) == 0) {
            changed |= composer.changedInstance(onFilterSelected) ? 2048 : 1024;
        }
        // 5851 masks all four slots, and the forced 6 in the modifier slot contributes 2 under it.
        // 1170 is 2 + 16 + 128 + 1024, so the body is skipped only when every slot reads unchanged
        // and skipping is allowed.
        if ((changed & 5851) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The content lambda therefore sees Modifier.Companion whatever the caller passed,
            // including the route's null.
            modifier = Modifier.Companion;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-380275175, changed, -1, "com.newrelic.feature.infrastructure.ui.events.EventsSavedViewsScreen (InfraEventsSavedViewsScreen.kt:51)");
            }
            NrThemeKt.NrTheme(false, false, ComposableLambdaKt.rememberComposableLambda(-1201740894, true, new InfraEventsSavedViewsScreenKt$EventsSavedViewsScreen$1(uiState, onBack, modifier, onFilterSelected), composer, 54), composer, 3072);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new InfraEventsSavedViewsScreenKt$EventsSavedViewsScreen$2(modifier, uiState,
                    onBack, onFilterSelected, $changed));
        }
    }

    public static final void InfraEventsSavedViewsRoute(NavBackStackEntry backStackEntry, Function0 onBack,
            Composer $composer, int $changed) {
        Composer composer = $composer.startRestartGroup(-1950913433);
        composer.startReplaceableGroup(1890788296);
        ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composer, 8);
        composer.startReplaceableGroup(1729797275);
        // Keyed to backStackEntry, so while the entry lives, every recomposition gets the same
        // view model back from its store.
        ViewModel createdViewModel = ViewModelKt.viewModel(InfraEventsSavedViewsViewModel.class, backStackEntry, null,
                factory, backStackEntry.getDefaultViewModelCreationExtras(), composer, 36936, 0);
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        InfraEventsSavedViewsViewModel viewModel = (InfraEventsSavedViewsViewModel) createdViewModel;
        // change flags without the view-model slot bits
        int changed = $changed & (-897);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1950913433, changed, -1, "com.newrelic.feature.infrastructure.ui.events.InfraEventsSavedViewsRoute (InfraEventsSavedViewsScreen.kt:36)");
        }
        // The reference's leading 1 matches the single InfraSavedView parameter in the
        // onFilterSelected signature string. changed << 3 & 0x380 moves onBack's bits from the
        // route's second slot to the screen's third slot, where onBack also sits.
        EventsSavedViewsScreen(null, (AccountListComposables) ((MutableState) viewModel.uiState.getValue()).getValue(),
                onBack, new InfraEventsSavedViewsScreenKt$InfraEventsSavedViewsRoute$1(1, viewModel,
                InfraEventsSavedViewsViewModel.class, "onFilterSelected",
                "onFilterSelected(Lcom/newrelic/domain/infrastructure/model/InfraSavedView;)V", 0), composer,
                changed << 3 & 0x380);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        // The restart lambda carries the resolved view model along with the entry and onBack.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new InfraEventsSavedViewsScreenKt$InfraEventsSavedViewsRoute$2(backStackEntry,
                    onBack, viewModel, $changed));
        }
    }
}
