package com.newrelic.feature.mobile.ui;

import app.state2.ApmEntityDatabasesUiState;

import app.errors.model.AlertableEntityTopBarData;
import app.errors.model.DetailScreenConfig;
import slot.ContentSlot;
import slot.PillSlot;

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

import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig;
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTrace;
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class MobileEntityHandledExceptionsScreenKt {
    /**
     * Pill detail route. In i, each parameter owns three change bits starting at bit 1, in
     * declaration order. The slots are scaffoldState 1-3, modifier 4-6, function0 0x380, function1
     * 0x1c00, contentSlot 0xe000, pillSlot 0x70000 and the ViewModel 0x380000. Bit 0 decides
     * whether defaults are recomputed.
     */
    public static final void MobileEntityHandledExceptionsPillDetailRoute(final ScaffoldState scaffoldState, Modifier.Companion modifier, final Function0 function0, final Function1 function1, final ContentSlot contentSlot, final PillSlot pillSlot, MobileEntityHandledExceptionsPillDetailViewModel mobileEntityHandledExceptionsPillDetailViewModel, Composer composer, final int i) {
        Modifier.Companion modifier2;
        int i2;
        Composer composer2;
        // This group key is repeated in traceEventStart below. Both must stay equal and distinct
        // from other call sites.
        Composer startRestartGroup = composer.startRestartGroup(-429158046);
        // A zero slot means the caller did not know whether the argument changed, so the composer
        // compares it with the last instance. 256 (0b010 in this slot) means different and 128
        // (0b001) means same.
        if ((i & 0x380) == 0) {
            i2 = (startRestartGroup.changedInstance(function0) ? 256 : 128) | i;
        } else {
            i2 = i;
        }
        if ((i & 0x1c00) == 0) {
            i2 |= startRestartGroup.changedInstance(function1) ? 2048 : 1024;
        }
        if ((0xe000 & i) == 0) {
            i2 |= startRestartGroup.changedInstance(contentSlot) ? 16384 : 8192;
        }
        // 0x80000 writes 0b001 into the ViewModel slot, so the ViewModel never counts as changed
        // when deciding whether to skip.
        int i3 = ((i & 0x70000) == 0 ? i2 | (startRestartGroup.changedInstance(pillSlot) ? 131072 : 65536) : i2) | 0x80000;
        // The mask 0x2db681 tests bits 0 and 2 of slots 2-6 plus bit 0 of i. 599168 is 0x92480,
        // which is 0b001 in each of those five slots with bit 0 clear. The body is skipped only
        // when every lambda and slot is unchanged and the composer permits skipping. scaffoldState
        // and modifier are never tested.
        if ((0x2db681 & i3) == 599168 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
            composer2 = startRestartGroup;
        } else {
            startRestartGroup.startDefaults();
            int i4;
            // When bit 0 of i is clear, or stored defaults are invalid, modifier becomes
            // Modifier.Companion and the ViewModel comes from Hilt, replacing any passed one. A
            // passed ViewModel and modifier are used only when bit 0 is set.
            if ((i & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                modifier2 = Modifier.Companion;
                // No ViewModel passed: obtain one from Hilt
                startRestartGroup.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
                // Precondition: the route must be composed under a ViewModelStoreOwner, such as a
                // navigation back stack entry or an activity.
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(1729797275);
                // The ViewModel is scoped to the owner, so recompositions under the same owner get
                // the same instance. Owners without default creation extras get empty extras.
                ViewModel viewModel = ViewModelKt.viewModel(MobileEntityHandledExceptionsPillDetailViewModel.class, current, null, createHiltViewModelFactory, current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, startRestartGroup, 36936, 0);
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endReplaceableGroup();
                mobileEntityHandledExceptionsPillDetailViewModel = (MobileEntityHandledExceptionsPillDetailViewModel) viewModel;
                // The ViewModel may have just been replaced, so its change bits are cleared to the
                // unknown state before being passed on.
                i4 = i3 & ~0x380000;
            } else {
                // Keeps the defaults stored by the previous composition and takes modifier and the
                // ViewModel as given.
                startRestartGroup.skipToGroupEnd();
                i4 = i3 & ~0x380000;
                modifier2 = modifier;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-429158046, i4, -1, "com.newrelic.feature.mobile.ui.MobileEntityHandledExceptionsPillDetailRoute (MobileEntityHandledExceptionsScreen.kt:161)");
            }
            // State is read afresh on every run of the body, not cached here.
            DetailScreenConfig detailScreenConfig = mobileEntityHandledExceptionsPillDetailViewModel.detailScreenConfig;
            ApmEntityDatabasesUiState uiState = (ApmEntityDatabasesUiState) mobileEntityHandledExceptionsPillDetailViewModel.getUiState().getValue();
            AlertableEntityTopBarData topBarData = (AlertableEntityTopBarData) mobileEntityHandledExceptionsPillDetailViewModel.getTopBarState().getValue();
            // Bound references to ViewModel methods; the leading 1 is the arity. New objects are
            // built on every run.
            MobileEntityHandledExceptionsScreenKt$MobileEntityHandledExceptionsPillDetailRoute$1 onSwitchTab = new MobileEntityHandledExceptionsScreenKt$MobileEntityHandledExceptionsPillDetailRoute$1(1, mobileEntityHandledExceptionsPillDetailViewModel, MobileEntityHandledExceptionsPillDetailViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0);
            MobileEntityHandledExceptionsScreenKt$MobileEntityHandledExceptionsPillDetailRoute$2 onSortByChanged = new MobileEntityHandledExceptionsScreenKt$MobileEntityHandledExceptionsPillDetailRoute$2(1, mobileEntityHandledExceptionsPillDetailViewModel, MobileEntityHandledExceptionsPillDetailViewModel.class, "onSortByChanged", "onSortByChanged(Ljava/lang/String;)V", 0);
            int i5 = i4 << 6;
            // Both change words are derived from i4 by shifting and masking. Adding or reordering
            // parameters here or in PillDetailScreen changes which bits they carry.
            PillDetailScreenKt.PillDetailScreen(detailScreenConfig, uiState, topBarData, function1, contentSlot, pillSlot, onSwitchTab, onSortByChanged, function0, startRestartGroup, 0x70000 & i5 | 0x9200 | 0x380000 & i5 | i5 & 0x1c00000, i4 >> 6 & 0xe);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer2 = startRestartGroup;
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        // Null when the runtime has no need to restart this scope.
        if (endRestartGroup != null) {
            // A restart calls the route again with the original i, so the defaults rule above
            // applies again.
            endRestartGroup.updateScope(new MobileEntityHandledExceptionsScreenKt$MobileEntityHandledExceptionsPillDetailRoute$3(scaffoldState, modifier2, function0, function1, contentSlot, pillSlot, mobileEntityHandledExceptionsPillDetailViewModel, i));
        }
    }

    /**
     * List route. Same bit layout as the pill detail route, except contentSlot2 takes 0x70000,
     * pillSlot 0x380000 and the ViewModel 0x1c00000.
     */
    public static final void MobileEntityHandledExceptionsRoute(final ScaffoldState scaffoldState, Modifier.Companion modifier, final Function0 function0, final Function1 function1, final ContentSlot contentSlot, final ContentSlot contentSlot2, final PillSlot pillSlot, MobileEntityHandledExceptionsViewModel mobileEntityHandledExceptionsViewModel, Composer composer, final int i) {
        Modifier.Companion modifier2;
        int i2;
        Composer composer2;
        Composer startRestartGroup = composer.startRestartGroup(1705957191);
        if ((i & 0x380) == 0) {
            i2 = (startRestartGroup.changedInstance(function0) ? 256 : 128) | i;
        } else {
            i2 = i;
        }
        if ((i & 0x1c00) == 0) {
            i2 |= startRestartGroup.changedInstance(function1) ? 2048 : 1024;
        }
        if ((i & 0xe000) == 0) {
            i2 |= startRestartGroup.changedInstance(contentSlot) ? 16384 : 8192;
        }
        if ((i & 0x70000) == 0) {
            i2 |= startRestartGroup.changedInstance(contentSlot2) ? 131072 : 65536;
        }
        // 0x400000 writes 0b001 into the ViewModel slot (bits 22-24), so it never counts as
        // changed.
        int i3 = ((i & 0x380000) == 0 ? i2 | (startRestartGroup.changedInstance(pillSlot) ? 1048576 : 524288) : i2) | 0x400000;
        // 4793472 is 0x492480, which is 0b001 in each of the six slots from function0 to the
        // ViewModel with bit 0 clear. Any other value, or a composer that cannot skip, runs the
        // body.
        if ((i3 & 0x16db681) == 4793472 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
            composer2 = startRestartGroup;
        } else {
            startRestartGroup.startDefaults();
            int i4;
            if ((i & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                modifier2 = Modifier.Companion;
                // No ViewModel passed: obtain one from Hilt
                startRestartGroup.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(1729797275);
                ViewModel viewModel = ViewModelKt.viewModel(MobileEntityHandledExceptionsViewModel.class, current, null, createHiltViewModelFactory, current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, startRestartGroup, 36936, 0);
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endReplaceableGroup();
                mobileEntityHandledExceptionsViewModel = (MobileEntityHandledExceptionsViewModel) viewModel;
                // 0xfe3fffff equals ~0x1c00000 and clears only the ViewModel slot.
                i4 = i3 & 0xfe3fffff;
            } else {
                startRestartGroup.skipToGroupEnd();
                i4 = i3 & 0xfe3fffff;
                modifier2 = modifier;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1705957191, i4, -1, "com.newrelic.feature.mobile.ui.MobileEntityHandledExceptionsRoute (MobileEntityHandledExceptionsScreen.kt:77)");
            }
            // Screen is invoked on a shared instance, which occupies change slot 0 in the callee.
            EntityPillChartTrace entityPillChartTrace = EntityPillChartTrace.instance;
            EntityPillChartTraceConfig pillChartTraceConfig = mobileEntityHandledExceptionsViewModel.pillChartTraceConfig;
            ApmEntityDatabasesUiState uiState = (ApmEntityDatabasesUiState) mobileEntityHandledExceptionsViewModel.getUiState().getValue();
            AlertableEntityTopBarData topBarData = (AlertableEntityTopBarData) mobileEntityHandledExceptionsViewModel.getTopBarState().getValue();
            MobileEntityHandledExceptionsScreenKt$MobileEntityHandledExceptionsRoute$1 onSwitchTab = new MobileEntityHandledExceptionsScreenKt$MobileEntityHandledExceptionsRoute$1(1, mobileEntityHandledExceptionsViewModel, MobileEntityHandledExceptionsViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0);
            MobileEntityHandledExceptionsScreenKt$MobileEntityHandledExceptionsRoute$2 onSortByChanged = new MobileEntityHandledExceptionsScreenKt$MobileEntityHandledExceptionsRoute$2(1, mobileEntityHandledExceptionsViewModel, MobileEntityHandledExceptionsViewModel.class, "onSortByChanged", "onSortByChanged(Ljava/lang/String;)V", 0);
            MobileEntityHandledExceptionsScreenKt$MobileEntityHandledExceptionsRoute$3 onShowGroupBy = new MobileEntityHandledExceptionsScreenKt$MobileEntityHandledExceptionsRoute$3(0, mobileEntityHandledExceptionsViewModel, MobileEntityHandledExceptionsViewModel.class, "onShowGroupBy", "onShowGroupBy()V", 0);
            MobileEntityHandledExceptionsScreenKt$MobileEntityHandledExceptionsRoute$4 onGroupBySelected = new MobileEntityHandledExceptionsScreenKt$MobileEntityHandledExceptionsRoute$4(1, mobileEntityHandledExceptionsViewModel, MobileEntityHandledExceptionsViewModel.class, "onGroupBySelected", "onGroupBySelected(Lcom/newrelic/domain/entity/ui/provider/GroupBy;)V", 0);
            // Shifting by 3 moves each slot up by one because of that instance slot. For example,
            // function1 moves from 0x1c00 to 0xe000.
            int i5 = i4 << 3;
            // function0 is the twelfth argument, so its bits sit in the callee's second change
            // word at 0x380, which i4 & 0x380 supplies unshifted.
            entityPillChartTrace.Screen(pillChartTraceConfig, uiState, topBarData, function1, contentSlot, contentSlot2, pillSlot, onSwitchTab, onSortByChanged, onShowGroupBy, onGroupBySelected, function0, null, startRestartGroup, 0x1240 | i5 & 0xe000 | i5 & 0x70000 | i5 & 0x380000 | i5 & 0x1c00000, i4 & 0x380, 8193);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer2 = startRestartGroup;
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new MobileEntityHandledExceptionsScreenKt$MobileEntityHandledExceptionsRoute$5(scaffoldState, modifier2, function0, function1, contentSlot, contentSlot2, pillSlot, mobileEntityHandledExceptionsViewModel, i));
        }
    }
}
