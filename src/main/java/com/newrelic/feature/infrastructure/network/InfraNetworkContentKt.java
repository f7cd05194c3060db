/*
 * Renders the infrastructure network screen. It takes a Hilt-built view model from the current
 * ViewModelStoreOwner, collects the global and network filter maps as lifecycle-aware state, and
 * passes the view state and a set of callbacks to TableAndChartScreen. Callbacks that call the
 * view model are remembered in the composer and rebuilt only on first composition or when the view
 * model counts as changed. The two filter-removal callbacks are instead keyed on wrappers that
 * share one remembered composition coroutine scope. At the end a restart lambda is registered with
 * the same arguments.
 */
package com.newrelic.feature.infrastructure.network;

import app.compose.helpers.ComposeHelpers;

import callbacks.OnSelectedCallback;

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

import app.infra.filters.InfraFilterRepository;

import com.newrelic.common.date.NRTime;
import com.newrelic.core.nrql.domain.FilterItem;
import com.newrelic.domain.infrastructure.model.InfraScreenName;
import com.newrelic.feature.infrastructure.InfrastructureComponentsKt;

import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.collections.c_2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import kotlinx.coroutines.CoroutineScope;

import uistate.InfraNetworkUiState;

public abstract class InfraNetworkContentKt {
    /**
     * Must run inside a composition that provides a LocalViewModelStoreOwner, or the lookup below
     * throws. Every parameter is forwarded to TableAndChartScreen, captured by a callback, or
     * stored in the restart lambda.
     */
    public static final void InfraNetworkContent(int $changed, OnSelectedCallback onSelected, SheetState sheetState, Composer composer, NRTime timeUtils, Function0 onRefresh, Function1 onBackClick, Function2 onDismiss, Function2 onSubmit, Function2 onRowClick) {
        // Opens a restart group that endRestartGroup closes at the bottom. Every group opened in
        // between must be closed in the same nested order.
        Composer $composer2 = composer.startRestartGroup(1504392301);
        Modifier.Companion companion = Modifier.Companion;
        $composer2.startReplaceableGroup(1890788296);
        ViewModelStoreOwner owner$iv = LocalViewModelStoreOwner.INSTANCE.getCurrent($composer2, LocalViewModelStoreOwner.$stable);
        // Without an owner there is nowhere to keep the view model, so the call fails at once with
        // this message.
        if (owner$iv == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        ViewModelProvider.Factory factory$iv = HiltViewModelKt.createHiltViewModelFactory(owner$iv, $composer2, 0);
        $composer2.startReplaceableGroup(1729797275);
        // Owners that supply default creation extras pass them to the factory, and other owners
        // use the empty extras.
        CreationExtras extras$iv = owner$iv instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner$iv).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
        // Returns the instance already stored in the owner for this class, or creates one through
        // the Hilt factory, so recompositions keep the same view model.
        ViewModel castedViewModel$iv = ViewModelKt.viewModel(InfrastructureNetworkViewModel.class, owner$iv, null, factory$iv, extras$iv, $composer2, 36936, 0);
        $composer2.endReplaceableGroup();
        $composer2.endReplaceableGroup();
        InfrastructureNetworkViewModel viewModel = (InfrastructureNetworkViewModel) castedViewModel$iv;
        // Changed flags without the bits of the view model parameter
        int i2 = $changed & 0xf1ffffff;
        // Both tracing calls run only while a composition trace is recording.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1504392301, i2, -1, "com.newrelic.feature.infrastructure.network.InfraNetworkContent (InfraNetworkContent.kt:31)");
        }
        Object it$iv2 = $composer2.rememberedValue();
        Composer.Companion companion2 = Composer.Companion;
        // The scope is created only when the slot is still empty on first composition. Later
        // compositions read back the remembered canceller and reuse its scope, so the scope
        // outlives single recompositions.
        CoroutineScope scope = ((CompositionScopedCoroutineScopeCanceller) (it$iv2 == companion2.getEmpty()
                ? ComposeHelpers.rememberScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, $composer2), $composer2) : it$iv2))
                .getCoroutineScope();
        // Both wrappers are new objects on each composition and share the same scope and view
        // model.
        InfraNetworkContentKt$InfraNetworkContent$removeGlobalFilter$1 removeGlobalFilter = new InfraNetworkContentKt$InfraNetworkContent$removeGlobalFilter$1(scope, viewModel);
        InfraNetworkContentKt$InfraNetworkContent$removeLocalFilter$1 removeLocalFilter = new InfraNetworkContentKt$InfraNetworkContent$removeLocalFilter$1(scope, viewModel);
        State uiState = viewModel.getUiState();
        // Filter collection follows this lifecycle owner from the composition, so updates are
        // collected only while the owner is active enough.
        LifecycleOwner lifecycleOwner = $composer2.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
        InfraFilterRepository filterRepository = viewModel.filterRepository;
        // Until the repository flow emits, the state holds the initial value c_2.l().
        State globalFilterList = FlowExtKt.collectAsStateWithLifecycle(filterRepository.globalFilters, c_2.l(), lifecycleOwner, null, null, $composer2, 584, 12);
        State filterList = FlowExtKt.collectAsStateWithLifecycle(filterRepository.getFilters("NETWORK"), c_2.l(), lifecycleOwner, null, null, $composer2, 584, 12);
        InfraScreenName infraScreenName = InfraScreenName.NETWORK;
        InfraNetworkUiState infraNetworkUiState = (InfraNetworkUiState) uiState.getValue();
        // A missing key gives null, which becomes an empty list, so the screen always gets a
        // non-null list. The key must match the one passed to getFilters above.
        List networkFilters = (List) ((Map) filterList.getValue()).get("NETWORK");
        List orEmpty = networkFilters == null ? EmptyList.INSTANCE : networkFilters;
        // The same fallback applies here: if the global map has no entry under this key, an empty
        // list is passed on.
        List globalFilters = (List) ((Map) globalFilterList.getValue()).get("Infra_Global");
        List orEmpty2 = globalFilters == null ? EmptyList.INSTANCE : globalFilters;
        $composer2.startReplaceGroup(1036032140);
        // This checks the view model's three flag bits. A value of 0 becomes 0x6000000, which is
        // above 0x4000000, so the composer is asked whether the view model changed. A value of
        // 0x4000000 forces a rebuild through the second test below. A value of 0x2000000 becomes
        // exactly 0x4000000 and 0x6000000 becomes 0, so neither triggers a rebuild.
        int viewModelBits = $changed & 0xe000000 ^ 0x6000000;
        int invalidSwitchTab = viewModelBits > 67108864 && $composer2.changed(viewModel) || ($changed & 0x6000000) == 67108864 ? 1 : 0;
        Object switchTabRef = $composer2.rememberedValue();
        // If the reference is neither invalid nor new, the same object is reused, so children that
        // compare callbacks see no change.
        if (invalidSwitchTab != 0 || switchTabRef == companion2.getEmpty()) {
            // The first argument is the arity: 1, matching the single int of onSwitchTab(I)V.
            switchTabRef = new InfraNetworkContentKt$InfraNetworkContent$1$1(1, viewModel, InfrastructureNetworkViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0);
            $composer2.updateRememberedValue(switchTabRef);
        }
        KFunction onSwitchTab = (KFunction) switchTabRef;
        $composer2.endReplaceGroup();
        // Each remembered callback sits in its own replace group with its own key, so its slot
        // stays paired with the right callback, and the same view model test is repeated for each.
        $composer2.startReplaceGroup(1036043630);
        int invalidShowGroupBy = viewModelBits > 67108864 && $composer2.changed(viewModel) || ($changed & 0x6000000) == 67108864 ? 1 : 0;
        Object showGroupByRef = $composer2.rememberedValue();
        if (invalidShowGroupBy != 0 || showGroupByRef == companion2.getEmpty()) {
            showGroupByRef = new InfraNetworkContentKt$InfraNetworkContent$2$1(1, viewModel, InfrastructureNetworkViewModel.class, "onShowGroupBy", "onShowGroupBy(Ljava/lang/String;)V", 0);
            $composer2.updateRememberedValue(showGroupByRef);
        }
        KFunction onShowGroupBy = (KFunction) showGroupByRef;
        $composer2.endReplaceGroup();
        $composer2.startReplaceGroup(1036045237);
        int invalidGroupBySelected = viewModelBits > 67108864 && $composer2.changed(viewModel) || ($changed & 0x6000000) == 67108864 ? 1 : 0;
        Object groupBySelectedRef = $composer2.rememberedValue();
        if (invalidGroupBySelected != 0 || groupBySelectedRef == companion2.getEmpty()) {
            groupBySelectedRef = new InfraNetworkContentKt$InfraNetworkContent$3$1(1, viewModel, InfrastructureNetworkViewModel.class, "onNewGroupBySelected", "onNewGroupBySelected(Lcom/newrelic/core/nrql/domain/FilterItem;)V", 0);
            $composer2.updateRememberedValue(groupBySelectedRef);
        }
        KFunction onNewGroupByFn = (KFunction) groupBySelectedRef;
        $composer2.endReplaceGroup();
        // This is a plain field read, not a State, so it does not by itself make this function
        // recompose when the field changes.
        FilterItem localFilter = viewModel.localFilter;
        $composer2.startReplaceGroup(1036048428);
        int invalidRefresh = viewModelBits > 67108864 && $composer2.changed(viewModel) || ($changed & 0x6000000) == 67108864 ? 1 : 0;
        Object refreshRef = $composer2.rememberedValue();
        if (invalidRefresh != 0 || refreshRef == companion2.getEmpty()) {
            // Arity 0 matches refreshList()V, which is why this reference is later cast to
            // Function0.
            refreshRef = new InfraNetworkContentKt$InfraNetworkContent$4$1(0, viewModel, InfrastructureNetworkViewModel.class, "refreshList", "refreshList()V", 0);
            $composer2.updateRememberedValue(refreshRef);
        }
        KFunction refreshList = (KFunction) refreshRef;
        $composer2.endReplaceGroup();
        $composer2.startReplaceGroup(1036050035);
        int invalidRowHeader = viewModelBits > 67108864 && $composer2.changed(viewModel) || ($changed & 0x6000000) == 67108864 ? 1 : 0;
        Object rowHeaderRef = $composer2.rememberedValue();
        if (invalidRowHeader != 0 || rowHeaderRef == companion2.getEmpty()) {
            rowHeaderRef = new InfraNetworkContentKt$InfraNetworkContent$5$1(1, viewModel, InfrastructureNetworkViewModel.class, "onRowHeaderClicked", "onRowHeaderClicked(Lcom/newrelic/domain/infrastructure/model/InfraTableData$InfraRowHeaderWithFacet;)V", 0);
            $composer2.updateRememberedValue(rowHeaderRef);
        }
        KFunction rowHeaderClicked = (KFunction) rowHeaderRef;
        $composer2.endReplaceGroup();
        $composer2.startReplaceGroup(1036030455);
        // These wrappers are locals built in this body and have no flag bits in $changed, so the
        // composer compares the wrapper itself instead of the view model test.
        boolean globalFilterChanged = $composer2.changed(removeGlobalFilter);
        Object removeGlobalCallback = $composer2.rememberedValue();
        if (globalFilterChanged || removeGlobalCallback == companion2.getEmpty()) {
            removeGlobalCallback = new InfraNetworkContentKt$InfraNetworkContent$6$1(removeGlobalFilter);
            $composer2.updateRememberedValue(removeGlobalCallback);
        }
        Function1 onRemoveGlobalFn = (Function1) removeGlobalCallback;
        $composer2.endReplaceGroup();
        // These casts succeed because each remembered reference object also implements the
        // FunctionN that matches its arity.
        Function1 switchTabCallback = (Function1) onSwitchTab;
        Function1 showGroupByCallback = (Function1) onShowGroupBy;
        $composer2.startReplaceGroup(1036041782);
        boolean localFilterChanged = $composer2.changed(removeLocalFilter);
        Object removeLocalCallback = $composer2.rememberedValue();
        if (localFilterChanged || removeLocalCallback == companion2.getEmpty()) {
            removeLocalCallback = new InfraNetworkContentKt$InfraNetworkContent$7$1(removeLocalFilter);
            $composer2.updateRememberedValue(removeLocalCallback);
        }
        Function1 onRemoveLocalFn = (Function1) removeLocalCallback;
        $composer2.endReplaceGroup();
        Function0 onRefreshLocalCallback = (Function0) refreshList;
        // This callback is not remembered: it is rebuilt on every composition and captures
        // onDismiss together with timeUtils.
        InfraNetworkContentKt$InfraNetworkContent$8 function2From = new InfraNetworkContentKt$InfraNetworkContent$8(onDismiss, timeUtils);
        Function1 onRowHeaderClicked = (Function1) rowHeaderClicked;
        $composer2.startReplaceGroup(1036057482);
        int invalidLocalFilter = viewModelBits > 67108864 && $composer2.changed(viewModel) || ($changed & 0x6000000) == 67108864 ? 1 : 0;
        Object localFilterCallback = $composer2.rememberedValue();
        if (invalidLocalFilter != 0 || localFilterCallback == companion2.getEmpty()) {
            // It captures only the view model, so the view model test alone decides when it is
            // rebuilt.
            localFilterCallback = new InfraNetworkContentKt$InfraNetworkContent$9$1(viewModel);
            $composer2.updateRememberedValue(localFilterCallback);
        }
        Function1 setLocalFilterValue = (Function1) localFilterCallback;
        $composer2.endReplaceGroup();
        $composer2.startReplaceGroup(1036060016);
        int invalidGroupByFilter = viewModelBits > 67108864 && $composer2.changed(viewModel) || ($changed & 0x6000000) == 67108864 ? 1 : 0;
        Object groupByFilterCallback = $composer2.rememberedValue();
        if (invalidGroupByFilter != 0 || groupByFilterCallback == companion2.getEmpty()) {
            groupByFilterCallback = new InfraNetworkContentKt$InfraNetworkContent$10$1(viewModel);
            $composer2.updateRememberedValue(groupByFilterCallback);
        }
        Function1 onGroupByFilterClickCallback = (Function1) groupByFilterCallback;
        $composer2.endReplaceGroup();
        // Flag fields are moved from their positions in this function's $changed to the positions
        // TableAndChartScreen expects. For example, i2 << 6 & 0x1c00 moves the 0x70 field to
        // 0x1c00.
        int dirtyShifted = i2 >> 12;
        // The view state and both filter maps are read through State above, so a change in any of
        // them recomposes this function and rebuilds these arguments.
        InfrastructureComponentsKt.TableAndChartScreen(companion, infraScreenName, infraNetworkUiState, sheetState, timeUtils, onRemoveGlobalFn, orEmpty2, orEmpty, switchTabCallback, onSubmit, onRowClick, onSelected,
                onBackClick, showGroupByCallback, onRefresh, onRemoveLocalFn, localFilter, onRefreshLocalCallback, onNewGroupByFn, function2From, onRowHeaderClicked, setLocalFilterValue, onGroupByFilterClickCallback,
                false, null, $composer2, i2 << 6 & 0x1c00 | ($changed & 0xe | 0x1208030) | i2 << 18 & 0x70000000,
                dirtyShifted & 0x70 | (dirtyShifted & 0xe | 0x200000) | i2 >> 15 & 0x380 | i2 >> 6 & 0xe000, 0, 25165824);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // A null result means there is no recompose scope to update. Otherwise the lambda keeps
        // every parameter, the view model and the original $changed so the call can be replayed.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new InfraNetworkContentKt$InfraNetworkContent$11(companion, sheetState, onDismiss, onSubmit, onRowClick, onSelected, onRefresh, onBackClick, viewModel, timeUtils, $changed));
        }
    }
}
