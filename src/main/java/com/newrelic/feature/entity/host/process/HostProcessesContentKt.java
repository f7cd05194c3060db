/*
 * Renders the host-processes infrastructure screen by wiring a Hilt-provided
 * HostProcessesViewModel into the shared TableAndChartScreen composable. Each composition reads
 * the view model's UI state, the global and local filter maps, and the time store as
 * lifecycle-aware Compose State. It then builds or reuses the callbacks that forward user actions
 * to the view model. Callbacks that depend only on the view model are cached in remembered slots
 * and are rebuilt only when the view model is reported changed. The function ends by registering
 * itself for recomposition with the same arguments.
 */
package com.newrelic.feature.entity.host.process;

import function.ContentFunction;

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

import app.compose.helpers.ComposeHelpers;

import app.infra.filters.InfraFilterRepository;

import infra.InfraNetworkUiState;

import com.newrelic.common.date.NRTime;
import com.newrelic.core.nrql.domain.FilterItem;
import com.newrelic.domain.infrastructure.model.InfraScreenName;
import com.newrelic.feature.infrastructure.InfrastructureComponentsKt;
import com.newrelic.feature.timepicker.EntityTimeStore;

import kotlinx.coroutines.flow.Flow;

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

public abstract class HostProcessesContentKt {
    /**
     * Composes the host-processes screen. The view model is looked up here rather than passed in,
     * and i carries the caller's change bits. Each startReplaceGroup/startReplaceableGroup must be
     * closed by its matching end call in the same order before endRestartGroup, or the composer's
     * slot table loses its alignment.
     */
    public static final void HostProcessesContent(int i, ContentFunction function4, SheetState sheetState, Composer composer, NRTime nRTime, Function0 function0, Function1 function1, Function2 function2, Function2 function22, Function2 function23) {
        Composer startRestartGroup = composer.startRestartGroup(-474062214);
        Modifier.Companion modifier = Modifier.Companion;
        // Hilt view model lookup
        startRestartGroup.startReplaceableGroup(1890788296);
        ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
        // The view model cannot be scoped without an owner, so composing outside any
        // ViewModelStoreOwner fails fast here instead of creating an unscoped instance.
        if (current == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(1729797275);
        // Owners that supply default creation extras pass them to the factory so saved-state and
        // arguments reach the view model; other owners get the empty extras.
        CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
        ViewModel model = ViewModelKt.viewModel(HostProcessesViewModel.class, current, null, factory, extras, startRestartGroup, 36936, 0);
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        HostProcessesViewModel viewModel = (HostProcessesViewModel) model;
        // Clears the bits selected by 0xe000000, which are the bits later tested for the view
        // model. The remaining change bits feed tracing and the flags forwarded to
        // TableAndChartScreen.
        int changedFlags = i & 0xf1ffffff;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-474062214, changedFlags, -1, "com.newrelic.feature.entity.host.process.HostProcessesContent (HostProcessesContent.kt:34)");
        }
        Object rememberedScope = startRestartGroup.rememberedValue();
        Composer.Companion composerCompanion = Composer.Companion;
        // On the first composition the slot is empty, so a composition-scoped coroutine scope is
        // created and wrapped. On later passes the remembered canceller is reused, so the same
        // scope survives recomposition until it leaves the composition.
        CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) (rememberedScope == composerCompanion.getEmpty()
                ? ComposeHelpers.rememberCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, startRestartGroup), startRestartGroup) : rememberedScope))
                .getCoroutineScope();

        // Both filter-removal functions capture the shared coroutine scope and the view model.
        // They are not called directly but are wrapped in remembered Function1 callbacks further
        // down.
        HostProcessesContentKt$HostProcessesContent$removeGlobalFilter$1 removeGlobalFilter = new HostProcessesContentKt$HostProcessesContent$removeGlobalFilter$1(coroutineScope, viewModel);
        HostProcessesContentKt$HostProcessesContent$removeLocalFilter$1 removeLocalFilter = new HostProcessesContentKt$HostProcessesContent$removeLocalFilter$1(coroutineScope, viewModel);

        State uiState = viewModel.getUiState();
        LifecycleOwner lifecycleOwner = startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
        InfraFilterRepository filterRepository = viewModel.filterRepository;

        // Starts from an empty map until the repository's global filter flow emits, and collection
        // follows lifecycleOwner, so updates pause while the lifecycle is below the default active
        // state.
        State globalFilters = FlowExtKt.collectAsStateWithLifecycle(filterRepository.globalFilters, MapsKt.emptyMap(), lifecycleOwner, null, null, startRestartGroup, 584, 12);

        State localFilters = FlowExtKt.collectAsStateWithLifecycle(filterRepository.getLocalFilters("HOSTPROCESSES"), MapsKt.emptyMap(), lifecycleOwner, null, null, startRestartGroup, 584, 12);

        EntityTimeStore timeStore = viewModel.timeStore;
        // Seeds the state with currentTime() so the first frame already has a time value before
        // timeFlow emits.
        State timeState = FlowExtKt.collectAsStateWithLifecycle((Flow) timeStore.timeFlow, (Object) timeStore.currentTime(), (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, startRestartGroup, 72, 14);

        // The launcher is remembered across recompositions, and results are handled by the
        // launcher$1 singleton. It is handed to the content lambda below rather than used directly
        // here.
        ManagedActivityResultLauncher launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                HostProcessesContentKt$HostProcessesContent$launcher$1.INSTANCE, startRestartGroup, 56);
        InfraScreenName screenName = InfraScreenName.HOSTPROCESSES;
        InfraNetworkUiState uiStateValue = (InfraNetworkUiState) uiState.getValue();
        NRTime time = (NRTime) timeState.getValue();
        // Local filters are stored per screen, so only the "HOSTPROCESSES" entry is used. A
        // missing entry becomes an empty list, so the table never receives null.
        List localFilterList = (List) ((Map) localFilters.getValue()).get("HOSTPROCESSES");
        List localFilterItems = localFilterList == null ? EmptyList.INSTANCE : localFilterList;
        // Global filters come from the map's "Infra_Global" entry, again defaulting to an empty
        // list when absent.
        List globalFilterList = (List) ((Map) globalFilters.getValue()).get("Infra_Global");
        List globalFilterItems = globalFilterList == null ? EmptyList.INSTANCE : globalFilterList;

        startRestartGroup.startReplaceGroup(-1943991046);
        // Because & binds tighter than ^, this computes (i & 0xe000000) ^ 0x6000000. For example,
        // if the masked bits are 0, the result is 0x6000000, and 0x6000000 > 67108864 (0x4000000)
        // triggers a changed(viewModel) check. If the masked bits are 0x2000000, the result equals
        // 0x4000000, so no check runs.
        int viewModelFlags = i & 0xe000000 ^ 0x6000000;
        // The cached reference is rebuilt when either the view model is reported changed or the
        // masked caller bits equal 0x4000000 exactly. Otherwise a non-empty slot is reused, which
        // keeps the callback identity stable for TableAndChartScreen.
        int changed = viewModelFlags > 67108864 && startRestartGroup.changed(viewModel) || (i & 0x6000000) == 67108864 ? 1 : 0;
        Object rememberedValue = startRestartGroup.rememberedValue();
        if (changed != 0 || rememberedValue == composerCompanion.getEmpty()) {
            // Bound reference to viewModel.onSwitchTab(Int). The string arguments carry its name
            // and JVM signature for reflection through KFunction.
            HostProcessesContentKt$HostProcessesContent$1$1 switchTabReference = new HostProcessesContentKt$HostProcessesContent$1$1(1,
                    viewModel, HostProcessesViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0);
            startRestartGroup.updateRememberedValue(switchTabReference);
            rememberedValue = switchTabReference;
        }
        KFunction onSwitchTab = (KFunction) rememberedValue;
        startRestartGroup.endReplaceGroup();

        startRestartGroup.startReplaceGroup(-1943981604);
        // Uses the same view-model key as the tab-switch reference, so all view-model-bound
        // callbacks are refreshed together.
        int changed2 = viewModelFlags > 67108864 && startRestartGroup.changed(viewModel) || (i & 0x6000000) == 67108864 ? 1 : 0;
        Object rememberedValue2 = startRestartGroup.rememberedValue();
        if (changed2 != 0 || rememberedValue2 == composerCompanion.getEmpty()) {
            HostProcessesContentKt$HostProcessesContent$2$1 showGroupByReference = new HostProcessesContentKt$HostProcessesContent$2$1(1,
                    viewModel, HostProcessesViewModel.class, "onShowGroupBy", "onShowGroupBy(Ljava/lang/String;)V", 0);
            startRestartGroup.updateRememberedValue(showGroupByReference);
            rememberedValue2 = showGroupByReference;
        }
        KFunction onShowGroupBy = (KFunction) rememberedValue2;
        startRestartGroup.endReplaceGroup();

        startRestartGroup.startReplaceGroup(-1943979997);
        int changed3 = viewModelFlags > 67108864 && startRestartGroup.changed(viewModel) || (i & 0x6000000) == 67108864 ? 1 : 0;
        Object rememberedValue3 = startRestartGroup.rememberedValue();
        if (changed3 != 0 || rememberedValue3 == composerCompanion.getEmpty()) {
            HostProcessesContentKt$HostProcessesContent$3$1 groupBySelectedReference = new HostProcessesContentKt$HostProcessesContent$3$1(1,
                    viewModel, HostProcessesViewModel.class, "onNewGroupBySelected",
                    "onNewGroupBySelected(Lcom/newrelic/core/nrql/domain/FilterItem;)V", 0);
            startRestartGroup.updateRememberedValue(groupBySelectedReference);
            rememberedValue3 = groupBySelectedReference;
        }
        KFunction onNewGroupBySelected = (KFunction) rememberedValue3;
        startRestartGroup.endReplaceGroup();

        // Read fresh on every composition rather than remembered. A new currentFilter therefore
        // reaches the table only when this function recomposes.
        FilterItem currentFilter = viewModel.currentFilter;

        startRestartGroup.startReplaceGroup(-1943976806);
        int changed4 = viewModelFlags > 67108864 && startRestartGroup.changed(viewModel) || (i & 0x6000000) == 67108864 ? 1 : 0;
        Object rememberedValue4 = startRestartGroup.rememberedValue();
        if (changed4 != 0 || rememberedValue4 == composerCompanion.getEmpty()) {
            // The leading 0 is the arity: refreshList takes no arguments, unlike the one-argument
            // references above. That is why it is later cast to Function0 rather than Function1.
            HostProcessesContentKt$HostProcessesContent$4$1 refreshReference = new HostProcessesContentKt$HostProcessesContent$4$1(0,
                    viewModel, HostProcessesViewModel.class, "refreshList", "refreshList()V", 0);
            startRestartGroup.updateRememberedValue(refreshReference);
            rememberedValue4 = refreshReference;
        }
        KFunction refreshList = (KFunction) rememberedValue4;
        startRestartGroup.endReplaceGroup();

        startRestartGroup.startReplaceGroup(-1943975199);
        int changed5 = viewModelFlags > 67108864 && startRestartGroup.changed(viewModel) || (i & 0x6000000) == 67108864 ? 1 : 0;
        Object rememberedValue5 = startRestartGroup.rememberedValue();
        if (changed5 != 0 || rememberedValue5 == composerCompanion.getEmpty()) {
            rememberedValue5 = new HostProcessesContentKt$HostProcessesContent$5$1(1, viewModel, HostProcessesViewModel.class,
                    "onRowHeaderClicked",
                    "onRowHeaderClicked(Lcom/newrelic/domain/infrastructure/model/InfraTableData$InfraRowHeaderWithFacet;)V",
                    0);
            startRestartGroup.updateRememberedValue(rememberedValue5);
        }
        KFunction onRowHeaderClicked = (KFunction) rememberedValue5;
        startRestartGroup.endReplaceGroup();

        startRestartGroup.startReplaceGroup(-1943994779);
        // Keyed on the removal wrapper itself rather than on the view model. The callback is
        // rebuilt whenever the composer reports the wrapper differs from the one stored last pass.
        boolean changed6 = startRestartGroup.changed(removeGlobalFilter);
        Object rememberedValue6 = startRestartGroup.rememberedValue();
        if (changed6 || rememberedValue6 == composerCompanion.getEmpty()) {
            rememberedValue6 = new HostProcessesContentKt$HostProcessesContent$6$1(removeGlobalFilter);
            startRestartGroup.updateRememberedValue(rememberedValue6);
        }
        Function1 removeGlobalFilterCallback = (Function1) rememberedValue6;
        startRestartGroup.endReplaceGroup();

        // The cached KFunction references also implement the functional interfaces
        // TableAndChartScreen expects, so casting them is enough.
        Function1 switchTabCallback = (Function1) onSwitchTab;
        Function1 showGroupByCallback = (Function1) onShowGroupBy;

        startRestartGroup.startReplaceGroup(-1943992700);
        boolean changed7 = startRestartGroup.changed(removeLocalFilter);
        Object rememberedValue7 = startRestartGroup.rememberedValue();
        if (changed7 || rememberedValue7 == composerCompanion.getEmpty()) {
            rememberedValue7 = new HostProcessesContentKt$HostProcessesContent$7$1(removeLocalFilter);
            startRestartGroup.updateRememberedValue(rememberedValue7);
        }
        Function1 removeLocalFilterCallback = (Function1) rememberedValue7;
        startRestartGroup.endReplaceGroup();

        Function0 refreshCallback = (Function0) refreshList;
        // Not remembered: a new time-selection wrapper around the caller's function2 and nRTime is
        // created on every composition.
        HostProcessesContentKt$HostProcessesContent$8 timeSelection = new HostProcessesContentKt$HostProcessesContent$8(function2, nRTime);
        Function1 rowHeaderCallback = (Function1) onRowHeaderClicked;

        startRestartGroup.startReplaceGroup(-1943967752);
        int changed8 = viewModelFlags > 67108864 && startRestartGroup.changed(viewModel) || (i & 0x6000000) == 67108864 ? 1 : 0;
        Object rememberedValue8 = startRestartGroup.rememberedValue();
        if (changed8 != 0 || rememberedValue8 == composerCompanion.getEmpty()) {
            // Wraps the view model in a one-argument callback. It is cached under the same
            // view-model key as the method references.
            rememberedValue8 = new HostProcessesContentKt$HostProcessesContent$9$1(viewModel);
            startRestartGroup.updateRememberedValue(rememberedValue8);
        }
        Function1 setCurrentList = (Function1) rememberedValue8;
        startRestartGroup.endReplaceGroup();

        startRestartGroup.startReplaceGroup(-1943965218);
        int changed9 = viewModelFlags > 67108864 && startRestartGroup.changed(viewModel) || (i & 0x6000000) == 67108864 ? 1 : 0;
        Object rememberedValue9 = startRestartGroup.rememberedValue();
        if (changed9 != 0 || rememberedValue9 == composerCompanion.getEmpty()) {
            rememberedValue9 = new HostProcessesContentKt$HostProcessesContent$10$1(viewModel);
            startRestartGroup.updateRememberedValue(rememberedValue9);
        }
        Function1 setTimeRange = (Function1) rememberedValue9;
        startRestartGroup.endReplaceGroup();

        // The content slot is remembered as a composable lambda capturing the coroutine scope,
        // sheet state, activity launcher and view model. Its body is therefore updated in place
        // instead of being recreated.
        ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(1793116182, true,
                new HostProcessesContentKt$HostProcessesContent$11(coroutineScope, sheetState, launcher, viewModel), startRestartGroup,
                54);
        // changedFlags is shifted and masked in the arguments below so that this function's
        // per-argument change bits line up with the slots of the matching TableAndChartScreen
        // parameters. This lets unchanged arguments be skipped downstream.
        int shiftedFlags = changedFlags >> 12;
        InfrastructureComponentsKt.TableAndChartScreen(modifier, screenName, uiStateValue, sheetState, time, removeGlobalFilterCallback, globalFilterItems, localFilterItems,
                switchTabCallback, function22, function23, function4, function1, showGroupByCallback, function0, removeLocalFilterCallback, currentFilter, refreshCallback, onNewGroupBySelected, timeSelection,
                rowHeaderCallback, setCurrentList, setTimeRange, true, content, startRestartGroup,
                i & 0xe | 0x1208230 | changedFlags << 6 & 0x1c00 | changedFlags << 18 & 0x70000000,
                shiftedFlags & 0x70 | (shiftedFlags & 0xe | 0x200000) | changedFlags >> 15 & 0x380 | 0xe000 & changedFlags >> 6, 27648, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // endRestartGroup returns null when there is nothing to restart. Otherwise the registered
        // lambda re-invokes this function with the same captured arguments and change bits
        // whenever its read state is invalidated.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new HostProcessesContentKt$HostProcessesContent$12(modifier, sheetState, function2, function22,
                    function23, function4, function0, function1, viewModel, nRTime, i));
        }
    }

}
