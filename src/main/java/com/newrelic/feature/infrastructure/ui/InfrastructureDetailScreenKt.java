/*
 * Connects the infrastructure detail navigation destination to its UI. InfrastructureDetailRoute
 * gets an InfrastructureDetailViewModel for the back stack entry and reads its selected screen and
 * the time picker's time as Compose state. It turns the view model's visible screens into display
 * names and passes these, with the caller's callbacks, to InfrastructureDetailScreen.
 * InfrastructureDetailScreen remembers a bottom sheet state, a coroutine scope and an initial
 * title, then draws its content inside AppTheme. Both functions register a restart lambda so
 * Compose can re-run them with the same arguments.
 */
package com.newrelic.feature.infrastructure.ui;

import screen.AccountListComposables;
import screen.AdministrationContent;
import app.screen.ShowScreen;

import collections.CollectionUtils;

import kotlin.coroutines.CoroutineContext;

import callback.InfraCallback;

import androidx.compose.material.ScaffoldState;
import androidx.compose.material3.ModalBottomSheet_androidKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;

import com.newrelic.common.date.NRTime;
import com.newrelic.domain.infrastructure.model.InfraScreenName;
import com.newrelic.feature.timepicker.EntityTimeStore;
import com.newrelic.theme.Mat3ThemeKt;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import scope.CompositionCoroutineScope;

import flow.ValueFlow;

import app.compose.helpers.ComposeHelpers;

public abstract class InfrastructureDetailScreenKt {
    /**
     * Route entry for the detail destination. The back stack entry is both the ViewModelStoreOwner
     * and the source of creation extras, so the view model is tied to that entry. The int i is the
     * changed mask for the route's arguments and is forwarded, remapped, to
     * InfrastructureDetailScreen.
     */
    public static final void InfrastructureDetailRoute(final ScaffoldState scaffoldState, final NavBackStackEntry navBackStackEntry, final Function0 onBack, final Function2 onEntityClick, final Function2 onEntityAction, final Function2 onFilterAction, final InfraCallback infraCallback, final Function1 onNavigate, Composer composer, final int i) {
        Composer startRestartGroup = composer.startRestartGroup(-1921323919);
        Modifier.Companion companion = Modifier.Companion;
        startRestartGroup.startReplaceableGroup(1890788296);
        // The factory is built from the back stack entry and handed to viewModel, which calls it
        // only when the entry's store does not yet hold an InfrastructureDetailViewModel.
        ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(navBackStackEntry, startRestartGroup, 8);
        startRestartGroup.startReplaceableGroup(1729797275);
        ViewModel viewModel = ViewModelKt.viewModel(InfrastructureDetailViewModel.class, navBackStackEntry, null, createHiltViewModelFactory, navBackStackEntry.getDefaultViewModelCreationExtras(), startRestartGroup, 36936, 0);
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        final InfrastructureDetailViewModel detailViewModel = (InfrastructureDetailViewModel) viewModel;
        // Clears bits 28–30 (0x70000000) of i. The remaining bits are what get traced and
        // forwarded; bit 31 and the lower slots pass through unchanged.
        int flags = i & 0x8fffffff;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1921323919, flags, -1, "com.newrelic.feature.infrastructure.ui.InfrastructureDetailRoute (InfrastructureDetailScreen.kt:59)");
        }
        // Reading selectedScreen, and then its value, inside this restart group makes the route
        // recompose when the selected screen changes.
        State selectedScreenState = (MutableState) detailViewModel.selectedScreen.getValue();
        EntityTimeStore timePicker = detailViewModel.timePicker;
        // Starts from timePicker.currentTime() until publicTimeState emits. The null owner, state
        // and context arguments fall back to the library defaults, so collection follows the local
        // lifecycle owner.
        State timeState = FlowExtKt.collectAsStateWithLifecycle((ValueFlow) timePicker.publicTimeState, (Object) timePicker.currentTime(), (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, startRestartGroup, 72, 14);
        AccountListComposables accountListComposables = (AccountListComposables) selectedScreenState.getValue();
        NRTime time = (NRTime) timeState.getValue();
        // Bound reference to detailViewModel.onNavigationSelected(String). It is created anew on
        // each composition and becomes the onNavigationSelected argument of
        // InfrastructureDetailScreen.
        InfrastructureDetailScreenKt$InfrastructureDetailRoute$1 onNavigationSelected = new InfrastructureDetailScreenKt$InfrastructureDetailRoute$1(1, detailViewModel, InfrastructureDetailViewModel.class, "onNavigationSelected", "onNavigationSelected(Ljava/lang/String;)V", 0);
        ArrayList visibleScreens = detailViewModel.visibleScreens;
        ArrayList screenNames = new ArrayList<>(CollectionUtils.sizeOrDefault(visibleScreens, 10));
        // Keeps the order of visibleScreens, so screenNames.get(0) is the display name of the
        // first visible screen, which InfrastructureDetailScreen uses as the administration title.
        for (InfraScreenName screenName : (ArrayList<InfraScreenName>) visibleScreens) {
            screenNames.add(screenName.displayName);
        }
        // Each parameter takes three bits of the changed mask, so shifting by 6 moves every
        // forwarded flag two parameters later.
        int shiftedFlags = flags << 6;
        // The first mask keeps slot 0 (scaffoldState) from i and sets fixed bits 0x30, 0x1000 and
        // 0x40000000 in the slots of companion, time and screenNames. It also moves slots 2–6
        // (onBack through infraCallback) into slots 4–8. The second mask takes bits 22–24,
        // onNavigate's slot here, down to bits 4–6, which is slot 1 of that mask and matches
        // onNavigate as the twelfth argument.
        InfrastructureDetailScreen(scaffoldState, companion, accountListComposables, time, onBack, onEntityClick, onEntityAction, onFilterAction, infraCallback, screenNames, onNavigationSelected, onNavigate, startRestartGroup, i & 0xe | 0x40001030 | 0xe000 & shiftedFlags | 0x70000 & shiftedFlags | 0x380000 & shiftedFlags | 0x1c00000 & shiftedFlags | shiftedFlags & 0xe000000, flags >> 18 & 0x70);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns null when nothing read in this group can invalidate it.
        // Otherwise the lambda re-invokes the route with the captured arguments and the original
        // mask i.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new InfrastructureDetailScreenKt$InfrastructureDetailRoute$3(scaffoldState, companion, navBackStackEntry, onBack, onEntityClick, onEntityAction, onFilterAction, infraCallback, onNavigate, detailViewModel, i));
        }
    }

    /**
     * Draws the detail UI from its arguments alone, without a view model. i and i2 are the changed
     * masks for arguments 0–9 and 10–11 respectively.
     */
    public static final void InfrastructureDetailScreen(final ScaffoldState scaffoldState, final Modifier.Companion companion, final AccountListComposables accountListComposables, final NRTime time, final Function0 onBack, final Function2 onEntityClick, final Function2 onEntityAction, final Function2 onFilterAction, final InfraCallback infraCallback, final ArrayList screenNames, final Function1 onNavigationSelected, final Function1 onNavigate, Composer composer, final int i, final int i2) {
        Composer startRestartGroup = composer.startRestartGroup(-1145418875);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1145418875, i, i2, "com.newrelic.feature.infrastructure.ui.InfrastructureDetailScreen (InfrastructureDetailScreen.kt:96)");
        }
        // The leading true asks material3 to skip the partially expanded state, so the sheet moves
        // only between hidden and fully expanded.
        SheetState rememberModalBottomSheetState = ModalBottomSheet_androidKt.rememberModalBottomSheetState(true, null, startRestartGroup, 6, 2);
        Object rememberedValue = startRestartGroup.rememberedValue();
        Composer.Companion companion2 = Composer.Companion;
        // The scope is built only when the remembered slot is empty, that is on first composition.
        // Every later recomposition gets the same scope back.
        CompositionCoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) (rememberedValue == companion2.getEmpty()
                ? ComposeHelpers.rememberCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, startRestartGroup), startRestartGroup) : rememberedValue))
                .getCoroutineScope();
        startRestartGroup.startReplaceGroup(-1299841839);
        Object rememberedValue2 = startRestartGroup.rememberedValue();
        // The title is remembered without keys, so it is computed once. A different
        // accountListComposables or screenNames passed on recomposition does not change str.
        if (rememberedValue2 == companion2.getEmpty()) {
            // The initial title is the first screen name for the administration view, else the screen's own title
            if (accountListComposables.equals(AdministrationContent.INSTANCE)) {
                // For the administration view the title is the first visible screen name. An empty
                // screenNames makes get(0) throw IndexOutOfBoundsException.
                rememberedValue2 = (String) screenNames.get(0);
            } else {
                // Any value that is neither AdministrationContent.INSTANCE nor a ShowScreen ends
                // composition with NoWhenBranchMatchedException.
                if (!(accountListComposables instanceof ShowScreen)) {
                    throw new NoWhenBranchMatchedException();
                }
                rememberedValue2 = ((ShowScreen) accountListComposables).currentTitle;
            }
            startRestartGroup.updateRememberedValue(rememberedValue2);
        }
        String str = (String) rememberedValue2;
        startRestartGroup.endReplaceGroup();
        // The content lambda is remembered under its own key. It captures the title, sheet state,
        // coroutine scope, time, screen names and all callbacks, but not scaffoldState.
        Mat3ThemeKt.AppTheme(false, false, ComposableLambdaKt.rememberComposableLambda(1081956366, true, new InfrastructureDetailScreenKt$InfrastructureDetailScreen$1(companion, str, onBack, screenNames, accountListComposables, rememberModalBottomSheetState, time, onEntityClick, onEntityAction, onFilterAction, infraCallback, onNavigate, coroutineScope, onNavigationSelected), startRestartGroup, 54), startRestartGroup, 3072);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Re-invokes the screen with the same arguments and with both masks i and i2 when
            // Compose restarts this group.
            endRestartGroup.updateScope(new InfrastructureDetailScreenKt$InfrastructureDetailScreen$2(scaffoldState, companion, accountListComposables, time, onBack, onEntityClick, onEntityAction, onFilterAction, infraCallback, screenNames, onNavigationSelected, onNavigate, i, i2));
        }
    }
}
