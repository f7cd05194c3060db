package com.newrelic.feature.mobile.ui;

import app.state2.ApmEntityDatabasesUiState;

import app.errors.model.AlertableEntityTopBarData;
import app.errors.model.DetailScreenConfig;
import slot.ContentSlot;
import slot.PillDetailSlot;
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

public abstract class MobileEntityHttpErrorsScreenKt {
    /**
     * Pill detail route for HTTP errors. The change bits in i put function0 at 0x380, function1 at
     * 0x1c00, contentSlot at 0xe000, pillSlot at 0x70000 and the ViewModel at 0x380000. Bit 0
     * governs defaults.
     */
    public static final void MobileEntityHttpErrorsPillDetailRoute(final ScaffoldState scaffoldState, Modifier.Companion modifier, final Function0 function0, final Function1 function1, final ContentSlot contentSlot, final PillSlot pillSlot, MobileEntityHttpErrorsPillDetailViewModel mobileEntityHttpErrorsPillDetailViewModel, Composer composer, final int i) {
        Modifier.Companion modifier2;
        int i2;
        Composer composer2;
        // The same key is passed to traceEventStart below and must match it.
        Composer startRestartGroup = composer.startRestartGroup(-452430995);
        // The composer is asked only when the caller left a slot at zero. 256 marks function0 as
        // changed and 128 as unchanged.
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
        // 0x80000 forces the ViewModel slot to read as unchanged.
        int i3 = ((i & 0x70000) == 0 ? i2 | (startRestartGroup.changedInstance(pillSlot) ? 131072 : 65536) : i2) | 0x80000;
        // 599168 is 0x92480, which is 0b001 in slots 2-6 with bit 0 clear under mask 0x2db681.
        // Changes to scaffoldState or modifier alone never run the body.
        if ((0x2db681 & i3) == 599168 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
            composer2 = startRestartGroup;
        } else {
            startRestartGroup.startDefaults();
            int i4;
            // With bit 0 clear or invalid defaults, a fresh modifier and a Hilt ViewModel always
            // replace the arguments.
            if ((i & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                modifier2 = Modifier.Companion;
                // No ViewModel passed: obtain one from Hilt
                startRestartGroup.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
                // Composing this route outside any ViewModelStoreOwner fails here.
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(1729797275);
                // Repeated calls under one owner return the same ViewModel instance.
                ViewModel viewModel = ViewModelKt.viewModel(MobileEntityHttpErrorsPillDetailViewModel.class, current, null, createHiltViewModelFactory, current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, startRestartGroup, 36936, 0);
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endReplaceableGroup();
                mobileEntityHttpErrorsPillDetailViewModel = (MobileEntityHttpErrorsPillDetailViewModel) viewModel;
                // The ViewModel slot is reset to unknown because its instance may differ from the
                // argument.
                i4 = i3 & ~0x380000;
            } else {
                startRestartGroup.skipToGroupEnd();
                i4 = i3 & ~0x380000;
                modifier2 = modifier;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-452430995, i4, -1, "com.newrelic.feature.mobile.ui.MobileEntityHttpErrorsPillDetailRoute (MobileEntityHttpErrorsScreen.kt:199)");
            }
            DetailScreenConfig detailScreenConfig = mobileEntityHttpErrorsPillDetailViewModel.detailScreenConfig;
            ApmEntityDatabasesUiState uiState = (ApmEntityDatabasesUiState) mobileEntityHttpErrorsPillDetailViewModel.getUiState().getValue();
            AlertableEntityTopBarData topBarData = (AlertableEntityTopBarData) mobileEntityHttpErrorsPillDetailViewModel.getTopBarState().getValue();
            // Method references bound to this ViewModel, rebuilt on every run.
            MobileEntityHttpErrorsScreenKt$MobileEntityHttpErrorsPillDetailRoute$1 onSwitchTab = new MobileEntityHttpErrorsScreenKt$MobileEntityHttpErrorsPillDetailRoute$1(1, mobileEntityHttpErrorsPillDetailViewModel, MobileEntityHttpErrorsPillDetailViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0);
            MobileEntityHttpErrorsScreenKt$MobileEntityHttpErrorsPillDetailRoute$2 onSortByChanged = new MobileEntityHttpErrorsScreenKt$MobileEntityHttpErrorsPillDetailRoute$2(1, mobileEntityHttpErrorsPillDetailViewModel, MobileEntityHttpErrorsPillDetailViewModel.class, "onSortByChanged", "onSortByChanged(Ljava/lang/String;)V", 0);
            int i5 = i4 << 6;
            // The change words are derived from i4. Any change to either parameter list shifts
            // which bits they carry.
            PillDetailScreenKt.PillDetailScreen(detailScreenConfig, uiState, topBarData, function1, contentSlot, pillSlot, onSwitchTab, onSortByChanged, function0, startRestartGroup, 0x70000 & i5 | 0x9200 | 0x380000 & i5 | i5 & 0x1c00000, i4 >> 6 & 0xe);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer2 = startRestartGroup;
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // A restart reuses the original i and arguments.
            endRestartGroup.updateScope(new MobileEntityHttpErrorsScreenKt$MobileEntityHttpErrorsPillDetailRoute$3(scaffoldState, modifier2, function0, function1, contentSlot, pillSlot, mobileEntityHttpErrorsPillDetailViewModel, i));
        }
    }

    /**
     * List route for HTTP errors. pillDetailSlot takes 0x70000, pillSlot 0x380000 and the
     * ViewModel 0x1c00000.
     */
    public static final void MobileEntityHttpErrorsRoute(final ScaffoldState scaffoldState, Modifier.Companion modifier, final Function0 function0, final Function1 function1, final ContentSlot contentSlot, final PillDetailSlot pillDetailSlot, final PillSlot pillSlot, MobileEntityHttpErrorsViewModel mobileEntityHttpErrorsViewModel, Composer composer, final int i) {
        Modifier.Companion modifier2;
        int i2;
        Composer composer2;
        Composer startRestartGroup = composer.startRestartGroup(440646045);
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
            i2 |= startRestartGroup.changedInstance(pillDetailSlot) ? 131072 : 65536;
        }
        // 0x400000 marks the ViewModel slot (bits 22-24) as unchanged.
        int i3 = ((0x380000 & i) == 0 ? i2 | (startRestartGroup.changedInstance(pillSlot) ? 1048576 : 524288) : i2) | 0x400000;
        // 4793472 is 0x492480, which is 0b001 in every slot from function0 to the ViewModel, with
        // bit 0 clear.
        if ((0x16db681 & i3) == 4793472 && startRestartGroup.getSkipping()) {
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
                ViewModel viewModel = ViewModelKt.viewModel(MobileEntityHttpErrorsViewModel.class, current, null, createHiltViewModelFactory, current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, startRestartGroup, 36936, 0);
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endReplaceableGroup();
                mobileEntityHttpErrorsViewModel = (MobileEntityHttpErrorsViewModel) viewModel;
                // Clears bits 22-24, the ViewModel slot, and nothing else.
                i4 = i3 & 0xfe3fffff;
            } else {
                startRestartGroup.skipToGroupEnd();
                i4 = i3 & 0xfe3fffff;
                modifier2 = modifier;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(440646045, i4, -1, "com.newrelic.feature.mobile.ui.MobileEntityHttpErrorsRoute (MobileEntityHttpErrorsScreen.kt:97)");
            }
            // Wraps pillDetailSlot together with the ViewModel. This wrapper, not pillDetailSlot
            // itself, reaches the screen, and a new one is built on every run.
            MobileEntityHttpErrorsScreenKt$MobileEntityHttpErrorsRoute$pillDetailCallback$1 mobileEntityHttpErrorsScreenKt$MobileEntityHttpErrorsRoute$pillDetailCallback$1 = new MobileEntityHttpErrorsScreenKt$MobileEntityHttpErrorsRoute$pillDetailCallback$1(pillDetailSlot, mobileEntityHttpErrorsViewModel);
            EntityPillChartTrace entityPillChartTrace = EntityPillChartTrace.instance;
            EntityPillChartTraceConfig pillChartTraceConfig = mobileEntityHttpErrorsViewModel.pillChartTraceConfig;
            ApmEntityDatabasesUiState uiState = (ApmEntityDatabasesUiState) mobileEntityHttpErrorsViewModel.getUiState().getValue();
            AlertableEntityTopBarData topBarData = (AlertableEntityTopBarData) mobileEntityHttpErrorsViewModel.getTopBarState().getValue();
            MobileEntityHttpErrorsScreenKt$MobileEntityHttpErrorsRoute$1 onSwitchTab = new MobileEntityHttpErrorsScreenKt$MobileEntityHttpErrorsRoute$1(1, mobileEntityHttpErrorsViewModel, MobileEntityHttpErrorsViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0);
            MobileEntityHttpErrorsScreenKt$MobileEntityHttpErrorsRoute$2 onSortByChanged = new MobileEntityHttpErrorsScreenKt$MobileEntityHttpErrorsRoute$2(1, mobileEntityHttpErrorsViewModel, MobileEntityHttpErrorsViewModel.class, "onSortByChanged", "onSortByChanged(Ljava/lang/String;)V", 0);
            MobileEntityHttpErrorsScreenKt$MobileEntityHttpErrorsRoute$3 onShowGroupBy = new MobileEntityHttpErrorsScreenKt$MobileEntityHttpErrorsRoute$3(0, mobileEntityHttpErrorsViewModel, MobileEntityHttpErrorsViewModel.class, "onShowGroupBy", "onShowGroupBy()V", 0);
            MobileEntityHttpErrorsScreenKt$MobileEntityHttpErrorsRoute$4 onGroupBySelected = new MobileEntityHttpErrorsScreenKt$MobileEntityHttpErrorsRoute$4(1, mobileEntityHttpErrorsViewModel, MobileEntityHttpErrorsViewModel.class, "onGroupBySelected", "onGroupBySelected(Lcom/newrelic/domain/entity/ui/provider/GroupBy;)V", 0);
            // Shifting by 3 leaves room for the shared instance in the callee's slot 0. For
            // example, contentSlot moves from 0xe000 to 0x70000.
            int i5 = i4 << 3;
            // The 0x380000 bits of the shifted word are omitted because that position receives the
            // new wrapper, whose change state is unknown. function0's bits go in the second word
            // at 0x380.
            entityPillChartTrace.Screen(pillChartTraceConfig, uiState, topBarData, function1, contentSlot, mobileEntityHttpErrorsScreenKt$MobileEntityHttpErrorsRoute$pillDetailCallback$1, pillSlot, onSwitchTab, onSortByChanged, onShowGroupBy, onGroupBySelected, function0, null, startRestartGroup, 0x70000 & i5 | (i5 & 0xe000 | 0x1240) | i5 & 0x1c00000, i4 & 0x380, 8193);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer2 = startRestartGroup;
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new MobileEntityHttpErrorsScreenKt$MobileEntityHttpErrorsRoute$5(scaffoldState, modifier2, function0, function1, contentSlot, pillDetailSlot, pillSlot, mobileEntityHttpErrorsViewModel, i));
        }
    }
}
