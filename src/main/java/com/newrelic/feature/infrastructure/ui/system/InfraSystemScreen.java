/*
 * Renders the system view of the infrastructure table-and-chart screen. It gets
 * InfraSystemViewModel from the current ViewModelStoreOwner through a Hilt factory, collects its
 * UI state and the global and "SYSTEM" filter flows, and forwards them to
 * InfrastructureComponentsKt.TableAndChartScreen. Callbacks that call view model methods are kept
 * in remembered slots and rebuilt only when the view model's change field or composer.changed asks
 * for it. Filter lists fall back to empty when their map key is absent. render must run inside
 * composition and ends by registering a restart lambda that holds all of its arguments.
 */
package com.newrelic.feature.infrastructure.ui.system;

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
 * Abstract and without fields; render is its only member and is called statically.
 */
public abstract class InfraSystemScreen {
    /**
     * changedFlags holds 3-bit change fields for the parameters; here bits 28-30 belong to the
     * view model, and the other groups are moved into TableAndChartScreen's two flag words.
     */
    public static final void render(int changedFlags, ScreenContent content, SheetState sheetState, Composer composer, NRTime time, Function0 action, Function1 callback, Function2 timeHandler, Function2 firstSlot, Function2 secondSlot) {
        // Opens the restart group closed by endRestartGroup at the end; the start and end calls of
        // every nested group in between must stay paired.
        Composer groupComposer = composer.startRestartGroup(736717282);
        Modifier.Companion modifier = Modifier.Companion;
        groupComposer.startReplaceableGroup(1890788296);
        ViewModelStoreOwner storeOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(groupComposer, LocalViewModelStoreOwner.$stable);
        // Stops composition with an error when no owner is in scope, since the view model would
        // have no store to live in.
        if (storeOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(storeOwner, groupComposer, 0);
        groupComposer.startReplaceableGroup(1729797275);
        // Default creation extras are taken from owners that provide them, and
        // CreationExtras.Empty.INSTANCE is used otherwise.
        CreationExtras extras = storeOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // viewModel returns the instance already stored for this class under the owner, creating
        // it through the Hilt factory only when there is none.
        ViewModel viewModel = ViewModelKt.viewModel(InfraSystemViewModel.class, storeOwner, null, factory, extras, groupComposer, 36936, 0);
        groupComposer.endReplaceableGroup();
        groupComposer.endReplaceableGroup();
        InfraSystemViewModel infraSystemViewModel = (InfraSystemViewModel) viewModel;
        // Mask 0x8fffffff clears bits 28-30, the view model's change field, before the flags are
        // traced or forwarded.
        int maskedFlags = changedFlags & 0x8fffffff;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(736717282, maskedFlags, -1, "com.newrelic.feature.infrastructure.ui.system.InfraSystemContent (InfraSystemContent.kt:31)");
        }
        Object remembered = groupComposer.rememberedValue();
        Composer.Companion composerCompanion = Composer.Companion;
        // An empty slot means first composition: a new composition coroutine scope is created and
        // handed to ComposeHelpers; otherwise the stored canceller supplies its scope.
        CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) (remembered == composerCompanion.getEmpty() ? ComposeHelpers.rememberCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, groupComposer), groupComposer) : remembered)).getCoroutineScope();
        // Built anew on each pass; each removal object binds the current scope and view model.
        InfraSystemContentKt$InfraSystemContent$removeGlobalFilter$1 removeGlobalFilter = new InfraSystemContentKt$InfraSystemContent$removeGlobalFilter$1(coroutineScope, infraSystemViewModel);
        InfraSystemContentKt$InfraSystemContent$removeLocalFilter$1 removeLocalFilter = new InfraSystemContentKt$InfraSystemContent$removeLocalFilter$1(coroutineScope, infraSystemViewModel);
        State uiState = infraSystemViewModel.getUiState();
        LifecycleOwner lifecycleOwner = groupComposer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
        InfraFilterRepository filterRepository = infraSystemViewModel.filterProvider;
        // An empty-map initial value means both filter lists are empty until the flows emit;
        // collection follows the current LifecycleOwner.
        State globalFiltersState = FlowExtKt.collectAsStateWithLifecycle(filterRepository.defaultFlow, MapsKt.emptyMap(), lifecycleOwner, null, null, groupComposer, 584, 12);
        State screenFiltersState = FlowExtKt.collectAsStateWithLifecycle(filterRepository.findFilter("SYSTEM"), MapsKt.emptyMap(), lifecycleOwner, null, null, groupComposer, 584, 12);
        InfraScreenName screenName = InfraScreenName.SYSTEM;
        InfraNetworkUiState uiStateValue = (InfraNetworkUiState) uiState.getValue();
        // For example, a map of {"SYSTEM": [x]} gives localFilters [x], and when "SYSTEM" or
        // "Infra_Global" is absent the lookup returns null and an empty list is used instead.
        List screenFilters = (List) ((Map) screenFiltersState.getValue()).get("SYSTEM");
        List localFilters = screenFilters == null ? EmptyList.INSTANCE : screenFilters;
        List globalCategoryFilters = (List) ((Map) globalFiltersState.getValue()).get("Infra_Global");
        List globalFilters = globalCategoryFilters == null ? EmptyList.INSTANCE : globalCategoryFilters;
        groupComposer.startReplaceGroup(411462298);
        // Callbacks bound to the view model are recreated only when the view model changed
        int viewModelFlags = (changedFlags & 0x70000000) ^ 0x30000000;
        boolean invalidSwitchTab = (viewModelFlags > 536870912 && groupComposer.changed(infraSystemViewModel)) || (changedFlags & 0x30000000) == 536870912;
        Object switchTabValue = groupComposer.rememberedValue();
        // An empty slot also forces construction, so the onSwitchTab reference exists from first
        // composition on.
        if (invalidSwitchTab || switchTabValue == composerCompanion.getEmpty()) {
            switchTabValue = new InfraSystemContentKt$InfraSystemContent$1$1(1, infraSystemViewModel, InfraSystemViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0);
            groupComposer.updateRememberedValue(switchTabValue);
        }
        ClickAction onSwitchTab = (ClickAction) switchTabValue;
        groupComposer.endReplaceGroup();
        groupComposer.startReplaceGroup(411473788);
        // The same test is repeated in each callback's replace group; keeping these groups in a
        // fixed order lets rememberedValue return the slot written for that callback.
        boolean invalidShowGroupBy = (viewModelFlags > 536870912 && groupComposer.changed(infraSystemViewModel)) || (changedFlags & 0x30000000) == 536870912;
        Object showGroupByValue = groupComposer.rememberedValue();
        if (invalidShowGroupBy || showGroupByValue == composerCompanion.getEmpty()) {
            InfraSystemContentKt$InfraSystemContent$2$1 showGroupBy = new InfraSystemContentKt$InfraSystemContent$2$1(1, infraSystemViewModel, InfraSystemViewModel.class, "onShowGroupBy", "onShowGroupBy(Ljava/lang/String;)V", 0);
            groupComposer.updateRememberedValue(showGroupBy);
            showGroupByValue = showGroupBy;
        }
        ClickAction onShowGroupBy = (ClickAction) showGroupByValue;
        groupComposer.endReplaceGroup();
        groupComposer.startReplaceGroup(411475395);
        boolean invalidNewGroupBy = (viewModelFlags > 536870912 && groupComposer.changed(infraSystemViewModel)) || (changedFlags & 0x30000000) == 536870912;
        Object newGroupByValue = groupComposer.rememberedValue();
        if (invalidNewGroupBy || newGroupByValue == composerCompanion.getEmpty()) {
            InfraSystemContentKt$InfraSystemContent$3$1 newGroupBy = new InfraSystemContentKt$InfraSystemContent$3$1(1, infraSystemViewModel, InfraSystemViewModel.class, "onNewGroupBySelected", "onNewGroupBySelected(Lcom/newrelic/core/nrql/domain/FilterItem;)V", 0);
            groupComposer.updateRememberedValue(newGroupBy);
            newGroupByValue = newGroupBy;
        }
        ClickAction onNewGroupBySelected = (ClickAction) newGroupByValue;
        groupComposer.endReplaceGroup();
        // Not remembered: the value is read fresh from the view model whenever this function
        // recomposes.
        FilterItem currentFilter = infraSystemViewModel.currentFilter;
        groupComposer.startReplaceGroup(411478586);
        boolean invalidRefresh = (viewModelFlags > 536870912 && groupComposer.changed(infraSystemViewModel)) || (changedFlags & 0x30000000) == 536870912;
        Object refreshValue = groupComposer.rememberedValue();
        if (invalidRefresh || refreshValue == composerCompanion.getEmpty()) {
            InfraSystemContentKt$InfraSystemContent$4$1 refresh = new InfraSystemContentKt$InfraSystemContent$4$1(0, infraSystemViewModel, InfraSystemViewModel.class, "refreshList", "refreshList()V", 0);
            groupComposer.updateRememberedValue(refresh);
            refreshValue = refresh;
        }
        ClickAction refreshList = (ClickAction) refreshValue;
        groupComposer.endReplaceGroup();
        groupComposer.startReplaceGroup(411480193);
        boolean invalidRowHeader = (viewModelFlags > 536870912 && groupComposer.changed(infraSystemViewModel)) || (changedFlags & 0x30000000) == 536870912;
        Object rowHeaderValue = groupComposer.rememberedValue();
        if (invalidRowHeader || rowHeaderValue == composerCompanion.getEmpty()) {
            rowHeaderValue = new InfraSystemContentKt$InfraSystemContent$5$1(1, infraSystemViewModel, InfraSystemViewModel.class, "onRowHeaderClicked", "onRowHeaderClicked(Lcom/newrelic/domain/infrastructure/model/InfraTableData$InfraRowHeaderWithFacet;)V", 0);
            groupComposer.updateRememberedValue(rowHeaderValue);
        }
        ClickAction onRowHeaderClicked = (ClickAction) rowHeaderValue;
        groupComposer.endReplaceGroup();
        groupComposer.startReplaceGroup(411460613);
        // Removal wrappers depend on composer.changed of the new removal object, not on the view
        // model's flag field.
        boolean changed = groupComposer.changed(removeGlobalFilter);
        Object removeGlobalValue = groupComposer.rememberedValue();
        if (changed || removeGlobalValue == composerCompanion.getEmpty()) {
            removeGlobalValue = new InfraSystemContentKt$InfraSystemContent$6$1(removeGlobalFilter);
            groupComposer.updateRememberedValue(removeGlobalValue);
        }
        Function1 onRemoveGlobalFilter = (Function1) removeGlobalValue;
        groupComposer.endReplaceGroup();
        Function1 onSwitchTabFunction = (Function1) onSwitchTab;
        Function1 onShowGroupByFunction = (Function1) onShowGroupBy;
        groupComposer.startReplaceGroup(411471940);
        boolean changed2 = groupComposer.changed(removeLocalFilter);
        Object removeLocalValue = groupComposer.rememberedValue();
        if (changed2 || removeLocalValue == composerCompanion.getEmpty()) {
            removeLocalValue = new InfraSystemContentKt$InfraSystemContent$7$1(removeLocalFilter);
            groupComposer.updateRememberedValue(removeLocalValue);
        }
        Function1 onRemoveLocalFilter = (Function1) removeLocalValue;
        groupComposer.endReplaceGroup();
        Function0 refreshListFunction = (Function0) refreshList;
        // Created on every pass without caching, binding timeHandler to the current time.
        InfraSystemContentKt$InfraSystemContent$8 timeLambda = new InfraSystemContentKt$InfraSystemContent$8(timeHandler, time);
        Function1 onRowHeaderClickedFunction = (Function1) onRowHeaderClicked;
        groupComposer.startReplaceGroup(411487640);
        boolean invalidViewModelCallback = (viewModelFlags > 536870912 && groupComposer.changed(infraSystemViewModel)) || (changedFlags & 0x30000000) == 536870912;
        Object viewModelCallbackValue = groupComposer.rememberedValue();
        if (invalidViewModelCallback || viewModelCallbackValue == composerCompanion.getEmpty()) {
            // These two callback classes receive the view model alone instead of a bound method
            // reference.
            viewModelCallbackValue = new InfraSystemContentKt$InfraSystemContent$9$1(infraSystemViewModel);
            groupComposer.updateRememberedValue(viewModelCallbackValue);
        }
        Function1 viewModelCallback = (Function1) viewModelCallbackValue;
        groupComposer.endReplaceGroup();
        groupComposer.startReplaceGroup(411490174);
        boolean invalidOtherViewModelCallback = (viewModelFlags > 536870912 && groupComposer.changed(infraSystemViewModel)) || (changedFlags & 0x30000000) == 536870912;
        Object otherViewModelCallbackValue = groupComposer.rememberedValue();
        if (invalidOtherViewModelCallback || otherViewModelCallbackValue == composerCompanion.getEmpty()) {
            otherViewModelCallbackValue = new InfraSystemContentKt$InfraSystemContent$10$1(infraSystemViewModel);
            groupComposer.updateRememberedValue(otherViewModelCallbackValue);
        }
        Function1 otherViewModelCallback = (Function1) otherViewModelCallbackValue;
        groupComposer.endReplaceGroup();
        // Moves caller fields to TableAndChartScreen's positions; for example, bits 16-18 become
        // bits 1-3 through shiftedFlags & 0xe, and bits 13-15 shifted left by 15 become bits 28-30
        // of the first word.
        int shiftedFlags = maskedFlags >> 15;
        InfrastructureComponentsKt.TableAndChartScreen(modifier, screenName, uiStateValue, sheetState, time, onRemoveGlobalFilter, globalFilters, localFilters, onSwitchTabFunction, firstSlot, secondSlot, content, callback, onShowGroupByFunction, action, onRemoveLocalFilter, currentFilter, refreshListFunction, onNewGroupBySelected, timeLambda, onRowHeaderClickedFunction, viewModelCallback, otherViewModelCallback, false, null, groupComposer, ((maskedFlags << 6) & 0x1c00) | ((changedFlags & 0xe) | 0x1208030) | ((maskedFlags << 15) & 0x70000000), (shiftedFlags & 0x70) | ((shiftedFlags & 0xe) | 0x200000) | ((maskedFlags >> 18) & 0x380) | ((maskedFlags >> 9) & 0xe000), 0, 25165824);
        // Ends the trace section started above, but only while tracing is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = groupComposer.endRestartGroup();
        // When the runtime returns a scope, the lambda keeps every argument plus the original
        // changedFlags so render can be called again on recomposition.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new InfraSystemContentKt$InfraSystemContent$11(modifier, sheetState, time, timeHandler, firstSlot, secondSlot, content, action, callback, infraSystemViewModel, changedFlags));
        }
    }
}
