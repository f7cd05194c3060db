/*
 * Renders the containers tab of the infrastructure UI. It gets an InfraContainersViewModel from
 * the current ViewModelStoreOwner, then collects its UI state and two filter maps, the global map
 * keyed by Infra_Global and the container map keyed by CONTAINERS. The view model's methods are
 * turned into callbacks that are remembered across recompositions and rebuilt only when the
 * view-model bits of the changed mask, or the composer, report a change. Filter removal goes
 * through wrappers that hold a composition-scoped coroutine scope and the view model. Everything
 * is then passed to InfrastructureComponentsKt.InfraScreenContent under the CONTAINERS screen
 * name.
 */
package com.newrelic.feature.infrastructure.ui.container;

import app.compose.helpers.ComposeHelpers;

import callback.InfraCallback;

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

import reflect.CallableFunction;

import app.infra.filters.InfraFilterRepository;

import uistate.InfraNetworkUiState;

import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.collections.c_2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import scope.CompositionCoroutineScope;

public abstract class InfraContainersContentKt {
    /**
     * i is the changed mask for this function's arguments. Bits 28–30 decide whether the
     * view-model callbacks below are rebuilt, and other slots are forwarded to InfraScreenContent.
     */
    public static final void InfraContainersContent(int i, InfraCallback infraCallback, SheetState sheetState, Composer composer, NRTime time, Function0 onBack, Function1 onNavigate, Function2 onEntityClick, Function2 onEntityAction, Function2 onFilterAction) {
        Composer startRestartGroup = composer.startRestartGroup(-1759766963);
        Modifier.Companion companion = Modifier.Companion;
        startRestartGroup.startReplaceableGroup(1890788296);
        ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
        // Without an owner provided through LocalViewModelStoreOwner the view model has nowhere to
        // be stored, so composition fails here with IllegalStateException.
        if (current == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(1729797275);
        // Owners that supply default creation extras, such as a navigation back stack entry, pass
        // them on. Any other owner falls back to CreationExtras.Empty.
        CreationExtras defaultViewModelCreationExtras = current instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
        // Returns the InfraContainersViewModel already stored in the owner, and creates one
        // through the Hilt factory only when none exists.
        ViewModel viewModel = ViewModelKt.viewModel(InfraContainersViewModel.class, current, null, createHiltViewModelFactory, defaultViewModelCreationExtras, startRestartGroup, 36936, 0);
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        InfraContainersViewModel containersViewModel = (InfraContainersViewModel) viewModel;
        // Clears bits 28–30 so the traced and forwarded mask carries no view-model slot. The
        // callback checks below still use the unmasked i.
        int flags = i & 0x8fffffff;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1759766963, flags, -1, "com.newrelic.feature.infrastructure.ui.container.InfraContainersContent (InfraContainersContent.kt:31)");
        }
        Object rememberedValue = startRestartGroup.rememberedValue();
        Composer.Companion companion2 = Composer.Companion;
        // Created on first composition, when the slot is empty, and reused afterwards. Both
        // filter-removal wrappers hold this scope.
        CompositionCoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) (rememberedValue == companion2.getEmpty()
                ? ComposeHelpers.rememberCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, startRestartGroup), startRestartGroup) : rememberedValue))
                .getCoroutineScope();
        // Both removers bundle the coroutine scope with the view model. They are new objects on
        // each composition and are wrapped again in remembered Function1 callbacks further down.
        InfraContainersContentKt$InfraContainersContent$removeGlobalFilter$1 removeGlobalFilter = new InfraContainersContentKt$InfraContainersContent$removeGlobalFilter$1(coroutineScope, containersViewModel);
        InfraContainersContentKt$InfraContainersContent$removeLocalFilter$1 removeLocalFilter = new InfraContainersContentKt$InfraContainersContent$removeLocalFilter$1(coroutineScope, containersViewModel);
        State uiState = containersViewModel.getUiState();
        LifecycleOwner lifecycleOwner = startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
        InfraFilterRepository filterProvider = containersViewModel.filterProvider;
        // Both filter flows are collected with the lifecycle owner taken from LocalLifecycleOwner.
        // Global filters come from defaultFlow and container filters from findFilter keyed by
        // CONTAINERS.
        State globalFiltersState = FlowExtKt.collectAsStateWithLifecycle(filterProvider.defaultFlow, c_2.l(), lifecycleOwner, null, null, startRestartGroup, 584, 12);
        State containerFiltersState = FlowExtKt.collectAsStateWithLifecycle(filterProvider.findFilter("CONTAINERS"), c_2.l(), lifecycleOwner, null, null, startRestartGroup, 584, 12);
        InfraScreenName screenName = InfraScreenName.CONTAINERS;
        InfraNetworkUiState uiStateValue = (InfraNetworkUiState) uiState.getValue();
        // A map without the Infra_Global key gives null, which becomes EmptyList, so a missing key
        // reaches InfraScreenContent as an empty list.
        List globalFilters = (List) ((Map) globalFiltersState.getValue()).get("Infra_Global");
        List globalFilterList = globalFilters == null ? EmptyList.INSTANCE : globalFilters;
        // Same fallback for the CONTAINERS key, the same key passed to findFilter above.
        List containerFilters = (List) ((Map) containerFiltersState.getValue()).get("CONTAINERS");
        List containerFilterList = containerFilters == null ? EmptyList.INSTANCE : containerFilters;
        // Each remembered callback is recreated when the view model argument is reported as changed
        startRestartGroup.startReplaceGroup(-304331153);
        // Isolates bits 28–30 of i and flips the low two. Trace: 000 gives 0x30000000, which is
        // above 0x20000000, so composer.changed(containersViewModel) decides. 001 gives 0x20000000
        // and 010 gives 0x10000000, and neither is above it. Any value with bit 30 set exceeds it.
        int viewModelChanged = i & 0x70000000 ^ 0x30000000;
        int changedTrue = 1;
        // A callback is rebuilt when the composer is asked and reports a different view model, or
        // when bits 28–29 of i are exactly 10 (0x20000000). With bit 30 clear, values 001 and 011
        // keep the remembered instance.
        int switchTabChanged = viewModelChanged > 536870912 && startRestartGroup.changed(containersViewModel) || (i & 0x30000000) == 536870912 ? 1 : 0;
        Object rememberedValue2 = startRestartGroup.rememberedValue();
        if (switchTabChanged != 0 || rememberedValue2 == companion2.getEmpty()) {
            // Bound reference to onSwitchTab(int), later cast to Function1 for InfraScreenContent.
            rememberedValue2 = new InfraContainersContentKt$InfraContainersContent$1$1(1, containersViewModel, InfraContainersViewModel.class,
                    "onSwitchTab", "onSwitchTab(I)V", 0);
            startRestartGroup.updateRememberedValue(rememberedValue2);
        }
        CallableFunction onSwitchTab = (CallableFunction) rememberedValue2;
        startRestartGroup.endReplaceGroup();
        startRestartGroup.startReplaceGroup(-304323343);
        // Each group repeats the same view-model check under its own group key, so every reference
        // is cached in its own slot.
        int showGroupByChanged = viewModelChanged > 536870912 && startRestartGroup.changed(containersViewModel) || (i & 0x30000000) == 536870912 ? 1 : 0;
        Object rememberedValue3 = startRestartGroup.rememberedValue();
        if (showGroupByChanged != 0 || rememberedValue3 == companion2.getEmpty()) {
            InfraContainersContentKt$InfraContainersContent$2$1 showGroupByReference = new InfraContainersContentKt$InfraContainersContent$2$1(1,
                    containersViewModel, InfraContainersViewModel.class, "onShowGroupBy", "onShowGroupBy(Ljava/lang/String;)V", 0);
            startRestartGroup.updateRememberedValue(showGroupByReference);
            rememberedValue3 = showGroupByReference;
        }
        CallableFunction onShowGroupBy = (CallableFunction) rememberedValue3;
        startRestartGroup.endReplaceGroup();
        startRestartGroup.startReplaceGroup(-304318056);
        int groupBySelectedChanged = viewModelChanged > 536870912 && startRestartGroup.changed(containersViewModel) || (i & 0x30000000) == 536870912 ? 1 : 0;
        Object rememberedValue4 = startRestartGroup.rememberedValue();
        if (groupBySelectedChanged != 0 || rememberedValue4 == companion2.getEmpty()) {
            InfraContainersContentKt$InfraContainersContent$3$1 groupBySelectedReference = new InfraContainersContentKt$InfraContainersContent$3$1(1,
                    containersViewModel, InfraContainersViewModel.class, "onNewGroupBySelected",
                    "onNewGroupBySelected(Lcom/newrelic/core/nrql/domain/FilterItem;)V", 0);
            startRestartGroup.updateRememberedValue(groupBySelectedReference);
            rememberedValue4 = groupBySelectedReference;
        }
        CallableFunction onNewGroupBySelected = (CallableFunction) rememberedValue4;
        startRestartGroup.endReplaceGroup();
        // currentGroupBy is read as a plain field during this composition and passed through
        // unchanged.
        FilterItem currentGroupBy = containersViewModel.currentGroupBy;
        startRestartGroup.startReplaceGroup(-304314865);
        int refreshChanged = viewModelChanged > 536870912 && startRestartGroup.changed(containersViewModel) || (i & 0x30000000) == 536870912 ? 1 : 0;
        Object rememberedValue5 = startRestartGroup.rememberedValue();
        if (refreshChanged != 0 || rememberedValue5 == companion2.getEmpty()) {
            // The leading 0 here, where the other references use 1, matches refreshList taking no
            // arguments; it is later cast to Function0.
            InfraContainersContentKt$InfraContainersContent$4$1 refreshReference = new InfraContainersContentKt$InfraContainersContent$4$1(0,
                    containersViewModel, InfraContainersViewModel.class, "refreshList", "refreshList()V", 0);
            startRestartGroup.updateRememberedValue(refreshReference);
            rememberedValue5 = refreshReference;
        }
        CallableFunction refreshList = (CallableFunction) rememberedValue5;
        startRestartGroup.endReplaceGroup();
        startRestartGroup.startReplaceGroup(-304313258);
        int rowHeaderChanged = viewModelChanged > 536870912 && startRestartGroup.changed(containersViewModel) || (i & 0x30000000) == 536870912 ? 1 : 0;
        Object rememberedValue6 = startRestartGroup.rememberedValue();
        if (rowHeaderChanged != 0 || rememberedValue6 == companion2.getEmpty()) {
            // The signature string shows this reference takes an
            // InfraTableData$InfraRowHeaderWithFacet.
            rememberedValue6 = new InfraContainersContentKt$InfraContainersContent$5$1(1, containersViewModel, InfraContainersViewModel.class,
                    "onRowHeaderClicked",
                    "onRowHeaderClicked(Lcom/newrelic/domain/infrastructure/model/InfraTableData$InfraRowHeaderWithFacet;)V",
                    0);
            startRestartGroup.updateRememberedValue(rememberedValue6);
        }
        CallableFunction onRowHeaderClicked = (CallableFunction) rememberedValue6;
        startRestartGroup.endReplaceGroup();
        startRestartGroup.startReplaceGroup(-304332838);
        // Unlike the view-model callbacks, these two wrappers are keyed on the remover object
        // itself through composer.changed, so they are rebuilt whenever that comparison reports a
        // new remover.
        boolean globalFilterChanged = startRestartGroup.changed(removeGlobalFilter);
        Object rememberedValue7 = startRestartGroup.rememberedValue();
        if (globalFilterChanged || rememberedValue7 == companion2.getEmpty()) {
            rememberedValue7 = new InfraContainersContentKt$InfraContainersContent$6$1(removeGlobalFilter);
            startRestartGroup.updateRememberedValue(rememberedValue7);
        }
        Function1 onRemoveGlobalFilter = (Function1) rememberedValue7;
        startRestartGroup.endReplaceGroup();
        Function1 onSwitchTabFunction = (Function1) onSwitchTab;
        Function1 onShowGroupByFunction = (Function1) onShowGroupBy;
        startRestartGroup.startReplaceGroup(-304319911);
        // Same rule for the local remover: a change reported for removeLocalFilter replaces the
        // cached wrapper.
        boolean localFilterChanged = startRestartGroup.changed(removeLocalFilter);
        Object rememberedValue8 = startRestartGroup.rememberedValue();
        if (localFilterChanged || rememberedValue8 == companion2.getEmpty()) {
            rememberedValue8 = new InfraContainersContentKt$InfraContainersContent$7$1(removeLocalFilter);
            startRestartGroup.updateRememberedValue(rememberedValue8);
        }
        Function1 onRemoveLocalFilter = (Function1) rememberedValue8;
        startRestartGroup.endReplaceGroup();
        Function0 refreshListFunction = (Function0) refreshList;
        // Built on every composition without remembering, so it holds the time passed in this call
        // alongside onEntityClick.
        InfraContainersContentKt$InfraContainersContent$8 onEntityClickWithTime = new InfraContainersContentKt$InfraContainersContent$8(onEntityClick,
                time);
        Function1 onRowHeaderClickedFunction = (Function1) onRowHeaderClicked;
        startRestartGroup.startReplaceGroup(-304305811);
        int viewModelEventChanged = viewModelChanged > 536870912 && startRestartGroup.changed(containersViewModel) || (i & 0x30000000) == 536870912 ? 1 : 0;
        Object rememberedValue9 = startRestartGroup.rememberedValue();
        if (viewModelEventChanged != 0 || rememberedValue9 == companion2.getEmpty()) {
            // Wraps containersViewModel in a Function1 that is cached under the same view-model
            // check as the method references.
            rememberedValue9 = new InfraContainersContentKt$InfraContainersContent$9$1(containersViewModel);
            startRestartGroup.updateRememberedValue(rememberedValue9);
        }
        Function1 onViewModelEvent = (Function1) rememberedValue9;
        startRestartGroup.endReplaceGroup();
        startRestartGroup.startReplaceGroup(-304303277);
        // The same test in negated form. It yields 0 only when the composer is not asked or
        // reports no change and bits 28–29 are not 10; otherwise it yields changedTrue (1).
        int viewModelUpdateChanged = (viewModelChanged <= 536870912 || !startRestartGroup.changed(containersViewModel)) && (i & 0x30000000) != 536870912 ? 0 : changedTrue;
        Object rememberedValue10 = startRestartGroup.rememberedValue();
        if (viewModelUpdateChanged != 0 || rememberedValue10 == companion2.getEmpty()) {
            rememberedValue10 = new InfraContainersContentKt$InfraContainersContent$10$1(containersViewModel);
            startRestartGroup.updateRememberedValue(rememberedValue10);
        }
        Function1 onViewModelUpdate = (Function1) rememberedValue10;
        startRestartGroup.endReplaceGroup();
        // Shifting right by 15 moves each slot five arguments earlier; for example, bits 16–18
        // (slot 5) land on bits 1–3 (slot 0).
        int shiftedFlags = flags >> 15;
        // First mask: slot 0 (companion) is taken from i, bits 4–6 move to sheetState's slot 3,
        // and bits 13–15 move to onEntityAction's slot 9. It also sets fixed bits 0x1208030 in the
        // slots of screenName, time, globalFilterList and containerFilterList. Second mask: i's
        // slots 5, 6, 8 and 7 go to onFilterAction, infraCallback, onNavigate and onBack, and
        // 0x200000 sets a bit in currentGroupBy's slot. The last int sets only bits 23 and 24, the
        // positions of the trailing false and null arguments.
        InfrastructureComponentsKt.InfraScreenContent(companion, screenName, uiStateValue, sheetState, time, onRemoveGlobalFilter, globalFilterList, containerFilterList, onSwitchTabFunction, onEntityAction, onFilterAction, infraCallback,
                onNavigate, onShowGroupByFunction, onBack, onRemoveLocalFilter, currentGroupBy, refreshListFunction, onNewGroupBySelected, onEntityClickWithTime, onRowHeaderClickedFunction, onViewModelEvent, onViewModelUpdate,
                false, null, startRestartGroup, flags << 6 & 0x1c00 | (i & 0xe | 0x1208030) | flags << 15 & 0x70000000,
                shiftedFlags & 0x70 | (shiftedFlags & 0xe | 0x200000) | flags >> 18 & 0x380 | flags >> 9 & 0xe000, 0, 25165824);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Restarts with the same arguments, including containersViewModel and the original
            // unmasked i.
            endRestartGroup.updateScope(new InfraContainersContentKt$InfraContainersContent$11(companion, sheetState, time, onEntityClick,
                    onEntityAction, onFilterAction, infraCallback, onBack, onNavigate, containersViewModel, i));
        }
    }
}
