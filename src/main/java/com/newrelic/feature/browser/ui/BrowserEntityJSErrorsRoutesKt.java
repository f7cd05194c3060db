package com.newrelic.feature.browser.ui;

import uistate.EntityDetailUiState;

import slot.ContentSlot;
import slot.DetailSlot;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import app.errors.model.AlertableEntityTopBarData;
import app.errors.model.DetailScreenConfig;

import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig;
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTrace;
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Route entry points for the JS errors screens. Each resolves its view model through Hilt, reads
 * the current state and hands state and bound callbacks to a shared screen, skipping when the
 * checked inputs are unchanged.
 */
public abstract class BrowserEntityJSErrorsRoutesKt {
    /**
     * Pill detail route. Bit 0 of changed is the force flag, and each parameter owns three bits
     * from bit 1: onNavIconClick 7-9, onSwitchTab 10-12, content 13-15, detailState 16-18,
     * viewModel 19-21.
     */
    public static final void BrowserEntityJSErrorsPillDetailRoute(ScaffoldState scaffoldState,
            Modifier.Companion modifier, Function0 onNavIconClick, Function1 onSwitchTab, ContentSlot content,
            DetailSlot detailState, BrowserEntityJSErrorsPillDetailViewModel viewModel, Composer composer,
            int changed) {
        Composer restartComposer = composer.startRestartGroup(1144641664);
        // Compose change-tracking bits for each parameter
        int dirty;
        // Only slots the caller left zero are compared here. 128 is the slot's low bit (same
        // instance) and 256 its middle bit (different).
        if ((changed & 0x380) == 0) {
            dirty = (restartComposer.changedInstance(onNavIconClick) ? 256 : 128) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changedInstance(onSwitchTab) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            dirty |= restartComposer.changedInstance(content) ? 16384 : 8192;
        }
        // viewModel is not compared; its low bit 0x80000 is forced on so the skip test can pass.
        int dirtyWithDefaults = ((changed & 0x70000) == 0
                ? dirty | (restartComposer.changedInstance(detailState) ? 131072 : 65536)
                : dirty) | 0x80000;
        Modifier.Companion resolvedModifier;
        BrowserEntityJSErrorsPillDetailViewModel resolvedViewModel;
        // The skip needs bit 0 clear and the low bit set, top bit clear in five slots. 599168 is
        // 0x92480, which is bits 7, 10, 13, 16 and 19.
        if ((0x2db681 & dirtyWithDefaults) == 599168 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedViewModel = viewModel;
        } else {
            restartComposer.startDefaults();
            int dirtyAfterDefaults;
            BrowserEntityJSErrorsPillDetailViewModel activeViewModel;
            // Keeps the caller's modifier and viewModel when bit 0 is set and defaults were not
            // invalidated.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                // Drops the viewModel slot bits, since the instance in use may differ from the
                // argument.
                dirtyAfterDefaults = dirtyWithDefaults & ~0x380000;
                resolvedModifier = modifier;
                activeViewModel = viewModel;
            } else {
                resolvedModifier = Modifier.Companion;
                restartComposer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(restartComposer,
                        LocalViewModelStoreOwner.$stable);
                // Both the Hilt factory and the view model store depend on this owner, so a
                // missing one throws.
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current,
                        restartComposer, 0);
                restartComposer.startReplaceableGroup(1729797275);
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                // Fetched from the owner's store, so the same owner yields the same instance
                // across recompositions.
                ViewModel createdViewModel = ViewModelKt.viewModel(BrowserEntityJSErrorsPillDetailViewModel.class,
                        current, null, factory, extras, restartComposer, 36936, 0);
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
                activeViewModel = (BrowserEntityJSErrorsPillDetailViewModel) createdViewModel;
                dirtyAfterDefaults = dirtyWithDefaults & ~0x380000;
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1144641664, dirtyAfterDefaults, -1,
                        "com.newrelic.feature.browser.ui.BrowserEntityJSErrorsPillDetailRoute (BrowserEntityJSErrorsScreen.kt:145)");
            }
            DetailScreenConfig detailScreenConfig = activeViewModel.detailScreenConfig;
            EntityDetailUiState uiState = (EntityDetailUiState) activeViewModel.getUiState().getValue();
            AlertableEntityTopBarData topBarData = (AlertableEntityTopBarData) activeViewModel.getPillTopBarData()
                    .getValue();
            // Assigning resolvedViewModel inline is what makes it available to the scope update at
            // the end. The name and signature strings must match the view model methods, since
            // reference equality depends on them.
            BrowserEntityJSErrorsScreenKt$BrowserEntityJSErrorsPillDetailRoute$1 onSwitchTabAction = new BrowserEntityJSErrorsScreenKt$BrowserEntityJSErrorsPillDetailRoute$1(1,
                    resolvedViewModel = activeViewModel, BrowserEntityJSErrorsPillDetailViewModel.class,
                    "onSwitchTab", "onSwitchTab(I)V", 0);
            BrowserEntityJSErrorsScreenKt$BrowserEntityJSErrorsPillDetailRoute$2 onSortByChanged = new BrowserEntityJSErrorsScreenKt$BrowserEntityJSErrorsPillDetailRoute$2(1,
                    resolvedViewModel, BrowserEntityJSErrorsPillDetailViewModel.class, "onSortByChanged",
                    "onSortByChanged(Ljava/lang/String;)V", 0);
            // Shifting by six moves each slot up two positions, for example bits 13-15 to 19-21.
            // The second word carries bits 7-9 moved down to 1-3.
            int shiftedDirty = dirtyAfterDefaults << 6;
            PillDetailScreenKt.PillDetailScreen(detailScreenConfig, uiState, topBarData, onSwitchTab, content,
                    detailState, onSwitchTabAction, onSortByChanged, onNavIconClick, restartComposer,
                    0x70000 & shiftedDirty | 0x9200 | 0x380000 & shiftedDirty | shiftedDirty & 0x1c00000,
                    dirtyAfterDefaults >> 6 & 0xe);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Null means no restart is needed; otherwise the scope keeps the resolved values and the
        // original flags.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new BrowserEntityJSErrorsScreenKt$BrowserEntityJSErrorsPillDetailRoute$3(scaffoldState,
                    resolvedModifier, onNavIconClick, onSwitchTab, content, detailState, resolvedViewModel,
                    changed));
        }
    }

    /**
     * Main JS errors route. The extra topBar slot shifts content to 16-18, detailState to 19-21
     * and viewModel to 22-24.
     */
    public static final void BrowserEntityJSErrorsRoute(ScaffoldState scaffoldState, Modifier.Companion modifier,
            Function0 onNavIconClick, Function1 onSwitchTab, ContentSlot topBar, ContentSlot content,
            DetailSlot detailState, BrowserEntityJSErrorsViewModel viewModel, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(1400551739);
        // Compose change-tracking bits for each parameter
        int dirty;
        if ((changed & 0x380) == 0) {
            dirty = (restartComposer.changedInstance(onNavIconClick) ? 256 : 128) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changedInstance(onSwitchTab) ? 2048 : 1024;
        }
        if ((changed & 0xe000) == 0) {
            dirty |= restartComposer.changedInstance(topBar) ? 16384 : 8192;
        }
        if ((changed & 0x70000) == 0) {
            dirty |= restartComposer.changedInstance(content) ? 131072 : 65536;
        }
        // viewModel only ever gets its low bit, 0x400000.
        int dirtyWithDefaults = ((changed & 0x380000) == 0
                ? dirty | (restartComposer.changedInstance(detailState) ? 1048576 : 524288)
                : dirty) | 0x400000;
        Modifier.Companion resolvedModifier;
        BrowserEntityJSErrorsViewModel resolvedViewModel;
        // 4793472 is 0x492480: low bits at 7, 10, 13, 16, 19 and 22 must be set and bit 0 clear.
        // The mask also requires those slots' top bits to be clear.
        if ((dirtyWithDefaults & 0x16db681) == 4793472 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedViewModel = viewModel;
        } else {
            restartComposer.startDefaults();
            BrowserEntityJSErrorsViewModel activeViewModel;
            int dirtyAfterDefaults;
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                activeViewModel = viewModel;
                // 0xfe3fffff equals ~0x1c00000, clearing the viewModel slot.
                dirtyAfterDefaults = dirtyWithDefaults & 0xfe3fffff;
                resolvedModifier = modifier;
            } else {
                resolvedModifier = Modifier.Companion;
                restartComposer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(restartComposer,
                        LocalViewModelStoreOwner.$stable);
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current,
                        restartComposer, 0);
                restartComposer.startReplaceableGroup(1729797275);
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel createdViewModel = ViewModelKt.viewModel(BrowserEntityJSErrorsViewModel.class, current,
                        null, factory, extras, restartComposer, 36936, 0);
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
                activeViewModel = (BrowserEntityJSErrorsViewModel) createdViewModel;
                dirtyAfterDefaults = dirtyWithDefaults & 0xfe3fffff;
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1400551739, dirtyAfterDefaults, -1,
                        "com.newrelic.feature.browser.ui.BrowserEntityJSErrorsRoute (BrowserEntityJSErrorsScreen.kt:76)");
            }
            EntityPillChartTrace chartTraceScreen = EntityPillChartTrace.INSTANCE;
            EntityPillChartTraceConfig chartTraceConfig = activeViewModel.chartTraceConfig;
            EntityDetailUiState uiState = (EntityDetailUiState) activeViewModel.getUiState().getValue();
            AlertableEntityTopBarData topBarData = (AlertableEntityTopBarData) activeViewModel.getTopBarData()
                    .getValue();
            BrowserEntityJSErrorsScreenKt$BrowserEntityJSErrorsRoute$1 onSwitchTabAction = new BrowserEntityJSErrorsScreenKt$BrowserEntityJSErrorsRoute$1(1,
                    resolvedViewModel = activeViewModel, BrowserEntityJSErrorsViewModel.class, "onSwitchTab",
                    "onSwitchTab(I)V", 0);
            BrowserEntityJSErrorsScreenKt$BrowserEntityJSErrorsRoute$2 onSortByChanged = new BrowserEntityJSErrorsScreenKt$BrowserEntityJSErrorsRoute$2(1,
                    resolvedViewModel, BrowserEntityJSErrorsViewModel.class, "onSortByChanged",
                    "onSortByChanged(Ljava/lang/String;)V", 0);
            // Zero arity matches onShowGroupBy, which takes no argument.
            BrowserEntityJSErrorsScreenKt$BrowserEntityJSErrorsRoute$3 onShowGroupBy = new BrowserEntityJSErrorsScreenKt$BrowserEntityJSErrorsRoute$3(0,
                    resolvedViewModel, BrowserEntityJSErrorsViewModel.class, "onShowGroupBy", "onShowGroupBy()V", 0);
            BrowserEntityJSErrorsScreenKt$BrowserEntityJSErrorsRoute$4 onGroupBySelected = new BrowserEntityJSErrorsScreenKt$BrowserEntityJSErrorsRoute$4(1,
                    resolvedViewModel, BrowserEntityJSErrorsViewModel.class, "onGroupBySelected",
                    "onGroupBySelected(Lcom/newrelic/domain/entity/ui/provider/GroupBy;)V", 0);
            // A shift of three moves each slot up one position, for example 16-18 to 19-21.
            // onNavIconClick's bits go unshifted in the second word.
            int shiftedDirty = dirtyAfterDefaults << 3;
            chartTraceScreen.Screen(chartTraceConfig, uiState, topBarData, onSwitchTab, topBar, content, detailState,
                    onSwitchTabAction, onSortByChanged, onShowGroupBy, onGroupBySelected, onNavIconClick, null,
                    restartComposer,
                    0x1240 | shiftedDirty & 0xe000 | shiftedDirty & 0x70000 | shiftedDirty & 0x380000
                            | shiftedDirty & 0x1c00000,
                    dirtyAfterDefaults & 0x380, 8193);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The scope keeps the resolved modifier and view model with the original changed
            // flags.
            scope.updateScope(new BrowserEntityJSErrorsScreenKt$BrowserEntityJSErrorsRoute$5(scaffoldState,
                    resolvedModifier, onNavIconClick, onSwitchTab, topBar, content, detailState, resolvedViewModel,
                    changed));
        }
    }
}
