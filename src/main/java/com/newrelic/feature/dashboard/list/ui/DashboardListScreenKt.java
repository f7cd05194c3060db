/*
 * Builds the dashboard list UI in three layers. DashboardListRoute resolves a
 * DashboardListViewModel, either from its argument or, through Hilt, from the nearest
 * ViewModelStoreOwner. It records screen enter and leave analytics, reads the current ScreenState
 * and binds view-model methods as callbacks into DashboardListScreen. DashboardListScreen
 * remembers a composition coroutine scope and a pull-to-refresh state, reads the reporting pair
 * from a composition local, and renders its content inside NrTheme. DashboardContent wraps the
 * item list in PullToRefreshLayout. Each function uses the Compose changed bitmask to skip work
 * when its inputs are unchanged, and registers a restart lambda that calls it again with the same
 * arguments.
 */
package com.newrelic.feature.dashboard.list.ui;

import screenstate.ScreenState;

import app.analytics.AppState;

import analytics.AnalyticsEvents;

import analytics.reporting.ReportingPair;

import app.compose.helpers.ComposeHelpers;

import com.newrelic.analytics.Workflow;
import com.newrelic.core.ui.BadgeLifecycleKt;
import com.newrelic.core.ui.list.PullToRefreshLayout;

import com.newrelic.theme.Mat3ThemeKt;

import com.pribeto.basetelemetry.TelemetryCompositionLocals;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.material.ScaffoldState;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.material3.windowsizeclass.WindowSizeClass;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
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

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import qb.B_2;

/* compiled from: DashboardListScreen.kt */
public abstract class DashboardListScreenKt {
    /**
     * The pull state comes from the caller, but the list scroll state is remembered here. Scroll
     * position therefore survives recomposition of this function, but starts again at item 0 if
     * the function leaves the composition.
     */
    public static final void DashboardContent(PullToRefreshState pullState, Function0 onRefresh, boolean isLoading, boolean isLoadingMore, List items, Function0 onLoadMore, Function2 dashboardCard, Function1 onFavoriteClick, String significantEvent, Modifier modifier, Composer composer, int changed) {
        Composer restartedComposer = composer.startRestartGroup(200835786);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(200835786, changed, -1, "com.newrelic.feature.dashboard.list.ui.DashboardContent (DashboardListScreen.kt:264)");
        }
        // The defaults mask 3 (binary 11) makes both the first visible index and the offset use
        // their defaults, so the list starts at item 0 with offset 0.
        LazyListState rememberLazyListState = LazyListStateKt.rememberLazyListState(0, 0, restartedComposer, 0, 3);
        ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(1281350110, true, new DashboardListScreenKt$DashboardContent$1(modifier, rememberLazyListState, isLoading, pullState, items, isLoadingMore, onLoadMore, onFavoriteClick, dashboardCard, significantEvent), restartedComposer, 54);
        // Shifting by 3 moves each parameter's 3-bit slot one position up. For example,
        // pullState's bits in 0xe move to 0x70 and onRefresh's bits in 0x70 move to 0x380,
        // matching their second and third positions in Layout's parameter list.
        int shiftedChanged = changed << 3;
        // 0x6000 fills the slot of the fifth argument, the content lambda. The defaults mask 9
        // (binary 1001) makes the first and fourth arguments, both passed as null, take their
        // defaults.
        PullToRefreshLayout.Layout(null, pullState, onRefresh, null, rememberComposableLambda, restartedComposer, shiftedChanged & 0x70 | 0x6000 | shiftedChanged & 0x380, 9);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = restartedComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DashboardListScreenKt$DashboardContent$2(pullState, onRefresh, isLoading, isLoadingMore, items, onLoadMore, dashboardCard, onFavoriteClick, significantEvent, modifier, changed));
        }
    }

    public static final void DashboardListRoute(ScaffoldState scaffoldState, WindowSizeClass windowSizeClass, Function2 dashboardCard, Modifier modifier, Function0 onNewUiClick, DashboardListViewModel dashboardListViewModel, Composer composer, int changed) {
        Composer restartedComposer = composer.startRestartGroup(686751314);
        int dirtyState;
        // Each parameter has a 3-bit slot in changed. When a slot is 0, its state is unknown, so
        // the composer is asked and 4 (changed) or 2 (same) is written into scaffoldState's slot.
        if ((changed & 0xe) == 0) {
            dirtyState = (restartedComposer.changed(scaffoldState) ? 4 : 2) | changed;
        } else {
            dirtyState = changed;
        }
        // dashboardCard is compared by instance, giving 256 or 128. The modifier and view model
        // slots receive fixed bits (0xc00 and 0x10000) instead of being compared.
        int dirtyCard = ((changed & 0x380) == 0 ? dirtyState | (restartedComposer.changedInstance(dashboardCard) ? 256 : 128) : dirtyState) | 0xc00;
        int dirty = ((0xe000 & changed) == 0 ? dirtyCard | (restartedComposer.changedInstance(onNewUiClick) ? 16384 : 8192) : dirtyCard) | 0x10000;
        Modifier currentModifier;
        DashboardListViewModel currentViewModel;
        // Skips only when every masked slot equals the expected pattern and the composer allows
        // skipping. The incoming modifier and view model are then kept so the restart lambda
        // receives them.
        if ((0x5b68b & dirty) == 74882 && restartedComposer.getSkipping()) {
            restartedComposer.skipToGroupEnd();
            currentModifier = modifier;
            currentViewModel = dashboardListViewModel;
        } else {
            restartedComposer.startDefaults();
            int dirtyDefaults;
            // Bit 0 of changed, together with defaults that are still valid, means the stored
            // defaults can stand. In that case the defaults group is skipped and the passed
            // modifier and view model are used unchanged.
            if ((changed & 1) != 0 && !restartedComposer.getDefaultsInvalid()) {
                restartedComposer.skipToGroupEnd();
                dirtyDefaults = dirty & ~0x70000;
                currentModifier = modifier;
                currentViewModel = dashboardListViewModel;
            } else {
                // A null modifier falls back to the empty Modifier.Companion.
                currentModifier = modifier != null ? modifier : Modifier.Companion;
                if (dashboardListViewModel != null) {
                    currentViewModel = dashboardListViewModel;
                } else {
                    // With no view model passed in, one is looked up from the nearest
                    // ViewModelStoreOwner through a Hilt factory. Without an owner, the route
                    // fails with IllegalStateException.
                    restartedComposer.startReplaceableGroup(1890788296);
                    ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(restartedComposer, LocalViewModelStoreOwner.$stable);
                    if (owner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, restartedComposer, 0);
                    restartedComposer.startReplaceableGroup(1729797275);
                    // Owners that provide default creation extras pass them on. Any other owner
                    // gets empty extras, so the factory then has no saved-state or arguments to
                    // read.
                    CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                            ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                            : CreationExtras.Empty.INSTANCE;
                    // Because the lookup uses a null key against the same owner, later
                    // compositions get the instance already stored instead of a new one.
                    ViewModel viewModel = ViewModelKt.viewModel(DashboardListViewModel.class, owner, null, factory, extras, restartedComposer, 36936, 0);
                    restartedComposer.endReplaceableGroup();
                    restartedComposer.endReplaceableGroup();
                    currentViewModel = (DashboardListViewModel) viewModel;
                }
                // The view model slot is cleared, as on the branch above.
                dirtyDefaults = dirty & ~0x70000;
            }
            restartedComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(686751314, dirtyDefaults, -1, "com.newrelic.feature.dashboard.list.ui.DashboardListRoute (DashboardListScreen.kt:78)");
            }
            // Null check on the companion instance
            AppState.Companion.getClass();
            // Reports the list enter and leave events under the dashboards workflow as this route
            // enters and leaves the composition.
            BadgeLifecycleKt.TrackScreenLifecycle(AnalyticsEvents.DASHBOARD_LIST_ENTER, AnalyticsEvents.DASHBOARD_LIST_LEAVE, Workflow.DASHBOARDS, null, null, restartedComposer, 456, 24);
            // The screen state is read once per composition of the route. The cast requires the
            // view model's state to hold a ScreenState.
            ScreenState uiState = (ScreenState) currentViewModel.getUiState().getValue();
            // Each callback is a bound reference to a method of currentViewModel. searchDashboards
            // and onFavoriteClicked take one argument, while refreshList, getNextPage and
            // switchToNrpDashboard take none.
            DashboardListScreenKt$DashboardListRoute$2 onSearch = new DashboardListScreenKt$DashboardListRoute$2(1, currentViewModel, DashboardListViewModel.class, "searchDashboards", "searchDashboards(Ljava/lang/String;)V", 0);
            DashboardListScreenKt$DashboardListRoute$3 onFavoriteClick = new DashboardListScreenKt$DashboardListRoute$3(1, currentViewModel, DashboardListViewModel.class, "onFavoriteClicked", "onFavoriteClicked(Lcom/newrelic/core/entity/domain/Entity$DashboardEntity;)V", 0);
            DashboardListScreenKt$DashboardListRoute$4 onRefresh = new DashboardListScreenKt$DashboardListRoute$4(0, currentViewModel, DashboardListViewModel.class, "refreshList", "refreshList()V", 0);
            // The mask 0x1f8e passes on the slots of scaffoldState, dashboardCard and modifier,
            // which sit in the same positions in DashboardListScreen. Shifting by 12 moves
            // onNewUiClick's slot from bits 13–15 to bits 25–27 (0xe000000), its ninth position
            // there.
            DashboardListScreen(scaffoldState, uiState, dashboardCard, currentModifier, onSearch, onFavoriteClick, new DashboardListScreenKt$DashboardListRoute$5(0, currentViewModel, DashboardListViewModel.class, "getNextPage", "getNextPage()V", 0), onRefresh, onNewUiClick, new DashboardListScreenKt$DashboardListRoute$6(0, currentViewModel, DashboardListViewModel.class, "switchToNrpDashboard", "switchToNrpDashboard()V", 0), currentViewModel.showNrpDashboard, restartedComposer, dirtyDefaults & 0x1f8e | dirtyDefaults << 12 & 0xe000000, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Registers a lambda that re-runs the route with the modifier and view model resolved in
        // this pass, so a restart does not resolve them again.
        ScopeUpdateScope scope = restartedComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DashboardListScreenKt$DashboardListRoute$7(scaffoldState, windowSizeClass, dashboardCard, currentModifier, onNewUiClick, currentViewModel, changed));
        }
    }

    public static final void DashboardListScreen(ScaffoldState scaffoldState, ScreenState uiState, Function2 dashboardCard, Modifier modifier, Function1 onSearch, Function1 onFavoriteClick, Function0 onLoadMore, Function0 onRefresh, Function0 onNewUiClick, Function0 onNewUiEnabled, boolean nrpDashboardEnabled, Composer composer, int changed, int changed1) {
        Composer restartedComposer = composer.startRestartGroup(-256842455);
        int dirty;
        // Builds one slot per parameter: values such as scaffoldState, uiState and modifier are
        // compared with changed, and function parameters with changedInstance. For example, an
        // unknown onSearch slot (mask 0xe000) receives 16384 if the instance differs or 8192 if it
        // is the same.
        if ((changed & 0xe) == 0) {
            dirty = (restartedComposer.changed(scaffoldState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= restartedComposer.changed(uiState) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= restartedComposer.changedInstance(dashboardCard) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= restartedComposer.changed(modifier) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            dirty |= restartedComposer.changedInstance(onSearch) ? 16384 : 8192;
        }
        if ((0x70000 & changed) == 0) {
            dirty |= restartedComposer.changedInstance(onFavoriteClick) ? 131072 : 65536;
        }
        if ((0x380000 & changed) == 0) {
            dirty |= restartedComposer.changedInstance(onLoadMore) ? 1048576 : 524288;
        }
        if ((0x1c00000 & changed) == 0) {
            dirty |= restartedComposer.changedInstance(onRefresh) ? 8388608 : 4194304;
        }
        if ((0xe000000 & changed) == 0) {
            dirty |= restartedComposer.changedInstance(onNewUiClick) ? 67108864 : 33554432;
        }
        if ((0x70000000 & changed) == 0) {
            dirty |= restartedComposer.changedInstance(onNewUiEnabled) ? 536870912 : 268435456;
        }
        int dirty1;
        // nrpDashboardEnabled is the eleventh parameter, so its slot lives in the second mask,
        // changed1, rather than in changed.
        if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (restartedComposer.changed(nrpDashboardEnabled) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        // Skipping needs all ten slots in dirty and the boolean's slot in dirty1 to report "same",
        // and the composer must allow skipping.
        if ((dirty & 0x5b6db6db) == 306783378 && (dirty1 & 0xb) == 2 && restartedComposer.getSkipping()) {
            restartedComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-256842455, dirty, dirty1, "com.newrelic.feature.dashboard.list.ui.DashboardListScreen (DashboardListScreen.kt:116)");
            }
            // On first composition the remembered slot is empty, and a canceller is built around a
            // new composition-bound coroutine scope. Later compositions cast whatever the slot
            // holds to the canceller and use its scope.
            Object rememberedValue = restartedComposer.rememberedValue();
            B_2 coroutineScope = ((CompositionScopedCoroutineScopeCanceller) (rememberedValue == Composer.Companion.getEmpty()
                    ? ComposeHelpers.rememberScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, restartedComposer), restartedComposer)
                    : rememberedValue)).getCoroutineScope();
            // Uses the default threshold and other defaults (mask 3), with the state remembered
            // across recompositions.
            PullToRefreshState pullState = PullToRefreshKt.rememberPullToRefreshState__orJrPs(0.0F, null, restartedComposer, 0, 3);
            // Reads the nearest provided LocalReportingPair and passes it into the content lambda
            // with the coroutine scope and every parameter.
            ReportingPair reportingPair = (ReportingPair) restartedComposer.consume(TelemetryCompositionLocals.LocalReportingPair);
            Mat3ThemeKt.NrTheme(false, false, ComposableLambdaKt.rememberComposableLambda(-2056769038, true, new DashboardListScreenKt$DashboardListScreen$3(modifier, uiState, pullState, onRefresh, onLoadMore, dashboardCard, onFavoriteClick, nrpDashboardEnabled, onSearch, scaffoldState, coroutineScope, reportingPair, onNewUiEnabled, onNewUiClick), restartedComposer, 54), restartedComposer, 3072);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda receives the original changed and changed1 masks, so the slot checks
        // above run again on a restart.
        ScopeUpdateScope scope = restartedComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DashboardListScreenKt$DashboardListScreen$4(scaffoldState, uiState, dashboardCard, modifier, onSearch, onFavoriteClick, onLoadMore, onRefresh, onNewUiClick, onNewUiEnabled, nrpDashboardEnabled, changed, changed1));
        }
    }
}
