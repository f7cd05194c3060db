/*
 * Draws the host system table-and-chart screen. It resolves a Hilt view model from the current
 * ViewModelStoreOwner, collects the view model's UI state, the global and per-screen filter maps
 * and the selected time as Compose state, and passes them with callbacks to TableAndChartScreen.
 * Most callbacks are bound references to view model methods kept in remembered slots, and they are
 * rebuilt only when the view model is flagged as changed or the slot is empty. Filter removal goes
 * through wrappers built on a remembered coroutine scope. That scope, the sheet state, an activity
 * result launcher and the view model also feed the sheet content lambda. The composer's groups
 * must open and close in the fixed order shown, and a restart block registered at the end lets the
 * function recompose with the same arguments.
 */
package com.newrelic.feature.entity.host.system;

import chart.ChartDetailSheet;

import app.compose.helpers.ComposeHelpers;

import app.infra.filters.InfraFilterRepository;

import uistate.InfraNetworkUiState;

import com.newrelic.feature.timepicker.EntityTimeStore;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.newrelic.common.date.NRTime;
import com.newrelic.core.nrql.domain.FilterItem;
import com.newrelic.domain.infrastructure.model.InfraScreenName;

import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public abstract class HostSystemContentScreenKt {
    public static final void HostSystemContent(int changedFlags, ChartDetailSheet chartDetailSheet, SheetState chartSheetState,
            Composer composer, NRTime date, Function0 onRefresh, Function1 onFilter, Function2 onRowHeaderClicked,
            Function2 onSortChanged, Function2 onSelectTable) {
        Composer restartComposer = composer.startRestartGroup(-806817298);
        Modifier.Companion companion = Modifier.Companion;
        // This replaceable group and the nested one opened after the factory is created must be
        // closed in reverse order, which happens right after the view model is obtained.
        restartComposer.startReplaceableGroup(1890788296);
        ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(restartComposer,
                LocalViewModelStoreOwner.$stable);
        // Composition stops with IllegalStateException when no owner is provided, so a view model
        // is never created outside a store.
        if (current == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, restartComposer, 0);
        restartComposer.startReplaceableGroup(1729797275);
        // Owners that supply default creation extras pass them to the factory, and all other
        // owners get CreationExtras.Empty.
        CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
        // The store of the current owner scopes the view model, so later recompositions under the
        // same owner get the same instance instead of a new one.
        ViewModel model = ViewModelKt.viewModel(HostSystemViewModel.class, current, null, factory, extras, restartComposer,
                36936, 0);
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        final HostSystemViewModel hostSystemViewModel = (HostSystemViewModel) model;
        // Clears the bits 0x0e000000 of changedFlags. Those bits are instead read straight from
        // changedFlags when the remembered callbacks decide whether to rebuild.
        int maskedFlags = changedFlags & 0xf1ffffff;
        // Tracing runs only while a trace is active, and each traceEventStart here is matched by
        // the traceEventEnd just before the restart group closes.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-806817298, maskedFlags, -1,
                    "com.newrelic.feature.entity.host.system.HostSystemContent (HostSystemContent.kt:34)");
        }
        // remembered composition-scoped coroutine scope
        Object rememberedScope = restartComposer.rememberedValue();
        Composer.Companion composerCompanion = Composer.Companion;
        // When the slot still holds the composer's empty marker, a new composition coroutine scope
        // is created and handed to ComposeHelpers.rememberCoroutineScopeCanceller. Otherwise the
        // remembered canceller is reused, and in both cases its coroutine scope is taken.
        CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) (rememberedScope == composerCompanion.getEmpty()
                ? ComposeHelpers.rememberCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, restartComposer), restartComposer)
                : rememberedScope)).getCoroutineScope();
        // Both removal wrappers are built again on every composition from the current scope and
        // view model, and are only wrapped further in remembered callbacks below.
        HostSystemContentKt$HostSystemContent$removeGlobalFilter$1 removeGlobalFilter = new HostSystemContentKt$HostSystemContent$removeGlobalFilter$1(coroutineScope,
                hostSystemViewModel);
        HostSystemContentKt$HostSystemContent$removeLocalFilter$1 removeLocalFilter = new HostSystemContentKt$HostSystemContent$removeLocalFilter$1(coroutineScope,
                hostSystemViewModel);
        State uiState = hostSystemViewModel.getUiState();
        // The lifecycle owner from LocalLifecycleOwner is passed to both filter collections.
        LifecycleOwner lifecycleOwner = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
        InfraFilterRepository filterRepository = hostSystemViewModel.filterRepository;
        // Until the repository's default flow emits, the global filter state holds an empty map. A
        // missing key then falls back to an empty list further down.
        State globalFilterState = FlowExtKt.collectAsStateWithLifecycle(filterRepository.defaultFlow, MapsKt.emptyMap(),
                lifecycleOwner, null, null, restartComposer, 584, 12);
        // The per-screen filters come from the repository flow looked up under the key
        // "HOSTSYSTEM", and they start as an empty map.
        State localFilterState = FlowExtKt.collectAsStateWithLifecycle(filterRepository.findFilter("HOSTSYSTEM"),
                MapsKt.emptyMap(), lifecycleOwner, null, null, restartComposer, 584, 12);
        EntityTimeStore timeStore = hostSystemViewModel.timeStore;
        // The time state starts from the store's current time, so the first frame already has a
        // date before timeFlow emits.
        State timeState = FlowExtKt.collectAsStateWithLifecycle((Flow) timeStore.timeFlow, (Object) timeStore.currentTime(),
                (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, restartComposer, 72, 14);
        // The launcher for StartActivityForResult is remembered across recompositions, and results
        // go to a shared callback instance. It is only used by the sheet content lambda.
        ManagedActivityResultLauncher launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                HostSystemContentKt$HostSystemContent$launcher$1.instance, restartComposer, 56);
        InfraScreenName infraScreenName = InfraScreenName.HOSTSYSTEM;
        // Reading these State values during composition makes this function recompose whenever the
        // UI state, time or filter maps change.
        InfraNetworkUiState infraNetworkUiState = (InfraNetworkUiState) uiState.getValue();
        NRTime nRTime = (NRTime) timeState.getValue();
        List screenFilters = (List) ((Map) localFilterState.getValue()).get("HOSTSYSTEM");
        // A screen with no entry under "HOSTSYSTEM" gets an empty list, never null, and
        // "Infra_Global" below is handled the same way.
        List localFilters = screenFilters == null ? EmptyList.INSTANCE : screenFilters;
        List globalFiltersOrNull = (List) ((Map) globalFilterState.getValue()).get("Infra_Global");
        List globalFilters = globalFiltersOrNull == null ? EmptyList.INSTANCE : globalFiltersOrNull;
        // Each replace group brackets one remembered slot. rememberedValue reads slots in
        // sequence, so adding, removing or reordering these blocks would hand each callback
        // another block's stored value.
        restartComposer.startReplaceGroup(1658520090);
        // the callbacks below are re-created when the view model is reported as changed
        int viewModelFlags = changedFlags & 0xe000000 ^ 0x6000000;
        // Example: when changedFlags has 0 in bits 0x0e000000, viewModelFlags is 0x6000000
        // (100663296), which is above 67108864, so the composer is asked whether the view model
        // changed. When bits 0x6000000 equal 0x4000000, the callback is rebuilt without asking.
        boolean switchTabInvalid = viewModelFlags > 67108864 && restartComposer.changed(hostSystemViewModel)
                || (changedFlags & 0x6000000) == 67108864;
        Object switchTabRef = restartComposer.rememberedValue();
        if (switchTabInvalid || switchTabRef == composerCompanion.getEmpty()) {
            // The bound reference of arity 1 calls onSwitchTab(int) on this view model, and it is
            // stored so later compositions reuse it.
            HostSystemContentKt$HostSystemContent$1$1 newSwitchTabRef = new HostSystemContentKt$HostSystemContent$1$1(1, hostSystemViewModel,
                    HostSystemViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0);
            restartComposer.updateRememberedValue(newSwitchTabRef);
            switchTabRef = newSwitchTabRef;
        }
        KFunction onSwitchTab = (KFunction) switchTabRef;
        restartComposer.endReplaceGroup();
        restartComposer.startReplaceGroup(1658529532);
        boolean showGroupByInvalid = viewModelFlags > 67108864 && restartComposer.changed(hostSystemViewModel)
                || (changedFlags & 0x6000000) == 67108864;
        Object showGroupByRef = restartComposer.rememberedValue();
        if (showGroupByInvalid || showGroupByRef == composerCompanion.getEmpty()) {
            // The bound reference of arity 1 passes the selected String to onShowGroupBy.
            HostSystemContentKt$HostSystemContent$2$1 newShowGroupByRef = new HostSystemContentKt$HostSystemContent$2$1(1, hostSystemViewModel,
                    HostSystemViewModel.class, "onShowGroupBy", "onShowGroupBy(Ljava/lang/String;)V", 0);
            restartComposer.updateRememberedValue(newShowGroupByRef);
            showGroupByRef = newShowGroupByRef;
        }
        KFunction onShowGroupBy = (KFunction) showGroupByRef;
        restartComposer.endReplaceGroup();
        restartComposer.startReplaceGroup(1658531139);
        boolean groupBySelectedInvalid = viewModelFlags > 67108864 && restartComposer.changed(hostSystemViewModel)
                || (changedFlags & 0x6000000) == 67108864;
        Object groupBySelectedRef = restartComposer.rememberedValue();
        if (groupBySelectedInvalid || groupBySelectedRef == composerCompanion.getEmpty()) {
            // The reference forwards the chosen FilterItem to onNewGroupBySelected, and
            // TableAndChartScreen receives it as the group-by selection handler.
            HostSystemContentKt$HostSystemContent$3$1 newGroupBySelectedRef = new HostSystemContentKt$HostSystemContent$3$1(1, hostSystemViewModel,
                    HostSystemViewModel.class, "onNewGroupBySelected",
                    "onNewGroupBySelected(Lcom/newrelic/core/nrql/domain/FilterItem;)V", 0);
            restartComposer.updateRememberedValue(newGroupBySelectedRef);
            groupBySelectedRef = newGroupBySelectedRef;
        }
        KFunction onNewGroupBySelected = (KFunction) groupBySelectedRef;
        restartComposer.endReplaceGroup();
        // filterItem is read as a plain field on each composition, not collected as state.
        FilterItem filterItem = hostSystemViewModel.filterItem;
        restartComposer.startReplaceGroup(1658534330);
        boolean refreshListInvalid = viewModelFlags > 67108864 && restartComposer.changed(hostSystemViewModel)
                || (changedFlags & 0x6000000) == 67108864;
        Object refreshListRef = restartComposer.rememberedValue();
        if (refreshListInvalid || refreshListRef == composerCompanion.getEmpty()) {
            // Arity 0 matches refreshList(), which is why the reference is later cast to Function0
            // and not Function1.
            HostSystemContentKt$HostSystemContent$4$1 newRefreshListRef = new HostSystemContentKt$HostSystemContent$4$1(0, hostSystemViewModel,
                    HostSystemViewModel.class, "refreshList", "refreshList()V", 0);
            restartComposer.updateRememberedValue(newRefreshListRef);
            refreshListRef = newRefreshListRef;
        }
        KFunction refreshList = (KFunction) refreshListRef;
        restartComposer.endReplaceGroup();
        restartComposer.startReplaceGroup(1658535937);
        boolean rowHeaderInvalid = viewModelFlags > 67108864 && restartComposer.changed(hostSystemViewModel)
                || (changedFlags & 0x6000000) == 67108864;
        Object rowHeaderRef = restartComposer.rememberedValue();
        if (rowHeaderInvalid || rowHeaderRef == composerCompanion.getEmpty()) {
            // This reference forwards an InfraRowHeaderWithFacet to the view model. It is separate
            // from openRowHeader, which goes to the caller's onRowHeaderClicked.
            rowHeaderRef = new HostSystemContentKt$HostSystemContent$5$1(1, hostSystemViewModel, HostSystemViewModel.class,
                    "onRowHeaderClicked",
                    "onRowHeaderClicked(Lcom/newrelic/domain/infrastructure/model/InfraTableData$InfraRowHeaderWithFacet;)V",
                    0);
            restartComposer.updateRememberedValue(rowHeaderRef);
        }
        KFunction rowHeaderClicked = (KFunction) rowHeaderRef;
        restartComposer.endReplaceGroup();
        restartComposer.startReplaceGroup(1658516357);
        // This depends on the composer's change check for the freshly built removeGlobalFilter,
        // not on the view model flags, and the local filter wrapper below works the same way.
        boolean globalFilterChanged = restartComposer.changed(removeGlobalFilter);
        Object globalFilterCallback = restartComposer.rememberedValue();
        if (globalFilterChanged || globalFilterCallback == composerCompanion.getEmpty()) {
            globalFilterCallback = new HostSystemContentKt$HostSystemContent$6$1(removeGlobalFilter);
            restartComposer.updateRememberedValue(globalFilterCallback);
        }
        Function1 onRemoveGlobalFilter = (Function1) globalFilterCallback;
        restartComposer.endReplaceGroup();
        // The stored callable references are also function objects, so they can be passed on as
        // Function1 or Function0 without another wrapper.
        Function1 switchTab = (Function1) onSwitchTab;
        Function1 showGroupBy = (Function1) onShowGroupBy;
        restartComposer.startReplaceGroup(1658518436);
        boolean localFilterChanged = restartComposer.changed(removeLocalFilter);
        Object localFilterCallback = restartComposer.rememberedValue();
        if (localFilterChanged || localFilterCallback == composerCompanion.getEmpty()) {
            localFilterCallback = new HostSystemContentKt$HostSystemContent$7$1(removeLocalFilter);
            restartComposer.updateRememberedValue(localFilterCallback);
        }
        Function1 onRemoveLocalFilter = (Function1) localFilterCallback;
        restartComposer.endReplaceGroup();
        Function0 refresh = (Function0) refreshList;
        // openRowHeader is not remembered. A new one is built on every composition, holding the
        // caller's onRowHeaderClicked and the date parameter.
        HostSystemContentKt$HostSystemContent$8 openRowHeader = new HostSystemContentKt$HostSystemContent$8(onRowHeaderClicked, date);
        Function1 onRowHeaderSelected = (Function1) rowHeaderClicked;
        restartComposer.startReplaceGroup(1658543384);
        boolean handlerInvalid = viewModelFlags > 67108864 && restartComposer.changed(hostSystemViewModel)
                || (changedFlags & 0x6000000) == 67108864;
        Object handlerCallback = restartComposer.rememberedValue();
        if (handlerInvalid || handlerCallback == composerCompanion.getEmpty()) {
            // These two callbacks hold only the view model, so they follow the same rebuild rule
            // as the bound references above.
            handlerCallback = new HostSystemContentKt$HostSystemContent$9$1(hostSystemViewModel);
            restartComposer.updateRememberedValue(handlerCallback);
        }
        Function1 viewModelHandler = (Function1) handlerCallback;
        restartComposer.endReplaceGroup();
        restartComposer.startReplaceGroup(1658545918);
        boolean listenerInvalid = viewModelFlags > 67108864 && restartComposer.changed(hostSystemViewModel)
                || (changedFlags & 0x6000000) == 67108864;
        Object listenerCallback = restartComposer.rememberedValue();
        if (listenerInvalid || listenerCallback == composerCompanion.getEmpty()) {
            listenerCallback = new HostSystemContentKt$HostSystemContent$10$1(hostSystemViewModel);
            restartComposer.updateRememberedValue(listenerCallback);
        }
        Function1 viewModelListener = (Function1) listenerCallback;
        restartComposer.endReplaceGroup();
        // The sheet content is a remembered, tracked composable lambda. It captures the coroutine
        // scope, the sheet state, the launcher and the view model, so sheet actions can start
        // coroutines and activities.
        ComposableLambda sheetContent = ComposableLambdaKt.rememberComposableLambda(363096714, true,
                new HostSystemContentKt$HostSystemContent$11(coroutineScope, chartSheetState, launcher, hostSystemViewModel),
                restartComposer, 54);
        // The two packed int arguments take this call's change bits from changedFlags and
        // maskedFlags, moved by shifts and masks to the callee's parameter positions, and add
        // fixed bits. maskedFlags shifted right by 12 is computed once because it is used twice.
        int shiftedFlags = maskedFlags >> 12;
        // All state read above, the callbacks, a literal true and the sheet content go to
        // TableAndChartScreen in the order its parameters expect.
        com.newrelic.feature.infrastructure.TableAndChartScreenKt.TableAndChartScreen(companion, infraScreenName,
                infraNetworkUiState, chartSheetState, nRTime, onRemoveGlobalFilter, globalFilters, localFilters,
                switchTab, onSortChanged, onSelectTable, chartDetailSheet, onFilter, showGroupBy, onRefresh,
                onRemoveLocalFilter, filterItem, refresh, onNewGroupBySelected, openRowHeader,
                onRowHeaderSelected, viewModelHandler, viewModelListener, true, sheetContent, restartComposer,
                changedFlags & 0xe | 0x1208230 | maskedFlags << 6 & 0x1c00 | maskedFlags << 18 & 0x70000000,
                shiftedFlags & 0x70 | (shiftedFlags & 0xe | 0x200000) | maskedFlags >> 15 & 0x380 | 0xe000 & maskedFlags >> 6,
                27648, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns null when this composition cannot be restarted, and then no
        // restart block is registered.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The restart block keeps the original arguments together with the resolved view model
            // and modifier, so the composer can run this function again with the same inputs when
            // its state is invalidated.
            scope.updateScope(new HostSystemContentKt$HostSystemContent$12(companion, chartSheetState, onRowHeaderClicked,
                    onSortChanged, onSelectTable, chartDetailSheet, onRefresh, onFilter, hostSystemViewModel, date,
                    changedFlags));
        }
    }
}
