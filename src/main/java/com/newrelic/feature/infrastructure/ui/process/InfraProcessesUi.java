/*
 * Composes the infrastructure processes table-and-chart screen. It resolves an
 * InfraProcessesViewModel from the nearest ViewModelStoreOwner and collects the global and
 * processes filter maps from the view model's InfraFilterRepository with lifecycle awareness. It
 * remembers bound references to the view model's tab, group-by, refresh, row-header and filter
 * handlers. These, plus filter-removal callbacks that run in a composition-scoped coroutine scope,
 * are fed to TableAndChartScreen for InfraScreenName.PROCESSES. Each remembered handler is rebuilt
 * only when its invalidation test passes or its slot is empty, so the callee sees stable callbacks
 * across recompositions.
 */
package com.newrelic.feature.infrastructure.ui.process;

import app.compose.helpers.ComposeHelpers;

import function.ItemContent;

import app.capture.ClickAction;

import app.infra.filters.InfraFilterRepository;

import state.InfraNetworkUiState;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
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

import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public abstract class InfraProcessesUi {
    public static final void InfraProcessesContent(int $changed, ItemContent itemContent, SheetState sheetState,
            Composer $composer, NRTime time, Function0 onClose, Function1 onNavigate, Function2 onEntityClick,
            Function2 leadingContent, Function2 trailingContent) {
        Composer composer = $composer.startRestartGroup(-1506951316);
        // No modifier parameter is accepted, so TableAndChartScreen always gets
        // Modifier.Companion.
        Modifier.Companion modifier = Modifier.Companion;
        composer.startReplaceableGroup(1890788296);
        ViewModelStoreOwner storeOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer,
                LocalViewModelStoreOwner.$stable);
        // The owner comes from the composition local. Without one there is no store for the view
        // model, so the call fails fast with IllegalStateException.
        if (storeOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(storeOwner, composer, 0);
        composer.startReplaceableGroup(1729797275);
        // Owners that provide default creation extras pass them to the factory; any other owner
        // gets CreationExtras.Empty.
        CreationExtras extras = storeOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
        ViewModel createdViewModel = ViewModelKt.viewModel(InfraProcessesViewModel.class, storeOwner, null, factory,
                extras, composer, 36936, 0);
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        InfraProcessesViewModel viewModel = (InfraProcessesViewModel) createdViewModel;
        // change flags without the view-model slot bits
        int changed = $changed & 0xf1ffffff;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1506951316, changed, -1, "com.newrelic.feature.infrastructure.ui.process.InfraProcessesContent (InfraProcessesContent.kt:31)");
        }
        // The coroutine scope lives in a remembered slot, and a new composition-bound scope with
        // an empty context is built only when that slot is empty. Whatever sits in the slot must
        // be a CompositionScopedCoroutineScopeCanceller for the cast below to succeed.
        Object scopeCanceller = composer.rememberedValue();
        Composer.Companion composerCompanion = Composer.Companion;
        if (scopeCanceller == composerCompanion.getEmpty()) {
            scopeCanceller = ComposeHelpers.rememberCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer), composer);
        }
        CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) scopeCanceller).getCoroutineScope();
        // Both removal callbacks are built anew on each pass around that scope and the view model.
        // The remembered wrappers further down are refreshed only when composer.changed reports
        // that these differ.
        InfraProcessesContentKt$InfraProcessesContent$removeGlobalFilter$1 removeGlobalFilter = new InfraProcessesContentKt$InfraProcessesContent$removeGlobalFilter$1(coroutineScope, viewModel);
        InfraProcessesContentKt$InfraProcessesContent$removeLocalFilter$1 removeLocalFilter = new InfraProcessesContentKt$InfraProcessesContent$removeLocalFilter$1(coroutineScope, viewModel);
        // Reading this State's value during composition subscribes this scope, so new UI state
        // re-runs the function.
        State uiState = viewModel.getUiState();
        LifecycleOwner lifecycleOwner = composer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
        InfraFilterRepository filterRepository = viewModel.filterRepository;
        // Both flows start from an empty map until they emit, and their collection follows the
        // state of the composition's lifecycleOwner.
        State globalFilterState = FlowExtKt.collectAsStateWithLifecycle(filterRepository.globalFilters, MapsKt.emptyMap(), lifecycleOwner, null, null, composer, 584, 12);
        State processesFilterState = FlowExtKt.collectAsStateWithLifecycle(filterRepository.filtersFor("PROCESSES"), MapsKt.emptyMap(), lifecycleOwner, null, null, composer, 584, 12);
        InfraScreenName screenName = InfraScreenName.PROCESSES;
        InfraNetworkUiState uiStateValue = (InfraNetworkUiState) uiState.getValue();
        // Processes filters are read under the key PROCESSES and global ones under Infra_Global. A
        // missing key, as with the initial empty map, yields an empty list rather than null.
        List list = (List) ((Map) processesFilterState.getValue()).get("PROCESSES");
        List filters = list == null ? EmptyList.INSTANCE : list;
        List list2 = (List) ((Map) globalFilterState.getValue()).get("Infra_Global");
        List globalFilters = list2 == null ? EmptyList.INSTANCE : list2;
        // bits telling whether the view model argument changed
        int modelFlags = $changed & 0xe000000 ^ 0x6000000;
        composer.startReplaceGroup(-1152720178);
        // The view-model slot is XORed with 0x6000000. With no information (0) the result is
        // 0x6000000, which is above 67108864 (0x4000000), so composer.changed(viewModel) decides.
        // Unchanged (0x2000000) gives 0x4000000 and skips the check. A caller-reported change
        // (0x4000000) matches the second test and rebuilds outright.
        boolean switchTabInvalid = modelFlags > 67108864 && composer.changed(viewModel) || ($changed & 0x6000000) == 67108864;
        Object switchTabValue = composer.rememberedValue();
        if (switchTabInvalid || switchTabValue == composerCompanion.getEmpty()) {
            // The leading number of each bound reference matches its method's parameter count in
            // the signature string: 1 for onSwitchTab(I), 0 for refreshList().
            switchTabValue = new InfraProcessesContentKt$InfraProcessesContent$1$1(1, viewModel, InfraProcessesViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0);
            composer.updateRememberedValue(switchTabValue);
        }
        ClickAction onSwitchTabClicked = (ClickAction) switchTabValue;
        composer.endReplaceGroup();
        // Each remembered reference sits in its own replace group so slot reads line up between
        // passes, and the same view-model test guards every one of them.
        composer.startReplaceGroup(-1152710736);
        boolean showGroupByInvalid = modelFlags > 67108864 && composer.changed(viewModel) || ($changed & 0x6000000) == 67108864;
        Object showGroupByValue = composer.rememberedValue();
        if (showGroupByInvalid || showGroupByValue == composerCompanion.getEmpty()) {
            InfraProcessesContentKt$InfraProcessesContent$2$1 showGroupByReference = new InfraProcessesContentKt$InfraProcessesContent$2$1(1, viewModel, InfraProcessesViewModel.class, "onShowGroupBy", "onShowGroupBy(Ljava/lang/String;)V", 0);
            composer.updateRememberedValue(showGroupByReference);
            showGroupByValue = showGroupByReference;
        }
        ClickAction showGroupBy = (ClickAction) showGroupByValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1152709129);
        boolean groupBySelectedInvalid = modelFlags > 67108864 && composer.changed(viewModel) || ($changed & 0x6000000) == 67108864;
        Object groupBySelectedValue = composer.rememberedValue();
        if (groupBySelectedInvalid || groupBySelectedValue == composerCompanion.getEmpty()) {
            InfraProcessesContentKt$InfraProcessesContent$3$1 groupBySelectedReference = new InfraProcessesContentKt$InfraProcessesContent$3$1(1, viewModel, InfraProcessesViewModel.class, "onNewGroupBySelected", "onNewGroupBySelected(Lcom/newrelic/core/nrql/domain/FilterItem;)V", 0);
            composer.updateRememberedValue(groupBySelectedReference);
            groupBySelectedValue = groupBySelectedReference;
        }
        ClickAction newGroupBySelected = (ClickAction) groupBySelectedValue;
        composer.endReplaceGroup();
        // selectedFilter is read straight from the view model on each pass rather than remembered.
        FilterItem selectedFilter = viewModel.selectedFilter;
        composer.startReplaceGroup(-1152705938);
        boolean refreshInvalid = modelFlags > 67108864 && composer.changed(viewModel) || ($changed & 0x6000000) == 67108864;
        Object refreshValue = composer.rememberedValue();
        if (refreshInvalid || refreshValue == composerCompanion.getEmpty()) {
            InfraProcessesContentKt$InfraProcessesContent$4$1 refreshReference = new InfraProcessesContentKt$InfraProcessesContent$4$1(0, viewModel, InfraProcessesViewModel.class, "refreshList", "refreshList()V", 0);
            composer.updateRememberedValue(refreshReference);
            refreshValue = refreshReference;
        }
        ClickAction refreshPage = (ClickAction) refreshValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1152704331);
        boolean rowHeaderInvalid = modelFlags > 67108864 && composer.changed(viewModel) || ($changed & 0x6000000) == 67108864;
        Object rowHeaderValue = composer.rememberedValue();
        if (rowHeaderInvalid || rowHeaderValue == composerCompanion.getEmpty()) {
            rowHeaderValue = new InfraProcessesContentKt$InfraProcessesContent$5$1(1, viewModel, InfraProcessesViewModel.class, "onRowHeaderClicked", "onRowHeaderClicked(Lcom/newrelic/domain/infrastructure/model/InfraTableData$InfraRowHeaderWithFacet;)V", 0);
            composer.updateRememberedValue(rowHeaderValue);
        }
        ClickAction rowHeaderClicked = (ClickAction) rowHeaderValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1152723911);
        // The removal wrappers are keyed only on their removal lambda, not on the view model.
        boolean globalFilterInvalid = composer.changed(removeGlobalFilter);
        Object globalFilterValue = composer.rememberedValue();
        if (globalFilterInvalid || globalFilterValue == composerCompanion.getEmpty()) {
            globalFilterValue = new InfraProcessesContentKt$InfraProcessesContent$6$1(removeGlobalFilter);
            composer.updateRememberedValue(globalFilterValue);
        }
        Function1 onRemoveGlobalFilter = (Function1) globalFilterValue;
        composer.endReplaceGroup();
        // These casts need the remembered references to implement both ClickAction and the
        // function type of matching arity; otherwise they throw ClassCastException.
        Function1 onTabSelected = (Function1) onSwitchTabClicked;
        Function1 onShowGroupBy = (Function1) showGroupBy;
        composer.startReplaceGroup(-1152721832);
        boolean localFilterInvalid = composer.changed(removeLocalFilter);
        Object localFilterValue = composer.rememberedValue();
        if (localFilterInvalid || localFilterValue == composerCompanion.getEmpty()) {
            localFilterValue = new InfraProcessesContentKt$InfraProcessesContent$7$1(removeLocalFilter);
            composer.updateRememberedValue(localFilterValue);
        }
        Function1 onRemoveLocalFilter = (Function1) localFilterValue;
        composer.endReplaceGroup();
        Function0 onRefresh = (Function0) refreshPage;
        // Unlike the other handlers, this wrapper is not remembered: a new one capturing
        // onEntityClick and the NRTime is built on every pass.
        InfraProcessesContentKt$InfraProcessesContent$8 onEntityAction = new InfraProcessesContentKt$InfraProcessesContent$8(onEntityClick, time);
        Function1 onRowHeaderClicked = (Function1) rowHeaderClicked;
        composer.startReplaceGroup(-1152696884);
        boolean filterChangeInvalid = modelFlags > 67108864 && composer.changed(viewModel) || ($changed & 0x6000000) == 67108864;
        Object filterChangeValue = composer.rememberedValue();
        if (filterChangeInvalid || filterChangeValue == composerCompanion.getEmpty()) {
            filterChangeValue = new InfraProcessesContentKt$InfraProcessesContent$9$1(viewModel);
            composer.updateRememberedValue(filterChangeValue);
        }
        Function1 onFilterChange = (Function1) filterChangeValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1152694350);
        boolean globalFilterChangeInvalid = modelFlags > 67108864 && composer.changed(viewModel) || ($changed & 0x6000000) == 67108864;
        Object globalFilterChangeValue = composer.rememberedValue();
        if (globalFilterChangeInvalid || globalFilterChangeValue == composerCompanion.getEmpty()) {
            globalFilterChangeValue = new InfraProcessesContentKt$InfraProcessesContent$10$1(viewModel);
            composer.updateRememberedValue(globalFilterChangeValue);
        }
        Function1 onGlobalFilter = (Function1) globalFilterChangeValue;
        composer.endReplaceGroup();
        // Shifting right by 12 drops four three-bit slots, which lines up this function's later
        // arguments with the callee's second flag word.
        int shiftedFlags = changed >> 12;
        // Flags are remapped into the callee's slots, counting three bits per slot in the order
        // the restart lambda takes the arguments. In the first word, changed << 6 & 0x1c00 moves
        // sheetState from slot 2 to the callee's slot 4, changed << 18 & 0x70000000 carries
        // leadingContent from slot 4 to slot 10, and $changed & 0xe keeps the modifier. In the
        // second word, the shift by 12 lowers trailingContent and itemContent by four slots, while
        // >> 15 and >> 6 place onNavigate and onClose.
        InfrastructureComponentsKt.TableAndChartScreen(modifier, screenName, uiStateValue, sheetState, time,
                onRemoveGlobalFilter, globalFilters, filters, onTabSelected, leadingContent, trailingContent,
                itemContent, onNavigate, onShowGroupBy, onClose, onRemoveLocalFilter, selectedFilter, onRefresh,
                newGroupBySelected, onEntityAction, onRowHeaderClicked, onFilterChange, onGlobalFilter, false, null,
                composer, changed << 6 & 0x1c00 | ($changed & 0xe | 0x1208030) | changed << 18 & 0x70000000,
                shiftedFlags & 0x70 | (shiftedFlags & 0xe | 0x200000) | changed >> 15 & 0x380 | changed >> 6 & 0xe000,
                0, 25165824);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures the resolved view model together with the other
            // arguments and the original $changed.
            endRestartGroup.updateScope(new InfraProcessesContentKt$InfraProcessesContent$11(modifier, sheetState,
                    onEntityClick, leadingContent, trailingContent, itemContent, onClose, onNavigate, viewModel, time,
                    $changed));
        }
    }
}
