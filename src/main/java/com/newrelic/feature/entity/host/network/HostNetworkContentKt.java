/*
 * Renders the host network screen. It fetches the Hilt-backed HostNetworkViewModel from the
 * current ViewModelStoreOwner and turns the view model's filter repository flows and time store
 * flow into lifecycle-aware Compose state. It then hands the UI state, filters, selected time and
 * callbacks to InfrastructureComponentsKt.TableAndChartScreen. Callbacks bound to view model
 * methods sit in composer slots inside keyed replace groups and are rebuilt only when the caller's
 * change flags or composer.changed say so. Filter removal runs through wrappers that hold a
 * remembered coroutine scope.
 */
package com.newrelic.feature.entity.host.network;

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
import com.newrelic.feature.infrastructure.InfrastructureComponentsKt;
import com.newrelic.feature.timepicker.EntityTimeStore;

import app.infra.filters.InfraFilterRepository;

import app.capture.f_2;

import app.compose.helpers.ComposeHelpers;

import qb.B_2;

import slot.ContentSlot;

import flow.d_2;

import uistate.InfraNetworkUiState;

import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class HostNetworkContentKt {
    /**
     * changed carries the caller's packed per-parameter change flags, which are read to decide
     * whether remembered callbacks need rebuilding and are then repacked for TableAndChartScreen.
     * The time argument reaches only the time-range handler and the restart block; the selected
     * time shown comes from the view model's time store.
     */
    public static final void HostNetworkContent(int changed, ContentSlot contentSlot, SheetState sheetState, Composer composer, NRTime time, Function0 onClick, Function1 onItemClick, Function2 onTimeChanged, Function2 toolbarLeadingContent, Function2 toolbarTrailingContent) {
        // Opens the restart group that endRestartGroup closes at the end. Every start*Group call
        // in between must be closed in reverse order so that slot positions line up on
        // recomposition.
        Composer restartComposer = composer.startRestartGroup(2089487564);
        Modifier.Companion modifier = Modifier.Companion;
        restartComposer.startReplaceableGroup(1890788296);
        // Fails with IllegalStateException when no ViewModelStoreOwner is in scope, since the view
        // model cannot be looked up without a store.
        ViewModelStoreOwner storeOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(restartComposer, LocalViewModelStoreOwner.$stable);
        if (storeOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(storeOwner, restartComposer, 0);
        restartComposer.startReplaceableGroup(1729797275);
        CreationExtras extras = storeOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
        // ViewModelKt.viewModel returns the instance already held in the owner's store for this
        // class and asks the Hilt factory only when none exists, so recompositions keep the same
        // HostNetworkViewModel.
        ViewModel viewModel = ViewModelKt.viewModel(HostNetworkViewModel.class, storeOwner, null, factory, extras, restartComposer, 36936, 0);
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        HostNetworkViewModel hostNetworkViewModel = (HostNetworkViewModel) viewModel;
        // Caller's change flags without the view model parameter's bits
        int dirty = changed & 0xf1ffffff;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2089487564, dirty, -1, "com.newrelic.feature.entity.host.network.HostNetworkContent (HostNetworkContent.kt:34)");
        }
        Object rememberedScope = restartComposer.rememberedValue();
        Composer.Companion composerCompanion = Composer.Companion;
        // On first composition the slot is empty, so a composition-scoped coroutine scope is
        // created and handed to ComposeHelpers.rememberCoroutineScopeCanceller. Later passes read
        // the remembered canceller back and reuse its scope.
        B_2 coroutineScope = ((CompositionScopedCoroutineScopeCanceller) (rememberedScope == composerCompanion.getEmpty()
                ? ComposeHelpers.rememberCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, restartComposer), restartComposer) : rememberedScope))
                .getCoroutineScope();
        // Both removers are rebuilt on every pass around the scope and the view model. The removal
        // handlers remembered further down wrap them.
        HostNetworkContentKt$HostNetworkContent$removeGlobalFilter$1 removeGlobalFilter = new HostNetworkContentKt$HostNetworkContent$removeGlobalFilter$1(coroutineScope, hostNetworkViewModel);
        HostNetworkContentKt$HostNetworkContent$removeLocalFilter$1 removeLocalFilter = new HostNetworkContentKt$HostNetworkContent$removeLocalFilter$1(coroutineScope, hostNetworkViewModel);
        State uiState = hostNetworkViewModel.getUiState();
        LifecycleOwner lifecycleOwner = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
        InfraFilterRepository filterRepository = hostNetworkViewModel.filterRepository;
        // Global filters follow the repository's defaultFilter flow and local ones follow
        // findFilter("HOSTNETWORK"). Each state holds the given initial value until its flow first
        // emits.
        State globalFiltersState = FlowExtKt.collectAsStateWithLifecycle(filterRepository.defaultFilter, kotlin.collections.c_2.l(), lifecycleOwner, null, null, restartComposer, 584, 12);
        State localFiltersState = FlowExtKt.collectAsStateWithLifecycle(filterRepository.findFilter("HOSTNETWORK"), kotlin.collections.c_2.l(), lifecycleOwner, null, null, restartComposer, 584, 12);
        EntityTimeStore timeStore = hostNetworkViewModel.timeStore;
        // Seeded with timeStore.currentTime(), so the first composition shows that time before
        // timeFlow emits.
        State timeState = FlowExtKt.collectAsStateWithLifecycle((d_2) timeStore.timeFlow, (Object) timeStore.currentTime(), (LifecycleOwner) null, (Lifecycle.State) null, null, restartComposer, 72, 14);
        // Launches activities for a result and passes results to HostNetworkContent$launcher$1. It
        // is used only by the content lambda below.
        ManagedActivityResultLauncher launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(new ActivityResultContracts.StartActivityForResult(), HostNetworkContentKt$HostNetworkContent$launcher$1.INSTANCE, restartComposer, 56);
        InfraScreenName infraScreenName = InfraScreenName.HOSTNETWORK;
        InfraNetworkUiState infraNetworkUiState = (InfraNetworkUiState) uiState.getValue();
        NRTime selectedTime = (NRTime) timeState.getValue();
        // Both maps are read by fixed keys, "HOSTNETWORK" for local filters and "Infra_Global" for
        // global ones. A missing key gives EmptyList instead of null, so TableAndChartScreen
        // always gets a list.
        List localFilterList = (List) ((Map) localFiltersState.getValue()).get("HOSTNETWORK");
        List localFilters = localFilterList == null ? EmptyList.INSTANCE : localFilterList;
        List globalFilterList = (List) ((Map) globalFiltersState.getValue()).get("Infra_Global");
        List globalFilters = globalFilterList == null ? EmptyList.INSTANCE : globalFilterList;
        restartComposer.startReplaceGroup(662423658);
        // Change flags of the view model parameter
        int viewModelBits = changed & 0xe000000 ^ 0x6000000;
        // Example of the rebuild test: slot bits 0x4000000 match (changed & 0x6000000) ==
        // 0x4000000, so the reference is rebuilt. Slot bits 0x2000000 xor to exactly 0x4000000,
        // which is not greater, and the second test fails, so the stored reference is kept. Slot
        // bits 0 xor to 0x6000000, which is greater, so composer.changed decides.
        int switchTabInvalid = viewModelBits > 67108864 && restartComposer.changed(hostNetworkViewModel) || (changed & 0x6000000) == 67108864 ? 1 : 0;
        Object switchTabRemembered = restartComposer.rememberedValue();
        // An empty slot on first composition also forces creation. The reference binds
        // onSwitchTab(int) on this view model and is stored for reuse, and the groups below do the
        // same for onShowGroupBy, onNewGroupBySelected, refreshList and onRowHeaderClicked.
        if (switchTabInvalid != 0 || switchTabRemembered == composerCompanion.getEmpty()) {
            HostNetworkContentKt$HostNetworkContent$1$1 switchTabReference = new HostNetworkContentKt$HostNetworkContent$1$1(1, hostNetworkViewModel, HostNetworkViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0);
            restartComposer.updateRememberedValue(switchTabReference);
            switchTabRemembered = switchTabReference;
        }
        f_2 onSwitchTab = (f_2) switchTabRemembered;
        restartComposer.endReplaceGroup();
        restartComposer.startReplaceGroup(662433100);
        int showGroupByInvalid = viewModelBits > 67108864 && restartComposer.changed(hostNetworkViewModel) || (changed & 0x6000000) == 67108864 ? 1 : 0;
        Object showGroupByRemembered = restartComposer.rememberedValue();
        if (showGroupByInvalid != 0 || showGroupByRemembered == composerCompanion.getEmpty()) {
            HostNetworkContentKt$HostNetworkContent$2$1 showGroupByReference = new HostNetworkContentKt$HostNetworkContent$2$1(1, hostNetworkViewModel, HostNetworkViewModel.class, "onShowGroupBy", "onShowGroupBy(Ljava/lang/String;)V", 0);
            restartComposer.updateRememberedValue(showGroupByReference);
            showGroupByRemembered = showGroupByReference;
        }
        f_2 onShowGroupBy = (f_2) showGroupByRemembered;
        restartComposer.endReplaceGroup();
        restartComposer.startReplaceGroup(662434707);
        int groupBySelectedInvalid = viewModelBits > 67108864 && restartComposer.changed(hostNetworkViewModel) || (changed & 0x6000000) == 67108864 ? 1 : 0;
        Object groupBySelectedRemembered = restartComposer.rememberedValue();
        if (groupBySelectedInvalid != 0 || groupBySelectedRemembered == composerCompanion.getEmpty()) {
            HostNetworkContentKt$HostNetworkContent$3$1 groupBySelectedReference = new HostNetworkContentKt$HostNetworkContent$3$1(1, hostNetworkViewModel, HostNetworkViewModel.class, "onNewGroupBySelected", "onNewGroupBySelected(Lcom/newrelic/core/nrql/domain/FilterItem;)V", 0);
            restartComposer.updateRememberedValue(groupBySelectedReference);
            groupBySelectedRemembered = groupBySelectedReference;
        }
        f_2 onNewGroupBySelected = (f_2) groupBySelectedRemembered;
        restartComposer.endReplaceGroup();
        // Read straight from the view model field on each pass, not remembered.
        FilterItem selectedGroupBy = hostNetworkViewModel.selectedGroupBy;
        restartComposer.startReplaceGroup(662437898);
        int refreshInvalid = viewModelBits > 67108864 && restartComposer.changed(hostNetworkViewModel) || (changed & 0x6000000) == 67108864 ? 1 : 0;
        Object refreshRemembered = restartComposer.rememberedValue();
        if (refreshInvalid != 0 || refreshRemembered == composerCompanion.getEmpty()) {
            HostNetworkContentKt$HostNetworkContent$4$1 refreshReference = new HostNetworkContentKt$HostNetworkContent$4$1(0, hostNetworkViewModel, HostNetworkViewModel.class, "refreshList", "refreshList()V", 0);
            restartComposer.updateRememberedValue(refreshReference);
            refreshRemembered = refreshReference;
        }
        f_2 refreshList = (f_2) refreshRemembered;
        restartComposer.endReplaceGroup();
        restartComposer.startReplaceGroup(662439505);
        int rowHeaderInvalid = viewModelBits > 67108864 && restartComposer.changed(hostNetworkViewModel) || (changed & 0x6000000) == 67108864 ? 1 : 0;
        Object rowHeaderRemembered = restartComposer.rememberedValue();
        if (rowHeaderInvalid != 0 || rowHeaderRemembered == composerCompanion.getEmpty()) {
            rowHeaderRemembered = new HostNetworkContentKt$HostNetworkContent$5$1(1, hostNetworkViewModel, HostNetworkViewModel.class, "onRowHeaderClicked", "onRowHeaderClicked(Lcom/newrelic/domain/infrastructure/model/InfraTableData$InfraRowHeaderWithFacet;)V", 0);
            restartComposer.updateRememberedValue(rowHeaderRemembered);
        }
        f_2 onRowHeaderClicked = (f_2) rowHeaderRemembered;
        restartComposer.endReplaceGroup();
        restartComposer.startReplaceGroup(662419925);
        // These two handlers key on the remover objects instead of the view model flags. They are
        // rebuilt whenever composer.changed reports a remover different from the one stored.
        boolean globalFilterChanged = restartComposer.changed(removeGlobalFilter);
        Object globalFilterRemembered = restartComposer.rememberedValue();
        if (globalFilterChanged || globalFilterRemembered == composerCompanion.getEmpty()) {
            globalFilterRemembered = new HostNetworkContentKt$HostNetworkContent$6$1(removeGlobalFilter);
            restartComposer.updateRememberedValue(globalFilterRemembered);
        }
        Function1 removeGlobalFilterHandler = (Function1) globalFilterRemembered;
        restartComposer.endReplaceGroup();
        Function1 switchTabHandler = (Function1) onSwitchTab;
        Function1 showGroupByHandler = (Function1) onShowGroupBy;
        restartComposer.startReplaceGroup(662422004);
        boolean localFilterChanged = restartComposer.changed(removeLocalFilter);
        Object localFilterRemembered = restartComposer.rememberedValue();
        if (localFilterChanged || localFilterRemembered == composerCompanion.getEmpty()) {
            localFilterRemembered = new HostNetworkContentKt$HostNetworkContent$7$1(removeLocalFilter);
            restartComposer.updateRememberedValue(localFilterRemembered);
        }
        Function1 removeLocalFilterHandler = (Function1) localFilterRemembered;
        restartComposer.endReplaceGroup();
        Function0 refreshHandler = (Function0) refreshList;
        // Built fresh on every pass around the caller's onTimeChanged and time, unlike the
        // remembered handlers.
        HostNetworkContentKt$HostNetworkContent$8 timeRangeHandler = new HostNetworkContentKt$HostNetworkContent$8(onTimeChanged, time);
        Function1 rowHeaderHandler = (Function1) onRowHeaderClicked;
        restartComposer.startReplaceGroup(662446952);
        // The row-header and destination callbacks hold the view model and follow the same rebuild
        // rule as the method references above.
        int rowHeaderCallbackInvalid = viewModelBits > 67108864 && restartComposer.changed(hostNetworkViewModel) || (changed & 0x6000000) == 67108864 ? 1 : 0;
        Object rowHeaderCallbackRemembered = restartComposer.rememberedValue();
        if (rowHeaderCallbackInvalid != 0 || rowHeaderCallbackRemembered == composerCompanion.getEmpty()) {
            rowHeaderCallbackRemembered = new HostNetworkContentKt$HostNetworkContent$9$1(hostNetworkViewModel);
            restartComposer.updateRememberedValue(rowHeaderCallbackRemembered);
        }
        Function1 onRowHeaderClickedCallback = (Function1) rowHeaderCallbackRemembered;
        restartComposer.endReplaceGroup();
        restartComposer.startReplaceGroup(662449486);
        int destinationCallbackInvalid = viewModelBits > 67108864 && restartComposer.changed(hostNetworkViewModel) || (changed & 0x6000000) == 67108864 ? 1 : 0;
        Object destinationCallbackRemembered = restartComposer.rememberedValue();
        if (destinationCallbackInvalid != 0 || destinationCallbackRemembered == composerCompanion.getEmpty()) {
            destinationCallbackRemembered = new HostNetworkContentKt$HostNetworkContent$10$1(hostNetworkViewModel);
            restartComposer.updateRememberedValue(destinationCallbackRemembered);
        }
        Function1 onDestinationClickedCallback = (Function1) destinationCallbackRemembered;
        restartComposer.endReplaceGroup();
        // Keeps one ComposableLambda under its own key across recompositions and swaps in this
        // body, which captures the scope, sheet state, launcher and view model.
        ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(274782056, true, new HostNetworkContentKt$HostNetworkContent$11(coroutineScope, sheetState, launcher, hostNetworkViewModel), restartComposer, 54);
        int shifted = dirty >> 12;
        // The two flag ints move the caller's bits into TableAndChartScreen's parameter positions
        // and OR in constant bits. For example, dirty & 0x70 shifted << 6 lands at 0x1c00, and
        // dirty & 0x1c00 shifted << 18 lands at 0x70000000. Reordering parameters on either side
        // means recomputing these masks.
        InfrastructureComponentsKt.TableAndChartScreen(modifier, infraScreenName, infraNetworkUiState, sheetState, selectedTime, removeGlobalFilterHandler, globalFilters, localFilters,
                switchTabHandler, toolbarLeadingContent, toolbarTrailingContent, contentSlot, onItemClick, showGroupByHandler, onClick, removeLocalFilterHandler, selectedGroupBy, refreshHandler, onNewGroupBySelected, timeRangeHandler,
                rowHeaderHandler, onRowHeaderClickedCallback, onDestinationClickedCallback, true, content, restartComposer,
                changed & 0xe | 0x1208230 | dirty << 6 & 0x1c00 | dirty << 18 & 0x70000000,
                shifted & 0x70 | (shifted & 0xe | 0x200000) | dirty >> 15 & 0x380 | 0xe000 & dirty >> 6, 27648, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns null when nothing in this group can invalidate it. Otherwise the
        // block registered here keeps the original arguments, the view model and changed, for when
        // Compose recomposes this scope.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = restartComposer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new HostNetworkContentKt$HostNetworkContent$12(modifier, sheetState, onTimeChanged, toolbarLeadingContent, toolbarTrailingContent, contentSlot, onClick, onItemClick, hostNetworkViewModel, time, changed));
        }
    }
}
