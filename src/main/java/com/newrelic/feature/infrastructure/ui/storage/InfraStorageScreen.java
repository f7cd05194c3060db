/*
 * Renders the storage view of the infrastructure table-and-chart screen. It gets a Hilt-built
 * InfraStorageViewModel from the current ViewModelStoreOwner, reads that model's UI state and two
 * filter flows, and passes them with the caller's arguments to
 * InfrastructureComponentsKt.TableAndChartScreen. Callbacks that call view model methods are
 * cached in the composer's remembered slots, so later compositions reuse them unless the view
 * model's change bits or the composer's comparison require new ones. Global filters come from the
 * repository's default flow under "Infra_Global", and screen filters come from
 * findFilter("STORAGE") under "STORAGE". render must run inside composition and ends by
 * registering itself to restart with the same arguments.
 */
package com.newrelic.feature.infrastructure.ui.storage;

import app.compose.helpers.ComposeHelpers;

import content.ScreenContent;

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

import app.capture.ClickAction;

import app.infra.filters.InfraFilterRepository;

import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import uistate.InfraNetworkUiState;

/**
 * Abstract and without fields; its only member is the static render entry point.
 */
public abstract class InfraStorageScreen {
    /**
     * changedFlags packs 3-bit change fields for the parameters; bits 25-27 are the view model's
     * field, which render reads itself, and the other groups are moved into the two flag words
     * passed to TableAndChartScreen.
     */
    public static final void render(int changedFlags, ScreenContent content, SheetState sheetState, Composer composer, NRTime time, Function0 action, Function1 callback, Function2 timeHandler, Function2 firstSlot, Function2 secondSlot) {
        // Opens the restart group that endRestartGroup closes at the bottom; every start call
        // between them has a matching end call, and the composer needs that balance to keep its
        // slot table in step.
        Composer groupComposer = composer.startRestartGroup(-262088942);
        Modifier.Companion modifier = Modifier.Companion;
        groupComposer.startReplaceableGroup(1890788296);
        ViewModelStoreOwner storeOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(groupComposer, LocalViewModelStoreOwner.$stable);
        // With no ViewModelStoreOwner in scope there is nowhere to keep the view model, so
        // composition stops here rather than building a model that has no owner.
        if (storeOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(storeOwner, groupComposer, 0);
        groupComposer.startReplaceableGroup(1729797275);
        // Owners that supply default creation extras pass them on to the factory; any other owner
        // gets CreationExtras.Empty.INSTANCE.
        CreationExtras extras = storeOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // viewModel looks up the instance held in the owner's store for this class, so repeated
        // compositions under the same owner get the same model.
        ViewModel viewModel = ViewModelKt.viewModel(InfraStorageViewModel.class, storeOwner, null, factory, extras, groupComposer, 36936, 0);
        groupComposer.endReplaceableGroup();
        groupComposer.endReplaceableGroup();
        InfraStorageViewModel infraStorageViewModel = (InfraStorageViewModel) viewModel;
        // Clears bits 25-27 (mask 0xf1ffffff) so the view model's change field reaches neither the
        // trace call nor the flag words built for TableAndChartScreen.
        int maskedFlags = changedFlags & 0xf1ffffff;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-262088942, maskedFlags, -1, "com.newrelic.feature.infrastructure.ui.storage.InfraStorageContent (InfraStorageContent.kt:31)");
        }
        Object remembered = groupComposer.rememberedValue();
        Composer.Companion composerCompanion = Composer.Companion;
        // If the slot is still empty on first composition, a composition-scoped coroutine scope is
        // created and handed to ComposeHelpers; otherwise the stored canceller is reused and its
        // scope is taken out.
        CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) (remembered == composerCompanion.getEmpty() ? ComposeHelpers.rememberCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, groupComposer), groupComposer) : remembered)).getCoroutineScope();
        // Both removal objects are built anew on every pass, and each binds the current coroutine
        // scope and view model.
        InfraStorageContentKt$InfraStorageContent$removeGlobalFilter$1 removeGlobalFilter = new InfraStorageContentKt$InfraStorageContent$removeGlobalFilter$1(coroutineScope, infraStorageViewModel);
        InfraStorageContentKt$InfraStorageContent$removeLocalFilter$1 removeLocalFilter = new InfraStorageContentKt$InfraStorageContent$removeLocalFilter$1(coroutineScope, infraStorageViewModel);
        State uiState = infraStorageViewModel.getUiState();
        LifecycleOwner lifecycleOwner = groupComposer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
        InfraFilterRepository filterRepository = infraStorageViewModel.filterProvider;
        // Both flows start from an empty map and are collected against the current LifecycleOwner,
        // so before the first emission both filter lists below are empty.
        State globalFiltersState = FlowExtKt.collectAsStateWithLifecycle(filterRepository.defaultFlow, MapsKt.emptyMap(), lifecycleOwner, null, null, groupComposer, 584, 12);
        State screenFiltersState = FlowExtKt.collectAsStateWithLifecycle(filterRepository.findFilter("STORAGE"), MapsKt.emptyMap(), lifecycleOwner, null, null, groupComposer, 584, 12);
        InfraScreenName screenName = InfraScreenName.STORAGE;
        InfraNetworkUiState uiStateValue = (InfraNetworkUiState) uiState.getValue();
        // The map is keyed by category; for example {"STORAGE": [a, b]} gives localFilters [a, b],
        // and a missing key falls back to an empty list instead of null.
        List screenFilters = (List) ((Map) screenFiltersState.getValue()).get("STORAGE");
        List localFilters = screenFilters == null ? EmptyList.INSTANCE : screenFilters;
        List globalCategoryFilters = (List) ((Map) globalFiltersState.getValue()).get("Infra_Global");
        List globalFilters = globalCategoryFilters == null ? EmptyList.INSTANCE : globalCategoryFilters;
        groupComposer.startReplaceGroup(95700476);
        // Callbacks bound to the view model are recreated only when the view model changed
        int viewModelFlags = (changedFlags & 0xe000000) ^ 0x6000000;
        boolean invalidSwitchTab = (viewModelFlags > 67108864 && groupComposer.changed(infraStorageViewModel)) || (changedFlags & 0x6000000) == 67108864;
        Object switchTabValue = groupComposer.rememberedValue();
        // A rebuild also happens when the slot is empty, which is the case on first composition;
        // afterwards the bound reference to onSwitchTab is reused.
        if (invalidSwitchTab || switchTabValue == composerCompanion.getEmpty()) {
            switchTabValue = new InfraStorageContentKt$InfraStorageContent$1$1(1, infraStorageViewModel, InfraStorageViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0);
            groupComposer.updateRememberedValue(switchTabValue);
        }
        ClickAction onSwitchTab = (ClickAction) switchTabValue;
        groupComposer.endReplaceGroup();
        groupComposer.startReplaceGroup(95709918);
        // Each view-model callback repeats the same test in its own replace group, so the groups'
        // order and keys must stay fixed for rememberedValue to read the right slot.
        boolean invalidShowGroupBy = (viewModelFlags > 67108864 && groupComposer.changed(infraStorageViewModel)) || (changedFlags & 0x6000000) == 67108864;
        Object showGroupByValue = groupComposer.rememberedValue();
        if (invalidShowGroupBy || showGroupByValue == composerCompanion.getEmpty()) {
            InfraStorageContentKt$InfraStorageContent$2$1 showGroupBy = new InfraStorageContentKt$InfraStorageContent$2$1(1, infraStorageViewModel, InfraStorageViewModel.class, "onShowGroupBy", "onShowGroupBy(Ljava/lang/String;)V", 0);
            groupComposer.updateRememberedValue(showGroupBy);
            showGroupByValue = showGroupBy;
        }
        ClickAction onShowGroupBy = (ClickAction) showGroupByValue;
        groupComposer.endReplaceGroup();
        groupComposer.startReplaceGroup(95711525);
        boolean invalidNewGroupBy = (viewModelFlags > 67108864 && groupComposer.changed(infraStorageViewModel)) || (changedFlags & 0x6000000) == 67108864;
        Object newGroupByValue = groupComposer.rememberedValue();
        if (invalidNewGroupBy || newGroupByValue == composerCompanion.getEmpty()) {
            InfraStorageContentKt$InfraStorageContent$3$1 newGroupBy = new InfraStorageContentKt$InfraStorageContent$3$1(1, infraStorageViewModel, InfraStorageViewModel.class, "onNewGroupBySelected", "onNewGroupBySelected(Lcom/newrelic/core/nrql/domain/FilterItem;)V", 0);
            groupComposer.updateRememberedValue(newGroupBy);
            newGroupByValue = newGroupBy;
        }
        ClickAction onNewGroupBySelected = (ClickAction) newGroupByValue;
        groupComposer.endReplaceGroup();
        // Read directly on each pass, not remembered, so a new currentFilter shows only when this
        // function recomposes.
        FilterItem currentFilter = infraStorageViewModel.currentFilter;
        groupComposer.startReplaceGroup(95714716);
        boolean invalidRefresh = (viewModelFlags > 67108864 && groupComposer.changed(infraStorageViewModel)) || (changedFlags & 0x6000000) == 67108864;
        Object refreshValue = groupComposer.rememberedValue();
        if (invalidRefresh || refreshValue == composerCompanion.getEmpty()) {
            InfraStorageContentKt$InfraStorageContent$4$1 refresh = new InfraStorageContentKt$InfraStorageContent$4$1(0, infraStorageViewModel, InfraStorageViewModel.class, "refreshList", "refreshList()V", 0);
            groupComposer.updateRememberedValue(refresh);
            refreshValue = refresh;
        }
        ClickAction refreshList = (ClickAction) refreshValue;
        groupComposer.endReplaceGroup();
        groupComposer.startReplaceGroup(95716323);
        boolean invalidRowHeader = (viewModelFlags > 67108864 && groupComposer.changed(infraStorageViewModel)) || (changedFlags & 0x6000000) == 67108864;
        Object rowHeaderValue = groupComposer.rememberedValue();
        if (invalidRowHeader || rowHeaderValue == composerCompanion.getEmpty()) {
            rowHeaderValue = new InfraStorageContentKt$InfraStorageContent$5$1(1, infraStorageViewModel, InfraStorageViewModel.class, "onRowHeaderClicked", "onRowHeaderClicked(Lcom/newrelic/domain/infrastructure/model/InfraTableData$InfraRowHeaderWithFacet;)V", 0);
            groupComposer.updateRememberedValue(rowHeaderValue);
        }
        ClickAction onRowHeaderClicked = (ClickAction) rowHeaderValue;
        groupComposer.endReplaceGroup();
        groupComposer.startReplaceGroup(95696743);
        // The removal wrappers are keyed on composer.changed of the freshly built removal object
        // instead of the view model's flag bits.
        boolean changed = groupComposer.changed(removeGlobalFilter);
        Object removeGlobalValue = groupComposer.rememberedValue();
        if (changed || removeGlobalValue == composerCompanion.getEmpty()) {
            removeGlobalValue = new InfraStorageContentKt$InfraStorageContent$6$1(removeGlobalFilter);
            groupComposer.updateRememberedValue(removeGlobalValue);
        }
        Function1 onRemoveGlobalFilter = (Function1) removeGlobalValue;
        groupComposer.endReplaceGroup();
        Function1 onSwitchTabFunction = (Function1) onSwitchTab;
        Function1 onShowGroupByFunction = (Function1) onShowGroupBy;
        groupComposer.startReplaceGroup(95698822);
        boolean changed2 = groupComposer.changed(removeLocalFilter);
        Object removeLocalValue = groupComposer.rememberedValue();
        if (changed2 || removeLocalValue == composerCompanion.getEmpty()) {
            removeLocalValue = new InfraStorageContentKt$InfraStorageContent$7$1(removeLocalFilter);
            groupComposer.updateRememberedValue(removeLocalValue);
        }
        Function1 onRemoveLocalFilter = (Function1) removeLocalValue;
        groupComposer.endReplaceGroup();
        Function0 refreshListFunction = (Function0) refreshList;
        // Rebuilt on every pass without remember, binding the caller's timeHandler to the current
        // time.
        InfraStorageContentKt$InfraStorageContent$8 timeLambda = new InfraStorageContentKt$InfraStorageContent$8(timeHandler, time);
        Function1 onRowHeaderClickedFunction = (Function1) onRowHeaderClicked;
        groupComposer.startReplaceGroup(95723770);
        boolean invalidViewModelCallback = (viewModelFlags > 67108864 && groupComposer.changed(infraStorageViewModel)) || (changedFlags & 0x6000000) == 67108864;
        Object viewModelCallbackValue = groupComposer.rememberedValue();
        if (invalidViewModelCallback || viewModelCallbackValue == composerCompanion.getEmpty()) {
            // Unlike the method references above, this callback class receives only the view
            // model.
            viewModelCallbackValue = new InfraStorageContentKt$InfraStorageContent$9$1(infraStorageViewModel);
            groupComposer.updateRememberedValue(viewModelCallbackValue);
        }
        Function1 viewModelCallback = (Function1) viewModelCallbackValue;
        groupComposer.endReplaceGroup();
        groupComposer.startReplaceGroup(95726304);
        boolean invalidOtherViewModelCallback = (viewModelFlags > 67108864 && groupComposer.changed(infraStorageViewModel)) || (changedFlags & 0x6000000) == 67108864;
        Object otherViewModelCallbackValue = groupComposer.rememberedValue();
        if (invalidOtherViewModelCallback || otherViewModelCallbackValue == composerCompanion.getEmpty()) {
            otherViewModelCallbackValue = new InfraStorageContentKt$InfraStorageContent$10$1(infraStorageViewModel);
            groupComposer.updateRememberedValue(otherViewModelCallbackValue);
        }
        Function1 otherViewModelCallback = (Function1) otherViewModelCallbackValue;
        groupComposer.endReplaceGroup();
        // Moves each caller field to the position TableAndChartScreen expects; for example, bits
        // 4-6 shifted left by 6 land at bits 10-12, and bits 13-15 become bits 1-3 of the second
        // word through shiftedFlags & 0xe.
        int shiftedFlags = maskedFlags >> 12;
        InfrastructureComponentsKt.TableAndChartScreen(modifier, screenName, uiStateValue, sheetState, time, onRemoveGlobalFilter, globalFilters, localFilters, onSwitchTabFunction, firstSlot, secondSlot, content, callback, onShowGroupByFunction, action, onRemoveLocalFilter, currentFilter, refreshListFunction, onNewGroupBySelected, timeLambda, onRowHeaderClickedFunction, viewModelCallback, otherViewModelCallback, false, null, groupComposer, ((maskedFlags << 6) & 0x1c00) | ((changedFlags & 0xe) | 0x1208030) | ((maskedFlags << 18) & 0x70000000), (shiftedFlags & 0x70) | ((shiftedFlags & 0xe) | 0x200000) | ((maskedFlags >> 15) & 0x380) | ((maskedFlags >> 6) & 0xe000), 0, 25165824);
        // Closes the trace section opened above, but only while tracing is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = groupComposer.endRestartGroup();
        // A null scope means nothing read here can trigger a restart; otherwise the lambda keeps
        // every argument and the original changedFlags so the runtime can call render again on its
        // own.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new InfraStorageContentKt$InfraStorageContent$11(modifier, sheetState, timeHandler, firstSlot, secondSlot, content, action, callback, infraStorageViewModel, time, changedFlags));
        }
    }
}
