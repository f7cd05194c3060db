/*
 * Draws the host storage screen and routes its user actions to a Hilt-built HostStorageViewModel.
 * The view model's UI state, global filters, local filters and time are collected as
 * lifecycle-aware Compose state and passed with callbacks into
 * InfrastructureComponentsKt.TableAndChartScreen. Callbacks bound to view model methods are kept
 * in the composer's remembered slots and are rebuilt only when the flag bits or the composer's
 * change checks require it. A coroutine scope is remembered once for the whole composition and is
 * shared by the filter-removal actions and the bottom sheet content.
 */
package com.newrelic.feature.entity.host.storage;

import app.infra.filters.InfraFilterRepository;
import screens.LoadingScreens;
import uistate.InfraNetworkUiState;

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

/**
 * Holds no state and is never instantiated; it only hosts the static composable entry point.
 */
public abstract class HostStorageContentKt {
    /**
     * Parameter flags holds per-argument change bits, which decide when cached callbacks are
     * rebuilt and are forwarded to the inner screen. Parameter time reaches only the
     * account-change handler and the restart lambda, while the displayed time comes from the view
     * model's time store.
     */
    public static final void HostStorageContent(int flags, LoadingScreens loadingScreens, SheetState sheetState, Composer composer, NRTime time, Function0 onRetry, Function1 onEvent, Function2 onAccountChanged, Function2 onTimeSelected, Function2 onError) {

        Modifier modifier = Modifier.Companion;


        // Every group opened here must be closed in the same order, ending with the
        // endRestartGroup call near the end, or the composer's slot table goes out of step.
        Composer start = composer.startRestartGroup(-1195452532);

        // The two nested replaceable groups around the view model lookup must both end before any
        // state is remembered below.
        start.startReplaceableGroup(1890788296);
        LocalViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE;
        int stableFlags = LocalViewModelStoreOwner.$stable;
        ViewModelStoreOwner viewModelStoreOwner = localViewModelStoreOwner.getCurrent(start, stableFlags);
        // Composing this outside any view model store owner fails here instead of creating an
        // unscoped view model.
        if (viewModelStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, start, 0);
        start.startReplaceableGroup(1729797275);
        // The view model is keyed by class within the owner, so later recompositions get the same
        // instance. Creation extras come from the owner when it supplies defaults and are empty
        // otherwise.
        ViewModel viewModel = ViewModelKt.viewModel(HostStorageViewModel.class, viewModelStoreOwner, null, factory, viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, start, 36936, 0);
        start.endReplaceableGroup();
        start.endReplaceableGroup();
        final HostStorageViewModel hostStorageViewModel = (HostStorageViewModel) viewModel;
        // Masking with 0xf1ffffff clears the bits 0x0e000000 that viewModelBits reads, so only the
        // remaining argument bits are passed on.
        int maskedFlags = flags & 0xf1ffffff;
        if (!(ComposerKt.isTraceInProgress())) {
        } else {
            ComposerKt.traceEventStart(-1195452532, maskedFlags, -1, "com.newrelic.feature.entity.host.storage.HostStorageContent (HostStorageContent.kt:34)");
        }

        // On the first composition the slot is empty, so a scope is created and stored. Later
        // passes reuse it, and the canceller cancels it when this call leaves composition.
        Object rememberedValue = start.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = new CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, start));
            start.updateRememberedValue(rememberedValue);
        }

        CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) rememberedValue).getCoroutineScope();
        // These removal actions are new objects on each pass. Their wrappers below are rebuilt
        // whenever the composer reports them changed.
        final HostStorageContentKt$HostStorageContent$removeGlobalFilter$1 removeGlobalFilter = new HostStorageContentKt$HostStorageContent$removeGlobalFilter$1(coroutineScope, hostStorageViewModel);
        final HostStorageContentKt$HostStorageContent$removeLocalFilter$1 removeLocalFilter = new HostStorageContentKt$HostStorageContent$removeLocalFilter$1(coroutineScope, hostStorageViewModel);

        final State uiState = hostStorageViewModel.getUiState();
        LifecycleOwner lifecycleOwner = (LifecycleOwner) start.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
        InfraFilterRepository filterRepository = hostStorageViewModel.filterRepository;
        // Both filter maps start as empty maps, so the first frame has a value before the
        // repository emits.
        final State globalFiltersState = FlowExtKt.collectAsStateWithLifecycle(filterRepository.globalFiltersFlow, MapsKt.emptyMap(), lifecycleOwner, null, null, start, 584, 12);
        final State localFiltersState = FlowExtKt.collectAsStateWithLifecycle(filterRepository.localFiltersFor("HOSTSTORAGE"), MapsKt.emptyMap(), lifecycleOwner, null, null, start, 584, 12);
        EntityTimeStore timeStore = hostStorageViewModel.timeStore;
        // The time store's current time serves as the initial value, so the screen never sees a
        // missing time.
        final State timeState = FlowExtKt.collectAsStateWithLifecycle((Flow) timeStore.timeFlow, (Object) timeStore.getCurrentTime(), (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, start, 72, 14);
        // The launcher is remembered across recompositions and is handed to the bottom sheet
        // content. Its result callback is a stateless singleton.
        ManagedActivityResultLauncher launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(new ActivityResultContracts.StartActivityForResult(), HostStorageContentKt$HostStorageContent$launcher$1.INSTANCE, start, 56);
        InfraScreenName infraScreenName = InfraScreenName.HOSTSTORAGE;
        InfraNetworkUiState infraNetworkUiState = (InfraNetworkUiState) uiState.getValue();
        NRTime currentTime = (NRTime) timeState.getValue();
        Map map = (Map) localFiltersState.getValue();
        // A missing key yields an empty list, so the screen always receives a list. For example,
        // before the first emission the map is empty and both filter lists are EmptyList.
        List storedLocalFilters = (List) map.get("HOSTSTORAGE");
        if (storedLocalFilters == null) {
            storedLocalFilters = EmptyList.INSTANCE;
        }
        List localFilters = storedLocalFilters;
        List storedGlobalFilters = (List) ((Map) globalFiltersState.getValue()).get("Infra_Global");
        if (storedGlobalFilters == null) {
            storedGlobalFilters = EmptyList.INSTANCE;
        }
        List globalFilters = storedGlobalFilters;
        start.startReplaceGroup(-2007752560);
        // Bits of the $changed mask that describe the view model argument
        int viewModelBits = flags & 0xe000000 ^ 0x6000000;
        // Worked example: if flags & 0x0e000000 is 0, viewModelBits is 0x06000000 (100663296),
        // which exceeds 67108864, so the composer is asked whether the view model changed. If
        // those bits are 0x04000000, viewModelBits is 0x02000000, but the second test matches and
        // the reference is rebuilt anyway.
        boolean switchTabInvalid = viewModelBits > 67108864 && start.changed(hostStorageViewModel) || (flags & 0x6000000) == 67108864;
        Object switchTabRef = start.rememberedValue();
        if (switchTabInvalid || switchTabRef == companion.getEmpty()) {
            // This is a one-argument function reference bound to this view model instance, so it
            // goes stale if the view model differs and is not rebuilt.
            switchTabRef = new HostStorageContentKt$HostStorageContent$1$1(1, hostStorageViewModel, HostStorageViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0);
            start.updateRememberedValue(switchTabRef);
        }
        start.endReplaceGroup();
        KFunction onSwitchTab = (KFunction) switchTabRef;
        start.startReplaceGroup(-2007743118);
        boolean showGroupByInvalid = viewModelBits > 67108864 && start.changed(hostStorageViewModel) || (flags & 0x6000000) == 67108864;
        Object showGroupByRef = start.rememberedValue();
        if (showGroupByInvalid || showGroupByRef == companion.getEmpty()) {
            showGroupByRef = new HostStorageContentKt$HostStorageContent$2$1(1, hostStorageViewModel, HostStorageViewModel.class, "onShowGroupBy", "onShowGroupBy(Ljava/lang/String;)V", 0);
            start.updateRememberedValue(showGroupByRef);
        }
        start.endReplaceGroup();
        KFunction onShowGroupBy = (KFunction) showGroupByRef;
        start.startReplaceGroup(-2007741511);
        boolean groupBySelectedInvalid = viewModelBits > 67108864 && start.changed(hostStorageViewModel) || (flags & 0x6000000) == 67108864;
        Object groupBySelectedRef = start.rememberedValue();
        if (groupBySelectedInvalid || groupBySelectedRef == companion.getEmpty()) {
            groupBySelectedRef = new HostStorageContentKt$HostStorageContent$3$1(1, hostStorageViewModel, HostStorageViewModel.class, "onNewGroupBySelected", "onNewGroupBySelected(Lcom/newrelic/core/nrql/domain/FilterItem;)V", 0);
            start.updateRememberedValue(groupBySelectedRef);
        }
        start.endReplaceGroup();
        KFunction onNewGroupBySelected = (KFunction) groupBySelectedRef;
        // The field is read directly on each composition rather than collected from a flow.
        FilterItem filterItem = hostStorageViewModel.groupByFilter;
        start.startReplaceGroup(-2007738320);
        boolean refreshListInvalid = viewModelBits > 67108864 && start.changed(hostStorageViewModel) || (flags & 0x6000000) == 67108864;
        Object refreshListRef = start.rememberedValue();
        if (refreshListInvalid || refreshListRef == companion.getEmpty()) {
            // Unlike the other references, this one takes no argument.
            refreshListRef = new HostStorageContentKt$HostStorageContent$4$1(0, hostStorageViewModel, HostStorageViewModel.class, "refreshList", "refreshList()V", 0);
            start.updateRememberedValue(refreshListRef);
        }
        start.endReplaceGroup();
        KFunction refreshList = (KFunction) refreshListRef;
        start.startReplaceGroup(-2007736713);
        boolean rowHeaderInvalid = viewModelBits > 67108864 && start.changed(hostStorageViewModel) || (flags & 0x6000000) == 67108864;
        Object rowHeaderRef = start.rememberedValue();
        if (rowHeaderInvalid || rowHeaderRef == companion.getEmpty()) {
            rowHeaderRef = new HostStorageContentKt$HostStorageContent$5$1(1, hostStorageViewModel, HostStorageViewModel.class, "onRowHeaderClicked", "onRowHeaderClicked(Lcom/newrelic/domain/infrastructure/model/InfraTableData$InfraRowHeaderWithFacet;)V", 0);
            start.updateRememberedValue(rowHeaderRef);
        }
        start.endReplaceGroup();
        KFunction onRowHeaderClicked = (KFunction) rowHeaderRef;
        start.startReplaceGroup(-2007756293);
        // The check is by the composer's equality test on the removal action, not on the view
        // model bits.
        boolean removeGlobalChanged = start.changed(removeGlobalFilter);
        Object removeGlobalRef = start.rememberedValue();
        if (removeGlobalChanged || removeGlobalRef == companion.getEmpty()) {
            removeGlobalRef = new HostStorageContentKt$HostStorageContent$6$1(removeGlobalFilter);
            start.updateRememberedValue(removeGlobalRef);
        }
        start.endReplaceGroup();
        Function1 onRemoveGlobalFilter = (Function1) removeGlobalRef;
        start.startReplaceGroup(-2007754214);
        boolean removeLocalChanged = start.changed(removeLocalFilter);
        Object removeLocalRef = start.rememberedValue();
        if (removeLocalChanged || removeLocalRef == companion.getEmpty()) {
            removeLocalRef = new HostStorageContentKt$HostStorageContent$7$1(removeLocalFilter);
            start.updateRememberedValue(removeLocalRef);
        }
        start.endReplaceGroup();
        Function1 onRemoveLocalFilter = (Function1) removeLocalRef;
        // This handler is not remembered and is created fresh on every pass. It captures the
        // caller's account callback and the time argument.
        HostStorageContentKt$HostStorageContent$8 accountChangeHandler = new HostStorageContentKt$HostStorageContent$8(onAccountChanged, time);
        start.startReplaceGroup(-2007729266);
        boolean tableActionInvalid = viewModelBits > 67108864 && start.changed(hostStorageViewModel) || (flags & 0x6000000) == 67108864;
        Object tableActionRef = start.rememberedValue();
        if (tableActionInvalid || tableActionRef == companion.getEmpty()) {
            tableActionRef = new HostStorageContentKt$HostStorageContent$9$1(hostStorageViewModel);
            start.updateRememberedValue(tableActionRef);
        }
        start.endReplaceGroup();
        Function1 onTableAction = (Function1) tableActionRef;
        start.startReplaceGroup(-2007726732);
        boolean secondaryActionInvalid = viewModelBits > 67108864 && start.changed(hostStorageViewModel) || (flags & 0x6000000) == 67108864;
        Object secondaryActionRef = start.rememberedValue();
        if (secondaryActionInvalid || secondaryActionRef == companion.getEmpty()) {
            secondaryActionRef = new HostStorageContentKt$HostStorageContent$10$1(hostStorageViewModel);
            start.updateRememberedValue(secondaryActionRef);
        }
        start.endReplaceGroup();
        Function1 onTableSecondaryAction = (Function1) secondaryActionRef;
        // The remembered composable lambda keeps one identity across passes while its captured
        // scope, sheet state, launcher and view model are updated each time.
        ComposableLambda bottomSheetContent = ComposableLambdaKt.rememberComposableLambda(1284809256, true, new HostStorageContentKt$HostStorageContent$11(coroutineScope, sheetState, launcher, hostStorageViewModel), start, 54);
        // The change masks for TableAndChartScreen are built by shifting this function's masked
        // bits to the callee's argument positions and adding fixed bits. Reordering arguments on
        // either side means these expressions must be rebuilt to match.
        int shiftedFlags = maskedFlags >> 12;
        InfrastructureComponentsKt.TableAndChartScreen(modifier, infraScreenName, infraNetworkUiState, sheetState, currentTime, onRemoveGlobalFilter, globalFilters, localFilters, (Function1) onSwitchTab, onTimeSelected, onError, loadingScreens, onEvent, (Function1) onShowGroupBy, onRetry, onRemoveLocalFilter, filterItem, (Function0) refreshList, onNewGroupBySelected, accountChangeHandler, (Function1) onRowHeaderClicked, onTableAction, onTableSecondaryAction, true, bottomSheetContent, start, flags & 0xe | 0x1208230 | maskedFlags << 6 & 0x1c00 | maskedFlags << 18 & 0x70000000, shiftedFlags & 0x70 | (shiftedFlags & 0xe | 0x200000) | maskedFlags >> 15 & 0x380 | 0xe000 & maskedFlags >> 6, 27648, 0);
        if (!(ComposerKt.isTraceInProgress())) {
        } else {
            ComposerKt.traceEventEnd();
        }

        // A null scope means nothing read here can invalidate this call, so no restart lambda is
        // registered.
        ScopeUpdateScope scope = start.endRestartGroup();
        if (scope == null) {
            return;
        }
        // The restart lambda captures the current arguments and the view model, so the composer
        // can rerun this function with them on invalidation.
        scope.updateScope(new HostStorageContentKt$HostStorageContent$12(modifier, sheetState, onAccountChanged, onTimeSelected, onError, loadingScreens, onRetry, onEvent, hostStorageViewModel, time, flags));
    }
}
