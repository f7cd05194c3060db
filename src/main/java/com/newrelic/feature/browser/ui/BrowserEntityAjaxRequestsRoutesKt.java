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
 * Route entry points for the Ajax requests screens. Each one resolves its view model, reads its
 * current state and passes that state plus bound view model callbacks to a shared screen. All of
 * that work is skipped when nothing it checks has changed.
 */
public abstract class BrowserEntityAjaxRequestsRoutesKt {
    /**
     * Pill detail route. The changed word packs a force flag in bit 0 and three bits per parameter
     * from bit 1 on. So onNavIconClick sits in bits 7-9 (0x380), content in 13-15 (0xe000),
     * detailState in 16-18 (0x70000) and viewModel in 19-21 (0x380000).
     */
    public static final void BrowserEntityAjaxRequestsPillDetailRoute(ScaffoldState scaffoldState,
            Modifier.Companion modifier, Function0 onNavIconClick, Function1 onSwitchTab, ContentSlot content,
            DetailSlot detailState, BrowserEntityAjaxRequestsPillDetailViewModel viewModel, Composer composer,
            int changed) {
        Composer restartComposer = composer.startRestartGroup(1792049680);
        // Compose change-tracking bits for each parameter
        int dirty;
        // A slot is only filled in here when the caller left it zero. 128 sets the slot's low bit
        // for an unchanged instance; 256 sets its middle bit for a changed one.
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
        // viewModel is never compared by instance. Its low bit (0x80000) is set unconditionally so
        // the skip test below can still match.
        int dirtyWithDefaults = ((changed & 0x70000) == 0
                ? dirty | (restartComposer.changedInstance(detailState) ? 131072 : 65536)
                : dirty) | 0x80000;
        Modifier.Companion resolvedModifier;
        BrowserEntityAjaxRequestsPillDetailViewModel resolvedViewModel;
        // Skips only when bit 0 is clear and each checked slot has its low bit set and top bit
        // clear. 0x92480 (599168) is bits 7, 10, 13, 16 and 19. The scaffoldState and modifier
        // slots are not part of the test.
        if ((0x2db681 & dirtyWithDefaults) == 599168 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedViewModel = viewModel;
        } else {
            restartComposer.startDefaults();
            int dirtyAfterDefaults;
            BrowserEntityAjaxRequestsPillDetailViewModel activeViewModel;
            // Bit 0 set, with defaults still valid, keeps the caller's modifier and viewModel as
            // given.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                // Clears the viewModel slot, since the instance in use may not be the one the
                // caller passed.
                dirtyAfterDefaults = dirtyWithDefaults & ~0x380000;
                resolvedModifier = modifier;
                activeViewModel = viewModel;
            } else {
                resolvedModifier = Modifier.Companion;
                restartComposer.startReplaceableGroup(1890788296);
                // A null owner throws IllegalStateException instead of continuing. Both the
                // factory and the view model store come from this owner.
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(restartComposer,
                        LocalViewModelStoreOwner.$stable);
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current,
                        restartComposer, 0);
                restartComposer.startReplaceableGroup(1729797275);
                // Owners without a default factory get empty creation extras.
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                // Resolved through the owner's store, so recompositions under the same owner get
                // the same instance.
                ViewModel createdViewModel = ViewModelKt.viewModel(BrowserEntityAjaxRequestsPillDetailViewModel.class,
                        current, null, factory, extras, restartComposer, 36936, 0);
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
                activeViewModel = (BrowserEntityAjaxRequestsPillDetailViewModel) createdViewModel;
                dirtyAfterDefaults = dirtyWithDefaults & ~0x380000;
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1792049680, dirtyAfterDefaults, -1,
                        "com.newrelic.feature.browser.ui.BrowserEntityAjaxRequestsPillDetailRoute (BrowserEntityAjaxRequestsScreen.kt:152)");
            }
            DetailScreenConfig detailScreenConfig = activeViewModel.detailScreenConfig;
            EntityDetailUiState uiState = (EntityDetailUiState) activeViewModel.getUiState().getValue();
            AlertableEntityTopBarData topBarData = (AlertableEntityTopBarData) activeViewModel.getPillTopBarData()
                    .getValue();
            // The inline assignment is the only place resolvedViewModel is set on this path, and
            // the scope update below reads it. The name and signature strings must match the view
            // model's methods. Bound function references compare by receiver, name and signature,
            // so equal references let the callee skip.
            BrowserEntityAjaxRequestsScreenKt$BrowserEntityAjaxRequestsPillDetailRoute$1 onSwitchTabAction = new BrowserEntityAjaxRequestsScreenKt$BrowserEntityAjaxRequestsPillDetailRoute$1(1,
                    resolvedViewModel = activeViewModel, BrowserEntityAjaxRequestsPillDetailViewModel.class,
                    "onSwitchTab", "onSwitchTab(I)V", 0);
            BrowserEntityAjaxRequestsScreenKt$BrowserEntityAjaxRequestsPillDetailRoute$2 onSortByChanged = new BrowserEntityAjaxRequestsScreenKt$BrowserEntityAjaxRequestsPillDetailRoute$2(1,
                    resolvedViewModel, BrowserEntityAjaxRequestsPillDetailViewModel.class, "onSortByChanged",
                    "onSortByChanged(Ljava/lang/String;)V", 0);
            // Every slot moves up two positions (six bits); for example, bits 10-12 land on 16-18
            // before masking into the callee's flags. The second word takes bits 7-9 shifted down
            // to 1-3.
            int shiftedDirty = dirtyAfterDefaults << 6;
            PillDetailScreenKt.PillDetailScreen(detailScreenConfig, uiState, topBarData, onSwitchTab, content,
                    detailState, onSwitchTabAction, onSortByChanged, onNavIconClick, restartComposer,
                    0x70000 & shiftedDirty | 0x9200 | 0x380000 & shiftedDirty | shiftedDirty & 0x1c00000,
                    dirtyAfterDefaults >> 6 & 0xe);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Null when the group needs no restart. Otherwise the scope gets the resolved modifier and
        // view model along with the original changed flags.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new BrowserEntityAjaxRequestsScreenKt$BrowserEntityAjaxRequestsPillDetailRoute$3(
                    scaffoldState, resolvedModifier, onNavIconClick, onSwitchTab, content, detailState,
                    resolvedViewModel, changed));
        }
    }

    /**
     * Main Ajax requests route. It uses the same scheme with one more slot for topBar, which
     * pushes content to bits 16-18, detailState to 19-21 and viewModel to 22-24 (0x1c00000).
     */
    public static final void BrowserEntityAjaxRequestsRoute(ScaffoldState scaffoldState, Modifier.Companion modifier,
            Function0 onNavIconClick, Function1 onSwitchTab, ContentSlot topBar, ContentSlot content,
            DetailSlot detailState, BrowserEntityAjaxRequestsViewModel viewModel, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(2082220747);
        // Compose change-tracking bits for each parameter
        int dirty;
        // Slots left zero by the caller are filled in from instance comparison: the low bit means
        // unchanged, the middle bit means changed.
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
        // viewModel only ever gets its low bit (0x400000), never an instance comparison.
        int dirtyWithDefaults = ((changed & 0x380000) == 0
                ? dirty | (restartComposer.changedInstance(detailState) ? 1048576 : 524288)
                : dirty) | 0x400000;
        Modifier.Companion resolvedModifier;
        BrowserEntityAjaxRequestsViewModel resolvedViewModel;
        // 0x492480 (4793472) requires the low bit at 7, 10, 13, 16, 19 and 22 with bit 0 clear.
        // The mask also requires each of those slots' top bits to be clear.
        if ((dirtyWithDefaults & 0x16db681) == 4793472 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedViewModel = viewModel;
        } else {
            restartComposer.startDefaults();
            BrowserEntityAjaxRequestsViewModel activeViewModel;
            int dirtyAfterDefaults;
            // Bit 0 set with valid defaults keeps the caller's values; otherwise both defaults are
            // resolved below.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                activeViewModel = viewModel;
                // 0xfe3fffff is ~0x1c00000, which clears the viewModel slot because the active
                // instance may differ from the argument.
                dirtyAfterDefaults = dirtyWithDefaults & 0xfe3fffff;
                resolvedModifier = modifier;
            } else {
                resolvedModifier = Modifier.Companion;
                restartComposer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(restartComposer,
                        LocalViewModelStoreOwner.$stable);
                // Without an owner there is no store or Hilt factory, so this fails fast.
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current,
                        restartComposer, 0);
                restartComposer.startReplaceableGroup(1729797275);
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel createdViewModel = ViewModelKt.viewModel(BrowserEntityAjaxRequestsViewModel.class, current,
                        null, factory, extras, restartComposer, 36936, 0);
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
                activeViewModel = (BrowserEntityAjaxRequestsViewModel) createdViewModel;
                dirtyAfterDefaults = dirtyWithDefaults & 0xfe3fffff;
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2082220747, dirtyAfterDefaults, -1,
                        "com.newrelic.feature.browser.ui.BrowserEntityAjaxRequestsRoute (BrowserEntityAjaxRequestsScreen.kt:76)");
            }
            EntityPillChartTrace chartTraceScreen = EntityPillChartTrace.INSTANCE;
            EntityPillChartTraceConfig chartTraceConfig = activeViewModel.chartTraceConfig;
            EntityDetailUiState uiState = (EntityDetailUiState) activeViewModel.getUiState().getValue();
            AlertableEntityTopBarData topBarData = (AlertableEntityTopBarData) activeViewModel.getTopBarData()
                    .getValue();
            // The inline assignment is what defines resolvedViewModel for the scope update at the
            // end. The reference strings must match the view model methods for references to
            // compare equal across recompositions.
            BrowserEntityAjaxRequestsScreenKt$BrowserEntityAjaxRequestsRoute$1 onSwitchTabAction = new BrowserEntityAjaxRequestsScreenKt$BrowserEntityAjaxRequestsRoute$1(1,
                    resolvedViewModel = activeViewModel, BrowserEntityAjaxRequestsViewModel.class, "onSwitchTab",
                    "onSwitchTab(I)V", 0);
            BrowserEntityAjaxRequestsScreenKt$BrowserEntityAjaxRequestsRoute$2 onSortByChanged = new BrowserEntityAjaxRequestsScreenKt$BrowserEntityAjaxRequestsRoute$2(1,
                    resolvedViewModel, BrowserEntityAjaxRequestsViewModel.class, "onSortByChanged",
                    "onSortByChanged(Ljava/lang/String;)V", 0);
            // Arity 0 because onShowGroupBy takes no argument; the other three references take
            // one.
            BrowserEntityAjaxRequestsScreenKt$BrowserEntityAjaxRequestsRoute$3 onShowGroupBy = new BrowserEntityAjaxRequestsScreenKt$BrowserEntityAjaxRequestsRoute$3(0,
                    resolvedViewModel, BrowserEntityAjaxRequestsViewModel.class, "onShowGroupBy", "onShowGroupBy()V",
                    0);
            BrowserEntityAjaxRequestsScreenKt$BrowserEntityAjaxRequestsRoute$4 onGroupBySelected = new BrowserEntityAjaxRequestsScreenKt$BrowserEntityAjaxRequestsRoute$4(1,
                    resolvedViewModel, BrowserEntityAjaxRequestsViewModel.class, "onGroupBySelected",
                    "onGroupBySelected(Lcom/newrelic/domain/entity/ui/provider/GroupBy;)V", 0);
            // A three-bit shift moves each slot up one position, so bits 10-12 become 13-15
            // (0xe000) and 22-24 become 25-27. onNavIconClick's bits 7-9 pass unshifted in the
            // second word.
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
        // Captures the resolved modifier and view model plus the original changed flags for later
        // recomposition.
        if (scope != null) {
            scope.updateScope(new BrowserEntityAjaxRequestsScreenKt$BrowserEntityAjaxRequestsRoute$5(scaffoldState,
                    resolvedModifier, onNavIconClick, onSwitchTab, topBar, content, detailState, resolvedViewModel,
                    changed));
        }
    }
}
