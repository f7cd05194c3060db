/*
 * Builds the Compose UI for one Kubernetes container. KubernetesContainerRoute gets a Hilt-created
 * KubernetesContainerViewModel and collects its uiState into a ScreenState. It then calls
 * KubernetesContainerScreen with callbacks bound to the view model's refresh and getShareIntent.
 * The screen remembers a coroutine scope, a bottom-sheet state and a pull-to-refresh state, builds
 * a collapsing top bar with Tags and Logs menu items, and hands these to its body lambda.
 * KubernetesContainerContent wraps a list in pull-to-refresh, and KubernetesContainerControlPanel
 * shows a modal sheet only while its sheet state is visible. All four functions end by registering
 * a restart lambda with their original arguments.
 */
package com.newrelic.feature.kubernetes;

import util.ArrayUtils;

import callbacks.QuadFunction;

import androidx.compose.material3.ModalBottomSheet_androidKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;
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

import app.compose.helpers.ComposeHelpers;
import app.flow.ScreenState;
import app.icons.ColorMapper;
import app.icons.Icons2;
import app.lifecycle.DropDownListItemData;
import app.topbar.TopAppBarConfig;

import com.newrelic.common.date.NRTime;
import com.newrelic.core.ui.list.PullToRefreshLayout;
import com.newrelic.core.ui.navigation.NavigationScaffoldKt;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public abstract class KubernetesContainerScreenKt {
    public static final void KubernetesContainerContent(Modifier modifier, NRTime nRTime, List list, QuadFunction function4, Function0 function0, PullToRefreshState pullToRefreshState, Composer composer, int i) {
        Composer composerStartRestartGroup = composer.startRestartGroup(411261621);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(411261621, i, -1, "com.newrelic.feature.kubernetes.KubernetesContainerContent (KubernetesContainerScreen.kt:204)");
        }
        composerStartRestartGroup.startReplaceGroup(1754514810);
        // 57344 (0xE000) masks bits 13–15 of i, the change slot of the fifth parameter, function0.
        // When the slot is undecided, composer.changed compares function0 with the last value;
        // otherwise 16384 in the slot means it changed. Example: i = 16384 gives 16384 ^ 24576 =
        // 8192, which is not above 16384, so changed() is skipped and the second test yields true.
        boolean composeKeyParameter = (((57344 & i) ^ 24576) > 16384 && composerStartRestartGroup.changed(function0)) || (i & 24576) == 16384;
        Object compositionKeyParameter$KeyParameter = composerStartRestartGroup.rememberedValue();
        // The wrapper is rebuilt only on first composition (slot still Empty) or when function0
        // changed, so pullToRefresh otherwise gets the same callback object.
        if (composeKeyParameter || compositionKeyParameter$KeyParameter == Composer.Companion.getEmpty()) {
            compositionKeyParameter$KeyParameter = new KubernetesContainerScreenKt$KubernetesContainerContent$1$1(function0);
            composerStartRestartGroup.updateRememberedValue(compositionKeyParameter$KeyParameter);
        }
        composerStartRestartGroup.endReplaceGroup();
        // The flags shift pullToRefreshState's change bits from bits 16–18 of i (0x70000) right by
        // 12 to 112 (0x70), the slot of pullToRefresh's second parameter.
        PullToRefreshLayout.pullToRefresh(null, pullToRefreshState, (Function0) compositionKeyParameter$KeyParameter, null, ComposableLambdaKt.rememberComposableLambda(-1794375647, true, new KubernetesContainerScreenKt$KubernetesContainerContent$2(list, function4, nRTime), composerStartRestartGroup, 54), composerStartRestartGroup, ((i >> 12) & 112) | 24576, 9);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns null when nothing read here can trigger recomposition. Otherwise
        // the scope gets a lambda that reruns this function with the same arguments.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new KubernetesContainerScreenKt$KubernetesContainerContent$3(modifier, nRTime, list, function4, function0, pullToRefreshState, i));
        }
    }

    public static final void KubernetesContainerControlPanel(Modifier.Companion modifier, CoroutineScope coroutineScope, Function1 function1, SheetState sheetState, NRTime nRTime, Function1 function12, Composer composer, int i) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-573072740);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-573072740, i, -1, "com.newrelic.feature.kubernetes.KubernetesContainerControlPanel (KubernetesContainerScreen.kt:241)");
        }
        // The sheet exists in composition only while sheetState is visible, so something else must
        // show sheetState first. Hiding it removes the whole sheet.
        if (sheetState.isVisible()) {
            // The flags shift sheetState's change bits from bits 10–12 of i (7168) right by 3 to
            // 896, the slot of ModalBottomSheet's third parameter, where sheetState is passed.
            ModalBottomSheet_androidKt.ModalBottomSheet_dYc4hso(new KubernetesContainerScreenKt$KubernetesContainerControlPanel$1(coroutineScope, sheetState), null, sheetState, 0.0f, null, 0L, 0L, Dp.constructor_impl(2), 0L, null, null, null, ComposableLambdaKt.rememberComposableLambda(458535828, true, new KubernetesContainerScreenKt$KubernetesContainerControlPanel$2(nRTime, coroutineScope, function1, sheetState, function12), composerStartRestartGroup, 54), composerStartRestartGroup, ((i >> 3) & 896) | 12582912, 384, 3962);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new KubernetesContainerScreenKt$KubernetesContainerControlPanel$3(modifier, coroutineScope, function1, sheetState, nRTime, function12, i));
        }
    }

    public static final void KubernetesContainerRoute(Modifier.Companion companion, Function0 function0, Function1 function1, QuadFunction function4, QuadFunction function42, Function2 function2, KubernetesContainerViewModel kubernetesContainerViewModel, Composer composer, int i) {
        Modifier.Companion companion2;
        KubernetesContainerViewModel kubernetesContainerViewModel2;
        int i3;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1547502064);
        // For each callback slot of i that is still 0, changedInstance compares the callback by
        // identity with its last value and sets the slot's higher bit if it differs or the lower
        // bit if it is the same. Example: function0's slot is bits 4–6, so 32 is ORed in on change
        // and 16 otherwise.
        int i4 = (i & 112) == 0 ? (composerStartRestartGroup.changedInstance(function0) ? 32 : 16) | i : i;
        if ((i & 896) == 0) {
            i4 |= composerStartRestartGroup.changedInstance(function1) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            i4 |= composerStartRestartGroup.changedInstance(function4) ? 2048 : 1024;
        }
        if ((i & 57344) == 0) {
            i4 |= composerStartRestartGroup.changedInstance(function42) ? 16384 : 8192;
        }
        if ((i & 458752) == 0) {
            i4 |= composerStartRestartGroup.changedInstance(function2) ? 131072 : 65536;
        }
        int i5 = i4 | 524288;
        // 599184 is 16 + 128 + 1024 + 8192 + 65536 + 524288, the lower bit of slots 1–6. That is
        // exactly what i4 holds when every changedInstance call reported no change, together with
        // the 524288 forced on above. Only then, and only while the composer allows skipping, is
        // the body skipped.
        if ((i5 & 2995921) != 599184 || !composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.startDefaults();
            // Defaults are recomputed unless bit 0 of i is set and the composer's defaults are
            // still valid. In that branch the modifier becomes Modifier.Companion and the view
            // model is looked up afresh.
            if ((i & 1) == 0 || composerStartRestartGroup.getDefaultsInvalid()) {
                companion2 = Modifier.Companion;
                composerStartRestartGroup.startReplaceableGroup(1890788296);
                ViewModelStoreOwner viewModelStoreOwnerCurrent = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerStartRestartGroup, LocalViewModelStoreOwner.$stable);
                // Both the Hilt factory and the view-model lookup need a store owner, so a missing
                // one throws here.
                if (viewModelStoreOwnerCurrent == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory hiltViewModelFactoryCreateHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwnerCurrent, composerStartRestartGroup, 0);
                composerStartRestartGroup.startReplaceableGroup(1729797275);
                // The lookup goes through the owner's store, so later compositions under the same
                // owner get the same instance. Creation extras come from the owner when it
                // supplies defaults, and are empty otherwise.
                ViewModel viewModel = ViewModelKt.viewModel(KubernetesContainerViewModel.class, viewModelStoreOwnerCurrent, null, hiltViewModelFactoryCreateHiltViewModelFactory, viewModelStoreOwnerCurrent instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwnerCurrent).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, composerStartRestartGroup, 36936, 0);
                composerStartRestartGroup.endReplaceableGroup();
                composerStartRestartGroup.endReplaceableGroup();
                kubernetesContainerViewModel2 = (KubernetesContainerViewModel) viewModel;
            } else {
                composerStartRestartGroup.skipToGroupEnd();
                companion2 = companion;
                kubernetesContainerViewModel2 = kubernetesContainerViewModel;
            }
            // Clears bits 19–21 (3670016) once defaults are settled, so the bit forced on earlier
            // does not reach tracing or the child call.
            i3 = i5 & -3670017;
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1547502064, i3, -1, "com.newrelic.feature.kubernetes.KubernetesContainerRoute (KubernetesContainerScreen.kt:63)");
            }
            // Collects uiState only while the lifecycle is active, starting from startingUiState.
            // The read happens at getValue() in the next call, so each new value recomposes this
            // function.
            State stateCollectAsStateWithLifecycle = FlowExtKt.collectAsStateWithLifecycle(kubernetesContainerViewModel2.uiState, kubernetesContainerViewModel2.startingUiState, (LifecycleOwner) null, null, null, composerStartRestartGroup, 72, 14);
            Modifier.Companion companion4 = Modifier.Companion;
            // The route's function42 becomes the screen's third argument and its function4 the
            // sixth. The flags move each slot to match: (i3 >> 6) & 7168 moves function2 from bits
            // 16–18 to bits 10–12, and (i3 << 6) & 57344 moves function1 from bits 7–9 to bits
            // 13–15.
            KubernetesContainerScreen(companion4, (ScreenState) stateCollectAsStateWithLifecycle.getValue(), function42, function2, function1, function4, new KubernetesContainerScreenKt$KubernetesContainerRoute$1(0, kubernetesContainerViewModel2, KubernetesContainerViewModel.class, "refresh", "refresh()V", 0), new KubernetesContainerScreenKt$KubernetesContainerRoute$3(kubernetesContainerViewModel2, function0), new KubernetesContainerScreenKt$KubernetesContainerRoute$2(1, kubernetesContainerViewModel2, KubernetesContainerViewModel.class, "getShareIntent", "getShareIntent(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), composerStartRestartGroup, ((i3 >> 6) & 7168) | ((i3 >> 6) & 896) | 134217734 | ((i3 << 6) & 57344) | ((i3 << 6) & 458752));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
            companion2 = companion;
            kubernetesContainerViewModel2 = kubernetesContainerViewModel;
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new KubernetesContainerScreenKt$KubernetesContainerRoute$4(companion2, function0, function1, function4, function42, function2, kubernetesContainerViewModel2, i));
        }
    }

    /**
     * Everything remembered here sits above the body lambda, so it survives the body's
     * recompositions.
     */
    public static final void KubernetesContainerScreen(Modifier.Companion companion, ScreenState screenState, QuadFunction function4, Function2 function2, Function1 function1, QuadFunction function42, Function0 function0, Function0 function02, Function1 function12, Composer composer, int i) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-1243093955);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1243093955, i, -1, "com.newrelic.feature.kubernetes.KubernetesContainerScreen (KubernetesContainerScreen.kt:96)");
        }
        // The scope is created only on the first composition (slot Empty) and is tied to this
        // composition. The top-bar action and the body share it.
        Object objRememberedValue = composerStartRestartGroup.rememberedValue();
        if (objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = ComposeHelpers.rememberCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerStartRestartGroup), composerStartRestartGroup);
        }
        CoroutineScope coroutineScope2 = ((CompositionScopedCoroutineScopeCanceller) objRememberedValue).getCoroutineScope();
        // The sheet starts hidden. The top-bar action and the body receive this same state object.
        SheetState modalBottomSheetStateRememberModalBottomSheetState = ModalBottomSheet_androidKt.rememberModalBottomSheetState(false, null, composerStartRestartGroup, 6, 2);
        PullToRefreshState pullToRefreshStateRememberPullToRefreshState__orJrPs = PullToRefreshKt.rememberPullToRefreshState__orJrPs(0.0f, null, composerStartRestartGroup, 0, 3);
        ImageVector imageVector = Icons2.controlPanelIcon;
        String str = StringResources_androidKt.stringResource(R.string.content_description_control_panel, composerStartRestartGroup, 0);
        String str2 = screenState.getTitle();
        List singletonList = Collections.singletonList(ComposableLambdaKt.rememberComposableLambda(576976407, true, new KubernetesContainerScreenKt$KubernetesContainerScreen$config$1(coroutineScope2, modalBottomSheetStateRememberModalBottomSheetState), composerStartRestartGroup, 54));
        // The title comes from screenState, and function02 (the route's wrapper around the view
        // model and function0) is passed last.
        TopAppBarConfig topAppBarConfig = new TopAppBarConfig(str2, null, null, singletonList, imageVector, str, function02);
        // The menu items are rebuilt on each composition. Tags passes screenState to function2,
        // and Logs passes it to function4.
        DropDownListItemData[] dropDownListItemDataArr = new DropDownListItemData[2];
        dropDownListItemDataArr[0] = new DropDownListItemData("Tags", ColorMapper.map(Integer.valueOf(Icons2.tagsIcon)), false, new KubernetesContainerScreenKt$KubernetesContainerScreen$1(function2, screenState), 12);
        dropDownListItemDataArr[1] = new DropDownListItemData("Logs", ColorMapper.map(Integer.valueOf(Icons2.logsIcon)), false, new KubernetesContainerScreenKt$KubernetesContainerScreen$2(function4, screenState), 12);
        NavigationScaffoldKt.CollapsingTopAppBarLazyListScreen(topAppBarConfig, ArrayUtils.listOf(dropDownListItemDataArr), null, new KubernetesContainerScreenKt$KubernetesContainerScreen$3(screenState, function42, function0, pullToRefreshStateRememberPullToRefreshState__orJrPs, companion, coroutineScope2, function1, modalBottomSheetStateRememberModalBottomSheetState, function12), composerStartRestartGroup, 576, 9);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Rerunning with the same nine arguments recomposes the screen without rerunning the
        // route.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new KubernetesContainerScreenKt$KubernetesContainerScreen$4(companion, screenState, function4, function2, function1, function42, function0, function02, function12, i));
        }
    }
}
